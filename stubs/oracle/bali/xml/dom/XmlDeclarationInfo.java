// Stand-in of the host IDE's API: an XML declaration. The stand-in writes version 1.0 with the
// declaration's encoding.
package oracle.bali.xml.dom;

public class XmlDeclarationInfo
{
  public static final String VERSION_1_0 = "1.0";
  private final String encoding;

  public XmlDeclarationInfo(String version, String encoding, String standalone)
  {
    this.encoding = encoding;
  }

  public String getEncoding()
  {
    return encoding;
  }
}
