// Stand-in of the host IDE's API: named values shared by a wizard's pages.
package oracle.ide.util;

import java.util.HashMap;
import java.util.Map;

public class Namespace
{
  private final Map<String, Object> values = new HashMap<>();

  public Object put(String key, Object value)
  {
    return values.put(key, value);
  }

  public Object get(String key)
  {
    return values.get(key);
  }
}
