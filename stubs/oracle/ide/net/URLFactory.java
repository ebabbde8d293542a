// Stand-in of the host IDE's API: makes URLs, of any scheme.
package oracle.ide.net;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class URLFactory
{
  /** Lets URLs of schemes that the JDK has no handler for, such as ldap, be made. */
  private static final URLStreamHandler NO_HANDLER = new URLStreamHandler()
    {
      protected URLConnection openConnection(URL url) throws IOException
      {
        throw new IOException("No handler for " + url);
      }
    };

  /** The spec resolved against the base URL, or null when it makes no URL. */
  public static URL newURL(URL base, String spec)
  {
    if (base == null)
      return newURL(spec);
    try
    {
      return new URL(base, spec);
    }
    catch (MalformedURLException e)
    {
      return null;
    }
  }

  /** The URL that the text names, or null for text that is no URL (it has no scheme). */
  public static URL newURL(String spec)
  {
    try
    {
      if (spec == null || new URI(spec.trim()).getScheme() == null)
        return null;
      try
      {
        return new URL(spec.trim());
      }
      catch (MalformedURLException e)
      {
        return new URL(null, spec.trim(), NO_HANDLER);
      }
    }
    catch (URISyntaxException | MalformedURLException e)
    {
      return null;
    }
  }
}
