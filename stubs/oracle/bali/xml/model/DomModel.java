// Stand-in of the host IDE's API: the DOM side of an XmlModel, with read locks, the XML
// declaration and re-indenting.
package oracle.bali.xml.model;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import oracle.bali.xml.dom.XmlDeclarationInfo;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DomModel
{
  private final XmlModel model;
  private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

  DomModel(XmlModel model)
  {
    this.model = model;
  }

  public void acquireReadLock()
  {
    lock.readLock().lock();
  }

  public void releaseReadLock()
  {
    lock.readLock().unlock();
  }

  /** The declaration of the file, or null when it had none. */
  public XmlDeclarationInfo getXmlDeclarationInfo()
  {
    return model.getDeclaration();
  }

  public void setXmlDeclarationInfo(XmlDeclarationInfo info)
  {
    model.setDeclaration(info);
  }

  /** Re-indents the subtree of the node, or of the whole document when the node is null. */
  public void reformatSubtree(String undoName, Node node)
  {
    Node start = node != null ? node : model.getDocument().getDocumentElement();
    if (start instanceof Element)
      XmlModel.indent((Element)start, 0);
  }
}
