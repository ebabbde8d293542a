// Stand-in of the host IDE's API: makes DOM positions.
package oracle.bali.xml.dom.position;

import org.w3c.dom.Node;

public class DomPositionFactory
{
  /** The position after the last child of the parent. */
  public static DomPosition inside(Node parent)
  {
    return new DomPosition(parent);
  }
}
