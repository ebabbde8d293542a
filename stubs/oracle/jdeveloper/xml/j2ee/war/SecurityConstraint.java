// Stand-in of the host IDE's API: the security-constraint element of a web.xml.
package oracle.jdeveloper.xml.j2ee.war;

import oracle.javatools.xml.bind.BindElement;
import oracle.javatools.xml.bind.ElementList;

import org.w3c.dom.Element;

public class SecurityConstraint extends BindElement
{
  public SecurityConstraint(Element element)
  {
    super(element);
  }

  public AuthConstraint getAuthConstraint()
  {
    Element child = getChild("auth-constraint");
    return child != null ? new AuthConstraint(child) : null;
  }

  public AuthConstraint getOrCreateAuthConstraint()
  {
    AuthConstraint constraint = getAuthConstraint();
    if (constraint == null)
      setAuthConstraint(constraint = createAuthConstraint());
    return constraint;
  }

  /** A new auth-constraint, not yet in this constraint. */
  public AuthConstraint createAuthConstraint()
  {
    return new AuthConstraint(createElement(element, "auth-constraint"));
  }

  public void setAuthConstraint(AuthConstraint constraint)
  {
    setChild("auth-constraint", constraint);
  }

  public ElementList getWebResourceCollections()
  {
    return new ElementList(element, "web-resource-collection", WebResourceCollection::new);
  }

  /** A new web-resource-collection, not yet in this constraint. */
  public WebResourceCollection createWebResourceCollection()
  {
    return new WebResourceCollection(createElement(element, "web-resource-collection"));
  }
}
