/*
 * Runs AdfSecurityModel against a throwaway workspace on disk. Each test sets the properties the
 * wizard would set, then commits and saves through finish. It then parses the written descriptors
 * with a namespace-aware DOM and often opens a fresh model to prove the settings are read back
 * from those files. The context is made by the first open call and reused by later ones, so every
 * model in a test sees what earlier commits wrote. Cases cover the XML and LDAP providers, each
 * login method, edited and dropped resources, removal, JClient projects, redirect changes and the
 * OC4J repository.
 */
package oracle.adf.dt.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.ide.Context;
import oracle.ide.model.Node;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class AdfSecurityModelTest
{
  @TempDir
  File dir;
  /**
   * Created lazily by open and then kept, so all models in one test share the same workspace and
   * project. JUnit makes a new instance, and so a new temp folder, for each test.
   */
  private Context context;

  /** Commits the model, then saves what it changed, as the command processor does after Finish. */
  private void finish(AdfSecurityModel model) throws Exception
  {
    // The commit must come first, because getAffectedNodes lists the nodes it changed. Saving just
    // those nodes is what puts the results on disk for the asserts.
    model.commit();
    for (Node node : model.getAffectedNodes())
      node.save();
  }

  private AdfSecurityModel open(String... libraries) throws Exception
  {
    // The libraries apply only on the first call. Later calls reuse the context and ignore their
    // arguments.
    if (context == null)
      context = TestProjects.context(dir, libraries);
    return new AdfSecurityModel(context);
  }

  /** The model as the wizard leaves it for the XML provider, form login and offered resources. */
  private AdfSecurityModel xmlFormRun() throws Exception
  {
    AdfSecurityModel model = open();
    model.setAuthenticated(true);
    model.setRedirectPath("welcome.jsp");
    model.setGenerateDefaultRedirect(true);
    model.setXmlLocation(AdfSecurityModel.REPOS_APP);
    model.setJaasMode(AdfSecurityModel.MODE_DOASPRIV);
    model.setLogin(AdfSecurityModel.LOGIN_FORM);
    model.setLoginPath("login.html");
    model.setErrorPath("error.html");
    model.setGenerateDefaultLogin(true);
    // The default role appears in the written web.xml as oc4j-administrators.
    LogicalRole admin = model.findOrCreateDefaultRole();
    // Guards the single URL /adfAuthentication with the default role.
    WebResource adf = new WebResource("adfAuthentication", new String[] { "/adfAuthentication" });
    adf.addRole(admin);
    model.setWebResources(new WebResource[] { adf });
    return model;
  }

  private Document read(String path) throws Exception
  {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // Namespace awareness is required because every lookup here uses getElementsByTagNameNS. That
    // method matches by local name, which is set only when the parser is namespace-aware.
    factory.setNamespaceAware(true);
    return factory.newDocumentBuilder().parse(new File(dir, path));
  }

  private static List<String> texts(Document doc, String tag)
  {
    return texts(doc.getDocumentElement(), tag);
  }

  private static List<String> texts(Element element, String tag)
  {
    List<String> texts = new ArrayList<>();
    // The "*" namespace matches the tag in any namespace. Text is trimmed so that pretty-printing
    // whitespace does not affect comparisons.
    NodeList list = element.getElementsByTagNameNS("*", tag);
    for (int i = 0; i < list.getLength(); i++)
      texts.add(list.item(i).getTextContent().trim());
    return texts;
  }

  private Element element(String path, String tag) throws Exception
  {
    // Returns the first match in document order, or null when the tag is absent.
    return (Element)read(path).getElementsByTagNameNS("*", tag).item(0);
  }

  private String text(String path) throws Exception
  {
    return Files.readString(new File(dir, path).toPath());
  }

  @Test
  void xmlFormRunWritesEveryFileAndIsReadBack() throws Exception
  {
    finish(xmlFormRun());

    Document web = read("P/public_html/WEB-INF/web.xml");
    // The servlet name occurs in both the servlet and its servlet-mapping. Only one init-param is
    // written, success_url, carrying the redirect path.
    assertEquals(List.of("adfAuthentication", "adfAuthentication"), texts(web, "servlet-name"));
    assertEquals(List.of("oracle.adf.share.security.authentication.AuthenticationServlet"), texts(web, "servlet-class"));
    assertEquals(List.of("success_url"), texts(web, "param-name"));
    assertEquals(List.of("welcome.jsp"), texts(web, "param-value"));
    // The mapping's wildcard pattern comes first, then the constraint's exact pattern, in document
    // order.
    assertEquals(List.of("/adfAuthentication/*", "/adfAuthentication"), texts(web, "url-pattern"));
    assertEquals(List.of("adfAuthentication"), texts(web, "web-resource-name"));
    assertEquals(List.of("oc4j-administrators", "oc4j-administrators"), texts(web, "role-name"));
    assertEquals(List.of("FORM"), texts(web, "auth-method"));
    assertEquals(List.of("login.html"), texts(web, "form-login-page"));
    assertEquals(List.of("error.html"), texts(web, "form-error-page"));
    assertEquals(1, web.getElementsByTagNameNS("*", "security-role").getLength());

    // Generate Default produced a login form posting to j_security_check, an error page and the
    // welcome page used as the redirect target.
    assertTrue(text("P/public_html/login.html").contains("action=\"j_security_check\""));
    assertTrue(text("P/public_html/login.html").contains("name=\"j_password\""));
    assertTrue(text("P/public_html/error.html").contains("Invalid username or password"));
    assertTrue(text("P/public_html/welcome.jsp").contains("Login accepted."));

    Element jazn = element("P/src/META-INF/orion-application.xml", "jazn");
    assertEquals("XML", jazn.getAttribute("provider"));
    assertEquals("META-INF/jazn-data.xml", jazn.getAttribute("location"));
    assertEquals("jazn.com", jazn.getAttribute("default-realm"));
    assertEquals("doAsPrivileged", jazn.getAttribute("jaas-mode"));
    // The workspace-level file gets its own jazn location, derived from the workspace name W.
    assertEquals("W-jazn-data.xml", element("W-oc4j-app.xml", "jazn").getAttribute("location"));

    Element jaas = element(".adf/META-INF/adf-config.xml", "JaasSecurityContext");
    assertEquals("http://xmlns.oracle.com/adf/security/config", jaas.getNamespaceURI());
    // The JaasSecurityContext must sit in the ADF security config namespace under an adf-config
    // root element.
    assertEquals("adf-config", jaas.getOwnerDocument().getDocumentElement().getLocalName());
    assertEquals("true", jaas.getAttribute("authorizationEnforce"));
    assertEquals("oracle.adf.share.security.JAASInitialContextFactory", jaas.getAttribute("initialContextFactoryClass"));
    assertEquals("oracle.adf.share.security.providers.jazn.JAZNSecurityContext", jaas.getAttribute("jaasProviderClass"));

    // For a web project the commit adds JSP Runtime after BC4J Security and writes it into the
    // project file.
    assertEquals(List.of("BC4J Security", "JSP Runtime"), context.getProject().getLibraryNames());
    assertTrue(text("P/P.jpr").contains("<library name=\"JSP Runtime\"/>"));

    // A new model over the same context reads every setting back from the saved files.
    AdfSecurityModel again = open();
    assertTrue(again.isAuthenticated());
    assertTrue(again.isAuthorized());
    assertEquals("welcome.jsp", again.getRedirectPath());
    assertEquals(AdfSecurityModel.JAAS_XML, again.getJaasProvider());
    assertEquals(AdfSecurityModel.REPOS_APP, again.getXmlLocation());
    assertEquals("jazn.com", again.getXmlRealm());
    assertEquals(AdfSecurityModel.MODE_DOASPRIV, again.getJaasMode());
    assertEquals(AdfSecurityModel.LOGIN_FORM, again.getLogin());
    assertEquals("login.html", again.getLoginPath());
    assertEquals("error.html", again.getErrorPath());
    // Generation is only proposed while a page is missing, so after the first finish this reads
    // false.
    assertFalse(again.isGenerateDefaultLogin(), "both pages exist now");
    WebResource adf = again.getWebResource("adfAuthentication");
    assertEquals("/adfAuthentication", adf.getPatterns().next());
    assertEquals("oc4j-administrators", adf.getRoles().next().toString());
  }

  @Test
  void secondFinishKeepsAPageTheUserWouldNotOverwrite() throws Exception
  {
    finish(xmlFormRun());
    // The user's edit replaces the generated login page before a second run that again asks for
    // defaults.
    Files.writeString(new File(dir, "P/public_html/login.html").toPath(), "mine");
    finish(xmlFormRun());
    // The second run left the existing page untouched.
    assertEquals("mine", text("P/public_html/login.html"));
  }

  @Test
  void ldapRunWithBasicLoginIsWrittenAndReadBack() throws Exception
  {
    AdfSecurityModel model = open();
    model.setAuthenticated(true);
    model.setJaasProvider(AdfSecurityModel.JAAS_LDAP);
    model.setLdapLocation("ldap://localhost:389");
    model.setLdapRealm("people");
    model.setJaasMode(AdfSecurityModel.MODE_DOASPRIV);
    model.setLogin(AdfSecurityModel.LOGIN_BASIC);
    model.setBasicRealm("basicRealm");
    finish(model);

    // With the LDAP provider, the location and default-realm attributes take the LDAP URL and
    // realm instead of the XML file and jazn.com.
    Element jazn = element("P/src/META-INF/orion-application.xml", "jazn");
    assertEquals("LDAP", jazn.getAttribute("provider"));
    assertEquals("ldap://localhost:389", jazn.getAttribute("location"));
    assertEquals("people", jazn.getAttribute("default-realm"));
    Document web = read("P/public_html/WEB-INF/web.xml");
    assertEquals(List.of("BASIC"), texts(web, "auth-method"));
    // BASIC login writes its realm as realm-name inside login-config.
    assertEquals(List.of("basicRealm"), texts(web, "realm-name"));

    AdfSecurityModel again = open();
    assertEquals(AdfSecurityModel.JAAS_LDAP, again.getJaasProvider());
    assertEquals("ldap://localhost:389", again.getLdapLocation());
    assertEquals("people", again.getLdapRealm());
    assertEquals(AdfSecurityModel.MODE_DOASPRIV, again.getJaasMode());
    assertEquals(AdfSecurityModel.LOGIN_BASIC, again.getLogin());
    assertEquals("basicRealm", again.getBasicRealm());
  }

  @Test
  void eachLoginMethodKeepsOnlyItsOwnRealmOrPages() throws Exception
  {
    finish(xmlFormRun());
    // Starting from a form login, switching to digest must replace the form settings rather than
    // add to them.
    AdfSecurityModel digest = open();
    digest.setLogin(AdfSecurityModel.LOGIN_DIGEST);
    digest.setDigestRealm("digestRealm");
    finish(digest);
    Document web = read("P/public_html/WEB-INF/web.xml");
    assertEquals(List.of("DIGEST"), texts(web, "auth-method"));
    assertEquals(List.of("digestRealm"), texts(web, "realm-name"));
    // The form-login-config of the earlier run is gone.
    assertEquals(0, web.getElementsByTagNameNS("*", "form-login-config").getLength());
    assertEquals("digestRealm", open().getDigestRealm());

    AdfSecurityModel https = open();
    https.setLogin(AdfSecurityModel.LOGIN_HTTPS);
    // HTTPS is written as CLIENT-CERT, and the digest realm from the previous run is removed with
    // no realm of its own.
    finish(https);
    web = read("P/public_html/WEB-INF/web.xml");
    assertEquals(List.of("CLIENT-CERT"), texts(web, "auth-method"));
    assertEquals(List.of(), texts(web, "realm-name"));
  }

  @Test
  void editedResourcesUpdateTheirConstraintsInPlace() throws Exception
  {
    // The first run writes three resources: adfAuthentication, pages with two patterns and the
    // manager role, and old with no role.
    AdfSecurityModel first = xmlFormRun();
    LogicalRole manager = new LogicalRole("manager");
    WebResource pages = new WebResource("pages", new String[] { "/pages/*", "/admin/*" });
    pages.addRole(manager);
    WebResource old = new WebResource("old", new String[] { "/old/*" });
    // The adfAuthentication resource is the one that xmlFormRun stored.
    List<WebResource> resources = new ArrayList<>(Arrays.asList(first.getWebResource("adfAuthentication"), pages, old));
    first.setWebResources(resources.toArray(new WebResource[0]));
    first.setRoles(new LogicalRole[] { first.findOrCreateDefaultRole(), manager });
    finish(first);
    assertEquals(3, read("P/public_html/WEB-INF/web.xml").getElementsByTagNameNS("*", "security-constraint").getLength());

    AdfSecurityModel second = open();
    WebResource edited = second.getWebResource("pages");
    edited.removePattern("/admin/*");
    edited.addPattern("/more/*");
    LogicalRole admin = second.findOrCreateDefaultRole();
    edited.setRoles(new LogicalRole[] { admin });
    second.setWebResources(new WebResource[] { second.getWebResource("adfAuthentication"), edited });
    second.setRoles(new LogicalRole[] { admin });
    finish(second);

    Document web = read("P/public_html/WEB-INF/web.xml");
    assertEquals(List.of("adfAuthentication", "pages"), texts(web, "web-resource-name"));
    // The pages constraint is the second one because adfAuthentication stays first.
    Element pagesConstraint = (Element)web.getElementsByTagNameNS("*", "security-constraint").item(1);
    // The kept pattern stays ahead of the newly added one.
    assertEquals(List.of("/pages/*", "/more/*"), texts(pagesConstraint, "url-pattern"));
    assertEquals(List.of("oc4j-administrators"), texts(pagesConstraint, "role-name"));
    assertEquals(List.of("oc4j-administrators"), texts((Element)web.getElementsByTagNameNS("*", "security-role").item(0), "role-name"));
    // With manager gone, only the default role remains declared.
    assertEquals(1, web.getElementsByTagNameNS("*", "security-role").getLength());
  }

  @Test
  void removeAllStripsTheWebDescriptorAndStopsEnforcing() throws Exception
  {
    finish(xmlFormRun());
    AdfSecurityModel remove = open();
    // Turning authentication off is the Remove All choice on the wizard's first page.
    remove.setAuthenticated(false);
    finish(remove);
    Document web = read("P/public_html/WEB-INF/web.xml");
    // Every element the security run added to web.xml must be gone after removal.
    for (String tag : new String[] { "servlet", "servlet-mapping", "security-constraint", "login-config", "security-role" })
      assertEquals(0, web.getElementsByTagNameNS("*", tag).getLength(), tag);
    // The JaasSecurityContext element is kept, but enforcement is switched off.
    assertEquals("false", element(".adf/META-INF/adf-config.xml", "JaasSecurityContext").getAttribute("authorizationEnforce"));
    assertFalse(open().isAuthenticated());
  }

  @Test
  void jclientProjectGetsNoWebDescriptor() throws Exception
  {
    // A project listing JClient Runtime counts as a JClient project for the commit.
    AdfSecurityModel model = open("JClient Runtime");
    model.setAuthenticated(true);
    finish(model);
    assertTrue(new File(dir, ".adf/META-INF/adf-config.xml").exists());
    assertEquals("XML", element("P/src/META-INF/orion-application.xml", "jazn").getAttribute("provider"));
    // BC4J Security is appended after the existing library, and JSP Runtime is not added.
    assertEquals(List.of("JClient Runtime", "BC4J Security"), context.getProject().getLibraryNames());
    // No web descriptor is created for a JClient project.
    assertFalse(new File(dir, "P/public_html/WEB-INF/web.xml").exists());
  }

  @Test
  void redirectSuccessUrlIsChangedThenDropped() throws Exception
  {
    finish(xmlFormRun());
    AdfSecurityModel change = open();
    change.setRedirectPath("home.jsp");
    finish(change);
    // Changing the redirect path rewrites the existing success_url value.
    assertEquals(List.of("home.jsp"), texts(read("P/public_html/WEB-INF/web.xml"), "param-value"));
    AdfSecurityModel drop = open();
    // An empty redirect path removes the success_url parameter entirely, not just its value.
    drop.setRedirectPath("");
    finish(drop);
    assertEquals(List.of(), texts(read("P/public_html/WEB-INF/web.xml"), "param-name"));
  }

  @Test
  void xmlRepositoryInOc4jLeavesTheProjectLocationOutButNotTheWorkspaces() throws Exception
  {
    finish(xmlFormRun());
    AdfSecurityModel oc4j = open();
    oc4j.setXmlLocation(AdfSecurityModel.REPOS_OC4J);
    oc4j.setXmlRealm("other");
    oc4j.setJaasMode(AdfSecurityModel.MODE_NULL);
    finish(oc4j);
    // With the OC4J repository, the project's jazn element loses its location attribute.
    Element jazn = element("P/src/META-INF/orion-application.xml", "jazn");
    assertFalse(jazn.hasAttribute("location"));
    assertEquals("other", jazn.getAttribute("default-realm"));
    // MODE_NULL is written as the literal text "null".
    assertEquals("null", jazn.getAttribute("jaas-mode"));
    // The workspace file keeps the location written by the first run.
    assertEquals("W-jazn-data.xml", element("W-oc4j-app.xml", "jazn").getAttribute("location"));
    assertEquals(AdfSecurityModel.REPOS_OC4J, open().getXmlLocation());
  }
}
