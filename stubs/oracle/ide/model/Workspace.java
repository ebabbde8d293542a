// Stand-in of the host IDE's API: the workspace node (.jws file).
package oracle.ide.model;

import java.net.URL;

public class Workspace extends Node
{
  public Workspace(URL url)
  {
    super(url);
  }
}
