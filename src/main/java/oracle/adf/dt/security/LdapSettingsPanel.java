/*
 * A wizard page for LDAP settings: location, default realm, and a JAAS mode chosen from a sorted
 * combo of three entries. A document listener on the location field calls completeValueChanged on
 * every insert and removal, so the page's completeness follows isComplete, which needs non-blank
 * location text. pageSelected loads the fields from the model and save writes them back. On exit
 * the location must parse to a valid URL, or an error dialog is shown and null keeps the page
 * open. The next transition goes to the summary page for JClient projects and to the login page
 * otherwise.
 */
package oracle.adf.dt.security;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import oracle.adf.dt.security.resource.AdfSecurityARB;
import oracle.ide.controls.JMultiLineLabel;
import oracle.ide.controls.SortedComboBoxModel;
import oracle.ide.dialogs.MessageDialog;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.panels.TraversableContext;
import oracle.ide.util.ResourceUtils;

class LdapSettingsPanel extends AdfSecurityPanel
{
  private GridBagLayout mainLayout;
  private JMultiLineLabel pageDescription;
  private JLabel locationLabel;
  private JTextField locationTextField;
  private JLabel realmLabel;
  private JTextField realmTextField;
  private JLabel modeLabel;
  private SortedComboBoxModel modeModel;
  private JComboBox modeComboBox;

  private void initFields() {
	mainLayout = new GridBagLayout();
	pageDescription = new JMultiLineLabel();
	locationLabel = new JLabel();
	locationTextField = new JTextField();
	realmLabel = new JLabel();
	realmTextField = new JTextField();
	modeLabel = new JLabel();
	modeModel = new SortedComboBoxModel();
	modeComboBox = new JComboBox<>(modeModel);
  }
  
  LdapSettingsPanel()
  {
	this.initFields();
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception
  {
    this.setLayout(mainLayout);
    pageDescription.setText(AdfSecurityARB.getString(AdfSecurityARB.LDAP_PANEL_DESC));
    ResourceUtils.resLabel(locationLabel, locationTextField, AdfSecurityARB.getString(AdfSecurityARB.LOCATION));
    locationTextField.getDocument().addDocumentListener(
      new DocumentListener()
      {
        @Override
	    public void insertUpdate(DocumentEvent evt) {
          completeValueChanged();
        }

        @Override
	    public void removeUpdate(DocumentEvent evt) {
          completeValueChanged();
        }

        // changedUpdate reports only attribute changes, which do not change the text of a plain
        // field, so completeness does not depend on it.
        @Override
	    public void changedUpdate(DocumentEvent evt) {}
      });

    ResourceUtils.resLabel(realmLabel, realmTextField, AdfSecurityARB.getString(AdfSecurityARB.DFLT_REALM));

    ResourceUtils.resLabel(modeLabel, modeComboBox, AdfSecurityARB.getString(AdfSecurityARB.JAAS_MODE));
    // These three entries fill the combo. save maps DO_AS to MODE_DOAS, DO_AS_PRIV to
    // MODE_DOASPRIV and anything else, including DO_AS_NULL, to MODE_NULL.
    modeModel.addElement(AdfSecurityModel.DO_AS);
    modeModel.addElement(AdfSecurityModel.DO_AS_PRIV);
    modeModel.addElement(AdfSecurityModel.DO_AS_NULL);

    this.add(pageDescription, new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 15, 0), 0, 0));
    this.add(locationLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 10, 0), 0, 0));
    this.add(locationTextField, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 12, 10, 0), 0, 0));
    this.add(realmLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 10, 0), 0, 0));
    this.add(realmTextField, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 12, 10, 0), 0, 0));
    this.add(modeLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));
    // The combo row carries the page's vertical weight and is anchored NORTH, so extra height goes
    // below it.
    this.add(modeComboBox, new GridBagConstraints(1, 3, 1, 1, 1.0, 1.0
            ,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 12, 0, 0), 0, 0));
  }

  @Override
public Object getExitTransition()
  {
    if (doValidation(this.getTraversableContext())) {
      save(this.getTraversableContext());
      if (this.getModel(this.getTraversableContext()).isJClientProject()) {
        this.getTraversableContext().getWizardCallbacks().wizardUpdateExpectedTransition(AdfSecurityWizard.TRANS_LDAP_TO_SUMMARY);
        return AdfSecurityWizard.TRANS_LDAP_TO_SUMMARY;
      }

      this.getTraversableContext().getWizardCallbacks().wizardUpdateExpectedTransition(AdfSecurityWizard.TRANS_LDAP_TO_LOGIN);
      return AdfSecurityWizard.TRANS_LDAP_TO_LOGIN;
    }

    return null;
  }

  @Override
protected void pageSelected(final TraversableContext ctx)
  {
    super.pageSelected(ctx);

    AdfSecurityModel model = this.getModel(ctx);

    locationTextField.setText(model.getLdapLocation());
    realmTextField.setText(model.getLdapRealm());

    // Mode codes: MODE_DOAS is DO_AS, MODE_DOASPRIV is DO_AS_PRIV, and any other value is
    // DO_AS_NULL.
    switch(model.getJaasMode())
    {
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

    // Called directly as well, because setText might not fire a document event, for example when
    // an empty location is loaded into an already empty field.
    completeValueChanged();
  }

  @Override
protected void save(final TraversableContext ctx)
  {
    super.save(ctx);

    AdfSecurityModel model = this.getModel(ctx);

    // The location and realm are saved exactly as typed, without trimming.
    model.setLdapLocation(locationTextField.getText());
    model.setLdapRealm(realmTextField.getText());

    Object item = modeComboBox.getSelectedItem();
    // No selection is saved as MODE_NULL.
    if (item != null)
    {
      if (item.equals(AdfSecurityModel.DO_AS))
      {
        model.setJaasMode(AdfSecurityModel.MODE_DOAS);
      }
      else if (item.equals(AdfSecurityModel.DO_AS_PRIV))
      {
        model.setJaasMode(AdfSecurityModel.MODE_DOASPRIV);
      }
      else
        model.setJaasMode(AdfSecurityModel.MODE_NULL);
    }
    else
      model.setJaasMode(AdfSecurityModel.MODE_NULL);
  }

  @Override
protected boolean doValidation(final TraversableContext ctx)
  {
    if (super.doValidation(ctx)) {
      // Unlike isComplete, this check uses the untrimmed text, so spaces around an otherwise valid
      // location are passed to URLFactory.newURL.
      if (URLFileSystem.isValid(URLFactory.newURL(locationTextField.getText())))
        return true;
      else
      {
        MessageDialog.error(this, AdfSecurityARB.getString(AdfSecurityARB.INVALID_URL)
          , AdfSecurityARB.getString(AdfSecurityARB.ERROR_TITLE), null);
      }
    }

    return false;
  }

  @Override
protected boolean isComplete()
  {
    if (super.isComplete()) {
      String value = locationTextField.getText();
      // A location of only spaces trims to length 0, so the page stays incomplete.
      return value != null && value.trim().length() > 0;
    }

    return false;
  }
}
