// Stand-in of the host IDE's API: a resource bundle whose entries are looked up by index in the
// array getContents gives. The array is read at the first look-up, as the bundles' static fields
// are not yet set while they are being loaded. Keys of the ResourceBundle view are the indices.
package oracle.ide.util;

import java.awt.Image;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public abstract class ArrayResourceBundle extends ResourceBundle
{
  private Object[] contents;

  protected abstract Object[] getContents();

  private synchronized Object[] contents()
  {
    if (contents == null)
      contents = getContents();
    return contents;
  }

  private Object getObjectImpl(int key)
  {
    Object[] table = contents();
    if (table != null && key >= 0 && key < table.length && table[key] != null)
      return table[key];
    if (parent instanceof ArrayResourceBundle)
      return ((ArrayResourceBundle)parent).getObjectImpl(key);
    throw new MissingResourceException("No entry " + key, getClass().getName(), String.valueOf(key));
  }

  public String getStringImpl(int key)
  {
    return (String)getObjectImpl(key);
  }

  public char getCharImpl(int key)
  {
    return getStringImpl(key).charAt(0);
  }

  public Integer getIntegerImpl(int key)
  {
    return Integer.valueOf(getStringImpl(key).trim());
  }

  public String formatImpl(int key, Object[] args)
  {
    return MessageFormat.format(getStringImpl(key), args);
  }

  public String formatImpl(int key, Object a0)
  {
    return formatImpl(key, new Object[] { a0 });
  }

  public String formatImpl(int key, Object a0, Object a1)
  {
    return formatImpl(key, new Object[] { a0, a1 });
  }

  public String formatImpl(int key, Object a0, Object a1, Object a2)
  {
    return formatImpl(key, new Object[] { a0, a1, a2 });
  }

  /** The image at the path of the entry, found beside the bundle's class. */
  public Icon getIconImpl(int key)
  {
    URL url = getClass().getResource(getStringImpl(key));
    return url != null ? new ImageIcon(url) : null;
  }

  public Image getImageImpl(int key)
  {
    Icon icon = getIconImpl(key);
    return icon instanceof ImageIcon ? ((ImageIcon)icon).getImage() : null;
  }

  protected Object handleGetObject(String key)
  {
    try
    {
      int index = Integer.parseInt(key);
      Object[] table = contents();
      return table != null && index >= 0 && index < table.length ? table[index] : null;
    }
    catch (NumberFormatException e)
    {
      return null;
    }
  }

  public Enumeration<String> getKeys()
  {
    Object[] table = contents();
    return Collections.enumeration(IntStream.range(0, table != null ? table.length : 0)
                                     .mapToObj(String::valueOf).collect(Collectors.toList()));
  }
}
