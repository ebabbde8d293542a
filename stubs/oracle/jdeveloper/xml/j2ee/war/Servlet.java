// Stand-in of the host IDE's API: the servlet element of a web.xml.
package oracle.jdeveloper.xml.j2ee.war;

import oracle.javatools.xml.bind.BindElement;
import oracle.javatools.xml.bind.ElementList;
import oracle.jdeveloper.xml.j2ee.Param;

import org.w3c.dom.Element;

public class Servlet extends BindElement
{
  public Servlet(Element element)
  {
    super(element);
  }

  public String getServletName()
  {
    return getChildText("servlet-name");
  }

  public ElementList getInitParams()
  {
    return new ElementList(element, "init-param", Param::new);
  }

  public Param addInitParam(String name, String value)
  {
    Param param = new Param(createElement(element, "init-param"));
    getInitParams().add(param);
    param.setChildText("param-name", name);
    param.setParamValue(value);
    return param;
  }
}
