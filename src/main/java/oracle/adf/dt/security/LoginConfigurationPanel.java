/*
 * A page of the ADF security wizard where the developer picks one of four login schemes: basic,
 * digest, form or HTTPS. Basic and digest each take a realm, and form takes login and error page
 * paths plus a choice to generate default pages. pageSelected copies the model into the controls
 * and then sets which dependent controls are enabled. The shared EventHandler and the document
 * listeners keep that enabled state and the completeness flag current as the user edits.
 * getExitTransition validates, saves back to the model and names the next page; restoreLogin,
 * restoreError and lastURL carry state between these steps.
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

/*
 ***************************************************************
 ******************** Login Configuration **********************
 ***************************************************************
 */
class LoginConfigurationPanel extends AdfSecurityPanel {
  /**
   * Layout shared by every component added in jbInit; the panel's cells are rows 0 to 9 across
   * three columns.
   */
  private GridBagLayout mainLayout;
  private JMultiLineLabel pageDescription;

  private JRadioButton basicRadio;
  private JTextField basicRealmField;

  private JRadioButton digestRadio;
  private JLabel basicRealmLabel;
  private JLabel digestRealmLabel;
  private JTextField digestRealmField;

  private JRadioButton formRadio;
  private JRadioButton httpsRadio;
  private JLabel loginLabel;
  private JTextField loginTextField;
  /**
   * Login path written back into loginTextField when the generate check box is cleared. It is set
   * from the model in pageSelected and from the field's text each time the box is checked.
   */
  private String restoreLogin;
  private JButton loginButton;
  private JLabel errorLabel;
  private JTextField errorTextField;
  /**
   * Error path counterpart of restoreLogin, restored into errorTextField under the same rules.
   */
  private String restoreError;
  private JButton errorButton;
  private JCheckBox generateCheckBox;

  /**
   * Holds all four login radios so at most one is selected; save and doValidation test them in an
   * else-if chain that relies on that.
   */
  private ButtonGroup buttonGroup1;

  /**
   * One instance serves as the action listener of the four radios and the item listener of the
   * generate check box.
   */
  private EventHandler updater;

  /**
   * Starting location for browsing, shared by both browse buttons, so the error browse starts
   * where the login browse last ended. The first pageSelected seeds it from the model's HTML root.
   */
  private URL lastURL;

  /**
   * Creates every component; the constructor runs it before jbInit because jbInit dereferences
   * each of these fields.
   */
  private void initFields() {
    mainLayout = new GridBagLayout();
    pageDescription = new JMultiLineLabel();
    basicRadio = new JRadioButton();
    basicRealmField = new JTextField();
    digestRadio = new JRadioButton();
    basicRealmLabel = new JLabel();
    digestRealmLabel = new JLabel();
    digestRealmField = new JTextField();
    formRadio = new JRadioButton();
    httpsRadio = new JRadioButton();
    loginLabel = new JLabel();
    loginTextField = new JTextField();
    loginButton = new JButton();
    errorLabel = new JLabel();
    errorTextField = new JTextField();
    errorButton = new JButton();
    generateCheckBox = new JCheckBox();
    buttonGroup1 = new ButtonGroup();

    updater = new EventHandler();
  }

  /**
   * A failure while building the layout is printed and swallowed, so the panel can still be
   * constructed with only part of its layout.
   */
  LoginConfigurationPanel() {
    initFields();

    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Sets texts and mnemonics through ResourceUtils, attaches listeners and places the components.
   * Column 0 holds the radios and the indented labels, column 1 the text fields, which take extra
   * width, and column 2 the browse buttons.
   */
  private void jbInit() throws Exception {
    buttonGroup1.add(basicRadio);
    buttonGroup1.add(digestRadio);
    buttonGroup1.add(formRadio);
    buttonGroup1.add(httpsRadio);
    setLayout(mainLayout);
    pageDescription.setText(AdfSecurityARB
                            .getString(AdfSecurityARB.LOGIN_PANEL_DESC));
    ResourceUtils.resButton(basicRadio, AdfSecurityARB
                            .getString(AdfSecurityARB.BASIC_LOGIN));
    basicRadio.addActionListener(updater);
    ResourceUtils.resLabel(basicRealmLabel, basicRealmField, AdfSecurityARB
                           .getString(AdfSecurityARB.REALM));
    ResourceUtils.resButton(digestRadio, AdfSecurityARB
                            .getString(AdfSecurityARB.DIGEST_LOGIN));
    digestRadio.addActionListener(updater);
    ResourceUtils.resLabel(digestRealmLabel, digestRealmField, AdfSecurityARB
                           .getString(AdfSecurityARB.REALM));
    ResourceUtils.resButton(formRadio, AdfSecurityARB
                            .getString(AdfSecurityARB.FORM_LOGIN));
    formRadio.addActionListener(updater);
    ResourceUtils.resButton(generateCheckBox, AdfSecurityARB
                            .getString(AdfSecurityARB.GENERATE_DFLT));
    generateCheckBox.addItemListener(updater);
    ResourceUtils.resLabel(loginLabel, loginTextField, AdfSecurityARB
                           .getString(AdfSecurityARB.LOGIN_PAGE));
    // Typing or deleting in the login path re-evaluates isComplete through completeValueChanged;
    // changedUpdate reports attribute changes only, which leave the text unchanged.
    loginTextField.getDocument().addDocumentListener(new DocumentListener() {
        public void insertUpdate(DocumentEvent e) {
          completeValueChanged();
        }

        public void removeUpdate(DocumentEvent e) {
          completeValueChanged();
        }

        public void changedUpdate(DocumentEvent e) {
          // nothing
        }
      }); // end of anonymous inner class

    ResourceUtils.resButton(loginButton, AdfSecurityARB
                            .getString(AdfSecurityARB.BROWSE_2));
    loginButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // Whatever browse returns becomes the start point for the next browse from either
          // button.
          lastURL = browse(lastURL, loginTextField);
        }
      }); // end of anonymous inner class

    ResourceUtils.resLabel(errorLabel, errorTextField, AdfSecurityARB
                           .getString(AdfSecurityARB.ERROR_PAGE));
    errorTextField.getDocument().addDocumentListener(new DocumentListener() {
        public void insertUpdate(DocumentEvent e) {
          completeValueChanged();
        }

        public void removeUpdate(DocumentEvent e) {
          completeValueChanged();
        }

        public void changedUpdate(DocumentEvent e) {
          // nothing
        }
      }); // end of anonymous inner class

    ResourceUtils.resButton(errorButton, AdfSecurityARB
                            .getString(AdfSecurityARB.BROWSE_3));
    errorButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          lastURL = browse(lastURL, errorTextField);
        }
      }); // end of anonymous inner class

    ResourceUtils.resButton(httpsRadio, AdfSecurityARB
                            .getString(AdfSecurityARB.HTTPS_LOGIN));
    httpsRadio.addActionListener(updater);

    // The description spans all three columns with 15 pixels of space below it.
    add(pageDescription, new GridBagConstraints(0, 0, 3, 1, 1.0D, 0.0D,
                                                GridBagConstraints.CENTER,
                                                GridBagConstraints.HORIZONTAL,
                                                new Insets(0, 0, 15, 0), 0,
                                                0));
    add(basicRadio, new GridBagConstraints(0, 1, 3, 1, 0.0D, 0.0D,
                                           GridBagConstraints.NORTH,
                                           GridBagConstraints.HORIZONTAL,
                                           new Insets(0, 0, 5, 0), 0, 0));
    // The 24-pixel left inset indents the realm label under its radio, which starts at inset 0.
    add(basicRealmLabel, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D,
                                                GridBagConstraints.CENTER,
                                                GridBagConstraints.HORIZONTAL,
                                                new Insets(0, 24, 10, 0), 0,
                                                0));
    // The realm field spans columns 1 and 2 because the basic and digest rows have no browse
    // button; weightx 1.0 gives it the extra width.
    add(basicRealmField, new GridBagConstraints(1, 2, 2, 1, 1.0D, 0.0D,
                                                GridBagConstraints.CENTER,
                                                GridBagConstraints.HORIZONTAL,
                                                new Insets(0, 12, 10, 0), 0,
                                                0));
    add(digestRadio, new GridBagConstraints(0, 3, 3, 1, 0.0D, 0.0D,
                                            GridBagConstraints.NORTH,
                                            GridBagConstraints.HORIZONTAL,
                                            new Insets(0, 0, 5, 0), 0, 0));
    add(digestRealmLabel, new GridBagConstraints(0, 4, 1, 1, 0.0D, 0.0D,
                                                 GridBagConstraints.NORTH,
                                                 GridBagConstraints.HORIZONTAL,
                                                 new Insets(0, 24, 10, 0), 0,
                                                 0));
    add(digestRealmField, new GridBagConstraints(1, 4, 2, 1, 1.0D, 0.0D,
                                                 GridBagConstraints.CENTER,
                                                 GridBagConstraints.HORIZONTAL,
                                                 new Insets(0, 12, 10, 0), 0,
                                                 0));
    add(formRadio, new GridBagConstraints(0, 5, 3, 1, 0.0D, 0.0D,
                                          GridBagConstraints.NORTH,
                                          GridBagConstraints.HORIZONTAL,
                                          new Insets(0, 0, 5, 0), 0, 0));
    add(loginLabel, new GridBagConstraints(0, 6, 1, 1, 0.0D, 0.0D,
                                           GridBagConstraints.WEST,
                                           GridBagConstraints.HORIZONTAL,
                                           new Insets(0, 24, 5, 0), 0, 0));
    // The login field takes only column 1 so the browse button fits in column 2 of the same row.
    add(loginTextField, new GridBagConstraints(1, 6, 1, 1, 1.0D, 0.0D,
                                               GridBagConstraints.CENTER,
                                               GridBagConstraints.HORIZONTAL,
                                               new Insets(0, 12, 5, 0), 0, 0));
    add(loginButton, new GridBagConstraints(2, 6, 1, 1, 0.0D, 0.0D,
                                            GridBagConstraints.CENTER,
                                            GridBagConstraints.HORIZONTAL,
                                            new Insets(0, 12, 5, 0), 0, 0));
    add(errorLabel, new GridBagConstraints(0, 7, 1, 1, 0.0D, 0.0D,
                                           GridBagConstraints.WEST,
                                           GridBagConstraints.HORIZONTAL,
                                           new Insets(0, 24, 5, 0), 0, 0));
    add(errorTextField, new GridBagConstraints(1, 7, 1, 1, 1.0D, 0.0D,
                                               GridBagConstraints.CENTER,
                                               GridBagConstraints.HORIZONTAL,
                                               new Insets(0, 12, 5, 0), 0, 0));
    add(errorButton, new GridBagConstraints(2, 7, 1, 1, 0.0D, 0.0D,
                                            GridBagConstraints.CENTER,
                                            GridBagConstraints.HORIZONTAL,
                                            new Insets(0, 12, 5, 0), 0, 0));
    // With fill NONE and anchor NORTHWEST the check box keeps its preferred width at the left,
    // indented like the form labels.
    add(generateCheckBox,
        new GridBagConstraints(0, 8, 3, 1, 0.0D, 0.0D,
                               GridBagConstraints.NORTHWEST,
                               GridBagConstraints.NONE,
                               new Insets(0, 24, 10, 0), 0, 0));
    // weighty 1.0 on the last row pushes all spare height below it, with anchor NORTH, so every
    // row stays packed at the top of the panel.
    add(httpsRadio, new GridBagConstraints(0, 9, 3, 1, 1.0D, 1.0D,
                                           GridBagConstraints.NORTH,
                                           GridBagConstraints.HORIZONTAL,
                                           new Insets(0, 0, 0, 0), 0, 0));
  }

  /**
   * Returns null and stays on the page when validation fails. Otherwise it saves before returning,
   * so the model already holds this page's values when the wizard moves to the web roles page.
   */
  public Object getExitTransition() {
    TraversableContext context = getTraversableContext();

    if (doValidation(context)) {
      save(context);
      context.getWizardCallbacks().wizardUpdateExpectedTransition(AdfSecurityWizard.TRANS_LOGIN_TO_WEB_ROLES);
      return AdfSecurityWizard.TRANS_LOGIN_TO_WEB_ROLES;
    }
    return null;
  }

  /*
   * Called when this panel becomes the active panel; the security model values
   * are pulled out and rendered.
   */
  protected void pageSelected(TraversableContext context) {
    super.pageSelected(context);

    // Pulls the stored settings into the controls each time the page is shown.
    AdfSecurityModel model = getModel(context);
    // Seeded only while still null, so later visits keep the last browsed location.
    if (this.lastURL == null)
      this.lastURL = model.getHTMLRootDir();
    // An unrecognised login value falls back to selecting basic.
    int login = model.getLogin();
    switch (login) {
    case AdfSecurityModel.LOGIN_BASIC:
      this.basicRadio.setSelected(true);
      break;
    case AdfSecurityModel.LOGIN_DIGEST:
      this.digestRadio.setSelected(true);
      break;
    case AdfSecurityModel.LOGIN_FORM:
      this.formRadio.setSelected(true);
      break;
    case AdfSecurityModel.LOGIN_HTTPS:
      this.httpsRadio.setSelected(true);
      break;
    default:
      this.basicRadio.setSelected(true);
      break;
    }
    // Keeping the model's paths here means clearing the generate box before any edit brings back
    // the stored paths.
    this.restoreLogin = model.getLoginPath();
    this.restoreError = model.getErrorPath();
    this.basicRealmField.setText(model.getBasicRealm());
    this.digestRealmField.setText(model.getDigestRealm());
    // Setting text fires the document listeners, so completeness is recomputed during these calls
    // as well.
    this.loginTextField.setText(this.restoreLogin);
    this.errorTextField.setText(this.restoreError);

    //This needs to be called because these fields are dependent
    //on the radio buttons
    updateBasicSettings();
    updateDigestSettings();
    updateFormSettings();

    // Runs once more after all enabled states are settled, because setSelected on the radios
    // raises no ActionEvent to reach the handler.
    completeValueChanged();
  }

  /**
   * Writes only the settings of the selected scheme; values for the other schemes stay as they
   * were in the model.
   */
  protected void save(TraversableContext context) {
    super.save(context);
    AdfSecurityModel model = getModel(context);

    // The realm is trimmed before storing, so "  myrealm " is saved as "myrealm".
    if (this.basicRadio.isSelected()) {
      String str = this.basicRealmField.getText();
      model.setLogin(AdfSecurityModel.LOGIN_BASIC);
      model.setBasicRealm(str != null ? str.trim() : null);
    } else if (this.digestRadio.isSelected()) {
      String str = this.digestRealmField.getText();
      model.setLogin(AdfSecurityModel.LOGIN_DIGEST);
      model.setDigestRealm(str != null ? str.trim() : null);
    } else if (this.formRadio.isSelected()) {
      model.setLogin(AdfSecurityModel.LOGIN_FORM);
      // Both paths are trimmed before storing, and the generate choice is saved along with them.
      model.setLoginPath(this.loginTextField.getText().trim());
      model.setErrorPath(this.errorTextField.getText().trim());
      model.setGenerateDefaultLogin(this.generateCheckBox.isSelected());
    } else if (this.httpsRadio.isSelected()) {
      // HTTPS has no extra settings, so only the login type is recorded.
      model.setLogin(AdfSecurityModel.LOGIN_HTTPS);
    }

  }

  /*
   * Makes sure the user-provided data is valid in all fields.
   */
  protected boolean doValidation(TraversableContext context) {
    // When the superclass check fails this returns false at once without showing any dialog.
    if (super.doValidation(context)) {
      // isValidRealm accepts any name, so the basic and digest branches never reject.
      if (this.basicRadio.isSelected()) {
        if (!isValidRealm(this.basicRealmField.getText())) {
          MessageDialog
          .error(this, AdfSecurityARB.getString(AdfSecurityARB.INVALID_REALM),
                 AdfSecurityARB.getString(AdfSecurityARB.ERROR_TITLE),
                 null);
          return false;
        }
      } else if (this.digestRadio.isSelected()) {
        if (!isValidRealm(this.digestRealmField.getText())) {
          MessageDialog
          .error(this, AdfSecurityARB.getString(AdfSecurityARB.INVALID_REALM),
                 AdfSecurityARB.getString(AdfSecurityARB.ERROR_TITLE),
                 null);
          return false;
        }
      } else if (this.formRadio.isSelected()) {
        // The trimmed login path is resolved against the model's HTML root and checked with
        // URLFileSystem.exists. When there is no root or the path is empty, null is passed instead
        // of a URL.
        String loginPath = null;
        String loginText = this.loginTextField.getText();
        if (loginText != null)
          loginPath = loginText.trim();
        AdfSecurityModel model = getModel(context);
        // A missing model leaves root null, so no URL is built for either page.
        URL root = model != null ? model.getHTMLRootDir() : null;

        boolean valid =
            URLFileSystem.exists(root != null && loginPath != null && loginPath.length() >
                                 0 ? URLFactory.newURL(root, loginPath) : null);

        if (!valid && loginPath != null) {
          // Relax this test: a path given as faces/<viewid> is
          // also accepted when <viewid> exists under the HTML root
          // folder.
          //
          if (loginPath.startsWith(AdfSecurityModel.FACES_PREFIX)) {
            // loginPath keeps the stripped remainder, so the empty check below sees it. A path
            // made of only the prefix becomes empty and reports the non-null login message.
            loginPath = loginPath.substring(AdfSecurityModel.FACES_PREFIX.length());
            valid =
                URLFileSystem.exists(root != null && loginPath.length() > 0 ? URLFactory.newURL(root, loginPath) :
                                     null);
          }
        }
        if (!valid) {
          // An empty path is reported whether or not the generate box is checked.
          if (loginPath == null || loginPath.length() == 0) {
            MessageDialog.error(this,
                                AdfSecurityARB.getString(AdfSecurityARB.NON_NULL_LOGIN),
                                AdfSecurityARB.getString(AdfSecurityARB.ERROR_TITLE),
                                null);
            return false;
          } else {
            // page specified but missing, and no default form requested
            if (!this.generateCheckBox.isSelected()) {
              MessageDialog.error(this,
                                  AdfSecurityARB.getString(AdfSecurityARB.LOGIN_URL_EXIST),
                                  AdfSecurityARB.getString(AdfSecurityARB.ERROR_TITLE),
                                  null);
              return false;
            }
          }
        }

        // The error page repeats the login steps: trim, resolve against the same root, retry
        // without the faces prefix, then report it as empty or missing.
        String errorPath = null;
        String errorText = this.errorTextField.getText();
        if (errorText != null)
          errorPath = errorText.trim();

        // valid is reused, so the login result no longer counts by this point.
        valid = URLFileSystem.exists(root != null && errorPath != null && errorPath.length() > 0 ? URLFactory.newURL(root, errorPath) : null);

        if (!valid && errorPath != null) {
          // Relax this test: a path given as faces/<viewid> is
          // also accepted when <viewid> exists under the HTML root
          // folder.
          //
          if (errorPath.startsWith(AdfSecurityModel.FACES_PREFIX)) {
            // As for the login path, the stripped remainder replaces errorPath before the empty
            // check.
            errorPath = errorPath.substring(AdfSecurityModel.FACES_PREFIX.length());
            valid = URLFileSystem.exists(root != null && errorPath.length() > 0 ? URLFactory.newURL(root, errorPath) : null);
          }
        }
        if (!valid) {
          // An empty error path reports NON_NULL_ERROR even when the generate box is checked.
          if (errorPath == null || errorPath.length() == 0) {
            MessageDialog
            .error(this, AdfSecurityARB.getString(AdfSecurityARB.NON_NULL_ERROR),
                   AdfSecurityARB.getString(AdfSecurityARB.ERROR_TITLE),
                   null);
            return false;
          } else {
            // page specified but missing, and no default form requested
            if (!this.generateCheckBox.isSelected()) {
              MessageDialog
              .error(this, AdfSecurityARB.getString(AdfSecurityARB.ERROR_URL_EXIST),
                     AdfSecurityARB.getString(AdfSecurityARB.ERROR_TITLE),
                     null);
              return false;
            }
          }
        }
      }
      // Reached for basic, digest and HTTPS, and for form once both pages pass.
      return true;
    } else {
      return false;
    }
  }

  /*
   * Realm names are not validated; always returns true.
   */
  private boolean isValidRealm(String realmName) {
    return true;
  }

  /*
   * updates the enabled status of the basic realm controls from the basic
   * radio button.
   */
  private void updateBasicSettings() {
    // Selected enables both the label and the field; not selected disables both.
    boolean state = this.basicRadio.isSelected();
    this.basicRealmLabel.setEnabled(state);
    this.basicRealmField.setEnabled(state);
  }

  /*
   * updates the enabled status of the digest realm controls from the digest
   * radio button.
   */
  private void updateDigestSettings() {
    boolean state = this.digestRadio.isSelected();
    this.digestRealmLabel.setEnabled(state);
    this.digestRealmField.setEnabled(state);
  }

  /*
   * updates the enabled status of the form controls from the form radio
   * button and the generate check box.
   */
  private void updateFormSettings() {
    // Labels and the check box follow only the form radio. The text fields and browse buttons also
    // need the box cleared: with form selected and the box checked, the labels are enabled but
    // both fields are disabled.
    boolean state = this.formRadio.isSelected();
    this.loginLabel.setEnabled(state);
    this.errorLabel.setEnabled(state);
    this.generateCheckBox.setEnabled(state);
    state = state && !this.generateCheckBox.isSelected();
    this.loginTextField.setEnabled(state);
    this.loginButton.setEnabled(state);
    this.errorTextField.setEnabled(state);
    this.errorButton.setEnabled(state);
  }

  /*
   * Indicates to the wizard manager if this panel can be exited out of. It
   * reflects if all necessary data in the panel is filled, i.e. the login and
   * error page fields when the form option is selected.
   */
  protected boolean isComplete() {
    // HTTPS, basic and digest count as complete without checks. Form needs both paths non-blank
    // after trimming, so a login path of "   " leaves the page incomplete.
    if (super.isComplete()) {
      if (this.basicRadio.isSelected()) {
        return true;
      }

      if (this.digestRadio.isSelected()) {
        return true;
      }

      if (this.formRadio.isSelected()) {
        String loginText = this.loginTextField.getText();
        String errorText = this.errorTextField.getText();
        return loginText != null && loginText.trim().length() > 0 &&
               (errorText != null && errorText.trim().length() > 0);
      }

      return true;
    } else {
      return false;
    }
  }

  // This inner class handles the radio button and check box events for this panel.
  private final class EventHandler implements ItemListener, ActionListener {
    /**
     * Choosing one radio deselects another, so all three control groups are recomputed rather than
     * just the group of the clicked radio.
     */
    public void actionPerformed(ActionEvent e) {
      updateBasicSettings();
      updateDigestSettings();
      updateFormSettings();
      completeValueChanged();
    }

    public void itemStateChanged(ItemEvent e) {
      // Events from any other source are ignored.
      if (e.getSource() == generateCheckBox) {
        if (generateCheckBox.isSelected()) {
          // the developer has requested using a generated login
          // form, so disable those two text fields.
          // We also need to make sure to stash the text from these
          // fields because the user may have deliberately set them
          // and then decided to go with the default afterwards.
          restoreLogin = loginTextField.getText();
          // The default login page name is shown, and the field is disabled, while the generated
          // form is chosen.
          loginTextField.setText(AdfSecurityModel.DEFAULT_LOGIN);
          loginTextField.setEnabled(false);
          restoreError = errorTextField.getText();
          errorTextField.setText(AdfSecurityModel.DEFAULT_ERROR);
          errorTextField.setEnabled(false);
        } else {
          // user supplies login and error pages
          loginTextField.setText(restoreLogin);
          loginTextField.setEnabled(true);
          errorTextField.setText(restoreError);
          errorTextField.setEnabled(true);
        }
        // The browse buttons follow the fields.
        updateFormSettings();
        // The field texts changed above, so completeness is recomputed after the enabled states
        // are settled.
        completeValueChanged();
      }
    }
  }

}
