// Stand-in of the host IDE's API: the security-role element of a web.xml.
package oracle.jdeveloper.xml.j2ee;

import oracle.javatools.xml.bind.BindElement;

import org.w3c.dom.Element;

public class SecurityRole extends BindElement
{
  public SecurityRole(Element element)
  {
    super(element);
  }

  public String getRoleName()
  {
    return getChildText("role-name");
  }
}
