/*
 * Holds one project's ADF security settings in memory and writes them back to its deployment
 * descriptors. Construction sets defaults and then reads the workspace's
 * .adf/META-INF/adf-config.xml and the project's oc4j application jazn element. For non-JClient
 * projects it also reads the web.xml servlet, security constraints, login config and security
 * roles. Setters change the fields between construction and commit. commit writes the same sources
 * back, plus the workspace-level oc4j application file, adds libraries and may generate default
 * pages from templates. Each IDE node created or changed on the way is collected for
 * getAffectedNodes.
 */
package oracle.adf.dt.security;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import oracle.adf.dt.dbpanel.jclient.JClientUtil;
import oracle.adf.dt.objects.JUDTServices;
import oracle.adf.dt.security.resource.AdfSecurityARB;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.dom.XmlDeclarationInfo;
import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.dom.util.DomUtils;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;
import oracle.ide.controller.CommandProcessor;
import oracle.ide.dialogs.MessageDialog;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.util.IdeUtil;
import oracle.javatools.xml.bind.ElementList;
import oracle.jdeveloper.library.JLibraryManager;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdeveloper.model.JProjectLibraries;
import oracle.jdeveloper.xml.j2ee.Param;
import oracle.jdeveloper.xml.j2ee.SecurityRole;
import oracle.jdeveloper.xml.j2ee.war.AuthConstraint;
import oracle.jdeveloper.xml.j2ee.war.FormLoginConfig;
import oracle.jdeveloper.xml.j2ee.war.LoginConfig;
import oracle.jdeveloper.xml.j2ee.war.SecurityConstraint;
import oracle.jdeveloper.xml.j2ee.war.Servlet;
import oracle.jdeveloper.xml.j2ee.war.ServletMapping;
import oracle.jdeveloper.xml.j2ee.war.WebApp;
import oracle.jdeveloper.xml.j2ee.war.WebAppNode;
import oracle.jdeveloper.xml.j2ee.war.WebResourceCollection;
import oracle.jdeveloper.xml.oc4j.ear.Jazn;
import oracle.jdeveloper.xml.oc4j.ear.OrionApplication;
import oracle.jdeveloper.xml.oc4j.ear.OrionApplicationIO;
import oracle.jdeveloper.xml.oc4j.ear.OrionApplicationNode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The int constant groups below are the only values the fields _jaasProvider, _xmlLocation,
 * _jaasMode and _login are compared against. The String constants are literal names and paths
 * written into the descriptors.
 */
final class AdfSecurityModel
{
  /**
   * readJazn maps a jazn provider of "LDAP", in any case, to JAAS_LDAP. Every other provider keeps
   * JAAS_XML. writeJazn returns early for any other code.
   */
  static final int       JAAS_XML = 0;
  static final int      JAAS_LDAP = 1;

  /**
   * REPOS_OC4J means the project's jazn element carries no location. REPOS_APP means it points at
   * META-INF/jazn-data.xml inside the project. setXmlLocation turns any other value into
   * REPOS_OC4J.
   */
  static final int      REPOS_OC4J = 0;
  static final int       REPOS_APP = 1;

  /**
   * setJaasMode ignores values outside these three and keeps the previous mode. writeJazn writes
   * them as DO_AS, DO_AS_PRIV or the library's null mode.
   */
  static final int      MODE_NULL = 0;
  static final int       MODE_DOAS = 1;
  static final int  MODE_DOASPRIV = 2;

  /**
   * writeLoginConfig maps these to the auth-method values BASIC, DIGEST, FORM and CLIENT-CERT. Any
   * other value leaves an existing login-config's method as it is.
   */
  static final int     LOGIN_BASIC = 0;
  static final int    LOGIN_DIGEST = 1;
  static final int      LOGIN_FORM = 2;
  static final int     LOGIN_HTTPS = 3;

  /**
   * Role given to the ADF authentication servlet's web resource when writeSecurityConstraint has
   * to create that resource.
   */
  static final String    DEFAULT_ROLE = "oc4j-administrators";
  static final String DEFAULT_SUCCESS_URL = "welcome.jsp";
  /**
   * Login and error pages used when a FORM login-config has no form-login-config element.
   */
  static final String   DEFAULT_LOGIN = "login.html";
  static final String   DEFAULT_ERROR = "error.html";
  /**
   * DEFAULT_LDAP_REALM is the fallback when setLdapRealm gets an empty value. DEFAULT_XML_REALM is
   * both the initial XML realm and the realm always written to the workspace-level descriptor.
   */
  static final String DEFAULT_LDAP_REALM = "us";
  static final String  DEFAULT_XML_REALM = "jazn.com";

  static final String      DO_AS = "doAs";
  /**
   * Uses the library's own null-mode constant when it defines one, otherwise the literal "null".
   */
  static final String      DO_AS_NULL = Jazn.JAASMODE_NULL != null ? Jazn.JAASMODE_NULL : "null";
  static final String    DO_AS_PRIV = "doAsPrivileged";

  static final String  FACES_PREFIX = "faces/";

  static final String     ADF_SERVLET = "adfAuthentication";
  static final String ADF_SERVLET_PATTERN = "/"+ADF_SERVLET+"/*";
  static final String ADF_SERVLET_CONSTRAINT = "/"+ADF_SERVLET;

  /**
   * Library names looked up through JLibraryManager on commit when authentication is on. JSP_LIB
   * is added only in the web path and only when a default redirect page is generated.
   */
  private static final String    SECURITY_LIB = "BC4J Security";
  private static final String         JSP_LIB = "JSP Runtime";
  /**
   * Class registered for the servlet when writeServlet has to add it.
   */
  private static final String ADF_SERVLET_CLASS = "oracle.adf.share.security.authentication.AuthenticationServlet";

  /**
   * Name of the servlet init-param that holds the redirect path, read into and written from
   * _redirectPath.
   */
  private static final String ADF_SUCCESS_URL = "success_url";

  /**
   * getChildrenByTagName matches only children in this namespace. An adf-config-child or
   * JaasSecurityContext element in any other namespace is therefore treated as absent.
   */
  private static final String XMLNS_SEC = "http://xmlns.oracle.com/adf/security/config";

  //data fields
  private Context                _context;
  
  //authorization
  private boolean          _removeADFSecurity;
  /**
   * True when web.xml has any login-config. In the web path it decides whether commit creates or
   * strips the servlet, mapping, constraints, login config and roles.
   */
  private boolean             _authenticated;
  /**
   * Starts true, but readAdfConfig resets it to false once adf-config.xml has a root. It only
   * becomes true again when authorizationEnforce is "true". writeAdfConfig writes "true" only when
   * this field and _authenticated are both set.
   */
  private boolean               _authorized;
  /**
   * Null rather than empty. Holds the value of the success_url init-param and is the page
   * checkDefaultRedirect may generate.
   */
  private String              _redirectPath;
  /**
   * When true, the redirect page is generated from a template and the JSP library is added on
   * commit.
   */
  private boolean  _generateDefaultRedirect;
  
  //jaas provider
  private int                 _jaasProvider;
  /**
   * Holds a REPOS_* code, used only for the XML provider.
   */
  private int                  _xmlLocation;    //jazn-data embed in the jpr or outside of jpr
  /**
   * The setters store null for empty input. readJazn copies the descriptor values as they are,
   * which may also be null.
   */
  private String            _ldapLocation;
  private String               _ldapRealm;
  private String               _xmlRealm;
  /**
   * Holds a MODE_* code.
   */
  private int                    _jaasMode;
    
  // servlet
  private String                 _loginPath;
  /**
   * Login and error page paths, relative to the HTML root directory, used only for FORM login.
   */
  private String                 _errorPath;
  /**
   * Holds a LOGIN_* code. It defaults to 0, which is LOGIN_BASIC.
   */
  private int                        _login;  //login mechanism
  private String               _basicRealm;
  private String              _digestRealm;  
  /**
   * When true, writing a FORM login-config also generates the login and error pages.
   * readLoginConfig sets it when either page is missing under the HTML root.
   */
  private boolean    _generateDefaultLogin;

  /**
   * _roles holds LogicalRole objects; findOrCreateLogicalRole keeps them unique by name.
   * _resources holds WebResource objects, looked up by name with a first-match search.
   */
  private ArrayList                _roles;
  private ArrayList            _resources;

  /**
   * Nodes recorded by nodeAffected, without duplicates and in the order they were first touched.
   * It is created only in initDefaults, so it keeps growing across repeated commits.
   */
  private ArrayList      _affectedNodes;

  /**
   * Must run before init, because the read methods overwrite these values and add to the lists it
   * creates. _authorized starts true so a workspace without adf-config.xml counts as authorized.
   */
  private void initDefaults()
  {
    _authorized = true;

    //default jaas configuration
    _jaasProvider = JAAS_XML;
    _xmlLocation = REPOS_OC4J;
    _ldapRealm = DEFAULT_LDAP_REALM;
    _xmlRealm = DEFAULT_XML_REALM;
    _jaasMode = MODE_NULL;
    _roles = new ArrayList();
    _resources = new ArrayList();
    _affectedNodes = new ArrayList();
  }


  /**
   * Context may be null. init then reads nothing and every default stays in place.
   */
  AdfSecurityModel(Context context)
  {
    this.initDefaults();
    _context = context;
    this.init();
  }

  /**
   * JClient projects read only adf-config.xml and jazn; other projects also read web.xml. One try
   * block covers every read, so an exception skips the remaining reads and leaves their fields at
   * defaults.
   */
  private void init()
  {
    Workspace ws = _context != null
                        ? _context.getWorkspace()
                        : null;
    
    Project p = _context != null
                  ? _context.getProject()   
                  : null;    

    if (this.isJClientProject())
    {
      if (p != null)
      {
        try
        { 
          this.readAdfConfig(ws, p);
          this.readJazn(p);
        }
        catch (Exception e)
        {
          e.printStackTrace();    
        }
      }
    }
    else
    {
      if (p != null)
      {
        try
        {
          // The WebApp is null when the project has no web.xml. Each web read method then returns
          // without change.
          WebAppNode wan = WebAppNode.findInElement(p); 
          WebApp wa = wan != null ? wan.getWebApp() : null;
          this.readAdfConfig(ws, p);
          this.readJazn(p);
          this.readServlet(wa);
          // Runs before readSecurityRole, so roles named in constraints are created first.
          // readSecurityRole then only adds names not already present.
          this.readSecurityConstraint(wa);
          // Needs the project to resolve the HTML root when checking whether the form pages exist.
          this.readLoginConfig(p, wa);
          this.readSecurityRole(wa);        
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Writes every part in a fixed order inside one try block. A failure is printed and skips the
   * remaining writes, but changes already made stay in place and stay recorded.
   */
  void commit()
  {
    Workspace ws = _context != null
                        ? _context.getWorkspace()
                        : null;
    
    Project p = _context != null
                  ? _context.getProject()   
                  : null;    

    if (this.isJClientProject())
    {
      if (p != null)
      {
        try
        {
          this.writeAdfConfig(ws, p);
          this.writeJazn(ws, p);

          //add BC4J Security library
          if (this.isAuthenticated())
          {
            // addLibrary returns true when it changed the project's libraries, so the project node
            // is recorded only then.
            JProjectLibraries jprop = JProjectLibraries.getInstance(p);
            if (jprop.addLibrary(JLibraryManager.findLibrary(SECURITY_LIB)))
            {
              this.nodeAffected(p);
            }
          }    
        }
        catch (Exception e)
        {
          e.printStackTrace();    
        }
      }
    }
    else
    {
      if (p != null)
      {
        try
        {
          // web.xml is created only when authentication is on. When it is off, only an existing
          // web.xml is edited, so turning security off never adds a descriptor.
          WebAppNode wan = this.isAuthenticated() 
                          ? WebAppNode.findOrCreateIn(p)
                          : WebAppNode.findInElement(p);

          this.writeAdfConfig(ws, p);
          this.writeJazn(ws, p);
          this.writeServlet(wan, p);
          this.writeServletMapping(wan);
          // Runs before writeSecurityRole, because it may add the default role to _roles, which
          // writeSecurityRole then declares as a security-role.
          this.writeSecurityConstraint(wan);
          this.writeLoginConfig(wan, p);
          this.writeSecurityRole(wan);

          // wan is null when authentication is off and the project has no web.xml. Every write
          // method above copes with that.
          if (wan != null)
          {
            wan.commit();
          }
          // nodeAffected ignores null, so the web.xml node is recorded whenever it exists, whether
          // or not any write changed it.
          this.nodeAffected(wan);

          //add libraries: BC4J Security, JSP Runtime
          if (this.isAuthenticated())
          {
            JProjectLibraries jprop = JProjectLibraries.getInstance(p);
            if (jprop.addLibrary(JLibraryManager.findLibrary(SECURITY_LIB)))
            {
              this.nodeAffected(p);
            }
            if (this.isGenerateDefaultRedirect())
            {
              if (jprop.addLibrary(JLibraryManager.findLibrary(JSP_LIB)))
              {
                this.nodeAffected(p);
              }
            }
          }    

          // A newly created web.xml has no file yet and is saved here. An existing one is only
          // committed above.
          if (wan != null && !URLFileSystem.exists(wan.getURL()))
          {
            wan.save();
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Any exception from the check yields false, and the project then takes the web path in init and
   * commit.
   */
  boolean isJClientProject()
  {
    try
    { 
      Project project = _context != null
                          ? _context.getProject()
                          : null;
      return project != null ? JClientUtil.isJClientProject(project) : false;
    }
    catch (Exception e)
    { }
    return false;
  }

  void setRemoveADFSecurity(boolean remove)
  {
    _removeADFSecurity = remove;
  }  

  boolean isRemoveADFSecurity()
  {
    return _removeADFSecurity;
  }  

  void setAuthenticated(boolean a)
  {
    _authenticated = a;
  }  

  boolean isAuthenticated()
  {
    return _authenticated;
  }  

  void setAuthorized(boolean a)
  {
    _authorized = a;
  }  

  boolean isAuthorized()
  {
    return _authorized;
  }  

  /**
   * Like most setters below, it stores null for empty input so that later checks for null mean
   * "unset".
   */
  void setRedirectPath(String redirectPath)
  {
    _redirectPath = redirectPath != null && redirectPath.length() > 0
                      ? redirectPath
                      : null;                
  }

  String getRedirectPath()
  {
    return _redirectPath;
  }

  void setGenerateDefaultRedirect(boolean generateDefaultRedirect)
  {
    _generateDefaultRedirect = generateDefaultRedirect;
  }

  boolean isGenerateDefaultRedirect()
  {
    return _generateDefaultRedirect;
  }  

  void setJaasProvider(int p)
  {
    _jaasProvider = p;
  }

  int getJaasProvider()
  {
    return _jaasProvider;
  }

  void setLdapLocation(String LDAP_URL)
  {
    _ldapLocation = LDAP_URL != null && LDAP_URL.length() > 0
                      ? LDAP_URL
                      : null;                      
  }

  String getLdapLocation()
  {
    return _ldapLocation;
  }  

  /**
   * Unlike the other string setters, empty input falls back to DEFAULT_LDAP_REALM instead of null.
   */
  void setLdapRealm(String r)
  {
    _ldapRealm = r != null && r.length() > 0
                    ? r
                    : DEFAULT_LDAP_REALM;
  }

  String getLdapRealm()
  {
    return _ldapRealm;
  }

  int getXmlLocation()
  {
    return _xmlLocation;
  }

  /**
   * Example: setXmlLocation(5) stores REPOS_OC4J, while setXmlLocation(1) stores REPOS_APP.
   */
  void setXmlLocation(int location)
  {
    switch (location)
    {
      case REPOS_OC4J:
      case REPOS_APP: _xmlLocation = location;
                      break;
      default:        _xmlLocation = REPOS_OC4J;
    }
  }  

  /**
   * A null realm here makes writeJazn remove an existing default realm from the project's jazn
   * element.
   */
  void setXmlRealm(String r)
  {
    _xmlRealm = r != null && r.length() > 0
                    ? r
                    : null;
  }  

  String getXmlRealm()
  {
    return _xmlRealm;
  }

  void setLoginPath(String loginPath)
  {
    _loginPath = loginPath != null && loginPath.length() > 0
                  ? loginPath
                  : null;
  }

  String getLoginPath()
  {
    return _loginPath;
  }

  void setErrorPath(String errorPath)
  {
    _errorPath = errorPath != null && errorPath.length() > 0
                  ? errorPath
                  : null;
  }

  String getErrorPath()
  {
    return _errorPath;
  }  

  void setLogin(int l)
  {
    _login = l;
  }

  int getLogin()
  {
    return _login;
  }

  void setGenerateDefaultLogin(boolean generateDefaultLogin)
  {
    _generateDefaultLogin = generateDefaultLogin;
  }

  boolean isGenerateDefaultLogin()
  {
    return _generateDefaultLogin;
  }  

  void setBasicRealm(String realm)
  {
    _basicRealm = realm != null && realm.length() > 0
                        ? realm
                        : null;
  }

  String getBasicRealm()
  {
    return _basicRealm;
  }

  void setDigestRealm(String realm)
  {
    _digestRealm = realm != null && realm.length() > 0
                      ? realm
                      : null;
  }

  String getDigestRealm()
  {
    return _digestRealm;
  }

  /**
   * Example: setJaasMode(7) leaves the current mode unchanged, whereas setXmlLocation resets bad
   * input.
   */
  void setJaasMode(int mode)
  {
    switch (mode)
    {
      case MODE_NULL:
      case MODE_DOAS:   
      case MODE_DOASPRIV: _jaasMode = mode;
                          break;
      default:            break;
    }
  }

  int getJaasMode()
  {
    return _jaasMode;
  }

  /**
   * Replaces the list contents with the array elements in order. A null array just clears the
   * list.
   */
  void setWebResources(WebResource[] resources)
  {
    _resources.clear();
    if (resources != null)
    {
      int i;
      for (i = 0; i < resources.length; i++)
      {
        _resources.add(resources[i]);
      }
    }
  }

  Iterator getWebResources()
  {
    return _resources.iterator();
  }

  /**
   * Linear, first-match search. A null name returns null without iterating.
   */
  WebResource getWebResource(String name)
  {
    Iterator wrs = this.getWebResources();
    if (wrs != null && name != null)
    {
      WebResource resource;
      while (wrs.hasNext())
      {
        resource = (WebResource)wrs.next();
        if (name.equals(resource.getName()))
        {
          return resource;
        }
      }
    }    
    return null;
  }

  /**
   * Replaces the role list with the array contents. Roles later created by findOrCreateDefaultRole
   * or findOrCreateLogicalRole are appended to the same list.
   */
  void setRoles(LogicalRole[] roles)
  {
    _roles.clear();   
    if (roles != null)
    {
      int i;
      for (i = 0; i < roles.length; i++)
      {    
        _roles.add(roles[i]);   
      }
    }
  }

  Iterator getRoles()
  {
    return _roles.iterator();
  }

  /**
   * Null when there is no context or project. It is the base URL for the generated login, error
   * and redirect pages.
   */
  URL getHTMLRootDir()
  {
    Project project = _context != null
                        ? _context.getProject()
                        : null;

    J2eeSettings settings = project != null
                            ? J2eeSettings.getInstance(project)
                            : null;

    return settings != null
            ? settings.getHtmlRootDirectory()
            : null;
  }  

  
  /**
   * An "LDAP" provider copies the location and default realm even when they are null. Any other
   * present jazn element is treated as XML: a non-blank location selects REPOS_APP, and a
   * non-blank realm replaces the default. The jaas mode is matched ignoring case, and any other
   * value, or none, becomes MODE_NULL. Exceptions are printed, leaving any fields already set.
   */
  private void readJazn(Project project)
  {
    try
    {
      OrionApplicationNode orionNode = OrionApplicationNode.findInElement(project);
      OrionApplication     orion = orionNode != null
                                    ? orionNode.getOrionApplication()
                                    : null;
      Jazn                 jazn = orion != null
                                  ? orion.getJazn()
                                  : null;
      String               provider = jazn != null
                                        ? jazn.getProvider()
                                        : null;
      if (provider != null && provider.equalsIgnoreCase("LDAP"))
      {
        _jaasProvider = JAAS_LDAP;
        _ldapLocation = jazn.getLocation();
        _ldapRealm = jazn.getDefaultRealm();
      }
      else if (jazn != null) //default, assume xml 
      {
        String location = jazn.getLocation();
        // Any non-blank location counts as REPOS_APP, not only META-INF/jazn-data.xml.
        if (location != null && location.trim().length() > 0) //jazn-data embedded in jpr
        {
          _xmlLocation = REPOS_APP;
        }

        String realm = jazn.getDefaultRealm();
        if (realm != null && realm.trim().length() > 0)
        {
          _xmlRealm = realm;
        }
      }       

      //read jaas mode
      String jaasMode = jazn != null
                          ? jazn.getJaasMode()
                          : null; 
      if (jaasMode != null)
      {
        if (jaasMode.equalsIgnoreCase(DO_AS))
        {
          _jaasMode = MODE_DOAS;
        }
        else if (jaasMode.equalsIgnoreCase(DO_AS_PRIV))
        {
          _jaasMode = MODE_DOASPRIV;
        }
        else
        {
          _jaasMode = MODE_NULL;
        }
      }
      else // we assume none or null
      {                  
        _jaasMode = MODE_NULL;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
    

  /**
   * Returns with no change when there is no workspace or no adf-config.xml beside the workspace
   * file. Only the first adf-config-child and, within it, the first JaasSecurityContext are
   * examined.
   */
  private void readAdfConfig(Workspace workspace, Project project) throws Exception
  {
    if (workspace == null)
    {
      return; // we're done, no workspace
    }
    
    URL wsDir = URLFileSystem.getParent(workspace.getURL());
    URL adfconfig = URLFactory.newURL(wsDir,".adf/META-INF/adf-config.xml");

    if (!URLFileSystem.exists(adfconfig))
    {
      return; // we're done, no .adf/META-INF/adf-config.xml
    }

    XMLSourceNode node = (XMLSourceNode)NodeFactory.findOrCreate(adfconfig);
    XmlModel model = node != null
                      ? node.getModel(project)
                      : null;

    try
    {      
      // The DOM is read under the model's read lock. The finally block releases it on every path,
      // including the early return for a missing root.
      model.getDomModel().acquireReadLock();

      Element adfconfigRoot = model.getDocument().getDocumentElement();
      if (adfconfigRoot == null)
      {
        return; //anything there?
      }
            
      // Example: a file with a root but no JaasSecurityContext leaves _authorized false even
      // though it started true.
      _authorized = false; //assume not till we find otherwise

      ArrayList adfconfigChildren = adfconfigRoot != null
                                    ? getChildrenByTagName(adfconfigRoot, "adf-config-child")
                                    : null;

      if (adfconfigChildren != null && adfconfigChildren.size() > 0)
      {
        Element adfconfigChild = (Element)adfconfigChildren.get(0);
        ArrayList jazns = adfconfigChild != null 
                            ? getChildrenByTagName(adfconfigChild, "JaasSecurityContext")
                            : null;

        if (jazns != null && jazns.size() > 0)
        {
          Element jaas = (Element) jazns.get(0);
          // The attribute is read without a namespace. Any case of "true", such as "TRUE", turns
          // authorization on.
          String auth = jaas.getAttributeNS(null, "authorizationEnforce");
          if (auth != null && auth.equalsIgnoreCase("true"))      
          {
            _authorized = true; //now we know adf jaas sec on and for real 
          }
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {      
      model.getDomModel().releaseReadLock();
    }
  }

  /**
   * Ensures an XML declaration and the chain root adf-config, adf-config-child,
   * JaasSecurityContext, fills in missing provider class attributes and sets authorizationEnforce.
   * All element edits run in one transaction. A commit failure is rolled back and printed, while
   * an Error or RuntimeException is rolled back and rethrown.
   */
  private void writeAdfConfig(Workspace workspace, Project project) throws Exception
  {          
    if (workspace == null)
    {
      return; //we're done, no workspace
    }

    URL wsDir = URLFileSystem.getParent(workspace.getURL());
    URL adfconfig = URLFactory.newURL(wsDir, ".adf/META-INF/adf-config.xml");

    // A node already open in the IDE but not yet on disk also counts as existing, so only a node
    // created by findOrCreate below is recorded as new.
    boolean exists = URLFileSystem.exists(adfconfig) ||
                      NodeFactory.find(adfconfig) != null;

    XMLSourceNode node = (XMLSourceNode)NodeFactory.findOrCreate(adfconfig);
    if (!exists && node != null)
    {
      this.nodeAffected(node); //we created it      
    }

    XmlModel model = node != null
                      ? node.getModel(project)
                      : null;

    // The declaration is read under the read lock, and a missing one is set after the lock is
    // released.
    XmlDeclarationInfo info = null;
    try
    {      
      model.getDomModel().acquireReadLock();
      info = model.getDomModel().getXmlDeclarationInfo();
    }
    finally
    {
      model.getDomModel().releaseReadLock();
    }

    //make sure the document has an xml declaration
    if (info == null)
    {
      model.getDomModel().setXmlDeclarationInfo(new XmlDeclarationInfo(XmlDeclarationInfo.VERSION_1_0, IdeUtil.getIdeIanaEncoding(), null));
      this.nodeAffected(node);
    }
    
    // begin stays true only until startTransaction returns, so a failure inside startTransaction
    // itself skips the rollback.
    boolean begin = true;
    try
    {
      model.startTransaction("ADF Security");
      begin = false;

      Document doc = model.getDocument();
      Element root = doc.getDocumentElement();      
      Element child = null;
      // An empty document gets an adf-config root in its own namespace, with a matching default
      // xmlns declaration.
      if (root == null)
      {
        root = doc.createElementNS("http://xmlns.oracle.com/adf/config", "adf-config"); //XXX hardcodes
        root.setAttributeNS("http://www.w3.org/2000/xmlns/","xmlns","http://xmlns.oracle.com/adf/config");
        model.insertNode(root, DomPositionFactory.inside(doc));      
        this.nodeAffected(node);
      }

      ArrayList adfconfigChildren = getChildrenByTagName(root, "adf-config-child");
      // getChildrenByTagName never returns null, so appending the new child keeps index 0 pointing
      // at it.
      if (adfconfigChildren == null || adfconfigChildren.size() == 0) 
      {
        child = doc.createElementNS("http://xmlns.oracle.com/adf/security/config", "adf-config-child"); //XXX hardcodes
        child.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns", "http://xmlns.oracle.com/adf/security/config");
        model.insertNode(child, DomPositionFactory.inside(root));
        adfconfigChildren.add(child);    
        this.nodeAffected(node);
      }      
      
      child = (Element)adfconfigChildren.get(0);
      ArrayList jazns = getChildrenByTagName(child, "JaasSecurityContext");
      if (jazns == null || jazns.size() == 0) 
      {
        Element jaas = doc.createElementNS("http://xmlns.oracle.com/adf/security/config", "JaasSecurityContext"); //XXX hardcodes
        model.insertNode(jaas, DomPositionFactory.inside(child));
        jazns.add(jaas);   
        this.nodeAffected(node);     
      }

      Element jaas = (Element) jazns.get(0);
      // Existing class attributes are kept as they are; only missing ones are filled in.
      if (!jaas.hasAttributeNS(null, "initialContextFactoryClass"))
      {
        jaas.setAttributeNS(null, "initialContextFactoryClass", "oracle.adf.share.security.JAASInitialContextFactory");
        this.nodeAffected(node);
      }
      if (!jaas.hasAttributeNS(null, "jaasProviderClass"))
      {
        jaas.setAttributeNS(null, "jaasProviderClass", "oracle.adf.share.security.providers.jazn.JAZNSecurityContext");
        this.nodeAffected(node);
      }

      String auth = jaas.getAttributeNS(null,"authorizationEnforce");
      // Under DOM rules getAttributeNS returns an empty string for a missing attribute, so a
      // missing attribute is also written. Example: authenticated and authorized writes "true",
      // while authenticated but not authorized writes "false".
      if (isAuthenticated() && isAuthorized())
      {
        if (auth != null && !auth.equals("true"))
        {
          jaas.setAttributeNS(null,"authorizationEnforce","true");
          this.nodeAffected(node);
        }
      }
      else
      {
        if (auth != null && !auth.equals("false"))
        {
          jaas.setAttributeNS(null,"authorizationEnforce","false");
          this.nodeAffected(node);         
        }
      }

      model.commitTransaction();      
      begin = false;                

      // A file created in this run does not exist on disk yet, so it is saved here.
      if( node != null && !URLFileSystem.exists( node.getURL() ) )
      {
      	node.save();
      }
    }
    catch (XmlCommitException xe)
    {
      xe.printStackTrace();      
      if (!begin)
      {
        model.rollbackTransaction();
      }
    }
    catch (Error er)
    {
      if (!begin)
      {
        model.rollbackTransaction();          
      }
      throw er;
    }
    catch (RuntimeException re)
    {
      if (!begin)
      {
        model.rollbackTransaction();          
      }
      throw re;
    }
  }


  /**
   * The project's oc4j application descriptor is created only when authentication is on. When
   * authentication is on, the workspace-level file is also loaded through OrionApplicationIO, or
   * created when loading fails with IOException, updated, and saved.
   */
  private void writeJazn(Workspace workspace, Project project) throws Exception
  {   
    OrionApplicationNode orionNode = OrionApplicationNode.findInElement(project);
    if (orionNode == null && this.isAuthenticated()) //no orion application descriptor, create one
    {
      orionNode = OrionApplicationNode.findOrCreateIn(project, true, false);
      this.nodeAffected(orionNode);
    }
    OrionApplication     orion = orionNode != null
                                  ? orionNode.getOrionApplication()
                                  : null;

    this.writeJazn(orion, orionNode, null);

    if (this.isAuthenticated())
    {    
      // The workspace-level descriptor sits beside the workspace file, named after it with
      // "-oc4j-app.xml" appended.
      URL wsFile = getWorkspaceXmlURL(workspace.getURL());
      orion = null;
      OrionApplicationIO wsIO = new OrionApplicationIO();
      try
      {
        wsIO.load(wsFile); //XXX assumes wsIO != null after ctor
        orion = wsIO.getOrionApplication();
      }
      catch (IOException ioe)
      { }
      if( orion == null )
      {
        orion = (OrionApplication)wsIO.create();
      }
    
      // Passing a null node makes this call use the workspace defaults for location and realm. It
      // also makes every nodeAffected call inside it ignore its argument.
      this.writeJazn(orion, null, workspace);
      try
      {
        if ( wsIO != null && wsFile != null)
        {
          wsIO.save(wsFile);        
        }
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
  }

  /**
   * A non-null orionNode means the project descriptor; null means the workspace descriptor. Each
   * value is written only when it is missing or differs, except the cases noted below, and every
   * change records orionNode. The node is committed only when it ended up recorded.
   */
  private void writeJazn(OrionApplication orion, OrionApplicationNode orionNode, Workspace workspace) throws Exception
  {
    Jazn jazn = orion != null
                  ? orion.getJazn()
                  : null;

    if (jazn == null && orion != null) //XXX can jazn ever be null
    {
      jazn = orion.getOrCreateJazn();
      this.nodeAffected(orionNode);
    }
    
    int provider;
    // Any provider code other than the two known ones returns before anything is written. Only a
    // jazn element created just above may already have been added.
    switch (this.getJaasProvider())
    {
      case JAAS_XML: provider = JAAS_XML;
                     break;
      case JAAS_LDAP: provider = JAAS_LDAP;
                      break;
      default: return;
    }

    // Provider, location and realm are each written only when they are missing or differ.
    if (provider != JAAS_XML) //LDAP case
    {
      String value = jazn.getProvider();
      String setIt = "LDAP";
      if (value == null || !value.equals(setIt))
      {
        jazn.setProvider(setIt);
        this.nodeAffected(orionNode);
      }         
      
      value = jazn.getLocation();
      String adfsetIt = this.getLdapLocation();
      // An existing LDAP location is kept when the new one is null. A missing location is written
      // even when the new value is null.
      if (value == null ||
          (adfsetIt != null && !value.equals(adfsetIt)))
      {
        jazn.setLocation(adfsetIt);
        this.nodeAffected(orionNode);
      }
      
      value =  jazn.getDefaultRealm();
      adfsetIt = this.getLdapRealm();
      if (value == null ||
          (adfsetIt != null && !value.equals(adfsetIt)))
      {
        jazn.setDefaultRealm(adfsetIt);
        this.nodeAffected(orionNode);
      }
    }
    else //xml provider
    {
      String value = jazn.getProvider();
      String setIt = "XML";
      if (value == null || !value.equals(setIt))
      {
        jazn.setProvider(setIt);
        this.nodeAffected(orionNode);
      }

      value = jazn.getLocation();
      // The project always points at META-INF/jazn-data.xml. The workspace file points at the
      // workspace name with "-jazn-data.xml" appended.
      setIt = orionNode != null
                ? "META-INF/jazn-data.xml"
                : getWorkspaceJaznDataPath(workspace.getURL()); //XXX improve on this
      // Project with no location: written only for REPOS_APP. Project with a location: rewritten
      // for REPOS_APP, cleared for REPOS_OC4J, and recorded even when nothing differs. Workspace:
      // written when missing or different.
      if (value == null)
      {
        if (orionNode != null) //jpr
        {
          if ((this.getXmlLocation() != REPOS_OC4J)) //only if active
          {
            jazn.setLocation(setIt);
            this.nodeAffected(orionNode);
          }
        }
        else
        {
          jazn.setLocation(setIt);
          this.nodeAffected(orionNode);
        }
      }
      else if (orionNode != null) //jpr
      {
        if (this.getXmlLocation() != REPOS_OC4J) //is active now
        {
          jazn.setLocation(setIt);
          this.nodeAffected(orionNode);          
        }
        else
        {
          jazn.setLocation(null);  //effectively setting it to repos_oc4j
          this.nodeAffected(orionNode);
        }
      }
      else if (!value.equals(setIt))
      {
        jazn.setLocation(setIt);
        this.nodeAffected(orionNode);          
      }

      value = jazn.getDefaultRealm();
      // The project uses _xmlRealm, which may be null; the workspace always uses
      // DEFAULT_XML_REALM. Example: the project has realm "a" and _xmlRealm is null, so
      // setDefaultRealm(null) removes "a".
      String adfSetIt = orionNode != null
                          ? this.getXmlRealm() 
                          : DEFAULT_XML_REALM; //XXX.. ws default.. improve on this later
      
      if (value == null)
      {
        if (orionNode != null)
        {
          if (adfSetIt != null)
          {
            jazn.setDefaultRealm(adfSetIt);
            this.nodeAffected(orionNode);          
          }
        }
        else
        {
          jazn.setDefaultRealm(adfSetIt);
          this.nodeAffected(orionNode);          
        }
      }
      else if ( adfSetIt == null || !value.equals(adfSetIt))
      {
        jazn.setDefaultRealm(adfSetIt);
        this.nodeAffected(orionNode);          
      }      
    }

    // A missing jaas mode is written only for DOAS and DOASPRIV. An existing one is always
    // rewritten and recorded, with MODE_NULL mapped to the library's null constant.
    if (jazn.getJaasMode() == null)
    {
      switch (this.getJaasMode())
      {
        case MODE_NULL: break; //do nothing for none
        case MODE_DOAS: jazn.setJaasMode(DO_AS);
                        this.nodeAffected(orionNode);
                        break;
        case MODE_DOASPRIV: jazn.setJaasMode(DO_AS_PRIV);
                        this.nodeAffected(orionNode);
                        break;
      }
    }
    else //must exist
    {
      String mode = null;

      switch (this.getJaasMode())
      {
        case MODE_DOAS:     mode = DO_AS;
                            break;
        case MODE_DOASPRIV: mode = DO_AS_PRIV;             
                            break;
        default:            mode = Jazn.JAASMODE_NULL;      
                            break;
      }
      jazn.setJaasMode(mode);
      this.nodeAffected(orionNode);          
    }
    // At workspace level orionNode is null and never recorded, so no commit happens there; saving
    // is left to the IO object.
    if( _affectedNodes.contains(orionNode) )
    {    
      orionNode.commit();
    }
  }


  /**
   * Any login-config marks the model authenticated. The auth method is compared case-sensitively,
   * and an unknown method leaves _login unchanged. The realm is copied only for BASIC and DIGEST.
   */
  private void readLoginConfig(Project project, WebApp wa)
  {
    LoginConfig lc = wa != null
                      ? wa.getLoginConfig()
                      : null;
    if (lc != null)
    {
      String authMethod;

      _authenticated = true;

      authMethod = lc.getAuthMethod();

      if (authMethod != null)
      {
        if (authMethod.equals("BASIC"))
        {
          _login = LOGIN_BASIC;
          _basicRealm = lc.getRealmName();
        }
        else if (authMethod.equals("DIGEST"))
        {
          _login = LOGIN_DIGEST;
          _digestRealm = lc.getRealmName();
        }
        else if (authMethod.equals("FORM"))
        {
          _login = LOGIN_FORM;
          FormLoginConfig flc = lc.getFormLoginConfig();
          J2eeSettings settings = J2eeSettings.getInstance(project);
          URL root = settings != null
                      ? settings.getHtmlRootDirectory()
                      : null;

          if (flc != null)
          {
            _loginPath = flc.getFormLoginPage();
            _errorPath = flc.getFormErrorPage();
            // Example: login.html exists under the HTML root but error.html does not. Then
            // _generateDefaultLogin becomes true and both pages are offered for generation later.
            _generateDefaultLogin = !(URLFileSystem.exists(URLFactory.newURL(root, _loginPath))
                                      && URLFileSystem.exists(URLFactory.newURL(root, _errorPath)));
          }
          else //set it to default
          {
            _loginPath = DEFAULT_LOGIN;
            _errorPath = DEFAULT_ERROR;
            _generateDefaultLogin = true;
          }
        }
      }
    }
  }

  /**
   * Reads the success_url value of the first servlet named adfAuthentication, if it has one, into
   * _redirectPath.
   */
  private void readServlet(WebApp app)
  {
    ElementList servlets = app != null
                              ? app.getServlets()
                              : null;

    Iterator servs = servlets != null
                      ? servlets.iterator()
                      : null;

    if (servs != null)
    {
      Servlet serv;
      String servletName;

      while (servs.hasNext())
      {
        serv = (Servlet)servs.next();
        servletName = serv != null
                        ? serv.getServletName()
                        : null;

        if (servletName != null && servletName.equals(ADF_SERVLET))
        {
          ElementList params = serv.getInitParams(); 
          Iterator initParams = params != null
                                  ? params.iterator()
                                  : null;
          if (initParams != null)
          {
            Param param;
            String paramName;

            while (initParams.hasNext())
            {
              param = (Param)initParams.next();
              paramName = param != null
                            ? param.getParamName()
                            : null;
              
              if (paramName != null && paramName.equals(ADF_SUCCESS_URL))
              {
                _redirectPath = param.getParamValue();
                break;
              }
            }
          }
          // Only the first servlet with the ADF name is examined, whether or not it had the
          // parameter.
          break; //premature
        }
      }
    }
  }

  /**
   * Adds a LogicalRole for each declared security-role whose name is not already in _roles.
   */
  private void readSecurityRole(WebApp app)
  {
    ElementList seclist = app != null
                          ? app.getSecurityRoles()
                          : null;

    Iterator secroles = seclist != null
                          ? seclist.iterator()
                          : null;

    if (secroles != null)
    {
      while (secroles.hasNext())
      {
        this.findOrCreateLogicalRole(((SecurityRole)secroles.next()).getRoleName());
      }
    }
  }

  /**
   * Each constraint's role names are resolved to LogicalRole objects, created when new, and
   * de-duplicated. Every named web-resource-collection then becomes a WebResource with those roles
   * and the collection's URL patterns. Collections without a name are skipped. Resources from one
   * constraint share the same roles array.
   */
  private void readSecurityConstraint(WebApp app)
  {
    ElementList seclist = app != null
                            ? app.getSecurityConstraints()
                            : null;

    Iterator secs = seclist != null 
                      ? seclist.iterator()
                      : null;

    if (secs != null)
    {
      SecurityConstraint sc;
      LogicalRole[] roles;
      ArrayList cache = null;
    
      while (secs.hasNext())
      {
        sc = (SecurityConstraint)secs.next();

        //get roles first
        AuthConstraint authConstraint = sc.getAuthConstraint();
        // cache first gathers roles, then is cleared per collection to gather patterns. The roles
        // were already copied into an array, so the clear does not affect them.
        cache = new ArrayList();
        seclist = authConstraint != null
                    ? authConstraint.getRoleNames()
                    : null;

        Iterator roleNames = seclist != null
                            ? seclist.iterator()
                            : null;

        LogicalRole temp;
        if (roleNames != null)
        {
          while (roleNames.hasNext())
          {
            temp = findOrCreateLogicalRole((String)roleNames.next());
            if (!cache.contains(temp))
            {
              cache.add(temp);
            }
          }
        }
        
        roles = new LogicalRole[cache.size()];
        cache.toArray(roles);

        ElementList coll = sc.getWebResourceCollections();
        Iterator webCollects = coll != null
                               ? coll.iterator()
                               : null;

        if (webCollects != null)
        {
          WebResourceCollection webCollect;
          String resourceName;
          WebResource resource;
          while (webCollects.hasNext())
          {
            webCollect = (WebResourceCollection)webCollects.next();
            resourceName = webCollect != null 
                            ? webCollect.getWebResourceName()
                            : null;
           
            if (resourceName == null)
            {
              continue; //premature
            }

            cache.clear();

            ElementList patterns = webCollect.getUrlPatterns();
            Iterator flatPatterns = patterns != null 
                                    ? patterns.iterator()
                                    : null;
            if (flatPatterns != null)
            {
              while (flatPatterns.hasNext())
              {
                cache.add(flatPatterns.next());
              }
            }

            // Each collection is appended as its own WebResource, so two collections with the same
            // name yield two entries.
            resource = new WebResource(resourceName,null);
            String[] flattenPatterns = new String[cache.size()];
            resource.setRoles(roles);
            cache.toArray(flattenPatterns);
            resource.setPatterns(flattenPatterns);
            _resources.add(resource);
          }
        }
      }
    }
  }

  /**
   * When authentication is off, removes the first adfAuthentication servlet. When it is on, finds
   * or adds that servlet and then reconciles success_url: updated when a redirect is set, removed
   * when not, added when missing.
   */
  private void writeServlet(WebAppNode wan, Project project) throws Exception
  {
    WebApp app = wan != null 
                  ? wan.getWebApp()
                  : null;
    ElementList servlets = app != null
                              ? app.getServlets()
                              : null;

    Iterator servs = servlets != null
                      ? servlets.iterator()
                      : null;

    Servlet servlet = null;
    // init becomes true once a success_url parameter is found, which stops the add branch below.
    boolean init = false;

    if (servs != null)
    {
      Servlet serv;
      String servletName;

      while (servs.hasNext())
      {
        serv = (Servlet)servs.next();
        servletName = serv != null
                        ? serv.getServletName()
                        : null;

        if (servletName != null && servletName.equals(ADF_SERVLET))
        {
          if (!this.isAuthenticated())
          {
            servs.remove();
            this.nodeAffected(wan);
          }
          else
          {            
            servlet = serv;
          }
          break; //premature
        }
      }
    }

    if ( servlet == null && this.isAuthenticated() && app != null)
    {
      servlet = app.addServlet(ADF_SERVLET, ADF_SERVLET_CLASS, true);
      this.nodeAffected(wan);
    }
    
    if ( servlet != null && !init)
    { 
      ElementList initParams = servlet.getInitParams();
      Iterator params = initParams != null
                          ? initParams.iterator()
                          : null;
      init = false;

      if (params != null)
      {
        Param param;
        String paramName;

        while (params.hasNext())
        {
          param = (Param)params.next();
          paramName = param != null
                          ? param.getParamName()
                          : null;

          if (paramName != null && paramName.equals(ADF_SUCCESS_URL))
          {
            String paramValue = param.getParamValue(); 
            if (this.getRedirectPath() != null) //valid 
            {
              if (paramValue == null || !paramValue.equals(this.getRedirectPath()))
              {
                param.setParamValue(this.getRedirectPath());
                this.nodeAffected(wan);
              }
              // Page generation is attempted even when the value is unchanged;
              // generateFromTemplate asks before overwriting an existing file.
              this.checkDefaultRedirect(project);        
            }
            else //not valid, must not put it
            {
              params.remove();
              this.nodeAffected(wan);
            }
            init = true;          
            break; //premature
          }
        }
      }
      if (!init && this.getRedirectPath() != null)
      {      
        servlet.addInitParam(ADF_SUCCESS_URL, this.getRedirectPath());
        this.checkDefaultRedirect(project);        
        this.nodeAffected(wan);
      }
    }
  }

  private void writeServletMapping(WebAppNode wan) throws Exception
  {
    WebApp app = wan != null
                  ? wan.getWebApp()
                  : null;
    ElementList servlets = app != null
                            ? app.getServletMappings()
                            : null;

    Iterator servs = servlets != null
                      ? servlets.iterator()
                      : null;
    
    ServletMapping serv = null;

    if (servs != null)
    {
      String servletName;

      while (servs.hasNext())
      {
        serv = (ServletMapping)servs.next();
        servletName = serv != null
                        ? serv.getServletName()
                        : null;

        if (servletName != null && servletName.equals(ADF_SERVLET))
        {
          if (!this.isAuthenticated())
          {
            servs.remove();
            this.nodeAffected(wan);
            serv = null;
          }
          break;
        }
        serv = null;
      }
    }

    if (serv == null && this.isAuthenticated() && app != null)
    {
      serv = app.addServletMapping(ADF_SERVLET, ADF_SERVLET_PATTERN);      
      this.nodeAffected(wan);
    } 

    if ( serv != null )
    {
      String pattern = serv.getUrlPattern();
      if ( pattern == null || !pattern.equals(ADF_SERVLET_PATTERN))
      {
        serv.setUrlPattern(ADF_SERVLET_PATTERN);
        this.nodeAffected(wan);
      }          
    }    
  }

  /**
   * Reconciles web.xml security constraints with _resources. With authentication off, it drops the
   * ADF resource and removes every constraint. With it on, each constraint is cut down to its last
   * collection, then deleted when no resource has that name or updated otherwise. Resources not
   * matched this way, including an ADF servlet resource created here, get new constraints
   * appended.
   */
  private void writeSecurityConstraint(WebAppNode wan) throws Exception
  {
    if (!this.isAuthenticated())
    {
      // When the resource is absent, findWebResource returns null, and removing null from the
      // ArrayList changes nothing.
      this._resources.remove(this.findWebResource(ADF_SERVLET));
    }

    WebApp app = wan != null 
                  ? wan.getWebApp()
                  : null;
    ElementList seclist = app != null
                          ? app.getSecurityConstraints()
                          : null;

    Iterator secs = seclist != null
                      ? seclist.iterator()
                      : null;

    // Names of resources already backed by a kept constraint, so the loop at the end does not add
    // them a second time.
    ArrayList wrhashed = new ArrayList();
    
    if (secs != null)
    {
      SecurityConstraint sc;
    
      while (secs.hasNext())
      {
        sc = (SecurityConstraint)secs.next();
        if (!this.isAuthenticated())
        {
          secs.remove();
          this.nodeAffected(wan);
          continue;    //we're done with this 
        }

        ElementList coll = sc.getWebResourceCollections();
        Iterator colls = coll != null
                          ? coll.iterator()
                          : null;

        if (colls != null)
        {
          WebResourceCollection wrp;
          String rn;
          WebResource rs;

          while (colls.hasNext())
          {
            wrp = (WebResourceCollection)colls.next();
            rn = wrp != null 
                  ? wrp.getWebResourceName()
                  : null;

            if (rn == null)
            {
              continue; //premature
            }

            rs = this.getWebResource(rn);
            // Example: collections A, B and C in one constraint. A and B are removed before the
            // name check is reached, and only C is checked and added to wrhashed. A and B
            // therefore get new constraints later if resources with those names exist.
            if (colls.hasNext()) //two+
            {
              colls.remove();
              this.nodeAffected(wan);
              continue; //delete till one is left
            }
            else if (rs == null) //obsolete and remove
            {
              // The whole constraint is removed, and its name is not added to wrhashed.
              secs.remove();
              this.nodeAffected(wan);
              break;
            }
            else
            {
              if (this.updateWebResource(wrp, sc))
              {
                this.nodeAffected(wan);
              }
            }
            wrhashed.add(rn);            
          } //while wrps
        } //if wrps
      } //while seccons
    }//if seccons

    // findOrCreateDefaultRole adds oc4j-administrators to _roles when it is missing. That role
    // then also gets a security-role in writeSecurityRole.
    if (this.isAuthenticated() && app != null)
    {
      WebResource resource = this.findWebResource(ADF_SERVLET);
      if ( resource == null)
      {
        resource = new WebResource(ADF_SERVLET, new String[]{ADF_SERVLET_CONSTRAINT});
        resource.addRole(this.findOrCreateDefaultRole());
        _resources.add(resource);
      }
      
      Iterator wrsources = _resources.iterator();
      if (wrsources != null)
      {
        WebResource rs;
        while (wrsources.hasNext())
        {
          rs = (WebResource)wrsources.next();
          if (wrhashed.contains(rs.getName()))
          {
            continue;
          }
          
          // The new constraint is filled with role names, one collection and its patterns before
          // it is appended to the constraint list.
          SecurityConstraint sc = app.createSecurityConstraint();
          AuthConstraint authConstraint = sc.getOrCreateAuthConstraint();
          ElementList roleNames = authConstraint.getRoleNames();
          Iterator roles = rs != null
                            ? rs.getRoles()
                            : null;

          if (roles != null)
          {
            while (roles.hasNext())
            {
              roleNames.add(((LogicalRole)roles.next()).getName());
            }
          }

          ElementList wrcs = sc.getWebResourceCollections();
          WebResourceCollection wrc = sc.createWebResourceCollection();
          ElementList urls = wrc.getUrlPatterns();
          Iterator patterns = rs != null
                              ? rs.getPatterns()
                              : null;

          if (patterns != null)
          {
            while (patterns.hasNext())
            {
              urls.add(patterns.next());
            }
          }
          wrc.setWebResourceName(rs.getName());
          wrcs.add(wrc);
          seclist.add(sc);
        } //while resources
      }  //if resources
    }
  }

  /**
   * Exact name match, first hit. A null name finds nothing.
   */
  private WebResource findWebResource(String name)
  {
    Iterator resources = _resources.iterator();
    if (resources != null)
    {
      WebResource r;
      while (resources.hasNext())
      {
        r = (WebResource)resources.next();
        if (r.getName().equals(name))
        {
          return r;
        }
      }
    }    
    return null;
  }

  private LogicalRole findLogicalRole(String roleName)
  {
    Iterator roles = _roles.iterator();
    if (roles != null)
    {
      LogicalRole temp;
      while (roles.hasNext())
      {
        temp = (LogicalRole)roles.next();
        if (temp.getName().equals(roleName))
        {
          return temp;
        }
      }
    }
    return null;
  }

  /**
   * Brings one collection and its constraint in line with the WebResource of the same name and
   * returns true when something changed. Role names are kept only when they map to a LogicalRole
   * the resource holds; missing ones are appended. A resource without roles clears the
   * constraint's role names.
   */
  private boolean updateWebResource(WebResourceCollection wrc, SecurityConstraint sc)
  {
    WebResource wr = this.findWebResource(wrc != null 
                                            ? wrc.getWebResourceName()
                                            : null);
    boolean affected = false;
    if (wr != null)
    {
      Iterator wrRoles = wr.getRoles();
      AuthConstraint ac = sc.getAuthConstraint();

      if (wrRoles != null && wrRoles.hasNext())
      {
        if (ac == null)
        {
          ac = sc.createAuthConstraint();
          sc.setAuthConstraint(ac);
          affected = true;
        }
        ElementList acrs = ac.getRoleNames();
        ArrayList seen = new ArrayList();
        
        LogicalRole role;
        while (wrRoles.hasNext())
        {
          seen.add(wrRoles.next());
        }

        //come backwards just in case
        String temp;
        int i;
        // Walks backwards so that removing by index never shifts an entry still to be visited.
        for (i = acrs.size()-1; i >=0; i--)
        {
          temp = (String)acrs.get(i);
          role = this.findLogicalRole(temp);
          if (role == null || !wr.hasRole(role))
          {
            acrs.remove(i);
            affected = true;
          }
          else
          {
            seen.remove(role);
          }
        }

        wrRoles = seen.iterator();
        if (wrRoles != null && wrRoles.hasNext())
        {
          while (wrRoles.hasNext())
          {
            temp = ((LogicalRole)wrRoles.next()).getName();
            acrs.add(temp);
          }
          affected = true;
        }      
      }
      else if (ac != null)
      {
        ElementList acrs = ac.getRoleNames();
        if (acrs.size() > 0)
        {
          acrs.clear();
          affected = true;
        }
      }
    
      Iterator wrpurls = wr.getPatterns();
      ElementList wrcurl = wrc.getUrlPatterns();
    
      // Example: resource patterns [/a, /b] against collection patterns [/b, /c]. /c is removed,
      // /b is kept and struck from seen, and /a is appended, giving [/b, /a].
      if (wrpurls != null && wrpurls.hasNext())
      {
        ArrayList seen = new ArrayList();
        while (wrpurls.hasNext())
        {
          seen.add(wrpurls.next());
        }

        Object o;
        //come backwards just in case
        int i;
        for (i = wrcurl.size()-1; i >= 0; i--)
        {
          o = wrcurl.get(i);
          if (!seen.contains(o))
          {
            wrcurl.remove(i);
            affected = true;
          }
          else
          {
            seen.remove(o);
          }
        }

        wrpurls = seen.iterator(); //cleanup

        if (wrpurls != null && wrpurls.hasNext())
        {
          while (wrpurls.hasNext())
          {
            wrcurl.add(wrpurls.next());
          }
          // Returns true whenever a pattern was appended. Role changes were already folded in, so
          // the flag no longer matters.
          return true; //affected or not is irrelevant
        }              
      }
      else if (wrcurl != null && wrcurl.size() > 0)
      {
        wrcurl.clear();
        return true; //affected or not is irrelevant
      }  
    }
    return affected;
  }


  /**
   * With authentication off, removes the login-config. With it on, creates one if missing and then
   * sets the auth method per login kind. BASIC and DIGEST take their realm, or drop it when unset,
   * and drop any form-login-config. FORM and CLIENT-CERT drop the realm; FORM also ensures
   * form-login-config with the login and error paths.
   */
  private void writeLoginConfig(WebAppNode wan, Project project) throws Exception
  {
    WebApp app = wan != null 
                  ? wan.getWebApp()
                  : null;
    LoginConfig lc = app != null
                      ? app.getLoginConfig()
                      : null;

    if (!this.isAuthenticated())
    {
      if (lc != null)
      {
        app.setLoginConfig(null);
        this.nodeAffected(wan);
      }
    }
    else //authenticated
    {
      if (lc == null)
      {
        lc = app.createLoginConfig();
        app.setLoginConfig(lc);
        this.nodeAffected(wan);
      }

      String authMethod = lc.getAuthMethod();
      String realm = lc.getRealmName();
      
      FormLoginConfig flc = lc.getFormLoginConfig();

      switch (this.getLogin())
      {
        case LOGIN_BASIC:     if (authMethod == null ||
                                  !authMethod.equals("BASIC"))
                              {
                                lc.setAuthMethod("BASIC");
                                this.nodeAffected(wan);
                              }
                              if (this.getBasicRealm() != null)
                              {
                                if (realm == null ||
                                     !realm.equals(this.getBasicRealm()))
                                {
                                  lc.setRealmName(this.getBasicRealm());
                                  this.nodeAffected(wan);
                                }
                              }
                              else //no realm
                              {
                                if (realm != null)
                                {
                                  lc.setRealmName(null);
                                  this.nodeAffected(wan);
                                }
                              }
                              if (flc != null)
                              {
                                lc.setFormLoginConfig(null);
                                this.nodeAffected(wan);
                              }
                              break;

        case LOGIN_DIGEST:    if (authMethod == null ||
                                  !authMethod.equals("DIGEST"))
                              {
                                lc.setAuthMethod("DIGEST");
                                this.nodeAffected(wan);
                              }
                              if (this.getDigestRealm() != null)
                              {
                                if (realm == null ||
                                     !realm.equals(this.getDigestRealm()))
                                {
                                  lc.setRealmName(this.getDigestRealm());                              
                                  this.nodeAffected(wan);
                                }
                              }
                              else //no realm
                              {                                         
                                if (realm != null)
                                {
                                  lc.setRealmName(null);
                                  this.nodeAffected(wan);
                                }
                              }
                              if (flc != null)
                              {
                                lc.setFormLoginConfig(null);
                                this.nodeAffected(wan);
                              }
                              break;

        case LOGIN_FORM:      if (authMethod == null ||
                                  !authMethod.equals("FORM"))
                              {
                                lc.setAuthMethod("FORM");
                                this.nodeAffected(wan);
                              }
                              if (realm != null) //no realm
                              {
                                lc.setRealmName(null);
                                this.nodeAffected(wan);
                              }  
                              if (flc == null)
                              {
                                flc = lc.createFormLoginConfig();
                                lc.setFormLoginConfig(flc);
                                this.nodeAffected(wan);
                              }                            
                              { 
                                // Each page write is followed by a generation attempt, which runs
                                // only when _generateDefaultLogin is set and asks before
                                // overwriting.
                                String temp = flc.getFormLoginPage();
                                
                                if (temp == null ||
                                    !temp.equals(this.getLoginPath()))
                                {
                                  flc.setFormLoginPage(this.getLoginPath());
                                  this.nodeAffected(wan);
                                }
                                this.checkDefaultLogin(project);
                                
                                temp = flc.getFormErrorPage();            
                                if (temp == null ||
                                    !temp.equals(this.getErrorPath()))
                                {
                                  flc.setFormErrorPage(this.getErrorPath());
                                  this.nodeAffected(wan);
                                }
                                this.checkDefaultError(project);
                              }
                              break;

        case LOGIN_HTTPS:     if (authMethod == null ||
                                !authMethod.equals("CLIENT-CERT"))
                              {
                                lc.setAuthMethod("CLIENT-CERT");
                                this.nodeAffected(wan);
                              }
                              if (realm != null) //no realm
                              {
                                lc.setRealmName(null);
                                this.nodeAffected(wan);
                              }                            
                              if (flc != null)
                              {
                                lc.setFormLoginConfig(null);
                                this.nodeAffected(wan);
                              }
                              break;
      }
    }
  }

  /**
   * With authentication off, clears every security-role, and seen stays empty so nothing is added
   * back. With it on, removes entries whose names are not in _roles and adds one for each role not
   * yet declared.
   */
  private void writeSecurityRole(WebAppNode wan) throws Exception
  { 
    WebApp app = wan != null
                  ? wan.getWebApp()
                  : null;
    ElementList seclist = app != null
                            ? app.getSecurityRoles()
                            : null;

    ArrayList seen = new ArrayList();       
    Iterator secroles = null;
    if (!this.isAuthenticated())
    {
      if (seclist != null)
      {
        seclist.clear();
      }
    }
    else 
    {
      secroles = this.getRoles();
      if (secroles != null)
      {         
        while (secroles.hasNext())
        {
          seen.add(secroles.next());
        }
      }
    }
    
    secroles = seclist != null
                ? seclist.iterator()
                : null;

    if (secroles != null)
    {
      LogicalRole lr;
      while (secroles.hasNext())
      {
        lr = this.findLogicalRole(((SecurityRole)secroles.next()).getRoleName());
        if (lr == null)
        {
          secroles.remove();
          this.nodeAffected(wan);
          continue;
        }
        // Removing from seen also covers a duplicate entry of the same name: the second remove is
        // a no-op and the duplicate stays.
        seen.remove(lr);
      }
    }

    secroles = seen.iterator();
    if (app != null && secroles != null && secroles.hasNext())
    {
      while (secroles.hasNext())
      {
         app.addSecurityRole(((LogicalRole)secroles.next()).getName()); 
      }
      this.nodeAffected(wan);
    }    
  }

  /**
   * Looks only at direct children that are in the XMLNS_SEC namespace and have the given local
   * name. Always returns a list, empty for a null parent or tag name.
   */
  private static ArrayList getChildrenByTagName(Node parent, String tagName) 
  {
    ArrayList childList = new ArrayList();

    if (parent != null && tagName != null)
    {            
      Node child;
      String namespace;
      NodeList children = parent != null
                          ? parent.getChildNodes()
                          : null;

      int clen = children != null
                  ? children.getLength()
                  : 0;

      int i;

      for (i = 0; i < clen; i++) 
      {
        child = children.item(i);  
        if (((namespace = child.getNamespaceURI()) != null &&
            (namespace.equals(XMLNS_SEC))) && 
            tagName.equals(DomUtils.getLocalName(child)))
        {
          childList.add(child);
        }    
      }
    }
    return childList;
  }

  /**
   * Template values come from the resource bundle. Any failure, including a null HTML root or
   * path, is printed and ignored.
   */
  private void checkDefaultLogin(Project project)
  {
    try
    {
      if (this.isGenerateDefaultLogin())
      {
        URL loginPath = URLFactory.newURL(this.getHTMLRootDir(), this.getLoginPath());
        Hashtable context = new Hashtable();
        context.put("Title", AdfSecurityARB.getString(AdfSecurityARB.LOGIN_TITLE));
        context.put("Username", AdfSecurityARB.getString(AdfSecurityARB.LOGIN_USER));
        context.put("Password", AdfSecurityARB.getString(AdfSecurityARB.LOGIN_PASSWORD));
        context.put("Login", AdfSecurityARB.getString(AdfSecurityARB.LOGIN_SUBMIT));
        generateFromTemplate(loginPath, project, "templates/login.vm", context);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }


  /**
   * Uses the same flag as the login page, so the login and error pages are generated together.
   */
  private void checkDefaultError(Project project)
  {
    try
    {
      if (this.isGenerateDefaultLogin())
      {
        URL loginPath = URLFactory.newURL(this.getHTMLRootDir(), this.getErrorPath());
        Hashtable context = new Hashtable();
        context.put("Title", AdfSecurityARB.getString(AdfSecurityARB.ERROR_TITLE));
        context.put("Message", AdfSecurityARB.getString(AdfSecurityARB.LOGIN_ERROR));
        generateFromTemplate(loginPath, project, "templates/error.vm", context);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();    
    }
  }

  /**
   * Runs only when _generateDefaultRedirect is set. It writes the welcome template to the redirect
   * path under the HTML root.
   */
  private void checkDefaultRedirect(Project project)
  {
    try
    {      
      if (this.isGenerateDefaultRedirect())
      {
        URL redirectPath = URLFactory.newURL(this.getHTMLRootDir(), this.getRedirectPath());
        Hashtable context = new Hashtable();
        context.put("Title", AdfSecurityARB.getString(AdfSecurityARB.WELCOME_TITLE));
        context.put("Message", AdfSecurityARB.getString(AdfSecurityARB.WELCOME_MESSAGE));
        generateFromTemplate(redirectPath, project, "templates/welcome.vm", context);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Asks before replacing a file that exists on disk or is open as a node, and returns when the
   * user declines. Otherwise it loads the template from the classpath relative to this class and
   * runs it through the Velocity helper. It writes the result, truncating the target, then
   * reformats, saves and flushes it in the IDE, ignoring any failure in that last step.
   */
  private static void generateFromTemplate(URL destination, Project project, String templateIdentifier, Hashtable context) throws Exception
  {
    //only overwrite if user agrees
    if (NodeFactory.find(destination) != null || URLFileSystem.exists(destination))
    {
      if (!MessageDialog.confirm(null, AdfSecurityARB.format(AdfSecurityARB.NEWFILE_MSG_CONFIRM_OVERWRITE, URLFileSystem.getPlatformPathName(destination)), AdfSecurityARB.getString(AdfSecurityARB.WARNING_TITLE), null))
      {
        return; //done and done
      }
    }

    InputStreamReader reader = null;
    OutputStreamWriter writer = null;

    try
    {
      InputStream istream = AdfSecurityModel.class.getResourceAsStream(templateIdentifier);

      // The destination must be a file URL for the File(URI) conversion to succeed.
      File file = new File(new URI(destination.toString()));
      OutputStream out = new FileOutputStream(file, false); //always overwrite

      //set up the reader and writer
      reader = new InputStreamReader(istream);
      writer = new OutputStreamWriter(out);
      if (!JUDTServices.processVelocityTemplate(reader, writer, context))
      {
        System.out.println("*** Generation from template "+templateIdentifier+" failed.");
      }
      writer.flush();

      //close the files
      istream.close();
      out.close();

      //reformat, save and refresh the generated file in the IDE
      try
      {
        XMLSourceNode gen = (XMLSourceNode)NodeFactory.findOrCreate(destination);
        gen.getModel(project).getDomModel().reformatSubtree("Initial Reformat", null);
        gen.save();
        CommandProcessor.getInstance().flush(gen);
      }
      catch (Exception e)
      { }
    }
    finally
    {
      try
      {
        if (reader != null)
        {
          reader.close();
        }
        if (writer != null)
        {
          writer.close();
        }
      }
      catch (Exception e)
      { }
    }
  }
  
  /**
   * Ignores null and nodes already recorded, so each node appears once however often it is
   * touched.
   */
  private synchronized void nodeAffected(oracle.ide.model.Node affectedNode)
  {
    if (affectedNode != null && !_affectedNodes.contains(affectedNode))
    {
      _affectedNodes.add(affectedNode);
    }
  }

  /**
   * Returns a snapshot array in first-touch order; later changes to the list do not affect it.
   */
  oracle.ide.model.Node[] getAffectedNodes()
  {
    oracle.ide.model.Node[] nodes = new oracle.ide.model.Node[this._affectedNodes.size()];
    this._affectedNodes.toArray(nodes);
    return nodes;
  }

  /**
   * Returns the existing oc4j-administrators role, or appends a new one to _roles so the same
   * instance is found next time.
   */
  LogicalRole findOrCreateDefaultRole()
  {
    Iterator roles = this.getRoles();
    LogicalRole temp = null;

    if (roles != null)
    {
      while (roles.hasNext())
      {
        temp = (LogicalRole)roles.next();
        if (temp.getName().equals(DEFAULT_ROLE))
        {
          return temp;
        }
      }
    }    
    temp = new LogicalRole(DEFAULT_ROLE);
    this._roles.add(temp);
    return temp;
  }

  Context getContext()
  {
    return this._context;
  }

 /*
  *  Find a logical role: if not there create one
  */
  private LogicalRole findOrCreateLogicalRole(String name)
  {
    LogicalRole temp = this.findLogicalRole(name);
    if (temp == null)
    {
      temp = new LogicalRole(name);
      _roles.add(temp);
    }
    return temp;
  }

  /**
   * Builds a sibling URL in the workspace's folder, named after the workspace file with
   * "-oc4j-app.xml" appended.
   */
  private static URL getWorkspaceXmlURL(URL workspace)
  {
    URL ws = URLFileSystem.getParent(workspace);
    String wsName = URLFileSystem.getName(workspace);
    return URLFactory.newURL(ws, wsName+"-oc4j-app.xml");
  }

  /**
   * Returns only a file name, which writeJazn uses as a relative jazn location in the workspace
   * descriptor.
   */
  private static String getWorkspaceJaznDataPath(URL workspace)
  {
    String wsName = URLFileSystem.getName(workspace);
    return wsName+"-jazn-data.xml";
  }
}
