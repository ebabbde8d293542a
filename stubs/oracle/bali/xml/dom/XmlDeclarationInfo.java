// Stand-in of the host IDE's API: the version, encoding and standalone of an XML declaration.
package oracle.bali.xml.dom;

public class XmlDeclarationInfo
{
  public static final String VERSION_1_0 = "1.0";
  private final String version;
  private final String encoding;
  private final String standalone;

  public XmlDeclarationInfo(String version, String encoding, String standalone)
  {
    this.version = version;
    this.encoding = encoding;
    this.standalone = standalone;
  }

  public String getEncoding()
  {
    return encoding;
  }
}
