// Stand-in of the host IDE's API: keeps one node per URL (.jws a Workspace, .jpr a Project, anything
// else an XML source node).
package oracle.ide.model;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import oracle.bali.xml.addin.XMLSourceNode;

public class NodeFactory
{
  private static final Map<String, Node> nodes = new HashMap<>();

  public static synchronized Node find(URL url)
  {
    return url != null ? nodes.get(url.toString()) : null;
  }

  public static Node findOrCreate(URL url)
  {
    String path = url.getPath();
    return findOrCreate(url, path.endsWith(".jws") ? Workspace::new
                           : path.endsWith(".jpr") ? Project::new : XMLSourceNode::new);
  }

  /** Returns the cached node of the URL, else the one the factory makes, which is then cached. */
  public static synchronized Node findOrCreate(URL url, Function<URL, Node> factory)
  {
    return nodes.computeIfAbsent(url.toString(), key -> factory.apply(url));
  }
}
