// Stand-in of the host IDE's API: the IDE's libraries, one per name.
package oracle.jdeveloper.library;

import java.util.HashMap;
import java.util.Map;

public class JLibraryManager
{
  private static final Map<String, JLibrary> libraries = new HashMap<>();

  public static synchronized JLibrary findLibrary(String name)
  {
    return libraries.computeIfAbsent(name, JLibrary::new);
  }
}
