/*
 * Holds the Japanese text for the ADF security wizard as an array resource bundle: each public int
 * constant is an index into the contents table, and the constant's value must equal the entry's
 * position in that table. The static accessors do not read that table directly. They all forward
 * to the bundle that BundleLoader returns for AdfSecurityARB's class name and class loader, which
 * is kept in the static resources field. getContents exposes the local table to
 * ArrayResourceBundle when this class itself is the bundle in use, so callers pass the int
 * constants to getString, format, getIcon or getImage instead of touching either table.
 */
package oracle.adf.dt.security.resource;

import java.awt.Image;

import javax.swing.Icon;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

/**
 * Entries are addressed only by position, so inserting or removing a string in contents shifts
 * every later key; for example WIZARD_IMAGE is 11 and must stay aligned with the twelfth element,
 * "images/adfsecuritywiz.gif". Some keys carry identical text, such as WEB_APP_RADIO (16) and
 * WEB_APP (52), or LOGIN_TITLE (1) and LOGIN_PANEL (31), and each must keep its own slot. The
 * three browse labels (46 to 48) differ only in the letter after the ampersand.
 */
public final class AdfSecurityARB_ja extends ArrayResourceBundle {

  // Lookups are delegated to the bundle loaded for AdfSecurityARB.
  private static  final ArrayResourceBundle
    resources = (ArrayResourceBundle)BundleLoader.getBundle(AdfSecurityARB.class.getName() ,AdfSecurityARB.class.getClassLoader());
    ;


  /**
   * "ADFセキュリティ・ウィザード".
   */
  public static final int WIZARD_TITLE = 0;
  /**
   * "ログイン".
   */
  public static final int LOGIN_TITLE = 1;
  /**
   * "ユーザー名".
   */
  public static final int LOGIN_USER = 2;
  /**
   * "パスワード".
   */
  public static final int LOGIN_PASSWORD = 3;
  /**
   * "送信".
   */
  public static final int LOGIN_SUBMIT = 4;
  /**
   * "エラー".
   */
  public static final int ERROR_TITLE = 5;
  /**
   * "ユーザー名またはパスワードが無効です".
   */
  public static final int LOGIN_ERROR = 6;
  /**
   * "ようこそ".
   */
  public static final int WELCOME_TITLE = 7;
  /**
   * "ログインが受け入れられました。ようこそ。".
   */
  public static final int WELCOME_MESSAGE = 8;
  /**
   * "ファイル\"{0}\"がすでに存在しています。上書きしますか。".
   */
  public static final int NEWFILE_MSG_CONFIRM_OVERWRITE = 9;
  /**
   * "警告".
   */
  public static final int WARNING_TITLE = 10;
  /**
   * "images/adfsecuritywiz.gif".
   */
  public static final int WIZARD_IMAGE = 11;
  /**
   * "ADFセキュリティ・ウィザードへようこそ。".
   */
  public static final int WIZARD_WELCOME = 12;
  /**
   * "このウィザードでは、ADFセキュリティ設定を順を追って説明します。".
   */
  public static final int WIZARD_INSTRUCTIONS = 13;
  /**
   * "認証".
   */
  public static final int AUTHENTICATION_PANEL = 14;
  /**
   * "ADFセキュリティは、パスワードなどの認識資格証明を使用してエンティティが自己認証するように強制します。また、権限が付与された認証エンティティのみにアクセスを制限するために、オプションで認可が強制される場合もあります。".
   */
  public static final int AUTHENTICATION_DESC = 15;
  /**
   * "WebアプリケーションのADFセキュリティの構成(&C)".
   */
  public static final int WEB_APP_RADIO = 16;
  /**
   * "強制認可(&E)".
   */
  public static final int AUTHORIZATION_RADIO = 17;
  /**
   * "認証の成功時にリダイレクト(&R)".
   */
  public static final int REDIRECT_CHECK = 18;
  /**
   * "URL(&U):".
   */
  public static final int URL = 19;
  /**
   * "Oracle JAASプロバイダ".
   */
  public static final int JAZN_PANEL = 20;
  /**
   * "アプリケーションで使用するOracle JAASプロバイダを選択します。".
   */
  public static final int JAZN_PANEL_DESC = 21;
  /**
   * "軽量XMLプロバイダ(&X)".
   */
  public static final int XML_PROVIDER = 22;
  /**
   * "小型アプリケーションおよびテスト用として適しています。".
   */
  public static final int XML_PROVIDER_DESC = 23;
  /**
   * "LDAPプロバイダ(&L)".
   */
  public static final int LDAP_PROVIDER = 24;
  /**
   * "拡張性および管理性が重要な本番環境に適しています。".
   */
  public static final int LDAP_PROVIDER_DESC = 25;
  /**
   * "LDAP設定".
   */
  public static final int LDAP_PANEL = 26;
  /**
   * "LDAPリポジトリ設定を指定します。".
   */
  public static final int LDAP_PANEL_DESC = 27;
  /**
   * "場所(&L):".
   */
  public static final int LOCATION = 28;
  /**
   * "ユーザー名(&U):".
   */
  public static final int USERNAME = 29;
  /**
   * "パスワード(&P):".
   */
  public static final int PASSWORD = 30;
  /**
   * "ログイン".
   */
  public static final int LOGIN_PANEL = 31;
  /**
   * "このWebアプリケーションに使用するログイン構成を選択します。".
   */
  public static final int LOGIN_PANEL_DESC = 32;
  /**
   * "HTTP基本認証(RFC 2617)(&A)".
   */
  public static final int BASIC_LOGIN = 33;
  /**
   * "HTTPダイジェスト認証(RFC 2617)(&D)".
   */
  public static final int DIGEST_LOGIN = 34;
  /**
   * "フォームベース認証(&O)".
   */
  public static final int FORM_LOGIN = 35;
  /**
   * "ログイン・ページ(&L):".
   */
  public static final int LOGIN_PAGE = 36;
  /**
   * "NULLでないログインURLを指定してください。".
   */
  public static final int NON_NULL_LOGIN = 37;
  /**
   * "ログインURLが存在しません。".
   */
  public static final int LOGIN_URL_EXIST = 38;
  /**
   * "エラー・ページ(&E):".
   */
  public static final int ERROR_PAGE = 39;
  /**
   * "NULLでないエラーURLを指定してください。".
   */
  public static final int NON_NULL_ERROR = 40;
  /**
   * "エラーURLが存在しません。".
   */
  public static final int ERROR_URL_EXIST = 41;
  /**
   * "HTTPSクライアント認証(公開キー証明書)(&C)".
   */
  public static final int HTTPS_LOGIN = 42;
  /**
   * "リソース".
   */
  public static final int ROLES_PANEL = 43;
  /**
   * "Webリソースへのアクセス権を持つロールを含む、保護対象となる任意のWebリソースを宣言します。認可を強制する場合、ADFバインディングを含むページは、{0}という名前のWebリソースにより保護されます。 ".
   */
  public static final int ROLES_PANEL_DESC = 44;
  /**
   * "サマリー".
   */
  public static final int SUMMARY_PANEL = 45;
  /**
   * "参照(&B)...".
   */
  public static final int BROWSE = 46;
  /**
   * "参照(&R)...".
   */
  public static final int BROWSE_2 = 47;
  /**
   * "参照(&W)...".
   */
  public static final int BROWSE_3 = 48;
  /**
   * "デフォルトの生成(&G)".
   */
  public static final int GENERATE_DFLT = 49;
  /**
   * "すべてのADFセキュリティ設定の削除(&A)".
   */
  public static final int REMOVE_ALL = 50;
  /**
   * "JClientアプリケーションのADFセキュリティの構成".
   */
  public static final int JCLIENT_APP = 51;
  /**
   * "WebアプリケーションのADFセキュリティの構成(&C)".
   */
  public static final int WEB_APP = 52;
  /**
   * "NULLでないURLを指定してください。".
   */
  public static final int NULL_URL = 53;
  /**
   * "URLが存在しません。".
   */
  public static final int BAD_URL = 54;
  /**
   * "無効なURLです。".
   */
  public static final int INVALID_URL = 55;
  /**
   * "名前(&N):".
   */
  public static final int NAME = 56;
  /**
   * "レルム(&R):".
   */
  public static final int REALM = 57;
  /**
   * "無効なレルムです。".
   */
  public static final int INVALID_REALM = 58;
  /**
   * "追加(&A)...".
   */
  public static final int ADD = 59;
  /**
   * "編集(&E)...".
   */
  public static final int EDIT = 60;
  /**
   * "削除(&R)".
   */
  public static final int REMOVE = 61;
  /**
   * "{0}の追加".
   */
  public static final int ADD_ELEMENT = 62;
  /**
   * "{0}の編集".
   */
  public static final int EDIT_ELEMENT = 63;
  /**
   * "Webリソース".
   */
  public static final int RESOURCE = 64;
  /**
   * "Webリソース(&W):".
   */
  public static final int RESOURCES = 65;
  /**
   * "ロール".
   */
  public static final int ROLE = 66;
  /**
   * "ロール(&O):".
   */
  public static final int ROLES = 67;
  /**
   * "URLパターン".
   */
  public static final int URL_PATTERN = 68;
  /**
   * "URLパターン(&U):".
   */
  public static final int URL_PATTERNS = 69;
  /**
   * "ユーザー・ストアに等価のものを生成".
   */
  public static final int GENERATE_EQUIV = 70;
  /**
   * "ロールの管理(&M)...".
   */
  public static final int MANAGE_ROLES = 71;
  /**
   * "ロール・マネージャ".
   */
  public static final int ROLE_MANAGER = 72;
  /**
   * "無効なリソースです。".
   */
  public static final int INVALID_RESOURCE = 73;
  /**
   * "{0}という名前のリソースがすでに存在しています。".
   */
  public static final int RESOURCE_EXISTS = 74;
  /**
   * "使用可能なロール(&V):".
   */
  public static final int AVAILABLE_ROLES = 75;
  /**
   * "選択したロール(&S):".
   */
  public static final int SELECTED_ROLES = 76;
  /**
   * "SSL(&S)".
   */
  public static final int SSL = 77;
  /**
   * "SSLなし(&N)".
   */
  public static final int NO_SSL = 78;
  /**
   * "プロトコル(&P):".
   */
  public static final int PROTOCOL = 79;
  /**
   * "JAASモード(&J):".
   */
  public static final int JAAS_MODE = 80;
  /**
   * "デフォルト・レルム(&D):".
   */
  public static final int DFLT_REALM = 81;
  /**
   * "OC4Jデフォルト・リポジトリ".
   */
  public static final int REPOS_OC4J = 82;
  /**
   * "アプリケーション・リポジトリ".
   */
  public static final int REPOS_APP = 83;
  /**
   * "XMLリポジトリ設定を指定します。".
   */
  public static final int XML_PANEL_DESC = 84;
  /**
   * "XML設定".
   */
  public static final int XML_PANEL = 85;
  /**
   * "allPages".
   */
  public static final int MY_PAGES = 86;
  /**
   * "パターンが無効です。".
   */
  public static final int INVALID_PATTERN = 87;
  /**
   * "パターンがすでに存在しています。".
   */
  public static final int PATTERN_EXISTS = 88;
  /**
   * "無効なロールです。".
   */
  public static final int INVALID_ROLE = 89;
  /**
   * "ロールがすでに存在しています。".
   */
  public static final int ROLE_EXISTS = 90;
  /**
   * "「終了」をクリックすると、ウィザードは、必要に応じて適切なファイルを作成、更新または変更します。".
   */
  public static final int SUMMARY_TEXT = 91;

  /**
   * Returns the bundle loaded for AdfSecurityARB.
   */
  public static final ArrayResourceBundle getInstance() {
    // Returns the same shared delegate on every call, loaded once during static initialization for
    // AdfSecurityARB rather than a new instance of this class; which locale's table it holds is
    // decided by BundleLoader.
    return resources;
  }

  /**
   * Returns the string resource for the specified key.
   */
  public static String getString(int key) {
    // Looks the index up in the delegate, so getString(LOGIN_ERROR) reads entry 6 of whatever
    // table the delegate holds; a key outside 0 to 91 has no entry in the table declared here.
    return resources.getStringImpl(key);
  }

  /**
   * Returns the character resource for the specified key.
   */
  public static char getChar(int key) {
    // Reads the same indexed table as getString, through the delegate's char accessor; every entry
    // declared here is a string, so turning one into a char is left to ArrayResourceBundle.
    return resources.getCharImpl(key);
  }

  /**
   * Returns the integer resource for the specified key.
   */
  public static Integer getInteger(int key) {
    // Delegates in the same way to the integer accessor for the given index, returning the boxed
    // Integer it produces.
    return resources.getIntegerImpl(key);
  }

  // Overridden
  protected Object[] getContents() {
    // Supplies the local Japanese table to the ArrayResourceBundle base class, which reads it when
    // this class is the bundle in use; the static helpers never call it, since they all go through
    // the delegate.
    return contents;
  }

  /**
   * Returns a formatted string resource.
   */
  public static String format(int key, Object[] args) {
    // Formats the entry at key with an argument array whose elements fill the numbered
    // placeholders in order; for example key 62 holds "{0}の追加", so args[0] supplies the text
    // placed before の追加.
    return resources.formatImpl(key, args);
  }

  /**
   * Returns a formatted string resource.
   */
  public static String format(int key, Object arg0) {
    // Single-argument form for entries that use only {0}, such as NEWFILE_MSG_CONFIRM_OVERWRITE
    // (9), where arg0 is the file name placed between the escaped double quotes.
    return resources.formatImpl(key, arg0);
  }

  /**
   * Returns a formatted string resource.
   */
  public static String format(int key, Object arg0, Object arg1) {
    // Two-argument form: arg0 fills {0} and arg1 fills {1}; every templated entry in this table
    // uses only {0}, so arg1 finds no placeholder here.
    return resources.formatImpl(key, arg0, arg1);
  }

  /**
   * Returns a formatted string resource.
   */
  public static String format(int key, Object arg0, Object arg1, Object arg2) {
    // Three-argument form, filling {0} through {2} in the same way; like the other overloads it
    // formats through the delegate's formatImpl.
    return resources.formatImpl(key, arg0, arg1, arg2);
  }

  /**
   * Returns the icon resource for the specified key.
   */
  public static Icon getIcon(int key) {
    // Fetches an icon for the index from the delegate; the only path-like entry here is
    // WIZARD_IMAGE (11), "images/adfsecuritywiz.gif", and turning that path into an icon is left
    // to the loaded bundle.
    return resources.getIconImpl(key);
  }

  /**
   * Returns the image resource for the specified key.
   */
  public static Image getImage(int key) {
    // Same lookup as getIcon, but yields a java.awt.Image for the index, again resolved by the
    // delegate rather than from this class's own table.
    return resources.getImageImpl(key);
  }

  //      The table of resources for this locale.
  static private final Object[] contents = {
      "ADFセキュリティ・ウィザード",
      "ログイン",
      "ユーザー名",
      "パスワード",
      "送信",
      "エラー",
      "ユーザー名またはパスワードが無効です",
      "ようこそ",
      "ログインが受け入れられました。ようこそ。",
      "ファイル\"{0}\"がすでに存在しています。上書きしますか。",
      "警告",
      "images/adfsecuritywiz.gif",
      "ADFセキュリティ・ウィザードへようこそ。",
      "このウィザードでは、ADFセキュリティ設定を順を追って説明します。",
      "認証",
      "ADFセキュリティは、パスワードなどの認識資格証明を使用してエンティティが自己認証するように強制します。また、権限が付与された認証エンティティのみにアクセスを制限するために、オプションで認可が強制される場合もあります。",
      "WebアプリケーションのADFセキュリティの構成(&C)",
      "強制認可(&E)",
      "認証の成功時にリダイレクト(&R)",
      "URL(&U):",
      "Oracle JAASプロバイダ",
      "アプリケーションで使用するOracle JAASプロバイダを選択します。",
      "軽量XMLプロバイダ(&X)",
      "小型アプリケーションおよびテスト用として適しています。",
      "LDAPプロバイダ(&L)",
      "拡張性および管理性が重要な本番環境に適しています。",
      "LDAP設定",
      "LDAPリポジトリ設定を指定します。",
      "場所(&L):",
      "ユーザー名(&U):",
      "パスワード(&P):",
      "ログイン",
      "このWebアプリケーションに使用するログイン構成を選択します。",
      "HTTP基本認証(RFC 2617)(&A)",
      "HTTPダイジェスト認証(RFC 2617)(&D)",
      "フォームベース認証(&O)",
      "ログイン・ページ(&L):",
      "NULLでないログインURLを指定してください。",
      "ログインURLが存在しません。",
      "エラー・ページ(&E):",
      "NULLでないエラーURLを指定してください。",
      "エラーURLが存在しません。",
      "HTTPSクライアント認証(公開キー証明書)(&C)",
      "リソース",
      "Webリソースへのアクセス権を持つロールを含む、保護対象となる任意のWebリソースを宣言します。認可を強制する場合、ADFバインディングを含むページは、{0}という名前のWebリソースにより保護されます。 ",
      "サマリー",
      "参照(&B)...",
      "参照(&R)...",
      "参照(&W)...",
      "デフォルトの生成(&G)",
      "すべてのADFセキュリティ設定の削除(&A)",
      "JClientアプリケーションのADFセキュリティの構成",
      "WebアプリケーションのADFセキュリティの構成(&C)",
      "NULLでないURLを指定してください。",
      "URLが存在しません。",
      "無効なURLです。",
      "名前(&N):",
      "レルム(&R):",
      "無効なレルムです。",
      "追加(&A)...",
      "編集(&E)...",
      "削除(&R)",
      "{0}の追加",
      "{0}の編集",
      "Webリソース",
      "Webリソース(&W):",
      "ロール",
      "ロール(&O):",
      "URLパターン",
      "URLパターン(&U):",
      "ユーザー・ストアに等価のものを生成",
      "ロールの管理(&M)...",
      "ロール・マネージャ",
      "無効なリソースです。",
      "{0}という名前のリソースがすでに存在しています。",
      "使用可能なロール(&V):",
      "選択したロール(&S):",
      "SSL(&S)",
      "SSLなし(&N)",
      "プロトコル(&P):",
      "JAASモード(&J):",
      "デフォルト・レルム(&D):",
      "OC4Jデフォルト・リポジトリ",
      "アプリケーション・リポジトリ",
      "XMLリポジトリ設定を指定します。",
      "XML設定",
      "allPages",
      "パターンが無効です。",
      "パターンがすでに存在しています。",
      "無効なロールです。",
      "ロールがすでに存在しています。",
      "「終了」をクリックすると、ウィザードは、必要に応じて適切なファイルを作成、更新または変更します。"
  };
}
