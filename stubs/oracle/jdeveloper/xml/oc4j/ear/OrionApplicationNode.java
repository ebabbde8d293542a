// Stand-in of the host IDE's API: the node of a project's orion-application.xml, src/META-INF/orion-application.xml
// in the project's folder.
package oracle.jdeveloper.xml.oc4j.ear;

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

public class OrionApplicationNode extends XMLSourceNode
{
  public OrionApplicationNode(URL url)
  {
    super(url);
  }

  private static URL urlIn(Project project)
  {
    return URLFactory.newURL(URLFileSystem.getParent(project.getURL()), "src/META-INF/orion-application.xml");
  }

  /** The project's orion-application.xml node, or null when it has none. */
  public static OrionApplicationNode findInElement(Project project)
  {
    URL url = urlIn(project);
    return URLFileSystem.exists(url) || NodeFactory.find(url) != null ? findOrCreateIn(project, false, false) : null;
  }

  public static OrionApplicationNode findOrCreateIn(Project project, boolean addToProject, boolean open)
  {
    return (OrionApplicationNode)NodeFactory.findOrCreate(urlIn(project), OrionApplicationNode::new);
  }

  public OrionApplication getOrionApplication()
  {
    XmlModel model = getModel(null);
    if (model.getDomModel().getXmlDeclarationInfo() == null && model.getDocument().getDocumentElement() == null)
      model.getDomModel().setXmlDeclarationInfo(new XmlDeclarationInfo(XmlDeclarationInfo.VERSION_1_0, IdeUtil.getIdeIanaEncoding(), null));
    return OrionApplication.of(model.getDocument());
  }

  /** The stand-in keeps no separate buffer, so a commit writes the file. */
  public void commit() throws IOException
  {
    save();
  }
}
