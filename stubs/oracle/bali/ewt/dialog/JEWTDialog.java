// Stand-in of the host IDE's API: a modal dialog around a content panel, with OK and Cancel for
// button mask 3 and one Close button otherwise. OK first fires the vetoable change listeners; a
// veto keeps the dialog open, after every listener, the vetoing one too, has been told of the
// change back.
package oracle.bali.ewt.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class JEWTDialog extends JDialog
{
  public static final int BUTTON_OK = 1;
  public static final int BUTTON_CANCEL = 2;

  private final List<VetoableChangeListener> vetoes = new ArrayList<>();
  private final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
  private boolean ok;

  public JEWTDialog(Dialog owner, String title, int buttonMask)
  {
    super(owner, title, true);
    if (buttonMask == (BUTTON_OK | BUTTON_CANCEL))
    {
      JButton okButton = new JButton("OK");
      okButton.addActionListener(e -> accept());
      buttons.add(okButton);
      getRootPane().setDefaultButton(okButton);
      addButton("Cancel");
    }
    else
      addButton("Close");
    getContentPane().add(buttons, BorderLayout.SOUTH);
  }

  private void addButton(String text)
  {
    JButton button = new JButton(text);
    button.addActionListener(e -> dispose());
    buttons.add(button);
  }

  private void accept()
  {
    try
    {
      for (VetoableChangeListener listener : vetoes)
        listener.vetoableChange(new PropertyChangeEvent(this, "dialogClosing", false, true));
      ok = true;
      dispose();
    }
    catch (PropertyVetoException veto)
    {
      for (VetoableChangeListener listener : vetoes)
      {
        try
        {
          listener.vetoableChange(new PropertyChangeEvent(this, "dialogClosing", true, false));
        }
        catch (PropertyVetoException ignored)
        {
        }
      }
    }
  }

  public void setContent(Component content)
  {
    JPanel holder = new JPanel(new BorderLayout());
    holder.setBorder(BorderFactory.createEmptyBorder(12, 12, 0, 12));
    holder.add(content, BorderLayout.CENTER);
    getContentPane().add(holder, BorderLayout.CENTER);
  }

  public void addVetoableChangeListener(VetoableChangeListener listener)
  {
    vetoes.add(listener);
  }

  /** Shows the dialog; answers true when it was closed with OK. */
  public boolean runDialog()
  {
    ok = false;
    setMinimumSize(new Dimension(400, 120));
    pack();
    setLocationRelativeTo(getOwner());
    setVisible(true);
    return ok;
  }
}
