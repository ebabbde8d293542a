// Stand-in of the host IDE's API: the login-config element of a web.xml.
package oracle.jdeveloper.xml.j2ee.war;

import oracle.javatools.xml.bind.BindElement;

import org.w3c.dom.Element;

public class LoginConfig extends BindElement
{
  public LoginConfig(Element element)
  {
    super(element);
  }

  public String getAuthMethod()
  {
    return getChildText("auth-method");
  }

  public void setAuthMethod(String method)
  {
    setChildText("auth-method", method);
  }

  public String getRealmName()
  {
    return getChildText("realm-name");
  }

  public void setRealmName(String realm)
  {
    setChildText("realm-name", realm);
  }

  public FormLoginConfig getFormLoginConfig()
  {
    Element child = getChild("form-login-config");
    return child != null ? new FormLoginConfig(child) : null;
  }

  public void setFormLoginConfig(FormLoginConfig config)
  {
    setChild("form-login-config", config);
  }

  /** A new form-login-config, not yet in this login-config. */
  public FormLoginConfig createFormLoginConfig()
  {
    return new FormLoginConfig(createElement(element, "form-login-config"));
  }
}
