/*
 * Panel that edits one WebResource: its name and its set of URL patterns. setResource loads the
 * name field and the sorted list model from the resource. After that, the name is written into the
 * same resource on each document event, and patterns are written as they are added, edited or
 * removed, with the list model updated alongside. Add and edit open an OK/Cancel JEWTDialog around
 * a GenericInputPanel, and an UrlPatternValidator attached to the dialog vetoes blank or duplicate
 * patterns. The edit and remove buttons follow the single-item list selection.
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
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oracle.adf.dt.security.resource.AdfSecurityARB;
import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.controls.SortedListModel;
import oracle.ide.dialogs.MessageDialog;
import oracle.ide.util.ResourceUtils;

class EditResourcePanel extends JPanel
{
  /**
   * Vetoes the pattern dialog's change when the entered pattern is blank or already listed,
   * showing an error dialog before throwing.
   */
  private final class UrlPatternValidator implements VetoableChangeListener
  {
    private GenericInputPanel panel;
    /**
     * Pattern being edited, or null when adding. A value equal to it is not counted as a
     * duplicate.
     */
    private Object original;
    /**
     * Set by each veto. The next call returns unchecked and clears the flag, so only the single
     * call after a veto is skipped.
     */
    private boolean reentry;
    UrlPatternValidator(GenericInputPanel panel_, Object original_)
    {
      panel = panel_;
      original = original_;
    }

    /** Validate the URL Pattern.
     */
    public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException
    {
      if (reentry)
      {
        reentry = false;
        return;
      }

      // Check non-blank.
      String pattern = panel != null ? panel.getValue() : null;
      // A missing panel gives null, which is handled the same as an empty string.
      if (pattern == null || pattern.length() == 0)
      {
        reentry = true;
        // Empty string typed.
        MessageDialog.error(EditResourcePanel.this,
          AdfSecurityARB.getString(AdfSecurityARB.INVALID_PATTERN),
          AdfSecurityARB.getString(AdfSecurityARB.ERROR_TITLE), null);
        // The exception message is null; the user sees only the error dialog shown above.
        throw new PropertyVetoException(null, event);
      }

      // Check for duplicity. Allow overwrite if pattern == original.
      if (listModel.contains(pattern) &&
          !pattern.equals(original))
      {
        reentry = true;
        MessageDialog.error(EditResourcePanel.this,
          AdfSecurityARB.getString(AdfSecurityARB.PATTERN_EXISTS),
          AdfSecurityARB.getString(AdfSecurityARB.ERROR_TITLE), null);
        throw new PropertyVetoException(null, event);
      }
    }
  }

  private GridBagLayout gridBagLayout1;
  private JLabel nameLabel;
  private JTextField nameField;
  private JLabel patternsLabel;
  private JScrollPane scrollPane;
  private JList patternsList;
  private SortedListModel listModel;
  private JButton addButton;
  private JButton editButton;
  private JButton removeButton;
  /**
   * Resource being edited. The panel writes name and pattern changes directly into it.
   */
  private WebResource resource;

  private void initFields()
  {
    gridBagLayout1 = new GridBagLayout();
    nameLabel = new JLabel();
    nameField = new JTextField();
    patternsLabel = new JLabel();
    scrollPane = new JScrollPane();
    patternsList = new JList();
    listModel = new SortedListModel();
    addButton = new JButton();
    editButton = new JButton();
    removeButton = new JButton();
  }

  /** Constructs a panel for a new web resource with the given name.
   */
  public EditResourcePanel(String name)
  {
    // Builds with a null resource first, then installs a new WebResource with the given name and
    // no patterns.
    this((WebResource) null);
    setResource(new WebResource(name, null));
  }

  /** Creates a new panel for editing the passed in web resource.
   */
  public EditResourcePanel(WebResource resource)
  {
    // Exceptions from jbInit or setResource are printed and swallowed.
    initFields();

    try
    {
      jbInit();
      setResource(resource);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception
  {
    setLayout(gridBagLayout1);
    ResourceUtils.resLabel(nameLabel, nameField,
      AdfSecurityARB.getString(AdfSecurityARB.NAME));
    // Each insert, remove or attribute change copies the whole name text into the resource.
    nameField.getDocument().addDocumentListener(new DocumentListener()
      {
        public void insertUpdate(DocumentEvent event)
        {
          nameChanged(event);
        }
        public void removeUpdate(DocumentEvent event)
        {
          nameChanged(event);
        }
        public void changedUpdate(DocumentEvent event)
        {
          nameChanged(event);
        }
      });
    ResourceUtils.resLabel(patternsLabel, patternsList,
      AdfSecurityARB.getString(AdfSecurityARB.URL_PATTERNS));
    patternsList.setModel(listModel);
    ResourceUtils.resButton(addButton, AdfSecurityARB.getString(AdfSecurityARB.ADD));
    addButton.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent event)
        {
          addElement(event);
        }
      });
    ResourceUtils.resButton(editButton, AdfSecurityARB.getString(AdfSecurityARB.EDIT));
    // Edit and remove start disabled; the selection listener enables them once a pattern is
    // selected.
    editButton.setEnabled(false);
    editButton.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent event)
        {
          editElement(event);
        }
      });
    ResourceUtils.resButton(removeButton, AdfSecurityARB.getString(AdfSecurityARB.REMOVE));
    removeButton.setEnabled(false);
    removeButton.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent event)
        {
          removeElement(event);
        }
      });
    patternsList.setModel(listModel);
    // Single selection keeps getSelectedValue and getSelectedIndex pointing at the one pattern
    // that edit and remove act on.
    patternsList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    patternsList.getSelectionModel().addListSelectionListener(new ListSelectionListener()
      {
        public void valueChanged(ListSelectionEvent event)
        {
          updateButtons();
        }
      });
    scrollPane.getViewport().add(patternsList, null);
    // Two-column grid. The name label, name field and patterns label fill column 0 rows 0 to 2.
    // The scroll pane spans rows 3 to 5 and takes the spare space, with add, edit and remove
    // stacked beside it in column 1.
    this.add(nameLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
      GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    this.add(nameField, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
      GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0));
    this.add(patternsLabel, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
      GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), 0, 0));
    scrollPane.getViewport().add(patternsList, null);
    this.add(scrollPane, new GridBagConstraints(0, 3, 1, 3, 1.0, 1.0,
      GridBagConstraints.CENTER, GridBagConstraints.BOTH,
      new Insets(5, 0, 0, 0), 0, 0));
    this.add(addButton, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
      new Insets(5, 12, 0, 0), 0, 0));
    this.add(editButton, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
      new Insets(5, 12, 0, 0), 0, 0));
    this.add(removeButton, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0,
      GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
      new Insets(5, 12, 0, 0), 0, 0));
  }

  /**
   * The resource is assigned before the name field is set, because setting the text fires
   * nameChanged, which writes into the current resource. Patterns are copied from the resource's
   * iterator into the freshly cleared list model, and a null resource just empties both controls.
   */
  void setResource(WebResource resource_)
  {
    // Set the new resource.
    resource = resource_;

    // Populate subordinate controls.
    nameField.setText(resource != null ? resource.getName() : null);
    listModel.removeAllElements();
    Iterator iterator = resource != null ? resource.getPatterns() : null;
    if (iterator != null)
      while (iterator.hasNext())
        listModel.addElement(iterator.next());
  }

  WebResource getResource()
  {
    return resource;
  }

  private void addElement(ActionEvent event)
  {
    // Add a new pattern.
    GenericInputPanel panel = new GenericInputPanel(null);
    String urlPattern =
     AdfSecurityARB.getString(AdfSecurityARB.URL_PATTERN);
    String title =
      AdfSecurityARB.format(AdfSecurityARB.ADD_ELEMENT, new String[] { urlPattern });

    // Adding passes null as the original, so any pattern already in the list counts as a
    // duplicate.
    UrlPatternValidator validator = new UrlPatternValidator(panel, null);
    try
    {
      // The owner is this panel's window ancestor cast to Dialog. Any exception here or later in
      // the add is printed and swallowed.
      JEWTDialog dialog = new JEWTDialog(
        (Dialog) SwingUtilities.getWindowAncestor(EditResourcePanel.this),
        title, JEWTDialog.BUTTON_OK | JEWTDialog.BUTTON_CANCEL);
      dialog.setContent(panel);
      dialog.addVetoableChangeListener(validator);
      // When runDialog returns true, the resource gets the pattern first and the list model
      // second; the new pattern is then selected and scrolled into view.
      if (dialog.runDialog())
      {
        String pattern = panel.getValue();
        resource.addPattern(pattern);

        listModel.addElement(pattern);
        patternsList.setSelectedValue(pattern, true); // Show the selected item and ensure it is visible.
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  private void editElement(ActionEvent event)
  {
    // Edit the selected pattern.
    Object pattern = patternsList.getSelectedValue();
    GenericInputPanel panel = new GenericInputPanel(pattern);

    // The selected pattern is both the dialog's starting value and the original, so pressing OK
    // with the text unchanged passes the duplicate check.
    UrlPatternValidator validator = new UrlPatternValidator(panel, pattern);
    try
    {
      String urlPattern =
        AdfSecurityARB.getString(AdfSecurityARB.URL_PATTERN);
      String title =
        AdfSecurityARB.format(AdfSecurityARB.EDIT_ELEMENT, new String[] { urlPattern });
      JEWTDialog dialog = new JEWTDialog(
        (Dialog) SwingUtilities.getWindowAncestor(this),
        title, JEWTDialog.BUTTON_OK | JEWTDialog.BUTTON_CANCEL);
      dialog.setContent(panel);
      dialog.addVetoableChangeListener(validator);
      if (dialog.runDialog())
      {
        String newPattern = panel.getValue();
        resource.removePattern((String) pattern);
        resource.addPattern(newPattern);

        listModel.removeElement(pattern);
        listModel.addElement(newPattern);
        patternsList.setSelectedValue(newPattern, true); // Show the selected item and ensure it is visible.
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  private void removeElement(ActionEvent event)
  {
    // Remove a pattern from the editor.
    try
    {
      // A negative index means nothing is selected, so nothing is removed.
      int index = patternsList.getSelectedIndex();
      if (index >= 0)
      {
        resource.removePattern((String) patternsList.getSelectedValue());

        // The selection then moves to the next pattern, or to the new last one. With three
        // patterns, removing index 0 selects index 0 and removing index 2 selects index 1;
        // removing the only pattern leaves nothing selected.
        listModel.remove(index);

        // Can we just select the same index ?
        if (index < listModel.size())
          patternsList.setSelectedIndex(index);
        // Can we select the previous index ?
        else if (listModel.size() > 0)
          patternsList.setSelectedIndex(--index); // Select the last index.
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  private void updateButtons()
  {
    // Enable buttons only if there is a selected item.
    boolean enable = patternsList.getSelectedIndex() >= 0;
    // Runs on every selection change, including the selections set in code after add, edit and
    // remove.
    editButton.setEnabled(enable);
    removeButton.setEnabled(enable);
  }

  /**
   * Runs for every document event on the name field and writes the full current text into the
   * resource.
   */
  private void nameChanged(javax.swing.event.DocumentEvent e)
  {
    // Update the resource name.
    resource.setName(nameField.getText());
  }
}
