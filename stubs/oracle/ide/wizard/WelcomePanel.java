// Stand-in of the host IDE's API: a wizard's welcome page, its welcome text over its details.
package oracle.ide.wizard;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

import oracle.ide.controls.JMultiLineLabel;
import oracle.ide.panels.DefaultTraversablePanel;

public class WelcomePanel extends DefaultTraversablePanel
{
  private WelcomePanel(String welcome, String details)
  {
    super.setLayout(new BorderLayout());
    JLabel heading = new JLabel(welcome);
    heading.setFont(heading.getFont().deriveFont(Font.BOLD));
    heading.setBorder(BorderFactory.createEmptyBorder(0, 0, 15, 0));
    JMultiLineLabel text = new JMultiLineLabel();
    text.setText(details);
    add(heading, BorderLayout.NORTH);
    add(text, BorderLayout.CENTER);
  }

  public static Step newStep(String title, String welcome, String details, String wizardClassName, String helpId)
  {
    // This stub ignores wizardClassName and helpId, so the page gets no help topic, unlike the
    // IDE, where the help ID links the page to its help.
    return new Step(title, new WelcomePanel(welcome, details));
  }
}
