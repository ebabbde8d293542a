// Stand-in of the host IDE's API: the init-param element of a web.xml servlet.
package oracle.jdeveloper.xml.j2ee;

import oracle.javatools.xml.bind.BindElement;

import org.w3c.dom.Element;

public class Param extends BindElement
{
  public Param(Element element)
  {
    super(element);
  }

  public String getParamName()
  {
    return getChildText("param-name");
  }

  public String getParamValue()
  {
    return getChildText("param-value");
  }

  public void setParamValue(String value)
  {
    setChildText("param-value", value);
  }
}
