// Stand-in of the host IDE's API: a place in a DOM where a node is inserted.
package oracle.bali.xml.dom.position;

import org.w3c.dom.Node;

public class DomPosition
{
  private final Node parent;

  DomPosition(Node parent)
  {
    this.parent = parent;
  }

  public Node getParent()
  {
    return parent;
  }
}
