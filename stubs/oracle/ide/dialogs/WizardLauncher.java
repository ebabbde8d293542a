// Stand-in of the host IDE's API: shows a wizard dialog.
package oracle.ide.dialogs;

import oracle.bali.ewt.wizard.WizardDialog;

public class WizardLauncher
{
  /** Answers true when the wizard was finished, false when it was cancelled. */
  public static boolean runDialog(WizardDialog dialog)
  {
    return dialog.runDialog();
  }
}
