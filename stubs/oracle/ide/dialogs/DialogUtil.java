// Stand-in of the host IDE's API: dialog helpers.
package oracle.ide.dialogs;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.net.URL;

import javax.swing.SwingUtilities;

import oracle.ide.net.URLChooser;

public class DialogUtil
{
  public static URLChooser newURLChooser(URL initial)
  {
    return new URLChooser(initial);
  }

  public static Dialog getAncestorDialog(Component component)
  {
    if (component == null || component instanceof Dialog)
      return (Dialog)component;
    return (Dialog)SwingUtilities.getAncestorOfClass(Dialog.class, component);
  }

  public static Frame getAncestorFrame(Component component)
  {
    if (component == null || component instanceof Frame)
      return (Frame)component;
    return (Frame)SwingUtilities.getAncestorOfClass(Frame.class, component);
  }
}
