// Stand-in of the host IDE's API: a node of an XML file. Its model is read at the first use, and
// again when the file has changed on disk since; save writes the model to the file.
package oracle.bali.xml.addin;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;

import oracle.bali.xml.model.XmlModel;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.net.URLFileSystem;

public class XMLSourceNode extends Node
{
  private XmlModel model;
  private long stamp;

  public XMLSourceNode(URL url)
  {
    super(url);
  }

  public synchronized XmlModel getModel(Project project)
  {
    File file = URLFileSystem.toFile(getURL());
    if (model == null || file.exists() && file.lastModified() != stamp)
    {
      try
      {
        model = XmlModel.load(file);
      }
      catch (IOException e)
      {
        throw new UncheckedIOException(e);
      }
      stamp = file.lastModified();
    }
    return model;
  }

  public synchronized void save() throws IOException
  {
    File file = URLFileSystem.toFile(getURL());
    getModel(null).write(file);
    stamp = file.lastModified();
  }
}
