// Stand-in of the host IDE's API: shows an exception. In a headless JVM it prints it.
package oracle.javatools.dialogs;

import java.awt.Component;
import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

public class ExceptionDialog
{
  public static void showExceptionDialog(Component parent, Throwable throwable)
  {
    throwable.printStackTrace();
    if (!GraphicsEnvironment.isHeadless())
      JOptionPane.showMessageDialog(parent, String.valueOf(throwable), "Exception", JOptionPane.ERROR_MESSAGE);
  }
}
