// Stand-in of the host IDE's API: the web-resource-collection element of a web.xml security constraint.
package oracle.jdeveloper.xml.j2ee.war;

import oracle.javatools.xml.bind.BindElement;
import oracle.javatools.xml.bind.ElementList;

import org.w3c.dom.Element;

public class WebResourceCollection extends BindElement
{
  public WebResourceCollection(Element element)
  {
    super(element);
  }

  public String getWebResourceName()
  {
    return getChildText("web-resource-name");
  }

  public void setWebResourceName(String name)
  {
    setChildText("web-resource-name", name);
  }

  /** The URL patterns, as strings. */
  public ElementList getUrlPatterns()
  {
    return new ElementList(element, "url-pattern", null);
  }
}
