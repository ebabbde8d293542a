// Stand-in of the host IDE's API: a document of the IDE, kept at a URL.
package oracle.ide.model;

import java.io.IOException;
import java.net.URL;

public class Node
{
  private final URL url;

  public Node(URL url)
  {
    this.url = url;
  }

  public URL getURL()
  {
    return url;
  }

  /** Writes the node to its file; a plain node has nothing of its own to write. */
  public void save() throws IOException
  {
  }
}
