/*
 * Exercises each wizard page against a real model without building the wizard frame. open creates
 * a model over a fresh project and stores it in a traversal context's namespace under the wizard's
 * model key. enter runs onEntry so that a page loads its controls from the model. leave or
 * getExitTransition then pushes the controls back into the model and returns the transition name
 * that picks the next page. Tests click buttons and fill fields located by text or position, then
 * check the model. The last test checks the Japanese bundles and the wizard image.
 */
package oracle.adf.dt.security;

import static oracle.adf.dt.security.TestProjects.button;
import static oracle.adf.dt.security.TestProjects.combo;
import static oracle.adf.dt.security.TestProjects.field;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.File;
import java.lang.reflect.Constructor;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JList;
import javax.swing.JTextArea;

import oracle.adf.dt.security.resource.AdfSecurityARB;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.panels.WizardCallbacks;
import oracle.ide.util.ArrayResourceBundle;
import oracle.ide.util.Namespace;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WizardPagesTest
{
  @TempDir
  File dir;
  private AdfSecurityModel model;
  private TraversableContext context;

  private void open(String... libraries) throws Exception
  {
    model = new AdfSecurityModel(TestProjects.context(dir, libraries));
    Namespace namespace = new Namespace();
    namespace.put(AdfSecurityWizard.KEY_MODEL, model);
    // The callbacks do nothing, so focus and button-state requests from the pages are simply
    // dropped.
    context = new TraversableContext(namespace, new WizardCallbacks()
      {
        public void wizardSetInitialFocus(Component component)
        {
        }

        public void wizardEnableButtons(boolean back, boolean next, boolean finish)
        {
        }

        public void wizardUpdateExpectedTransition(Object transition)
        {
        }
      });
  }

  private <T extends AdfSecurityPanel> T enter(T page)
  {
    page.onEntry(context);
    return page;
  }

  /** Leaves the page as Next (direction 1) or Back (2) does; false when the page refused. */
  private boolean leave(AdfSecurityPanel page, int direction)
  {
    context.setDirection(direction);
    try
    {
      page.onExit(context);
      return true;
    }
    catch (TraversalException e)
    {
      // A TraversalException means the page refused to be left.
      return false;
    }
  }

  private void touch(String path) throws Exception
  {
    // The file must not already exist. Paths are taken relative to the project's web root.
    assertTrue(new File(dir, "P/public_html/" + path).createNewFile());
  }

  @Test
  void authenticationWithAuthorizationAndGeneratedRedirectGoesToJaas() throws Exception
  {
    open();
    AuthenticationPanel page = enter(new AuthenticationPanel());
    button(page, "Redirect Upon Succesful Authentication").doClick();
    button(page, "Generate Default").doClick();
    // Generate Default fills the standard welcome page name and disables the field, since that
    // page will be generated.
    assertEquals("welcome.jsp", field(page, 0).getText());
    assertFalse(field(page, 0).isEnabled());
    assertTrue(leave(page, 1));
    // Authentication leads to the JAAS provider page, and authorization is on as well without any
    // further click.
    assertEquals("authenticationToJaas", page.getExitTransition());
    assertTrue(model.isAuthenticated());
    assertTrue(model.isAuthorized());
    assertEquals("welcome.jsp", model.getRedirectPath());
    assertTrue(model.isGenerateDefaultRedirect());
  }

  @Test
  void redirectPageMustBeGivenAndExistUnlessGenerated() throws Exception
  {
    open();
    AuthenticationPanel page = enter(new AuthenticationPanel());
    button(page, "Redirect Upon Succesful Authentication").doClick();
    // Next is refused while no redirect path is given.
    assertFalse(leave(page, 1));
    assertTrue(leave(page, 2), "Back saves without validating");
    field(page, 0).setText("missing.jsp");
    assertFalse(leave(page, 1));
    touch("index.jsp");
    // A path under faces/ passes once the page exists at the web root, so the prefix is looked
    // past when checking.
    field(page, 0).setText("faces/index.jsp");
    assertTrue(leave(page, 1));
    assertEquals("faces/index.jsp", model.getRedirectPath());
  }

  @Test
  void removeAllGoesStraightToSummary() throws Exception
  {
    open();
    AuthenticationPanel page = enter(new AuthenticationPanel());
    button(page, "Remove All ADF Security Settings").doClick();
    assertTrue(leave(page, 1));
    // Remove All skips every other page and clears authentication in the model.
    assertEquals("authenticationToSummary", page.getExitTransition());
    assertFalse(model.isAuthenticated());
    SummaryPanel summary = enter(new SummaryPanel());
    // The label's text is read through the first JTextArea in the summary page's tree.
    assertEquals(AdfSecurityARB.getString(AdfSecurityARB.SUMMARY_TEXT),
                 TestProjects.all(summary, JTextArea.class).get(0).getText());
  }

  @Test
  void jaasProviderLeadsToXmlOrLdapSettings() throws Exception
  {
    open();
    JaasProviderPanel page = enter(new JaasProviderPanel());
    // Entering the page already selects the XML provider and stores it in the model.
    assertEquals("jaasToXml", page.getExitTransition());
    assertEquals(AdfSecurityModel.JAAS_XML, model.getJaasProvider());
    button(page, "LDAP Provider").doClick();
    assertEquals("jaasToLdap", page.getExitTransition());
    assertEquals(AdfSecurityModel.JAAS_LDAP, model.getJaasProvider());
    // A fresh page reads the stored LDAP choice back from the model.
    assertTrue(enter(new JaasProviderPanel()).getExitTransition().equals("jaasToLdap"));
  }

  @Test
  void xmlSettingsMapRepositoryRealmAndMode() throws Exception
  {
    open();
    XmlSettingsPanel page = enter(new XmlSettingsPanel());
    // Combo 0 is the repository and combo 1 the JAAS mode. The realm field starts at jazn.com.
    assertEquals("OC4J Default Repository", combo(page, 0).getSelectedItem());
    assertEquals("jazn.com", field(page, 0).getText());
    combo(page, 0).setSelectedItem("Application Repository");
    field(page, 0).setText("myrealm");
    combo(page, 1).setSelectedItem("doAsPrivileged");
    assertEquals("xmlToLogin", page.getExitTransition());
    assertEquals(AdfSecurityModel.REPOS_APP, model.getXmlLocation());
    assertEquals("myrealm", model.getXmlRealm());
    assertEquals(AdfSecurityModel.MODE_DOASPRIV, model.getJaasMode());
    combo(page, 1).setSelectedItem("null");
    combo(page, 0).setSelectedItem("OC4J Default Repository");
    // Called only so that the page writes its controls into the model.
    page.getExitTransition();
    assertEquals(AdfSecurityModel.MODE_NULL, model.getJaasMode());
    assertEquals(AdfSecurityModel.REPOS_OC4J, model.getXmlLocation());
    model.setJaasMode(AdfSecurityModel.MODE_DOAS);
    // A mode set on the model shows up when the page is entered again, and is stored back
    // unchanged.
    assertEquals("doAs", combo(enter(page), 1).getSelectedItem());
    page.getExitTransition();
    assertEquals(AdfSecurityModel.MODE_DOAS, model.getJaasMode());
  }

  @Test
  void ldapSettingsNeedAUrlLocation() throws Exception
  {
    open();
    LdapSettingsPanel page = enter(new LdapSettingsPanel());
    field(page, 0).setText("not a url");
    // A location that is not a URL makes Next fail, and getExitTransition then returns null as
    // well.
    assertFalse(leave(page, 1));
    assertNull(page.getExitTransition());
    field(page, 0).setText("ldap://localhost:389");
    field(page, 1).setText("");
    combo(page, 0).setSelectedItem("doAsPrivileged");
    assertTrue(leave(page, 1));
    assertEquals("ldapToLogin", page.getExitTransition());
    assertEquals("ldap://localhost:389", model.getLdapLocation());
    assertEquals(AdfSecurityModel.DEFAULT_LDAP_REALM, model.getLdapRealm());
    assertEquals(AdfSecurityModel.MODE_DOASPRIV, model.getJaasMode());
    model.setJaasMode(AdfSecurityModel.MODE_DOAS);
    assertEquals("doAs", combo(enter(page), 0).getSelectedItem());
    assertTrue(leave(page, 1));
    assertEquals(AdfSecurityModel.MODE_DOAS, model.getJaasMode());
  }

  @Test
  void jclientProjectHasNoRedirectAndSkipsLogin() throws Exception
  {
    open("JClient Runtime");
    AuthenticationPanel auth = enter(new AuthenticationPanel());
    assertNotNull(button(auth, "Configure ADF Security For A JClient Application"));
    // JClient projects get a JClient option instead of any redirect controls.
    assertNull(button(auth, "Redirect Upon Succesful Authentication"));
    assertTrue(TestProjects.all(auth, javax.swing.JTextField.class).isEmpty());
    assertEquals("authenticationToJaas", auth.getExitTransition());
    // Both provider pages go straight to the summary, skipping the login configuration.
    assertEquals("xmlToSummary", enter(new XmlSettingsPanel()).getExitTransition());
    LdapSettingsPanel ldap = enter(new LdapSettingsPanel());
    field(ldap, 0).setText("ldap://localhost:389");
    assertEquals("ldapToSummary", ldap.getExitTransition());
  }

  @Test
  void loginMethodsAreSavedWithTheirRealmsOrPages() throws Exception
  {
    open();
    LoginConfigurationPanel page = enter(new LoginConfigurationPanel());
    // Fields are numbered in component order: basic realm, digest realm, form login page, form
    // error page.
    field(page, 0).setText("basicRealm");
    // Basic login is selected on entry.
    assertEquals("loginToWebRoles", page.getExitTransition());
    assertEquals(AdfSecurityModel.LOGIN_BASIC, model.getLogin());
    assertEquals("basicRealm", model.getBasicRealm());
    button(page, "HTTP Digest Authentication (RFC 2617)").doClick();
    field(page, 1).setText("digestRealm");
    page.getExitTransition();
    assertEquals(AdfSecurityModel.LOGIN_DIGEST, model.getLogin());
    assertEquals("digestRealm", model.getDigestRealm());
    button(page, "Form-Based Authentication").doClick();
    // Generate Default fills the standard login and error page names.
    button(page, "Generate Default").doClick();
    assertEquals("login.html", field(page, 2).getText());
    assertEquals("error.html", field(page, 3).getText());
    assertTrue(leave(page, 1));
    assertEquals(AdfSecurityModel.LOGIN_FORM, model.getLogin());
    assertEquals("login.html", model.getLoginPath());
    assertEquals("error.html", model.getErrorPath());
    assertTrue(model.isGenerateDefaultLogin());
    button(page, "HTTPS Client Authentication (Public Key Certificate)").doClick();
    page.getExitTransition();
    assertEquals(AdfSecurityModel.LOGIN_HTTPS, model.getLogin());
  }

  @Test
  void formPagesMustBeGivenAndExistUnlessGenerated() throws Exception
  {
    open();
    LoginConfigurationPanel page = enter(new LoginConfigurationPanel());
    button(page, "Form-Based Authentication").doClick();
    // Form login is checked in order: the login page must be given, then exist, then the error
    // page must be given, then exist.
    assertFalse(leave(page, 1), "no login page");
    field(page, 2).setText("missing.html");
    assertFalse(leave(page, 1), "login page missing");
    touch("login.jspx");
    touch("error.html");
    // As with the redirect, a faces/ prefix is accepted when the page exists at the web root.
    field(page, 2).setText("faces/login.jspx");
    assertFalse(leave(page, 1), "no error page");
    field(page, 3).setText("nothere.html");
    assertFalse(leave(page, 1), "error page missing");
    field(page, 3).setText("error.html");
    assertTrue(leave(page, 1));
    assertEquals("faces/login.jspx", model.getLoginPath());
  }

  @Test
  void rolesPageLocksAdfAuthenticationWhenAuthorizing() throws Exception
  {
    open();
    RolesPanel page = enter(new RolesPanel());
    JList list = TestProjects.all(page, JList.class).get(0);
    // With authorization on, the page selects the adfAuthentication resource and locks it against
    // editing and removal.
    assertEquals("adfAuthentication", list.getSelectedValue().toString());
    assertFalse(button(page, "Edit...").isEnabled());
    assertFalse(button(page, "Remove").isEnabled());
    // On exit the model holds adfAuthentication with its single pattern and the default role,
    // which is also the model's first role.
    assertEquals("webRolesToSummary", page.getExitTransition());
    WebResource adf = model.getWebResource("adfAuthentication");
    assertEquals("/adfAuthentication", adf.getPatterns().next());
    assertEquals(AdfSecurityModel.DEFAULT_ROLE, ((LogicalRole)adf.getRoles().next()).getName());
    assertEquals(AdfSecurityModel.DEFAULT_ROLE, ((LogicalRole)model.getRoles().next()).getName());
    // The Add and Edit dialogs' name check, as their OK button runs it
    Constructor validator = Class.forName(RolesPanel.class.getName() + "$ResourceValidator").getDeclaredConstructors()[0];
    validator.setAccessible(true);
    VetoableChangeListener added = (VetoableChangeListener)validator.newInstance(page, new EditResourcePanel("adfAuthentication"), null);
    // Adding a new resource under the selected resource's name is vetoed. The following line shows
    // that editing that same resource under its own name passes.
    assertThrows(PropertyVetoException.class, () -> added.vetoableChange(null), "a new resource named like the selected one");
    ((VetoableChangeListener)validator.newInstance(page, new EditResourcePanel(new WebResource(adf)), adf)).vetoableChange(null);
  }

  @Test
  void rolesPageOffersAllPagesWithoutAuthorizationAndShuttlesItsRoles() throws Exception
  {
    open();
    // Without authorization, adfAuthentication is not locked and Edit stays enabled.
    model.setAuthorized(false);
    RolesPanel page = enter(new RolesPanel());
    assertTrue(button(page, "Edit...").isEnabled());
    button(page, "<<").doClick();
    page.getExitTransition();
    assertNull(model.getWebResource("adfAuthentication"));
    WebResource all = model.getWebResource("allPages");
    assertEquals("/*", all.getPatterns().next());
    assertEquals(0, all.getRoleCount());
    // ">>" adds the available roles to the resource object directly. No further exit is needed
    // before its roles are read, and the default role is the only one added.
    button(page, ">>").doClick();
    Iterator roles = all.getRoles();
    assertEquals(AdfSecurityModel.DEFAULT_ROLE, roles.next().toString());
    assertFalse(roles.hasNext());
  }

  @Test
  void japaneseBundlesAndTheWizardImageLoad()
  {
    // getStringImpl reads the Japanese array bundle's entry directly, so this checks that the
    // bundle itself resolved.
    ArrayResourceBundle ja = (ArrayResourceBundle)ResourceBundle.getBundle(AdfSecurityARB.class.getName(), Locale.JAPANESE);
    assertEquals("ADFセキュリティ・ウィザード", ja.getStringImpl(AdfSecurityARB.WIZARD_TITLE));
    // The extension name comes from a separate list bundle keyed by name.
    assertEquals("ADFセキュリティ(デザインタイム)",
                 ResourceBundle.getBundle("oracle.adf.dt.security.resource.AdfSecurityLRB", Locale.JAPANESE).getString("EXTENSION_NAME"));
    // The wizard image must load through the resource bundle.
    assertNotNull(AdfSecurityARB.getIcon(AdfSecurityARB.WIZARD_IMAGE));
  }
}
