/*
 * A wizard page with two grouped radio buttons, one for XML and one for LDAP, with XML selected by
 * default. pageSelected copies the model's provider code into the radios, and save writes the
 * radios back into the model. getExitTransition validates the page, then saves, then picks the
 * next transition from the saved code and reports it to the wizard callbacks. It returns null, and
 * the page stays, when validation fails.
 */
package oracle.adf.dt.security;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

import oracle.adf.dt.security.resource.AdfSecurityARB;
import oracle.ide.controls.JMultiLineLabel;
import oracle.ide.panels.TraversableContext;
import oracle.ide.util.ResourceUtils;

/**
 * Wizard page for choosing the JAAS provider. The saved provider code is JAAS_LDAP or JAAS_XML.
 */
class JaasProviderPanel extends AdfSecurityPanel
{
  private GridBagLayout mainLayout;
  private JMultiLineLabel pageDescription;
  private JRadioButton xmlRadio;
  private JMultiLineLabel xmlDescription;
  private JRadioButton ldapRadio;
  private JMultiLineLabel ldapDescription;
  private ButtonGroup buttonGroup1;

  private void initFields() {
	buttonGroup1 = new ButtonGroup();
	mainLayout = new GridBagLayout();
	pageDescription = new JMultiLineLabel();
	xmlRadio = new JRadioButton();
	xmlDescription = new JMultiLineLabel();
	ldapRadio = new JRadioButton();
	ldapDescription = new JMultiLineLabel();
  }

  JaasProviderPanel()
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
    // Putting both radios in one ButtonGroup lets at most one of them be selected.
    buttonGroup1.add(xmlRadio);
    buttonGroup1.add(ldapRadio);
    this.setLayout(mainLayout);
    pageDescription.setText(AdfSecurityARB.getString(AdfSecurityARB.JAZN_PANEL_DESC));
    ResourceUtils.resButton(xmlRadio, AdfSecurityARB.getString(AdfSecurityARB.XML_PROVIDER));
    xmlRadio.setSelected(true);
    xmlDescription.setText(AdfSecurityARB.getString(AdfSecurityARB.XML_PROVIDER_DESC));
    ResourceUtils.resButton(ldapRadio, AdfSecurityARB.getString(AdfSecurityARB.LDAP_PROVIDER));
    ldapDescription.setText(AdfSecurityARB.getString(AdfSecurityARB.LDAP_PROVIDER_DESC));
    this.add(pageDescription, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 15, 0), 0, 0));
    this.add(xmlRadio, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 2, 0), 0, 0));
    this.add(xmlDescription, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 24, 10, 0), 0, 0));
    this.add(ldapRadio, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 2, 0), 0, 0));
    // Only the last description has vertical weight, so extra height collects below it and the
    // options stay at the top.
    this.add(ldapDescription, new GridBagConstraints(0, 4, 1, 1, 0.0, 1.0
            ,GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(0, 24, 10, 0), 0, 0));
  }

  @Override
public Object getExitTransition()
  {
    // save must run before the branch below, because the branch reads the provider code that save
    // just wrote from the radios.
    if (doValidation(this.getTraversableContext())) {
      save(this.getTraversableContext());
      if (this.getModel(this.getTraversableContext()).getJaasProvider() == AdfSecurityModel.JAAS_LDAP) {
        this.getTraversableContext().getWizardCallbacks().wizardUpdateExpectedTransition(AdfSecurityWizard.TRANS_JAAS_TO_LDAP);
        return AdfSecurityWizard.TRANS_JAAS_TO_LDAP;
      }
      
      this.getTraversableContext().getWizardCallbacks().wizardUpdateExpectedTransition(AdfSecurityWizard.TRANS_JAAS_TO_XML);
      return AdfSecurityWizard.TRANS_JAAS_TO_XML;
    }
    
    return null;
  }

  @Override
protected void pageSelected(TraversableContext ctx)
  {
    super.pageSelected(ctx);

    // Only JAAS_LDAP selects LDAP; any other value falls back to XML.
    switch(this.getModel(ctx).getJaasProvider()) {
      case AdfSecurityModel.JAAS_LDAP:
        ldapRadio.setSelected(true);
        break;
      default:
        xmlRadio.setSelected(true);
        break;
    }
  }

  @Override
protected void save(TraversableContext ctx)
  {
    super.save(ctx);
    // Any state other than LDAP selected, including neither radio selected, is saved as JAAS_XML.
    if (ldapRadio.isSelected()) {
      this.getModel(ctx).setJaasProvider(AdfSecurityModel.JAAS_LDAP);
    } else {
      this.getModel(ctx).setJaasProvider(AdfSecurityModel.JAAS_XML);
    }
  }

  @Override
protected boolean doValidation(TraversableContext ctx)
  {
    // Needs the base checks and one selected radio, so a page whose group selection was cleared
    // cannot be left.
    return super.doValidation(ctx) && (xmlRadio.isSelected() || ldapRadio.isSelected());
  }
}
