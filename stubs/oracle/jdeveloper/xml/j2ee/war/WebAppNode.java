// Stand-in of the host IDE's API: the node of a project's web.xml, public_html/WEB-INF/web.xml in the project's folder.
package oracle.jdeveloper.xml.j2ee.war;

import java.io.IOException;
import java.net.URL;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.dom.XmlDeclarationInfo;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.util.IdeUtil;
import oracle.jdeveloper.model.J2eeSettings;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class WebAppNode extends XMLSourceNode
{
  static final String NAMESPACE = "http://java.sun.com/xml/ns/j2ee";

  public WebAppNode(URL url)
  {
    super(url);
  }

  private static URL urlIn(Project project)
  {
    return URLFactory.newURL(J2eeSettings.getInstance(project).getHtmlRootDirectory(), "WEB-INF/web.xml");
  }

  /** The project's web.xml node, or null when it has none. */
  public static WebAppNode findInElement(Project project)
  {
    URL url = urlIn(project);
    return URLFileSystem.exists(url) || NodeFactory.find(url) != null ? findOrCreateIn(project) : null;
  }

  /** The project's web.xml node; a new one holds an empty servlet 2.4 web-app. */
  public static WebAppNode findOrCreateIn(Project project)
  {
    return (WebAppNode)NodeFactory.findOrCreate(urlIn(project), WebAppNode::new);
  }

  public WebApp getWebApp()
  {
    XmlModel model = getModel(null);
    Document doc = model.getDocument();
    if (doc.getDocumentElement() == null)
    {
      Element root = doc.createElementNS(NAMESPACE, "web-app");
      root.setAttribute("version", "2.4");
      doc.appendChild(root);
      model.getDomModel().setXmlDeclarationInfo(new XmlDeclarationInfo(XmlDeclarationInfo.VERSION_1_0, IdeUtil.getIdeIanaEncoding(), null));
    }
    return new WebApp(doc.getDocumentElement());
  }

  /** The stand-in keeps no separate buffer, so a commit writes the file. */
  public void commit() throws IOException
  {
    save();
  }
}
