/*
 * Supplies the wizard's visible text as an array resource bundle addressed by integer keys. Each
 * public int constant is a position in the contents array, so LOCATION = 28 selects the entry
 * "&Location:". A static initializer loads a bundle for this class's name through BundleLoader
 * into the shared resources field. Every static accessor, from getString through getImage,
 * forwards its key to that one loaded instance rather than reading contents directly.
 */
package oracle.adf.dt.security.resource;

import java.awt.Image;

import javax.swing.Icon;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

/**
 * Keys and array positions must stay in step: inserting an entry in the middle of contents shifts
 * every later index, so each later constant would then select its neighbour's text.
 */
public final class AdfSecurityARB extends ArrayResourceBundle {
  /**
   * Set once by the static initializer and read by every static accessor; the loaded bundle is
   * cast to ArrayResourceBundle, so a bundle of any other type would throw during class
   * initialization and the class could not be used.
   */
  private static final ArrayResourceBundle resources;

  // Constants for all of the required wizard resources.
  public static final int WIZARD_TITLE = 0;
  public static final int LOGIN_TITLE  = 1;
  public static final int LOGIN_USER   = 2;
  public static final int LOGIN_PASSWORD = 3;
  public static final int LOGIN_SUBMIT = 4;
  public static final int ERROR_TITLE  = 5;
  public static final int LOGIN_ERROR  = 6;
  public static final int WELCOME_TITLE = 7;
  public static final int WELCOME_MESSAGE = 8;
  /**
   * Entry 9 contains a {0} placeholder for a file name, so it suits the format overloads rather
   * than getString.
   */
  public static final int NEWFILE_MSG_CONFIRM_OVERWRITE = 9;
  public static final int WARNING_TITLE = 10;
  /**
   * Entry 11 is a relative image path rather than display text.
   */
  public static final int WIZARD_IMAGE = 11;
  public static final int WIZARD_WELCOME = 12;
  public static final int WIZARD_INSTRUCTIONS = 13;
  public static final int AUTHENTICATION_PANEL = 14;
  public static final int AUTHENTICATION_DESC = 15;
  public static final int WEB_APP_RADIO = 16;
  public static final int AUTHORIZATION_RADIO = 17;
  public static final int REDIRECT_CHECK = 18;
  public static final int URL = 19;
  public static final int JAZN_PANEL = 20;
  public static final int JAZN_PANEL_DESC = 21;
  public static final int XML_PROVIDER = 22;
  public static final int XML_PROVIDER_DESC = 23;
  public static final int LDAP_PROVIDER = 24;
  public static final int LDAP_PROVIDER_DESC = 25;
  public static final int LDAP_PANEL = 26;
  public static final int LDAP_PANEL_DESC = 27;
  /**
   * LOCATION, DFLT_REALM (81) and JAAS_MODE (80) are the three label texts on the XML settings
   * page.
   */
  public static final int LOCATION = 28;
  public static final int USERNAME = 29;
  public static final int PASSWORD = 30;
  public static final int LOGIN_PANEL = 31;
  public static final int LOGIN_PANEL_DESC = 32;
  public static final int BASIC_LOGIN = 33;
  public static final int DIGEST_LOGIN = 34;
  public static final int FORM_LOGIN = 35;
  public static final int LOGIN_PAGE = 36;
  public static final int NON_NULL_LOGIN = 37;
  public static final int LOGIN_URL_EXIST = 38;
  public static final int ERROR_PAGE = 39;
  public static final int NON_NULL_ERROR = 40;
  public static final int ERROR_URL_EXIST = 41;
  public static final int HTTPS_LOGIN = 42;
  public static final int ROLES_PANEL = 43;
  public static final int ROLES_PANEL_DESC = 44;
  public static final int SUMMARY_PANEL = 45;
  /**
   * The three Browse texts differ only in where the ampersand sits.
   */
  public static final int BROWSE = 46;
  public static final int BROWSE_2 = 47;
  public static final int BROWSE_3 = 48;
  public static final int GENERATE_DFLT = 49;
  public static final int REMOVE_ALL = 50;
  public static final int JCLIENT_APP = 51;
  public static final int WEB_APP = 52;
  public static final int NULL_URL = 53;
  public static final int BAD_URL = 54;
  public static final int INVALID_URL = 55;
  public static final int NAME = 56;
  public static final int REALM = 57;
  public static final int INVALID_REALM = 58;
  public static final int ADD = 59;
  public static final int EDIT = 60;
  public static final int REMOVE = 61;
  public static final int ADD_ELEMENT = 62;
  public static final int EDIT_ELEMENT = 63;
  public static final int RESOURCE = 64;
  public static final int RESOURCES = 65;
  public static final int ROLE = 66;
  public static final int ROLES = 67;
  public static final int URL_PATTERN = 68;
  public static final int URL_PATTERNS = 69;
  public static final int GENERATE_EQUIV = 70;
  public static final int MANAGE_ROLES = 71;
  public static final int ROLE_MANAGER = 72;
  public static final int INVALID_RESOURCE = 73;
  public static final int RESOURCE_EXISTS = 74;
  public static final int AVAILABLE_ROLES = 75;
  public static final int SELECTED_ROLES = 76;
  public static final int SSL = 77;
  public static final int NO_SSL = 78;
  public static final int PROTOCOL = 79;
  public static final int JAAS_MODE = 80;
  public static final int DFLT_REALM = 81;
  /**
   * The REPOS_OC4J and REPOS_APP texts are the two location items on the XML settings page, whose
   * save stores REPOS_APP only when the selection equals entry 83's text.
   */
  public static final int REPOS_OC4J = 82;
  public static final int REPOS_APP = 83;
  public static final int XML_PANEL_DESC = 84;
  public static final int XML_PANEL = 85;
  /**
   * Entry 86 is a bare identifier, "allPages", rather than a sentence like its neighbours.
   */
  public static final int MY_PAGES = 86;
  public static final int INVALID_PATTERN = 87;
  public static final int PATTERN_EXISTS = 88;
  public static final int INVALID_ROLE = 89;
  public static final int ROLE_EXISTS = 90;
  /**
   * The last key: 91 must stay the final index of contents, which holds 92 entries.
   */
  public static final int SUMMARY_TEXT = 91;
  
  /**
   * Returns the loaded bundle itself, for callers that need the ArrayResourceBundle API instead of
   * these static shortcuts.
   */
  public static final ArrayResourceBundle getInstance() {
    return resources;
  }
  
  /**
   * Reads through the loaded bundle, not contents directly; with this class's array,
   * getString(LOCATION) resolves index 28, "&Location:".
   */
  public static String getString(int key) {
    return resources.getStringImpl(key);
  }
  
  /**
   * Forwards the key like getString, but through getCharImpl, which decides how the entry becomes
   * a char.
   */
  public static char getChar(int key) {
    return resources.getCharImpl(key);
  }
  
  /**
   * Forwards the key through getIntegerImpl; the entries here are all strings, and the conversion
   * is left to that method.
   */
  public static Integer getInteger(int key) {
    return resources.getIntegerImpl(key);
  }
  
  
  /**
   * The array form takes any number of arguments; the one-, two- and three-argument overloads
   * below pass their values separately to matching formatImpl calls, for example
   * format(ADD_ELEMENT, x) uses entry 62, "Add {0}".
   */
  public static String format(int key, Object[] args) {
    return resources.formatImpl(key, args);
  }
  
  public static String format(int key, Object a0) {
    return resources.formatImpl(key, a0);
  }
  
  public static String format(int key, Object a0, Object a1) {
    return resources.formatImpl(key, a0, a1);
  }
  
  public static String format(int key, Object a0, Object a1, Object a2) {
    return resources.formatImpl(key, a0, a1, a2);
  }
  
  /**
   * Forwards the key to getIconImpl on the loaded bundle.
   */
  public static Icon getIcon(int key) {
    return resources.getIconImpl(key);
  }
  
  /**
   * Forwards the key to getImageImpl; entry 11 (WIZARD_IMAGE) is the one entry here whose text is
   * an image path.
   */
  public static Image getImage(int key) {
    return resources.getImageImpl(key);
  }
  
  @Override
  protected Object[] getContents() {
    // Returns the static array itself, not a copy, so every instance shares the same entries.
    return contents;
  }
  
  /**
   * Needs no instance setup, since contents is static and shared by every instance.
   */
  public AdfSecurityARB() {
  }
  
  static {
    // Runs once when the class initializes, loading by the fully qualified class name with this
    // class's own loader.
    resources = (ArrayResourceBundle)BundleLoader.getBundle(AdfSecurityARB.class.getName(), AdfSecurityARB.class.getClassLoader());
  }
  
  /**
   * Order is the key mapping: entry n answers constant n, as each trailing comment records; for
   * example, index 83 is "Application Repository" for REPOS_APP, and index 84 is the XML page
   * description.
   */
  private static final Object[] contents ={ "ADF Security Wizard"  /*String WIZARD_TITLE*/,
                                            "Login"  /*String LOGIN_TITLE*/,
                                            "Username"   /*String LOGIN_USER*/,
                                            "Password"   /*String LOGIN_PASSWORD*/,
                                            "Submit"  /*String LOGIN_SUBMIT*/,
                                            "Error" /*String ERROR_TITLE*/,
                                            "Invalid username or password" /*String LOGIN_ERROR*/,
                                            "Welcome"  /*String WELCOME_TITLE*/,
                                            "Login accepted.  Welcome."  /*String WELCOME_MESSAGE*/,
                                            "The file \"{0}\" already exists. Do you want to overwrite it?"  /*String NEWFILE_MSG_CONFIRM_OVERWRITE*/,
                                            "Warning" /*String WARNING_TITLE*/,
                                            "images/adfsecuritywiz.gif" /*String WIZARD_IMAGE*/,
                                            "Welcome to the ADF Security Wizard." /*String WIZARD_WELCOME*/,
                                            "This wizard will guide you through ADF Security settings." /*String WIZARD_INSTRUCTIONS*/,
                                            "Authenticaion" /*String AUTHENTICATION_PANEL*/,
                                            "ADF Security forces an entity to authenticate itself using recognized credentials such as a password. Additionally, authorization may be optionally enforced to restrict access to only those authenticated entities to whom permission has been granted." /*String AUTHENTICATION_DESC*/,
                                            "&Configure ADF Security For A Web Application" /*String WEB_APP_RADIO*/,
                                            "&Enforce Authorization" /*String AUTHORIZATION_RADIO*/,
                                            "&Redirect Upon Succesful Authentication" /*String REDIRECT_CHECK*/,
                                            "&URL:" /*String URL*/,
                                            "Oracle JAAS Provider" /*String JAZN_PANEL*/,
                                            "Select the Oracle JAAS provider to use for your application." /*String JAZN_PANEL_DESC*/,
                                            "Lightweight &XML Provider" /*String XML_PROVIDER*/,
                                            "Suitable for small scale applications and for testing purposes." /*String XML_PROVIDER_DESC*/,
                                            "&LDAP Provider" /*String LDAP_PROVIDER*/,
                                            "Suitable for production environments where scalability and manageability are important." /*String LDAP_PROVIDER_DESC*/,
                                            "LDAP Settings"/*String LDAP_PANEL*/,
                                            "Provide the LDAP repository settings." /*String LDAP_PANEL_DESC*/,
                                            "&Location:" /*String LOCATION*/,
                                            "&Username:" /*String USERNAME*/,
                                            "&Password:" /*String PASSWORD*/,
                                            "Login" /*String LOGIN_PANEL*/,
                                            "Select the login configuration to use for this web application." /*String LOGIN_PANEL_DESC*/,
                                            "HTTP B&asic Authentication (RFC 2617)" /*String BASIC_LOGIN*/,
                                            "HTTP &Digest Authentication (RFC 2617)" /*String DIGEST_LOGIN*/,
                                            "F&orm-Based Authentication" /*String FORM_LOGIN*/,
                                            "&Login Page:" /*String LOGIN_PAGE*/,
                                            "You must provide a non null login URL." /*String NON_NULL_LOGIN*/,
                                            "Login URL does not exist." /*String LOGIN_URL_EXIST*/,
                                            "&Error Page:" /*String ERROR_PAGE*/,
                                            "You must provide a non null error URL." /*String NON_NULL_ERROR*/,
                                            "Error URL does not exist." /*String ERROR_URL_EXIST*/,
                                            "HTTPS &Client Authentication (Public Key Certificate)" /*String HTTPS_LOGIN*/,
                                            "Resources" /*String ROLES_PANEL*/,
                                            "Declare any web resource to be secured, including the roles that are to have acces to it. When enforcing authorization, pages containing ADF bindings will be secured by the web resource named {0}. " /*String ROLES_PANEL_DESC*/,
                                            "Summary" /*String SUMMARY_PANEL*/,
                                            "&Browse..." /*String BROWSE*/,
                                            "B&rowse..." /*String BROWSE_2*/,
                                            "Bro&wse..." /*String BROWSE_3*/,
                                            "&Generate Default" /*String GENERATE_DFLT*/,
                                            "Remove &All ADF Security Settings" /*String REMOVE_ALL*/,
                                            "Configure ADF Security For A JClient Application" /*String JCLIENT_APP*/,
                                            "&Configure ADF Security For A Web Application" /*String WEB_APP*/,
                                            "You must provide a non null URL." /*String NULL_URL*/,
                                            "URL does not exist." /*String BAD_URL*/,
                                            "Invalid URL." /*String INVALID_URL*/,
                                            "&Name:" /*String NAME*/,
                                            "&Realm:" /*String REALM*/,
                                            "Invalid realm." /*String INVALID_REALM*/,
                                            "&Add..." /*String ADD*/,
                                            "&Edit..." /*String EDIT*/,
                                            "&Remove" /*String REMOVE*/,
                                            "Add {0}" /*String ADD_ELEMENT*/,
                                            "Edit {0}" /*String EDIT_ELEMENT*/,
                                            "Web Resource" /*String RESOURCE*/,
                                            "&Web Resources:" /*String RESOURCES*/,
                                            "Role" /*String ROLE*/,
                                            "R&oles:" /*String ROLES*/,
                                            "URL Pattern" /*String URL_PATTERN*/,
                                            "&URL Patterns:" /*String URL_PATTERNS*/,
                                            "Generate equivalent in user store" /*String GENERATE_EQUIV*/,
                                            "&Manage Roles..." /*String MANAGE_ROLES*/,
                                            "Role Manager" /*String ROLE_MANAGER*/,
                                            "Invalid resource." /*String INVALID_RESOURCE*/,
                                            "A resource named {0} already exists." /*String RESOURCE_EXISTS*/,
                                            "A&vailable Roles:" /*String AVAILABLE_ROLES*/,
                                            "&Selected Roles:" /*String SELECTED_ROLES*/,
                                            "&ssl" /*String SSL*/,
                                            "&no_ssl" /*String NO_SSL*/,
                                            "&Protocol:" /*String PROTOCOL*/,
                                            "&JAAS Mode:" /*String JAAS_MODE*/,
                                            "&Default Realm:" /*String DFLT_REALM*/,
                                            "OC4J Default Repository" /*String REPOS_OC4J*/,
                                            "Application Repository" /*String REPOS_APP*/,
                                            "Provide the XML repository settings." /*String XML_PANEL_DESC*/,
                                            "XML Settings" /*String XML_PANEL*/,
                                            "allPages" /*String MY_PAGES*/,
                                            "Invalid pattern." /*String INVALID_PATTERN*/,
                                            "Pattern already exists." /*String PATTERN_EXISTS*/,
                                            "Invalid role." /*String INVALID_ROLE*/,
                                            "Role already exists." /*String ROLE_EXISTS*/,
                                            "When you click Finish, the Wizard will create, update or modify the appropriate files as necessary." /*String SUMMARY_TEXT*/
                                             };
}
