/*
 * Wizard page where the user either turns on authentication or removes all security.
 * Authentication comes with an authorization option and an optional redirect page, which can be
 * typed, browsed or generated. pageSelected loads the controls from the shared AdfSecurityModel
 * and save writes them back. getExitTransition runs doValidation, then save, then picks the JAAS
 * or summary page from the saved authenticated flag. One EventHandler keeps control enablement in
 * step through updateCheckBoxes, while restoreRedirect carries the typed redirect text across
 * generate and redirect toggles.
 */
package oracle.adf.dt.security;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.URL;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import oracle.adf.dt.security.resource.AdfSecurityARB;
import oracle.ide.controls.JMultiLineLabel;
import oracle.ide.dialogs.MessageDialog;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.panels.TraversableContext;
import oracle.ide.util.ResourceUtils;

class AuthenticationPanel extends AdfSecurityPanel
{
  private GridBagLayout mainLayout;
  private JMultiLineLabel pageDescription;
  private JRadioButton authenticateRadio;
  private JCheckBox authorizeCheckBox;
  private JLabel redirectLabel;
  private JCheckBox redirectCheckBox;
  private JTextField redirectTextField;
  private JButton redirectButton;
  /**
   * Redirect text to put back in the field. It is loaded from the model's redirect path on each
   * non-JClient pageSelected, and captured from the field just before the generate box swaps in
   * the default page.
   */
  private String restoreRedirect;
  private JCheckBox generateCheckBox;
  private JRadioButton removeRadio;
  private ButtonGroup buttonGroup;
  /**
   * True until the first pageSelected. On that first display the authenticate radio is selected
   * whatever the model says, and JClient projects lose the redirect controls.
   */
  private boolean isFirstTime;
  /**
   * One handler instance serves the radios, the redirect and generate check boxes and the browse
   * button, and tells them apart by event source.
   */
  private EventHandler updater;
  /**
   * Start location for the browse chooser. It is seeded from the model's HTML root dir when the
   * page is shown with it still null, then replaced by whatever browse returns.
   */
  private URL lastURL;

  private void initFields()
  {
    mainLayout = new GridBagLayout();
    pageDescription = new JMultiLineLabel();
    authenticateRadio = new JRadioButton();
    authorizeCheckBox = new JCheckBox();
    redirectLabel = new JLabel();
    redirectCheckBox = new JCheckBox();
    redirectTextField = new JTextField();
    redirectButton = new JButton();
    generateCheckBox = new JCheckBox();
    removeRadio = new JRadioButton();
    buttonGroup = new ButtonGroup();
    isFirstTime = true;
    updater = new EventHandler();
  }

  AuthenticationPanel()
  {
    // Fields must exist before jbInit wires listeners to them. Any exception from jbInit is
    // printed and swallowed.
    initFields();

    try
    {
      jbInit();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception
  {
    // Grouping the two radios makes authenticate and remove mutually exclusive, so
    // updateCheckBoxes can treat remove as authenticate not being selected.
    buttonGroup.add(authenticateRadio);
    buttonGroup.add(removeRadio);
    setLayout(mainLayout);
    pageDescription.setText(AdfSecurityARB.getString(AdfSecurityARB.AUTHENTICATION_DESC));
    ResourceUtils.resButton(authenticateRadio,
      AdfSecurityARB.getString(AdfSecurityARB.WEB_APP_RADIO));
    authenticateRadio.addActionListener(updater);
    authenticateRadio.setSelected(true);
    // Runs while the check boxes are still unselected. Authorize and redirect end up enabled; the
    // redirect label, field, browse button and generate box end up disabled.
    updateCheckBoxes();
    ResourceUtils.resButton(authorizeCheckBox,
      AdfSecurityARB.getString(AdfSecurityARB.AUTHORIZATION_RADIO));
    ResourceUtils.resButton(redirectCheckBox,
      AdfSecurityARB.getString(AdfSecurityARB.REDIRECT_CHECK));
    redirectCheckBox.addItemListener(updater);
    ResourceUtils.resLabel(redirectLabel, redirectTextField,
      AdfSecurityARB.getString(AdfSecurityARB.URL));
    // Typing or deleting in the URL field re-reports completeness, because isComplete depends on
    // this text. Attribute-only changes are ignored.
    redirectTextField.getDocument().addDocumentListener(new DocumentListener()
      {
        public void insertUpdate(DocumentEvent event)
        {
          completeValueChanged();
        }
        public void removeUpdate(DocumentEvent event)
        {
          completeValueChanged();
        }
        public void changedUpdate(DocumentEvent event)
        {
        }
      });
    ResourceUtils.resButton(redirectButton, AdfSecurityARB.getString(AdfSecurityARB.BROWSE_3));
    redirectButton.addActionListener(updater);
    ResourceUtils.resButton(generateCheckBox,
      AdfSecurityARB.getString(AdfSecurityARB.GENERATE_DFLT));
    generateCheckBox.addItemListener(updater);
    ResourceUtils.resButton(removeRadio,
      AdfSecurityARB.getString(AdfSecurityARB.REMOVE_ALL));
    removeRadio.addActionListener(updater);    
    // Three-column grid with rows 0 to 6, where the URL label, field and browse button share row
    // 4. Left insets of 24 and 48 indent the options under authenticate and the details under the
    // redirect box. removeRadio's weighty of 1.0 takes all spare height so the rows stay at the
    // top.
    this.add(pageDescription,
      new GridBagConstraints(0, 0, 3, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
              new Insets(0, 0, 15, 0), 0, 0));
    this.add(authenticateRadio,
      new GridBagConstraints(0, 1, 3, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
              new Insets(0, 0, 5, 0), 0, 0));
    this.add(authorizeCheckBox,
      new GridBagConstraints(0, 2, 3, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
              new Insets(0, 24, 5, 0), 0, 0));
    this.add(redirectCheckBox,
      new GridBagConstraints(0, 3, 3, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
              new Insets(0, 24, 5, 0), 0, 0));
    this.add(redirectLabel,
      new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
              new Insets(0, 48, 5, 0), 0, 0));
    this.add(redirectTextField,
      new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
              new Insets(0, 12, 5, 0), 0, 0));
    this.add(redirectButton,
      new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
              new Insets(0, 12, 5, 0), 0, 0));
    this.add(generateCheckBox,
      new GridBagConstraints(0, 5, 3, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
              new Insets(0, 48, 10, 0), 0, 0));
    this.add(removeRadio,
      new GridBagConstraints(0, 6, 3, 1, 0.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
              new Insets(0, 0, 0, 0), 0, 0));
  }

  /**
   * Returns null, with nothing saved, when validation fails. Save runs before the branch because
   * isAuthenticated reads the value just copied from the authenticate radio; with remove selected,
   * for example, the wizard goes to the summary and skips the JAAS page.
   */
  public Object getExitTransition()
  {
    if (doValidation(getTraversableContext()))
    {
      this.save(getTraversableContext());
      // Skip the JAAS page if no authentication is enabled.
      if (getModel(getTraversableContext()).isAuthenticated())
      {
        // Both outcomes report the expected transition to the wizard callbacks before returning
        // it.
        getTraversableContext().getWizardCallbacks().wizardUpdateExpectedTransition(AdfSecurityWizard.TRANS_AUTH_TO_JAAS);
        return AdfSecurityWizard.TRANS_AUTH_TO_JAAS;
      }
      else
      {
        getTraversableContext().getWizardCallbacks().wizardUpdateExpectedTransition(AdfSecurityWizard.TRANS_AUTH_TO_SUMMARY);
        return AdfSecurityWizard.TRANS_AUTH_TO_SUMMARY;
      }
    }

    return null;
  }

  protected void pageSelected(TraversableContext traversableContext)
  {
    super.pageSelected(traversableContext);
    AdfSecurityModel model = getModel(traversableContext);
    // The page starts with "authenticate" selected the first time it is shown.
    boolean selectAuth = model.isAuthenticated() || isFirstTime;
    // Seeded only while still null, so later visits keep the location from the last browse.
    if (lastURL == null)
    {
      lastURL = model.getHTMLRootDir();
    }
    // Checked before isFirstTime is cleared, so the redirect controls are taken out only on the
    // first display.
    if (isFirstTime && model.isJClientProject())
    {
      // If it's a JClient project, we don't want to make the user
      // think that he has to enter a redirect page.
      remove(redirectCheckBox);
      remove(redirectLabel);
      remove(redirectTextField);
      remove(redirectButton);
      remove(generateCheckBox);
    }
    isFirstTime = false;
    // Setup the string for the Authenticate radio based on project
    // type (see if it's a jclient project).
    ResourceUtils.resButton(authenticateRadio,
      model.isJClientProject() ?
      AdfSecurityARB.getString(AdfSecurityARB.JCLIENT_APP) :
      AdfSecurityARB.getString(AdfSecurityARB.WEB_APP));
    authenticateRadio.setSelected(selectAuth);
    // Authorization is reloaded from the model on every visit, even when authentication is off.
    authorizeCheckBox.setSelected(model.isAuthorized());
    authorizeCheckBox.setEnabled(selectAuth);
    if (!model.isJClientProject())
    {
      // Assigned before the redirect box is set, because that setSelected can fire
      // itemStateChanged, which reads restoreRedirect to fill the field. A null path leaves the
      // redirect box unchecked.
      restoreRedirect = model.getRedirectPath();
      redirectCheckBox.setSelected(restoreRedirect != null);
      redirectTextField.setText(restoreRedirect);
      redirectCheckBox.setEnabled(selectAuth);
      // The field is editable only when the model's generate flag is off, redirect is checked and
      // authentication is on; browse follows the field.
      redirectTextField.setEnabled(!model.isGenerateDefaultRedirect() && redirectCheckBox.isSelected() && selectAuth);
      redirectButton.setEnabled(redirectTextField.isEnabled());
    }
    completeValueChanged();
  }

  protected void save(TraversableContext traversableContext)
  {
    super.save(traversableContext);
    AdfSecurityModel model = getModel(traversableContext);
    // Copies the controls into the model without validating. The redirect path is stored trimmed,
    // so " login.jsp " becomes "login.jsp", and a cleared field stores an empty string.
    model.setAuthenticated(authenticateRadio.isSelected());
    model.setAuthorized(authorizeCheckBox.isSelected());
    model.setRedirectPath(redirectTextField.getText().trim());
    model.setGenerateDefaultRedirect(generateCheckBox.isSelected());
  }

  protected boolean doValidation(TraversableContext traversableContext)
  {
    if (!super.doValidation(traversableContext))
      return false;

    // The redirect page is checked only when authenticate and the redirect box are both selected;
    // every other state passes.
    if (authenticateRadio.isSelected() && redirectCheckBox.isSelected())
    {
      // Make sure the redirect page exists.
      boolean validPage = false;
      String redirectPath =
          redirectTextField.getText() != null ?
          redirectTextField.getText().trim() : null;

      AdfSecurityModel model = getModel(traversableContext);
      URL rootDir = (model != null) ? model.getHTMLRootDir() : null;
      // The typed path is resolved against the model's HTML root dir. A missing root or an empty
      // path gives no URL to test.
      URL redirect =
          (rootDir != null && redirectPath != null && redirectPath.length() > 0) ?
          URLFactory.newURL(rootDir, redirectPath) : null;

      validPage = URLFileSystem.exists(redirect);

      // Second try: if the page was not found and the path starts with the faces prefix, the
      // prefix is stripped and the rest is resolved against the same root.
      if (!validPage && redirectPath != null &&
          redirectPath.startsWith(AdfSecurityModel.FACES_PREFIX))
      {
        // If the text is exactly the prefix, the remainder is empty and the empty-path error below
        // is shown.
        redirectPath = redirectPath.substring(AdfSecurityModel.FACES_PREFIX.length());

        redirect = (rootDir != null && redirectPath.length() > 0) ?
            URLFactory.newURL(rootDir, redirectPath) : null;

        validPage = URLFileSystem.exists(redirect);
      }

      // Complain if the page is not there, or not specified
      // and the page is not to be auto-generated.
      if (!validPage)
      {
        // If the page is set to be auto-generated, do not
        // complain.

        if (redirectPath == null || redirectPath.length() == 0)
        {
          // An empty or whitespace-only path is rejected even when generation is selected.
          MessageDialog.error(this,
            AdfSecurityARB.getString(AdfSecurityARB.NULL_URL),
            AdfSecurityARB.getString(AdfSecurityARB.ERROR_TITLE), null);
          return false;
        }
        else if (!generateCheckBox.isSelected())
        {
          // A named page that does not exist is rejected only when it is not going to be
          // generated; with the generate box checked, the missing page passes.
          MessageDialog.error(this,
            AdfSecurityARB.getString(AdfSecurityARB.BAD_URL),
            AdfSecurityARB.getString(AdfSecurityARB.ERROR_TITLE), null);
          return false;
        }
      }
    }
    return true;
  }

  private void updateCheckBoxes()
  {
    // Enablement cascades. Authenticate gates authorize and redirect; authenticate plus redirect
    // gates the label and the generate box; those plus generate off gate the field and browse. For
    // example, with all three selected, the label and generate box are enabled and the field and
    // browse are disabled.
    boolean authEnabled = authenticateRadio.isSelected();
    authorizeCheckBox.setEnabled(authEnabled);
    redirectCheckBox.setEnabled(authEnabled);
    boolean redirectEnabled = authEnabled && redirectCheckBox.isSelected();
    redirectLabel.setEnabled(redirectEnabled);
    generateCheckBox.setEnabled(redirectEnabled);
    boolean textFieldEnabled = redirectEnabled && !generateCheckBox.isSelected();
    redirectTextField.setEnabled(textFieldEnabled);
    redirectButton.setEnabled(textFieldEnabled);
  }

  /** Event handler. 
   */
  private final class EventHandler
    implements ItemListener, ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      // The browse result becomes the new lastURL, so the next browse starts where this one ended.
      // This branch makes no completeness call.
      if (e.getSource() == redirectButton)
        // Show the URL chooser.
        lastURL =
            browse(lastURL, redirectTextField);
      else
      {
        // Enable/disable check boxes according to
        // selected radio button.
        updateCheckBoxes();
        // A radio switch changes isComplete's first condition, so completeness is re-reported.
        completeValueChanged();
      }
    }

    public void itemStateChanged(ItemEvent e)
    {
      // Handle the generate and redirect checkboxes here, the others
      // are simple enough to let actionPerformed handle it.

      if (e.getSource() == generateCheckBox)
      {
        // Insert "welcome.jsp" if the checkbox is selected, else restore the previous text.
        if (generateCheckBox.isSelected())
        {
          // Captures the typed text before it is overwritten, so unchecking generate brings it
          // back.
          restoreRedirect = redirectTextField.getText();
          redirectTextField.setText(AdfSecurityModel.DEFAULT_SUCCESS_URL);
          redirectTextField.setEnabled(false);
          redirectButton.setEnabled(false);
        }
        else
        {
          // Restores the captured text. If generate has not been checked since pageSelected, this
          // is the model's path.
          redirectTextField.setText(restoreRedirect);
          redirectTextField.setEnabled(true);
          redirectButton.setEnabled(true);
        }
      }
      else if (e.getSource() == redirectCheckBox)
      {
        if (redirectCheckBox.isSelected())
        {
          // Redirect was checked, so set the text-field appropriately:
          // previous value, or default welcome page if generateCheckBox is checked.
          redirectTextField.setText(generateCheckBox.isSelected() ? AdfSecurityModel.DEFAULT_SUCCESS_URL : restoreRedirect);
        }
        else
        {
          // Redirect page checkbox unchecked, so uncheck the generate check box too
          // and clear out the text field.
          // If generation was on, this fires itemStateChanged again before returning. That call
          // restores the saved text and enables the field and button, so the text is cleared after.
          generateCheckBox.setSelected(false);
          redirectTextField.setText(null);
        }
        // Resyncs enablement after the text changes, overriding what the nested generate event
        // enabled.
        updateCheckBoxes();
      }
      else
      {
        // Just update everything to be sure.
        updateCheckBoxes();
      }

      completeValueChanged();
    }
  }

  protected boolean isComplete()
  {
    if (!super.isComplete())
      return false;

    // Uses the same guard as doValidation, but only requires nonblank text; whether the page
    // exists is checked when leaving the page.
    if (authenticateRadio.isSelected() && redirectCheckBox.isSelected())
    {
      String text = redirectTextField.getText();
      return text != null && text.trim().length() > 0;
    }

    return true;
  }
}
