// Stand-in of the host IDE's API: a typed view over a DOM element of a descriptor. New children
// are made in the element's namespace and go after their last sibling of the same name, else in
// the order the descriptor's schema gives.
package oracle.javatools.xml.bind;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.bali.xml.dom.util.DomUtils;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class BindElement
{
  private static final Map<String, List<String>> ORDER = new HashMap<>();
  static
  {
    ORDER.put("web-app", Arrays.asList("description", "display-name", "icon", "distributable",
      "context-param", "filter", "filter-mapping", "listener", "servlet", "servlet-mapping",
      "session-config", "mime-mapping", "welcome-file-list", "error-page", "jsp-config",
      "security-constraint", "login-config", "security-role", "env-entry", "ejb-ref", "ejb-local-ref"));
    ORDER.put("servlet", Arrays.asList("description", "display-name", "icon", "servlet-name",
      "servlet-class", "jsp-file", "init-param", "load-on-startup", "run-as", "security-role-ref"));
    ORDER.put("init-param", Arrays.asList("description", "param-name", "param-value"));
    ORDER.put("servlet-mapping", Arrays.asList("servlet-name", "url-pattern"));
    ORDER.put("security-constraint", Arrays.asList("display-name", "web-resource-collection",
      "auth-constraint", "user-data-constraint"));
    ORDER.put("web-resource-collection", Arrays.asList("web-resource-name", "description",
      "url-pattern", "http-method"));
    ORDER.put("auth-constraint", Arrays.asList("description", "role-name"));
    ORDER.put("login-config", Arrays.asList("auth-method", "realm-name", "form-login-config"));
    ORDER.put("form-login-config", Arrays.asList("form-login-page", "form-error-page"));
    ORDER.put("security-role", Arrays.asList("description", "role-name"));
  }

  protected final Element element;

  protected BindElement(Element element)
  {
    this.element = element;
  }

  public Element getElement()
  {
    return element;
  }

  /** The first child element of that name, or null. */
  public Element getChild(String name)
  {
    for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
    {
      if (child.getNodeType() == Node.ELEMENT_NODE && name.equals(DomUtils.getLocalName(child)))
        return (Element)child;
    }
    return null;
  }

  public String getChildText(String name)
  {
    Element child = getChild(name);
    return child != null ? child.getTextContent().trim() : null;
  }

  /** Sets the text of the named child, which is made when missing; null removes it. */
  public void setChildText(String name, String value)
  {
    Element child = getChild(name);
    if (value == null)
    {
      if (child != null)
        element.removeChild(child);
      return;
    }
    if (child == null)
      child = insert(element, createElement(element, name));
    child.setTextContent(value);
  }

  /** Puts the value's element in place of the named child; null removes that child. */
  public void setChild(String name, BindElement value)
  {
    Element old = getChild(name);
    if (old != null && (value == null || old != value.element))
      element.removeChild(old);
    if (value != null && value.element.getParentNode() != element)
      insert(element, value.element);
  }

  /** An element of that name in the namespace of the parent, not yet in the document. */
  public static Element createElement(Element parent, String name)
  {
    String prefix = parent.getPrefix();
    return parent.getOwnerDocument().createElementNS(parent.getNamespaceURI(), prefix != null ? prefix + ":" + name : name);
  }

  static Element insert(Element parent, Element child)
  {
    String name = DomUtils.getLocalName(child);
    List<String> order = ORDER.get(DomUtils.getLocalName(parent));
    int rank = order != null ? order.indexOf(name) : -1;
    Node before = null;
    for (Node node = parent.getLastChild(); node != null; node = node.getPreviousSibling())
    {
      if (node.getNodeType() != Node.ELEMENT_NODE)
        continue;
      String other = DomUtils.getLocalName(node);
      if (other.equals(name))
      {
        before = node.getNextSibling();
        return (Element)parent.insertBefore(child, before);
      }
      if (rank >= 0 && order.indexOf(other) > rank)
        before = node;
    }
    return (Element)parent.insertBefore(child, before);
  }
}
