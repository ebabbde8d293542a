// Stand-in of the host IDE's API: the orion-application root element.
package oracle.jdeveloper.xml.oc4j.ear;

import oracle.javatools.xml.bind.BindElement;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class OrionApplication extends BindElement
{
  public OrionApplication(Element element)
  {
    super(element);
  }

  /** The application of the document, whose orion-application root is made when missing. */
  static OrionApplication of(Document doc)
  {
    if (doc.getDocumentElement() == null)
      doc.appendChild(doc.createElement("orion-application"));
    return new OrionApplication(doc.getDocumentElement());
  }

  public Jazn getJazn()
  {
    Element child = getChild("jazn");
    return child != null ? new Jazn(child) : null;
  }

  public Jazn getOrCreateJazn()
  {
    Jazn jazn = getJazn();
    if (jazn == null)
    {
      jazn = new Jazn(createElement(element, "jazn"));
      setChild("jazn", jazn);
    }
    return jazn;
  }
}
