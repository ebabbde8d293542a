// Stand-in of the host IDE's API: the jazn element of an orion-application.xml; a getter answers null for an absent
// attribute, and a setter with null removes it.
package oracle.jdeveloper.xml.oc4j.ear;

import oracle.javatools.xml.bind.BindElement;

import org.w3c.dom.Element;

public class Jazn extends BindElement
{
  public static final String JAASMODE_NULL = "null";

  public Jazn(Element element)
  {
    super(element);
  }

  private String get(String name)
  {
    return element.hasAttribute(name) ? element.getAttribute(name) : null;
  }

  private void set(String name, String value)
  {
    if (value == null)
      element.removeAttribute(name);
    else
      element.setAttribute(name, value);
  }

  public String getProvider()
  {
    return get("provider");
  }

  public void setProvider(String provider)
  {
    set("provider", provider);
  }

  public String getLocation()
  {
    return get("location");
  }

  public void setLocation(String location)
  {
    set("location", location);
  }

  public String getDefaultRealm()
  {
    return get("default-realm");
  }

  public void setDefaultRealm(String realm)
  {
    set("default-realm", realm);
  }

  public String getJaasMode()
  {
    return get("jaas-mode");
  }

  public void setJaasMode(String mode)
  {
    set("jaas-mode", mode);
  }
}
