// Stand-in of the host IDE's API: the form-login-config element of a web.xml login-config.
package oracle.jdeveloper.xml.j2ee.war;

import oracle.javatools.xml.bind.BindElement;

import org.w3c.dom.Element;

public class FormLoginConfig extends BindElement
{
  public FormLoginConfig(Element element)
  {
    super(element);
  }

  public String getFormLoginPage()
  {
    return getChildText("form-login-page");
  }

  public void setFormLoginPage(String page)
  {
    setChildText("form-login-page", page);
  }

  public String getFormErrorPage()
  {
    return getChildText("form-error-page");
  }

  public void setFormErrorPage(String page)
  {
    setChildText("form-error-page", page);
  }
}
