// Stand-in of the host IDE's API: the modal dialog of a wizard: its image, a "Step n of m: title"
// heading, the page, and Back, Next, Finish and Cancel.
package oracle.bali.ewt.wizard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.ide.wizard.FSMWizard;

public class WizardDialog extends JDialog
{
  private final FSMWizard wizard;
  private final JLabel heading = new JLabel();
  private final JPanel pageHolder = new JPanel(new BorderLayout());
  private final JButton backButton = new JButton("< Back");
  private final JButton nextButton = new JButton("Next >");
  private final JButton finishButton = new JButton("Finish");
  private final JButton cancelButton = new JButton("Cancel");
  private Component shownPage;
  private boolean finished;

  public WizardDialog(Dialog owner, FSMWizard wizard)
  {
    super(owner, wizard.getWizardTitle(), true);
    this.wizard = wizard;
    build();
  }

  public WizardDialog(Frame owner, FSMWizard wizard)
  {
    super(owner, wizard.getWizardTitle(), true);
    this.wizard = wizard;
    build();
  }

  private void build()
  {
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    heading.setFont(heading.getFont().deriveFont(Font.BOLD, heading.getFont().getSize2D() + 2));
    heading.setBorder(BorderFactory.createEmptyBorder(0, 0, 12, 0));
    pageHolder.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
    pageHolder.add(heading, BorderLayout.NORTH);
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(backButton);
    buttons.add(nextButton);
    buttons.add(finishButton);
    buttons.add(cancelButton);
    backButton.setMnemonic('B');
    nextButton.setMnemonic('N');
    finishButton.setMnemonic('F');
    backButton.addActionListener(e -> wizard.back());
    nextButton.addActionListener(e -> wizard.next());
    finishButton.addActionListener(e -> {
      if (wizard.finish())
      {
        finished = true;
        dispose();
      }
    });
    cancelButton.addActionListener(e -> cancel());
    addWindowListener(new WindowAdapter()
      {
        public void windowClosing(WindowEvent e)
        {
          cancel();
        }
      });
    if (wizard.getImage() != null)
      getContentPane().add(new JLabel(new ImageIcon(wizard.getImage())), BorderLayout.WEST);
    getContentPane().add(pageHolder, BorderLayout.CENTER);
    getContentPane().add(buttons, BorderLayout.SOUTH);
  }

  private void cancel()
  {
    wizard.cancel();
    dispose();
  }

  /** Shows the wizard from its first page; answers true when it was finished. */
  public boolean runDialog()
  {
    wizard.start();
    setSize(720, 520);
    setLocationRelativeTo(getOwner());
    setVisible(true);
    return finished;
  }

  /** Shows the wizard's current page, heading and buttons. */
  public void refresh()
  {
    Component page = wizard.getPage();
    if (page != shownPage)
    {
      if (shownPage != null)
        pageHolder.remove(shownPage);
      pageHolder.add(page, BorderLayout.CENTER);
      shownPage = page;
      pageHolder.revalidate();
      pageHolder.repaint();
    }
    heading.setText(wizard.getHeading());
    backButton.setEnabled(wizard.isBackEnabled());
    nextButton.setEnabled(wizard.isNextEnabled());
    finishButton.setEnabled(wizard.isFinishEnabled());
  }
}
