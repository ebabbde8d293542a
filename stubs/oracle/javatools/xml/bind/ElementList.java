// Stand-in of the host IDE's API: a live list over the child elements of one name. Removing and
// adding change the document; strings are kept as text elements.
package oracle.javatools.xml.bind;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import oracle.bali.xml.dom.util.DomUtils;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ElementList extends AbstractList
{
  private final Element parent;
  private final String name;
  private final Function<Element, Object> view;

  /** A list of typed views made by the function, or of strings when it is null. */
  public ElementList(Element parent, String name, Function<Element, Object> view)
  {
    this.parent = parent;
    this.name = name;
    this.view = view;
  }

  private List<Element> elements()
  {
    List<Element> list = new ArrayList<>();
    for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling())
    {
      if (child.getNodeType() == Node.ELEMENT_NODE && name.equals(DomUtils.getLocalName(child)))
        list.add((Element)child);
    }
    return list;
  }

  public Object get(int index)
  {
    Element element = elements().get(index);
    return view != null ? view.apply(element) : element.getTextContent().trim();
  }

  public int size()
  {
    return elements().size();
  }

  public Object remove(int index)
  {
    Object old = get(index);
    parent.removeChild(elements().get(index));
    modCount++;
    return old;
  }

  public boolean add(Object value)
  {
    Element element;
    if (value instanceof BindElement)
      element = ((BindElement)value).getElement();
    else
    {
      element = BindElement.createElement(parent, name);
      element.setTextContent(String.valueOf(value));
    }
    BindElement.insert(parent, element);
    modCount++;
    return true;
  }
}
