// Stand-in of the host IDE's API: the web-app root element of a web.xml.
package oracle.jdeveloper.xml.j2ee.war;

import oracle.javatools.xml.bind.BindElement;
import oracle.javatools.xml.bind.ElementList;
import oracle.jdeveloper.xml.j2ee.SecurityRole;

import org.w3c.dom.Element;

public class WebApp extends BindElement
{
  public WebApp(Element element)
  {
    super(element);
  }

  public ElementList getServlets()
  {
    return new ElementList(element, "servlet", Servlet::new);
  }

  /** Adds a servlet of that class, or of that JSP file when isClass is false. */
  public Servlet addServlet(String name, String classOrJsp, boolean isClass)
  {
    Servlet servlet = new Servlet(createElement(element, "servlet"));
    servlet.setChildText("servlet-name", name);
    servlet.setChildText(isClass ? "servlet-class" : "jsp-file", classOrJsp);
    getServlets().add(servlet);
    return servlet;
  }

  public ElementList getServletMappings()
  {
    return new ElementList(element, "servlet-mapping", ServletMapping::new);
  }

  public ServletMapping addServletMapping(String name, String pattern)
  {
    ServletMapping mapping = new ServletMapping(createElement(element, "servlet-mapping"));
    mapping.setChildText("servlet-name", name);
    mapping.setUrlPattern(pattern);
    getServletMappings().add(mapping);
    return mapping;
  }

  public ElementList getSecurityConstraints()
  {
    return new ElementList(element, "security-constraint", SecurityConstraint::new);
  }

  /** A new security-constraint, not yet in the web-app. */
  public SecurityConstraint createSecurityConstraint()
  {
    return new SecurityConstraint(createElement(element, "security-constraint"));
  }

  public ElementList getSecurityRoles()
  {
    return new ElementList(element, "security-role", SecurityRole::new);
  }

  public SecurityRole addSecurityRole(String roleName)
  {
    SecurityRole role = new SecurityRole(createElement(element, "security-role"));
    new ElementList(role.getElement(), "role-name", null).add(roleName);
    getSecurityRoles().add(role);
    return role;
  }

  public LoginConfig getLoginConfig()
  {
    Element child = getChild("login-config");
    return child != null ? new LoginConfig(child) : null;
  }

  public void setLoginConfig(LoginConfig config)
  {
    setChild("login-config", config);
  }

  /** A new login-config, not yet in the web-app. */
  public LoginConfig createLoginConfig()
  {
    return new LoginConfig(createElement(element, "login-config"));
  }
}
