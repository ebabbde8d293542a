/*
 * A single labelled text field used as dialog content to enter or edit a name. The constructor
 * fills the field with the given object's toString, and getValue returns the text trimmed, so "
 * admin " is read back as "admin".
 */
package oracle.adf.dt.security;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.adf.dt.security.resource.AdfSecurityARB;
import oracle.ide.util.ResourceUtils;

class GenericInputPanel extends JPanel {
  private JLabel nameLabel;
  private JTextField nameField;
  private GridBagLayout mainLayout;

  private void initFields() {
	nameLabel = new JLabel();
	nameField = new JTextField();
	mainLayout = new GridBagLayout();
  }

  GenericInputPanel(Object name) {
	this.initFields();
    try
    {
      this.jbInit();
      nameField.setText(name!=null? name.toString() : null);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception
  {
    this.setLayout(mainLayout);
    ResourceUtils.resLabel(nameLabel, nameField, AdfSecurityARB.getString(AdfSecurityARB.NAME));
    // The field is added before the label, but its gridx of 1 still places it to the right of the
    // label in column 0.
    this.add(nameField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 12, 0, 0), 0, 0));
    this.add(nameLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
  }

  String getValue() {
    String name = nameField.getText();
    return (name != null)? name.trim() : null;
  }
}
