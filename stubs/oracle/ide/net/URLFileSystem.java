// Stand-in of the host IDE's API: file operations on URLs.
package oracle.ide.net;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

public class URLFileSystem
{
  public static boolean exists(URL url)
  {
    File file = toFile(url);
    return file != null && file.exists();
  }

  public static boolean isValid(URL url)
  {
    return url != null;
  }

  /** The folder holding the URL, ending in '/'. */
  public static URL getParent(URL url)
  {
    return URLFactory.newURL(url, url.getPath().endsWith("/") ? ".." : ".");
  }

  /** The file name without its extension. */
  public static String getName(URL url)
  {
    String path = url.getPath();
    if (path.endsWith("/"))
      path = path.substring(0, path.length() - 1);
    String name = path.substring(path.lastIndexOf('/') + 1);
    int dot = name.lastIndexOf('.');
    return dot > 0 ? name.substring(0, dot) : name;
  }

  /** The URL's path relative to the base, or the whole URL when it is not under the base. */
  public static String toRelativeSpec(URL url, URL base)
  {
    try
    {
      URI relative = base.toURI().relativize(url.toURI());
      return relative.isAbsolute() ? url.toString() : relative.getPath();
    }
    catch (URISyntaxException e)
    {
      return url.toString();
    }
  }

  public static String getPlatformPathName(URL url)
  {
    File file = toFile(url);
    return file != null ? file.getPath() : String.valueOf(url);
  }

  /** The file of a file: URL, else null. */
  public static File toFile(URL url)
  {
    try
    {
      return url != null && "file".equals(url.getProtocol()) ? new File(url.toURI()) : null;
    }
    catch (URISyntaxException | IllegalArgumentException e)
    {
      return null;
    }
  }
}
