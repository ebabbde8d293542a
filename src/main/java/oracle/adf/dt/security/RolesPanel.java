/*
 * A wizard page that keeps a sorted list of web resources and lets the user choose which logical
 * roles may reach the selected one, through a roles shuttle. The shuttle's full value list is the
 * pool of all roles, and its selected values are the roles of the selected resource. updateRoles
 * copies a resource's roles into the shuttle, and updateResource copies the shuttle's choice back
 * into the resource. pageSelected rebuilds the list from the security model and adds the ADF
 * servlet resource and a default resource when needed. save writes the list and the role pool back
 * to the model. Edit and remove stay disabled while the ADF servlet resource is selected.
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
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oracle.adf.dt.security.resource.AdfSecurityARB;
import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.controls.JMultiLineLabel;
import oracle.ide.controls.SortedListModel;
import oracle.ide.dialogs.MessageDialog;
import oracle.ide.panels.TraversableContext;
import oracle.ide.util.ResourceUtils;
import oracle.jbo.dt.common.controls.ShuttlePanel;
import oracle.jbo.dt.common.controls.ShuttleValue;

class RolesPanel extends AdfSecurityPanel {
    private GridBagLayout mainLayout;
    private JMultiLineLabel pageDescription;
    private JLabel resLabel;
    private JScrollPane resScrollPane;
    private JList resList;
    private SortedListModel resModel;
    private JButton addButton;
    private JButton editButton;
    private JButton removeButton;
    private JLabel rolesLabel;
    private ShuttlePanel rolesShuttle;
    private JButton roleMgrButton;
    /**
     * Name of the resource last selected, kept so the same entry can be found again by name after
     * pageSelected refills the list. It starts as the ADF servlet name, so the first visit selects
     * that resource if it is present.
     */
    private String lastSelection;
    /**
     * The ADF servlet resource in the list, or null when the model is not authorized;
     * updateButtons compares the selection to it by identity.
     */
    private WebResource adfResource;

    private void initFields() {
        this.mainLayout = new GridBagLayout();
        this.pageDescription = new JMultiLineLabel();
        this.resLabel = new JLabel();
        this.resScrollPane = new JScrollPane();
        this.resList = new JList();
        this.resModel = new SortedListModel();
        this.addButton = new JButton();
        this.editButton = new JButton();
        this.removeButton = new JButton();
        this.rolesLabel = new JLabel();
        // The shuttle's full value list is the role pool shared by all resources; its selected
        // side shows only the roles of the resource selected in resList.
        this.rolesShuttle =
                new ShuttlePanel(null, AdfSecurityARB.getString(AdfSecurityARB.AVAILABLE_ROLES), AdfSecurityARB.getString(AdfSecurityARB.SELECTED_ROLES), null,
                                 true);
        this.roleMgrButton = new JButton();
        this.lastSelection = AdfSecurityModel.ADF_SERVLET;
        this.adfResource = null;
    }

    /**
     * If layout setup throws, the exception is printed and the panel is still built.
     */
    RolesPanel() {
        initFields();
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        this.setLayout(this.mainLayout);
        pageDescription.setText(AdfSecurityARB.format(AdfSecurityARB.ROLES_PANEL_DESC, new String[] { AdfSecurityModel.ADF_SERVLET }));
        ResourceUtils.resLabel(this.resLabel, this.resList, AdfSecurityARB.getString(AdfSecurityARB.RESOURCES));
        // Any add, remove or change in the resource list refreshes the button states and the
        // completeness state.
        this.resModel.addListDataListener(new ListDataListener() {
                public void intervalAdded(ListDataEvent e) {
                    updateButtons();
                }

                public void intervalRemoved(ListDataEvent e) {
                    updateButtons();
                }

                public void contentsChanged(ListDataEvent e) {
                    updateButtons();
                }
            });
        this.resList.setModel(this.resModel);
        // Single selection, because the shuttle can show the roles of only one resource at a time.
        this.resList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.resList.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e) {
                    WebResource resource = (WebResource)resList.getSelectedValue();
                    // The name rather than the object is kept, so getLastSelection can match it
                    // against whatever entries the list holds later; an empty selection stores
                    // null.
                    RolesPanel.this.lastSelection = (resource != null) ? resource.getName() : null;
                    updateRoles(resource);
                    updateButtons();
                }
            });
        resScrollPane.getViewport().add(this.resList, null);
        ResourceUtils.resButton(this.addButton, AdfSecurityARB.getString(AdfSecurityARB.ADD));
        this.addButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    addElement(e);
                }
            });
        ResourceUtils.resButton(this.editButton, AdfSecurityARB.getString(AdfSecurityARB.EDIT));
        this.editButton.setEnabled(false);
        this.editButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    editElement(e);
                }
            });
        ResourceUtils.resButton(this.removeButton, AdfSecurityARB.getString(AdfSecurityARB.REMOVE));
        this.removeButton.setEnabled(false);
        this.removeButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    removeElement(e);
                }
            });
        // Each shuttle move writes the new selected roles straight into the selected resource.
        this.rolesShuttle.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    updateResource(e);
                }
            });
        ResourceUtils.resButton(this.roleMgrButton, AdfSecurityARB.getString(AdfSecurityARB.MANAGE_ROLES));
        roleMgrButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    manageRoles(e);
                }
            });
        // The list spans grid rows 2 to 4 beside the three stacked buttons, and only the shuttle
        // in row 6 has vertical weight, so it takes any extra height.
        this.add(this.pageDescription, new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0,
                                                                                                       0,
                                                                                                       15,
                                                                                                       0),
                                                              0, 0));
        this.add(this.resLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                                                       new Insets(0, 0, 0, 0), 0, 0));
        this.add(this.resScrollPane, new GridBagConstraints(0, 2, 1, 3, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                                            new Insets(5, 0, 0, 0), 0, 0));
        this.add(this.addButton, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5,
                                                                                                12,
                                                                                                5, 0),
                                                        0, 0));
        this.add(this.editButton, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0,
                                                                                                 12,
                                                                                                 5,
                                                                                                 0),
                                                         0, 0));
        this.add(this.removeButton, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
                                                           new Insets(0, 12, 0, 0), 0, 0));
        this.add(this.rolesLabel, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                                                         new Insets(15, 0, 0, 0), 0, 0));
        this.add(this.rolesShuttle, new GridBagConstraints(0, 6, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                                           new Insets(5, 0, 0, 0), 0, 0));
        this.add(this.roleMgrButton, new GridBagConstraints(1, 6, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                                                            new Insets(5, 12, 0, 0), 0, 0));
    }

    /**
     * Leaving the page first validates; on success it saves and reports the summary page as the
     * next step, otherwise it returns null without saving.
     */
    public Object getExitTransition() {
        if (doValidation(getTraversableContext())) {
            save(getTraversableContext());
            getTraversableContext().getWizardCallbacks().wizardUpdateExpectedTransition(AdfSecurityWizard.TRANS_WEB_ROLES_TO_SUMMARY);
            return AdfSecurityWizard.TRANS_WEB_ROLES_TO_SUMMARY;
        } else
            return null;
    }

    protected void pageSelected(TraversableContext context) {
        super.pageSelected(context);
        // Emptying the list clears the selection, whose listener nulls lastSelection.
        String selection = lastSelection;
        resModel.removeAllElements();
        lastSelection = selection;
        // Cleared because it is found again in the loop below or created for an authorized model.
        adfResource = null;
        AdfSecurityModel model = getModel(context);
        Iterator roleIter = model.getRoles();
        ArrayList roleList = new ArrayList();
        if (roleIter != null) {
            while (roleIter.hasNext()) {
                roleList.add(roleIter.next());
            }
        }

        // Loop through and collect the existing web resources
        WebResource defaultResource = null;
        Iterator resIter = model.getWebResources();
        if (resIter != null) {
            while (resIter.hasNext()) {
                WebResource resource = (WebResource)resIter.next();
                // For resources [ADF servlet, A, B], the first entry named ADF_SERVLET becomes
                // adfResource and A, the first other entry, becomes defaultResource; every entry
                // is added to the list either way.
                if (adfResource == null && resource.getName().equals(AdfSecurityModel.ADF_SERVLET))
                    adfResource = resource;
                else if (defaultResource == null)
                    defaultResource = resource;
                resModel.addElement(resource);
            }
        }
        // An authorized model must have the ADF servlet resource, created with the default role if
        // missing; if it is then the only resource, it also serves as the default. An unauthorized
        // model drops it from the list, so the next save also drops it from the model.
        if (model.isAuthorized()) {
            if (adfResource == null) {
                LogicalRole role = model.findOrCreateDefaultRole();
                adfResource = new WebResource(AdfSecurityModel.ADF_SERVLET, new String[] { AdfSecurityModel.ADF_SERVLET_CONSTRAINT });
                adfResource.addRole(role);
                resModel.addElement(adfResource);
                if (!roleList.contains(role)) {
                    roleList.add(role);
                }
            }
            if (defaultResource == null) {
                defaultResource = adfResource;
            }
        } else {
            if (adfResource != null) {
                resModel.remove(resModel.indexOf(adfResource));
                adfResource = null;
            }
        }
        if (defaultResource == null) {
            // Add a default resource covering all URLs when there is none
            LogicalRole role = model.findOrCreateDefaultRole();
            defaultResource = new WebResource(AdfSecurityARB.getString(AdfSecurityARB.MY_PAGES), new String[] { "/*" });
            defaultResource.addRole(role);
            resModel.addElement(defaultResource);
            if (!roleList.contains(role)) {
                roleList.add(role);
            }
        }
        // The pool is set with nothing selected; the selection made below fires the list listener,
        // which fills the selected side from that resource.
        LogicalRole[] roles = new LogicalRole[roleList.size()];
        roleList.toArray(roles);
        rolesShuttle.setValue(new ShuttleValue(roles, new LogicalRole[0]));
        // The earlier selection is restored by name; if that name is gone, the first entry is
        // selected.
        WebResource lastSelected = getLastSelection();
        if (lastSelected != null) {
            resList.setSelectedValue(lastSelected, true);
        } else if (resModel.size() > 0) {
            // Select the first resource by default
            resList.setSelectedIndex(0);
        }
        completeValueChanged();
    }

    /**
     * Resources are written in list order. Each resource's roles are already held in the resource
     * through updateResource, so only the role pool is taken from the shuttle.
     */
    protected void save(TraversableContext context) {
        super.save(context);
        AdfSecurityModel model = getModel(context);
        WebResource[] resources = new WebResource[resModel.getSize()];
        for (int i = 0; i < resources.length; i++) {
            resources[i] = (WebResource)resModel.get(i);
        }
        model.setWebResources(resources);
        Object[] rs = rolesShuttle.getValue().getAllValues();
        LogicalRole[] roles = new LogicalRole[rs.length];
        for (int i = 0; i < rs.length; i++) {
            roles[i] = (LogicalRole)rs[i];
        }
        model.setRoles(roles);
    }

    protected boolean doValidation(TraversableContext context) {
        return super.doValidation(context);
    }

    private void updateButtons() {
        // Identity check against the ADF servlet resource, so that entry can be neither edited nor
        // removed; when adfResource is null, any selection enables both buttons.
        boolean enable = (resList.getSelectedIndex() >= 0) && (resList.getSelectedValue() != adfResource);
        this.editButton.setEnabled(enable);
        this.removeButton.setEnabled(enable);
        completeValueChanged();
    }

    protected boolean isComplete() {
        return super.isComplete();
    }

    /**
     * Opens an add dialog seeded with an unused name. The validator gets no original, so a clash
     * with any existing name vetoes OK. On success the new resource is selected, and the selection
     * listener loads its roles into the shuttle. Any exception, including a failed cast of the
     * window ancestor, is printed and nothing is added.
     */
    private void addElement(ActionEvent e) {
        try {
            EditResourcePanel panel = new EditResourcePanel(getUniqueResName());
            JEWTDialog dlg =
                new JEWTDialog((Dialog)SwingUtilities.getWindowAncestor(this),
                               AdfSecurityARB.format(AdfSecurityARB.ADD_ELEMENT, AdfSecurityARB.getString(AdfSecurityARB.RESOURCE)),
                               JEWTDialog.BUTTON_OK | JEWTDialog.BUTTON_CANCEL);
            dlg.setResizable(true);
            dlg.setContent(panel);
            dlg.addVetoableChangeListener(new ResourceValidator(panel, null));
            if (dlg.runDialog()) {
                WebResource resource = panel.getResource();
                if (resource != null) {
                    resModel.addElement(resource);
                    resList.setSelectedValue(resource, true);
                }
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    private void editElement(ActionEvent e) {
        try {
            // The dialog edits a copy, so Cancel leaves the original untouched.
            WebResource origRes = (WebResource)resList.getSelectedValue();
            WebResource resource = new WebResource(origRes);
            EditResourcePanel panel = new EditResourcePanel(resource);
            JEWTDialog dlg =
                new JEWTDialog((Dialog)SwingUtilities.getWindowAncestor(this),
                               AdfSecurityARB.format(AdfSecurityARB.EDIT_ELEMENT, AdfSecurityARB.getString(AdfSecurityARB.RESOURCE)),
                               JEWTDialog.BUTTON_OK | JEWTDialog.BUTTON_CANCEL);
            dlg.setResizable(true);
            dlg.setContent(panel);
            // Passing the original exempts it from the duplicate-name check, so the resource may
            // keep its own name.
            dlg.addVetoableChangeListener(new ResourceValidator(panel, origRes));
            if (dlg.runDialog()) {
                // On OK the edited values go back into the same object, so other holders of that
                // reference see them. Setting the entry at its own index lets the list model
                // report the change, for example a rename.
                resource.copyTo(origRes);
                resModel.setElementAt(origRes, resList.getSelectedIndex());
                resList.setSelectedValue(origRes, true);
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * The selection moves to the item that took the removed one's index, or to the new last item.
     * For example, with three items, removing index 2 leaves size 2 and selects index 1; removing
     * the only item leaves no selection.
     */
    private void removeElement(ActionEvent e) {
        int i = resList.getSelectedIndex();
        if (i >= 0) {
            resModel.remove(i);
            if (i < resModel.size()) {
                resList.setSelectedIndex(i);
            } else if (resModel.size() > 0) {
                resList.setSelectedIndex(--i);
            }
        }
    }

    /**
     * Linear search by exact name; returns null when no name is stored or no entry has it.
     */
    private WebResource getLastSelection() {
        if (lastSelection != null) {
            Enumeration resources = resModel.elements();
            if (resources != null) {
                while (resources.hasMoreElements()) {
                    WebResource resource = (WebResource)resources.nextElement();
                    if (resource.getName().equals(lastSelection)) {
                        return resource;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Opens the role manager on the current pool. Its result is not checked: whatever role list
     * the panel holds afterward becomes the new pool. Each role of every resource that is not, by
     * identity, in that list is removed through the resource's live role iterator. The pool is
     * then reset with nothing selected, and the selected resource's roles are reloaded. Any
     * exception is printed and leaves the resources as they are at that point.
     */
    private void manageRoles(ActionEvent e) {
        try {
            EditRolePanel panel = new EditRolePanel(getModel(getTraversableContext()).getContext());
            JEWTDialog dlg =
                new JEWTDialog((Dialog)SwingUtilities.getWindowAncestor(this),
                               AdfSecurityARB.getString(AdfSecurityARB.ROLE_MANAGER), 16);
            dlg.setResizable(true);
            dlg.setContent(panel);
            panel.setListModel(rolesShuttle.getValue().getAllValues());
            dlg.runDialog();
            Object[] roleArray = panel.getListModel();
            for (int i = resModel.getSize() - 1; i >= 0; i--) {
                WebResource resource = (WebResource)resModel.get(i);
                Iterator roles = resource.getRoles();
                if (roles != null) {
                    while (roles.hasNext()) {
                        Object role = roles.next();
                        boolean keep = false;
                        for (int k = 0; k < roleArray.length; k++) {
                            if (roleArray[k] == role) {
                                keep = true;
                                break;
                            }
                        }
                        if (!keep)
                            roles.remove();
                    }
                }
            }
            rolesShuttle.setValue(new ShuttleValue(roleArray, new LogicalRole[0]));
            updateRoles((WebResource)resList.getSelectedValue());
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * With no resource, the pool is kept, the selection is cleared and the roles controls are
     * disabled. Otherwise the selected side gets the resource's roles, in the resource's order,
     * against the unchanged pool.
     */
    private void updateRoles(WebResource resource) {
        if (resource == null) {
            ShuttleValue value =
                new ShuttleValue(rolesShuttle.getValue().getAllValues(), new LogicalRole[0]);
            rolesShuttle.setValue(value);
            rolesLabel.setEnabled(false);
            rolesShuttle.setEnabled(false);
        } else {
            rolesLabel.setEnabled(true);
            rolesShuttle.setEnabled(true);
            // Sized from the same list the iterator walks, so the array is filled exactly.
            LogicalRole[] roles = new LogicalRole[resource.getRoleCount()];
            Iterator i = resource.getRoles();
            int j = 0;
            if (i != null) {
                while (i.hasNext()) {
                    roles[j++] = (LogicalRole)i.next();
                }
            }
            ShuttleValue value =
                new ShuttleValue(rolesShuttle.getValue().getAllValues(), roles);
            rolesShuttle.setValue(value);
        }
    }

    /**
     * Replaces the selected resource's roles with the shuttle's selected values; does nothing when
     * no resource is selected.
     */
    void updateResource(ActionEvent e) {
        WebResource resource = (WebResource)resList.getSelectedValue();
        if (resource != null) {
            Object[] roles = rolesShuttle.getValue().getSelectedValues();
            LogicalRole[] myRoles = new LogicalRole[roles.length];
            for (int i = 0; i < roles.length; i++)
                myRoles[i] = (LogicalRole)roles[i];
            resource.setRoles(myRoles);
        }
    }

    /**
     * Tries the base name followed by 1, 2, 3 and so on, returning the first with no exact match
     * in the list. For example, with base1 and base3 present, base1 matches and base2 is returned.
     * The loop ends because the list is finite.
     */
    private String getUniqueResName() {
        String baseName = AdfSecurityARB.getString(AdfSecurityARB.RESOURCE);
        for (int i = 1, j;;) {
            String resName = baseName + (i++);
            for (j = resModel.size() - 1; j >= 0; j--) {
                WebResource resource = (WebResource)resModel.get(j);
                if (resource.getName().equals(resName)) {
                    break;
                }
            }
            if (j < 0)
                return resName;
        }
    }

    /**
     * Vetoes closing the resource dialog when the panel yields no resource or the name is already
     * used by another entry than the original being edited (null when adding).
     */
    private final class ResourceValidator implements VetoableChangeListener {
        private EditResourcePanel panel;
        private WebResource original;
        /**
         * Set just before a veto shows its error. The next call then returns without checking and
         * clears the flag, so it skips exactly one call.
         */
        private boolean reentry;

        ResourceValidator(EditResourcePanel panel, WebResource original) {
            this.panel = panel;
            this.original = original;
        }

        public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
            if (reentry) {
                reentry = false;
                return;
            }
            // A missing panel counts the same as a panel that yields no resource.
            WebResource resource = (panel != null) ? panel.getResource() : null;
            if (resource == null) {
                reentry = true;
                MessageDialog.error(RolesPanel.this, AdfSecurityARB.getString(AdfSecurityARB.INVALID_RESOURCE),
                                    AdfSecurityARB.getString(AdfSecurityARB.ERROR_TITLE), null);
                throw new PropertyVetoException(AdfSecurityARB.getString(AdfSecurityARB.INVALID_RESOURCE), evt);
            }
            // Validate the name
            Enumeration resources = resModel.elements();
            if (resources != null) {
                while (resources.hasMoreElements()) {
                    WebResource other = (WebResource)resources.nextElement();
                    // Name comparison is exact and case sensitive. The entry being edited is exempt,
                    // which lets an edited resource keep its own name.
                    if (other.getName().equals(resource.getName()) &&
                        (original != other)) {
                        reentry = true;
                        MessageDialog.error(RolesPanel.this, AdfSecurityARB.getString(AdfSecurityARB.RESOURCE_EXISTS),
                                            AdfSecurityARB.getString(AdfSecurityARB.ERROR_TITLE), null);
                        throw new PropertyVetoException(AdfSecurityARB.getString(AdfSecurityARB.RESOURCE_EXISTS), evt);
                    }
                }
            }
        }
    }
}
