// Stand-in of the host IDE's API: the auth-constraint element of a web.xml security constraint.
package oracle.jdeveloper.xml.j2ee.war;

import oracle.javatools.xml.bind.BindElement;
import oracle.javatools.xml.bind.ElementList;

import org.w3c.dom.Element;

public class AuthConstraint extends BindElement
{
  public AuthConstraint(Element element)
  {
    super(element);
  }

  /** The role names, as strings. */
  public ElementList getRoleNames()
  {
    return new ElementList(element, "role-name", null);
  }
}
