// Stand-in of the host IDE's API: sets label and button texts, where '&' marks the mnemonic.
package oracle.ide.util;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

public class ResourceUtils
{
  public static void resLabel(JLabel label, Component target, String text)
  {
    int index = mnemonicIndex(text);
    label.setText(strip(text));
    if (index >= 0)
    {
      label.setDisplayedMnemonic(text.charAt(index + 1));
      label.setDisplayedMnemonicIndex(index);
    }
    label.setLabelFor(target);
  }

  public static void resButton(AbstractButton button, String text)
  {
    int index = mnemonicIndex(text);
    button.setText(strip(text));
    button.setMnemonic(index >= 0 ? text.charAt(index + 1) : 0);
    if (index >= 0)
      button.setDisplayedMnemonicIndex(index);
  }

  private static int mnemonicIndex(String text)
  {
    int index = text != null ? text.indexOf('&') : -1;
    return index >= 0 && index + 1 < text.length() ? index : -1;
  }

  private static String strip(String text)
  {
    int index = mnemonicIndex(text);
    return index >= 0 ? text.substring(0, index) + text.substring(index + 1) : text;
  }
}
