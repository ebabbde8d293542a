// Stand-in of the host IDE's API: what a wizard page may ask of its wizard.
package oracle.ide.panels;

import java.awt.Component;

public interface WizardCallbacks
{
  void wizardSetInitialFocus(Component component);

  void wizardEnableButtons(boolean back, boolean next, boolean finish);

  void wizardUpdateExpectedTransition(Object transition);
}
