// Stand-in of the host IDE's API: IDE settings.
package oracle.ide.util;

public class IdeUtil
{
  /** The encoding the IDE writes new files in. */
  public static String getIdeIanaEncoding()
  {
    return "UTF-8";
  }
}
