/*
 * Builds and drives a wizard page that edits three settings of an AdfSecurityModel: the XML
 * repository location, a default realm and a JAAS mode. initFields creates the widgets and models,
 * then jbInit labels them, fills both combo boxes and places everything in a four-row grid.
 * pageSelected copies the model's codes into the widgets each time the page is shown, save maps
 * the widget state back to codes, and getExitTransition validates, saves and picks the next page.
 * initFields must run before jbInit, because jbInit dereferences every field it set.
 */
package oracle.adf.dt.security;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import oracle.adf.dt.security.resource.AdfSecurityARB;
import oracle.ide.controls.JMultiLineLabel;
import oracle.ide.controls.SortedComboBoxModel;
import oracle.ide.panels.TraversableContext;
import oracle.ide.util.ResourceUtils;

class XmlSettingsPanel extends AdfSecurityPanel {
  private GridBagLayout mainLayout;
  private JMultiLineLabel pageDescription;
  
  private JLabel locationLabel;
  /**
   * Holds the two location texts taken from AdfSecurityARB; pageSelected selects by those same
   * strings and save compares against the REPOS_APP text, so the displayed text doubles as the
   * lookup key.
   */
  private SortedComboBoxModel locationModel;
  private JComboBox locationComboBox;
  
  private JLabel realmLabel;
  private JTextField realmTextField;
  
  private JLabel modeLabel;
  /**
   * Holds the AdfSecurityModel mode constants themselves rather than resource text, so save can
   * test the selection with equals against DO_AS and DO_AS_PRIV directly.
   */
  private SortedComboBoxModel modeModel;
  private JComboBox modeComboBox;
  
  /**
   * Initialize the fields of this panel.
   */
  private void initFields() {
    mainLayout = new GridBagLayout();
    pageDescription = new JMultiLineLabel();
    
    locationLabel = new JLabel();
    locationModel = new SortedComboBoxModel();
    locationComboBox = new JComboBox(locationModel);
    
    realmLabel = new JLabel();
    realmTextField = new JTextField();
    
    modeLabel = new JLabel();
    modeModel = new SortedComboBoxModel();
    modeComboBox = new JComboBox(modeModel);
  }
  
  /**
   * Default constructor.
   */
  XmlSettingsPanel() {
    super();
    // The fields are created first so that jbInit finds a layout, models and controls to
    // configure.
    initFields();
    try {
      jbInit();
    } catch (Exception e) {
      // An exception from jbInit is printed and not rethrown, so the constructor still returns
      // with whatever layout was applied before the failure.
      e.printStackTrace();
    }
  }
  
  /**
   * Lay out the UI for this panel.
   */
  private void jbInit() throws Exception {
    this.setLayout(mainLayout);
    pageDescription.setText(AdfSecurityARB.getString(AdfSecurityARB.XML_PANEL_DESC));
    
    // Each call passes ResourceUtils.resLabel a label, the control it belongs to, and the resource
    // text for that label.
    ResourceUtils.resLabel(locationLabel, locationComboBox, AdfSecurityARB.getString(AdfSecurityARB.LOCATION));
    ResourceUtils.resLabel(realmLabel, realmTextField, AdfSecurityARB.getString(AdfSecurityARB.DFLT_REALM));
    ResourceUtils.resLabel(modeLabel, modeComboBox, AdfSecurityARB.getString(AdfSecurityARB.JAAS_MODE));
    
    locationModel.addElement(AdfSecurityARB.getString(AdfSecurityARB.REPOS_OC4J));
    locationModel.addElement(AdfSecurityARB.getString(AdfSecurityARB.REPOS_APP));
    
    modeModel.addElement(AdfSecurityModel.DO_AS);
    modeModel.addElement(AdfSecurityModel.DO_AS_PRIV);
    modeModel.addElement(AdfSecurityModel.DO_AS_NULL);
    
    // Row 0 spans both columns for the description with 15 pixels below it; rows 1 to 3 put a
    // label in column 0 and its control in column 1 with a 12-pixel left gap, and only column 1
    // has weightx 1.0, so extra width goes to the controls.
    add(pageDescription, new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0
                                                , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 15, 0), 0, 0));
    
    add(locationLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                                              , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 10, 0), 0, 0));
    add(locationComboBox, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
                                                 , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 12, 10, 0), 0, 0));
    
    add(realmLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                                           , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 10, 0), 0, 0));
    add(realmTextField, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0
                                               , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 12, 10, 0), 0, 0));
    
    add(modeLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                                          , GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));
    // Only this last row has weighty 1.0, so all spare height lands here, and the NORTH anchors
    // keep both the mode label and the combo box at the top of that row.
    add(modeComboBox, new GridBagConstraints(1, 3, 1, 1, 1.0, 1.0
                                             , GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 12, 0, 0), 0, 0));
  }
  
  /**
   * Get the next Panel if any.
   */
  public Object getExitTransition() {
    // A failed validation returns null and nothing is saved; otherwise the settings are written to
    // the model before the next page is chosen.
    if (doValidation(getTraversableContext())) {
      save(getTraversableContext());
      // JClient projects go straight to the summary page and other projects go to the login page;
      // each branch reports the transition to the wizard callbacks before returning the same
      // constant.
      if (getModel(getTraversableContext()).isJClientProject()) {
        getTraversableContext().getWizardCallbacks().wizardUpdateExpectedTransition(AdfSecurityWizard.TRANS_XML_TO_SUMMARY);
        return AdfSecurityWizard.TRANS_XML_TO_SUMMARY;
      } else {
        getTraversableContext().getWizardCallbacks().wizardUpdateExpectedTransition(AdfSecurityWizard.TRANS_XML_TO_LOGIN);
        return AdfSecurityWizard.TRANS_XML_TO_LOGIN;
      }
    }
    return null;
  }
  
  /**
   * Initialize the UI each time the panel is presented to the user.
   */
  protected void pageSelected(final TraversableContext context) {
    super.pageSelected(context);
    AdfSecurityModel model = getModel(context);
    // REPOS_OC4J shows the OC4J default repository; any other code shows the application
    // repository.
    if (model.getXmlLocation() == AdfSecurityModel.REPOS_OC4J) {
      locationComboBox.setSelectedItem(AdfSecurityARB.getString(AdfSecurityARB.REPOS_OC4J));
    } else {
      locationComboBox.setSelectedItem(AdfSecurityARB.getString(AdfSecurityARB.REPOS_APP));
    }
    // A null realm from the model clears the field, since JTextField.setText treats null as empty
    // text.
    realmTextField.setText(model.getXmlRealm());
    // JAAS mode codes: MODE_DOAS is DO_AS, MODE_DOASPRIV is DO_AS_PRIV, and any other value shows
    // the DO_AS_NULL entry.
    switch (model.getJaasMode()) {
    case AdfSecurityModel.MODE_DOAS:
      modeComboBox.setSelectedItem(AdfSecurityModel.DO_AS);
      break;
    case AdfSecurityModel.MODE_DOASPRIV:
      modeComboBox.setSelectedItem(AdfSecurityModel.DO_AS_PRIV);
      break;
    default:
      modeComboBox.setSelectedItem(AdfSecurityModel.DO_AS_NULL);
      break;
    }
    // Runs after all three controls hold the model's values, so it sees this page's current state.
    completeValueChanged();
  }
  
  /**
   * Save the UI to the model each time the panel is exited.
   */
  protected void save(final TraversableContext context) {
    // The superclass save runs before this page writes its own three settings.
    super.save(context);
    AdfSecurityModel model = getModel(context);
    // This is the reverse of pageSelected. Only the REPOS_APP text stores REPOS_APP; any other item,
    // or no selection, stores REPOS_OC4J.
    Object selection = locationComboBox.getSelectedItem();
    if (selection != null) {
      if (selection.equals(AdfSecurityARB.getString(AdfSecurityARB.REPOS_APP))) {
        model.setXmlLocation(AdfSecurityModel.REPOS_APP);
      } else {
        model.setXmlLocation(AdfSecurityModel.REPOS_OC4J);
      }
    } else {
      model.setXmlLocation(AdfSecurityModel.REPOS_OC4J);
    }
    // The realm is stored exactly as typed, with no trimming; an empty field stores an empty
    // string.
    model.setXmlRealm(realmTextField.getText());
    // The same codes as pageSelected: DO_AS stores MODE_DOAS, DO_AS_PRIV stores MODE_DOASPRIV, and
    // anything else, or no selection, stores MODE_NULL.
    selection = modeComboBox.getSelectedItem();
    if (selection != null) {
      if (selection.equals(AdfSecurityModel.DO_AS)) {
        model.setJaasMode(AdfSecurityModel.MODE_DOAS);
      } else if (selection.equals(AdfSecurityModel.DO_AS_PRIV)) {
        model.setJaasMode(AdfSecurityModel.MODE_DOASPRIV);
      } else {
        model.setJaasMode(AdfSecurityModel.MODE_NULL);
      }
    } else {
      model.setJaasMode(AdfSecurityModel.MODE_NULL);
    }
  }
  
  /**
   * Perform any validation of user input in this panel.
   */
  protected boolean doValidation(final TraversableContext context) {
    // Adds no checks of its own, so the gate in getExitTransition depends entirely on the
    // superclass result.
    return super.doValidation(context);
  }
  
  /**
   * Checks to verify that this panel is complete.
   */
  protected boolean isComplete() {
    // Defers to the superclass; no control on this page changes the completeness result.
    return super.isComplete();
  }
}
