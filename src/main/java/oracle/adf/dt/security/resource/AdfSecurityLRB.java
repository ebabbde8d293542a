/*
 * Supplies the base name, description and owner text for the extension as a standard
 * ListResourceBundle. ResourceBundle falls back to it when no locale variant matches.
 */
package oracle.adf.dt.security.resource;

import java.util.ListResourceBundle;

public class AdfSecurityLRB
  extends ListResourceBundle {
	public Object[][] getContents() {
		return contents;
	}

	static final Object[][] contents = {
		{ "EXTENSION_NAME", "ADF Security (Design Time)" },
		{ "EXTENSION_DESC",
		  "Design time support for configuring an ADF application " +
		  "to use ADF Security features during run time." },
		{ "EXTENSION_OWNER", "Oracle Corportation" }
	};

	/**
	 * Each constant equals a key in contents, so callers can pass it to getString instead of
	 * repeating the literal.
	 */
	public static final String EXTENSION_NAME = "EXTENSION_NAME";
	public static final String EXTENSION_DESC = "EXTENSION_DESC";
	public static final String EXTENSION_OWNER = "EXTENSION_OWNER";
}
