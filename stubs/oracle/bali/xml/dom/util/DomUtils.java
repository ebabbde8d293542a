// Stand-in of the host IDE's API: DOM helpers.
package oracle.bali.xml.dom.util;

import org.w3c.dom.Node;

public class DomUtils
{
  /** The node's name without its prefix. */
  public static String getLocalName(Node node)
  {
    String name = node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
    return name.substring(name.indexOf(':') + 1);
  }
}
