/*
 * Japanese variant of AdfSecurityLRB. ResourceBundle picks it for a Japanese locale by the _ja
 * suffix and looks up keys here first, then in its parent, the base bundle.
 */
package oracle.adf.dt.security.resource;

import java.util.ListResourceBundle;

public class AdfSecurityLRB_ja
  extends ListResourceBundle {
	public Object[][] getContents() {
		return contents;
	}


	static final Object[][] contents = {
		//EXTENSION_NAME = ADFセキュリティ(デザインタイム)
		{ "EXTENSION_NAME", "ADFセキュリティ(デザインタイム)" },
		//EXTENSION_DESC = デザインタイムは、ランタイム中にADFセキュリティ機能を使用するADFアプリケーションの構成をサポートします。
		{ "EXTENSION_DESC",
		  "デザインタイムは、ランタイム中にADFセキュリティ機能を使用するADFアプリケーションの構成をサポートします。" },
		//EXTENSION_OWNER = Oracle Corporation
		{ "EXTENSION_OWNER", "Oracle Corporation" }
	};

	/**
	 * These are the same key strings as the base bundle, so code written against either class's
	 * constants finds the localized entry when this variant is loaded.
	 */
	public static final String EXTENSION_NAME = "EXTENSION_NAME";
	public static final String EXTENSION_DESC = "EXTENSION_DESC";
	public static final String EXTENSION_OWNER = "EXTENSION_OWNER";
}
