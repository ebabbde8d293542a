// Stand-in of the host IDE's API: reads and writes an orion-application file outside any project.
package oracle.jdeveloper.xml.oc4j.ear;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;

import oracle.bali.xml.model.XmlModel;
import oracle.ide.net.URLFileSystem;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class OrionApplicationIO
{
  private Document document;

  public void load(URL url) throws IOException
  {
    File file = URLFileSystem.toFile(url);
    if (!file.exists())
      throw new FileNotFoundException(file.getPath());
    document = XmlModel.parse(file);
  }

  public OrionApplication getOrionApplication()
  {
    return document != null ? OrionApplication.of(document) : null;
  }

  /** Makes the empty application that save then writes. */
  public Object create()
  {
    document = XmlModel.newDocument();
    return OrionApplication.of(document);
  }

  public void save(URL url) throws IOException
  {
    XmlModel.write(document, "UTF-8", true, URLFileSystem.toFile(url));
  }
}
