// Stand-in of the host IDE's API: the servlet-mapping element of a web.xml.
package oracle.jdeveloper.xml.j2ee.war;

import oracle.javatools.xml.bind.BindElement;

import org.w3c.dom.Element;

public class ServletMapping extends BindElement
{
  public ServletMapping(Element element)
  {
    super(element);
  }

  public String getServletName()
  {
    return getChildText("servlet-name");
  }

  public String getUrlPattern()
  {
    return getChildText("url-pattern");
  }

  public void setUrlPattern(String pattern)
  {
    setChildText("url-pattern", pattern);
  }
}
