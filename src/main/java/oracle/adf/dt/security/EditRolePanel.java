/*
 * Shows the logical roles in a sorted, single-selection list with Add, Edit and Remove buttons.
 * Add and Edit open a modal OK/Cancel dialog that holds a GenericInputPanel, with a RoleValidator
 * attached as a vetoable-change listener; the validator rejects blank names and names that another
 * listed role already has. A confirmed add puts a new LogicalRole into the model, and a confirmed
 * edit renames the selected role in place. The selection listener keeps Edit and Remove enabled
 * only while a row is selected. The caller loads and reads back the roles as plain arrays through
 * setListModel and getListModel.
 */
package oracle.adf.dt.security;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oracle.adf.dt.security.resource.AdfSecurityARB;
import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Context;
import oracle.ide.controls.SortedListModel;
import oracle.ide.dialogs.MessageDialog;
import oracle.ide.util.ResourceUtils;

public class EditRolePanel extends JPanel
{
  private JLabel label;
  private JScrollPane scrollPane;
  private JList list;
  private SortedListModel model;
  private JButton addButton;
  private JButton editButton;
  private JButton removeButton;
  private GridBagLayout layout;
  private Context context;
  
  /**
   * Creates every component before jbInit runs, because jbInit wires listeners and layout onto
   * these same instances.
   */
  private void initFields() {
    label = new JLabel();
    scrollPane = new JScrollPane();
    list = new JList<>();
    model = new SortedListModel();
    addButton = new JButton();
    editButton = new JButton();
    removeButton = new JButton();
    this.layout = new GridBagLayout();
  }
  
  /**
   * The context is assigned only after jbInit returns without throwing; if jbInit throws, the
   * stack trace is printed and context stays null.
   */
  public EditRolePanel(Context context) {
	this.initFields();
    try {
      this.jbInit();
      this.context = context;
    } catch (Exception exc) {
      exc.printStackTrace();
    }
  }
  
  private void jbInit() throws Exception {
    this.setLayout(layout);
    ResourceUtils.resButton(this.addButton, AdfSecurityARB.getString(AdfSecurityARB.ADD));
    this.addButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent event) {
          addElement(event);
        }
      });
    ResourceUtils.resButton(this.editButton, AdfSecurityARB.getString(AdfSecurityARB.EDIT));
    // Edit and Remove start disabled because nothing is selected yet; updateButtons turns them on
    // once a row is selected.
    this.editButton.setEnabled(false);
    this.editButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent event) {
          editElement(event);
        }
      });
    ResourceUtils.resButton(this.removeButton, AdfSecurityARB.getString(AdfSecurityARB.REMOVE));
    this.removeButton.setEnabled(false);
    this.removeButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent event) {
          removeElement(event);
        }
      });
    ResourceUtils.resLabel(this.label, this.list, AdfSecurityARB.getString(AdfSecurityARB.ROLES));
    this.list.setModel(model);
    this.list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    this.list.getSelectionModel().addListSelectionListener(new ListSelectionListener()
    {
      public void valueChanged(ListSelectionEvent e) {
        updateButtons();
      }
    });
    this.scrollPane.getViewport().add(list, null);
    this.add(label, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    // The scroll pane spans rows 1–3 beside the three buttons and is the only cell with weight in
    // both directions, so it takes all extra space.
    this.add(scrollPane, new GridBagConstraints(0, 1, 1, 3, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 0, 0, 0), 0, 0));
    this.add(addButton, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 12, 0, 0), 0, 0));
    this.add(editButton, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 12, 0, 0), 0, 0));
    // Remove is anchored NORTH so it stays under Edit while the list grows taller.
    this.add(removeButton, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(5, 12, 0, 0), 0, 0));
  }
  
  private void addElement(ActionEvent event) {
    GenericInputPanel panel = new GenericInputPanel(null);
    String roleDescription = AdfSecurityARB.getString(AdfSecurityARB.ROLE);
    String prompt = AdfSecurityARB.format(AdfSecurityARB.ADD_ELEMENT, new String[] { roleDescription });
    JEWTDialog dialog = null;
    // Passing null as the original means every existing role counts as a clash, so the new name
    // must differ from all of them.
    RoleValidator validator = new RoleValidator(panel, null);
    
    try {
      // The window ancestor is cast to Dialog; any other ancestor type throws ClassCastException,
      // which the catch below only prints.
      dialog = new JEWTDialog((Dialog)SwingUtilities.getWindowAncestor(this), prompt, JEWTDialog.BUTTON_OK | JEWTDialog.BUTTON_CANCEL);
      dialog.setContent(panel);
      dialog.addVetoableChangeListener(validator);
      
      if (dialog.runDialog()) {
        LogicalRole newRole = new LogicalRole(panel.getValue());
        model.addElement(newRole);
        // Selecting the new role also scrolls it into view, wherever the sorted model placed it.
        list.setSelectedValue(newRole, true);
      }
      
    } catch (Exception exc) {
      exc.printStackTrace();
    }
  }
  
  private void editElement(ActionEvent event) {
    // Edit is enabled only while a row is selected, so this cast normally gets the current role.
    LogicalRole role = (LogicalRole)list.getSelectedValue();
    GenericInputPanel panel = new GenericInputPanel(role.getName());
    JEWTDialog dialog = null;
    // Passing the role being edited lets the validator skip it, so keeping its current name, for
    // example OK on an unchanged "admin", is not rejected as a duplicate.
    RoleValidator validator = new RoleValidator(panel, role);
    
    try {
      String roleDescription = AdfSecurityARB.getString(AdfSecurityARB.ROLE);
      String prompt = AdfSecurityARB.format(AdfSecurityARB.EDIT_ELEMENT, new String[] { roleDescription });
      dialog = new JEWTDialog((Dialog)SwingUtilities.getWindowAncestor(this), prompt, JEWTDialog.BUTTON_OK | JEWTDialog.BUTTON_CANCEL);
      dialog.setContent(panel);
      dialog.addVetoableChangeListener(validator);
      
      if (dialog.runDialog()) {
        role.setName(panel.getValue());
        // The name is changed on the existing object without telling the model, so the list is
        // repainted to show the new text.
        list.repaint();
      }
      
    } catch (Exception exc) {
      exc.printStackTrace();
    }
  }

  private void removeElement(ActionEvent event) {
    try {
      int index = list.getSelectedIndex();
      
      if (index >= 0) {
        model.remove(index);
        // Keeps a selection next to the removed row: with 3 roles, removing index 0 selects the
        // new index 0, and removing index 2 selects index 1. Removing the only role leaves nothing
        // selected, and the selection listener then disables Edit and Remove.
        if (index < model.size()) {
          list.setSelectedIndex(index);
        } else if (model.size() > 0) {
          list.setSelectedIndex(--index);
        }
      }
    }
    catch (Exception exc) {
      exc.printStackTrace();
    }
  }
  
  private void updateButtons() {
    boolean itemIsSelected = list.getSelectedIndex()>=0;
    this.editButton.setEnabled(itemIsSelected);
    this.removeButton.setEnabled(itemIsSelected);
  }

  /**
   * The parameter hides the list field, so the JList has to be reached through this.list. The same
   * model instance is cleared and refilled.
   */
  void setListModel(Object[] list) {
    model.clear();
    
    for (int i=0; i<list.length; i++)
      model.addElement(list[i]);
    
    this.list.setModel(model);
  }

  /**
   * Returns the roles in current model order as a new array; changing the array does not change
   * the model.
   */
  Object[] getListModel() {
    Object[] list = new Object[model.size()];
    
    for (int i=0; i<list.length; i++)
      list[i] = model.get(i);
    
    return list;
  }

  private final class RoleValidator implements VetoableChangeListener {
    private GenericInputPanel panel;
    private Object original;
    // Set after an error was shown so that the next veto check is skipped once.
    private boolean reentry;
    
    RoleValidator(GenericInputPanel ginp, Object o) {
      panel = ginp; original = o;
    }
    
    /**
     * The entered value is trimmed by GenericInputPanel.getValue, so a name made only of spaces is
     * treated as empty.
     */
    public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException {
      if (reentry) {
        reentry = false;
        return;
      }
      
      String value = (panel != null)? panel.getValue() : null;
      
      if ((value == null) || (value.length() == 0)) {
        reentry = true;
        
        MessageDialog.error(EditRolePanel.this, AdfSecurityARB.getString(AdfSecurityARB.INVALID_ROLE), AdfSecurityARB.getString(AdfSecurityARB.ERROR_TITLE), null);
        throw new PropertyVetoException(null, event);
      }
      
      // The existing name is compared by object identity with the original and by case-sensitive
      // equals with the new value, so "Admin" and "admin" count as different roles.
      for (int i=model.size()-1; i>=0; --i) {
        LogicalRole r = (LogicalRole) model.get(i);
        if ((r != original) && r.getName().equals(value)) {
          reentry = true;
          
          MessageDialog.error(EditRolePanel.this, AdfSecurityARB.getString(AdfSecurityARB.ROLE_EXISTS), AdfSecurityARB.getString(AdfSecurityARB.ERROR_TITLE), null);
          throw new PropertyVetoException(null, event);
        }
      }
    }
  }
}
