// Stand-in of the host IDE's API: the project node, a .jpr file of the form
// <project><library name="..."/></project>. A missing file is an empty project.
package oracle.ide.model;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import oracle.bali.xml.model.XmlModel;
import oracle.ide.net.URLFileSystem;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Project extends Node
{
  private List<String> libraries;

  public Project(URL url)
  {
    super(url);
  }

  /** The names of the project's libraries, read from the file at the first call. */
  public synchronized List<String> getLibraryNames() throws IOException
  {
    if (libraries == null)
    {
      libraries = new ArrayList<>();
      File file = URLFileSystem.toFile(getURL());
      if (file.exists())
      {
        NodeList list = XmlModel.parse(file).getElementsByTagName("library");
        for (int i = 0; i < list.getLength(); i++)
          libraries.add(((Element)list.item(i)).getAttribute("name"));
      }
    }
    return libraries;
  }

  public synchronized void save() throws IOException
  {
    Document doc = XmlModel.newDocument();
    Element root = doc.createElement("project");
    doc.appendChild(root);
    for (String name : getLibraryNames())
      ((Element)root.appendChild(doc.createElement("library"))).setAttribute("name", name);
    XmlModel.write(doc, "UTF-8", true, URLFileSystem.toFile(getURL()));
  }
}
