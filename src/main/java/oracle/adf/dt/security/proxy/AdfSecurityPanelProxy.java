/*
 * Public empty subclass of AdfSecurityPanel, adding no members or behavior.
 */
package oracle.adf.dt.security.proxy;

import oracle.adf.dt.security.AdfSecurityPanel;

public class AdfSecurityPanelProxy extends AdfSecurityPanel {
}
