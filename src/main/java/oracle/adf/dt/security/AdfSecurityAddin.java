/*
 * Registers a Tools menu entry that launches the ADF security wizard command, and keeps that entry
 * enabled only when a workspace and a project are selected. initialize creates the IdeAction under
 * the wizard's command ID, attaches this controller to it and places the menu item. update then
 * sets whether the action is enabled, and handleEvent runs the command through the command
 * processor.
 */
package oracle.adf.dt.security;

import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import oracle.adf.dt.security.resource.AdfSecurityARB;
import oracle.ide.Addin;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.Command;
import oracle.ide.controller.CommandProcessor;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.MenuConstants;
import oracle.ide.controller.Menubar;

public class AdfSecurityAddin implements Controller, Addin
{
  public AdfSecurityAddin()
  {
  }
  
  public void initialize()
  {
    // The action ties the wizard's command ID to AdfSecurityCommand's class name, and handleEvent
    // uses that same class name to create the command.
    IdeAction action = IdeAction.get(AdfSecurityWizard.CMD_ID, AdfSecurityCommand.class.getName(), AdfSecurityARB.getString(AdfSecurityARB.WIZARD_TITLE));
    action.putValue(Action.MNEMONIC_KEY, Integer.valueOf(KeyEvent.VK_A));
    Menubar menuBar = Ide.getMenubar();
    JMenuItem anchor = menuBar.createMenuItem(action);
    JMenu toolsMenu = Menubar.getJMenu("Tools");
    action.addController(this);
    menuBar.add(anchor, toolsMenu, MenuConstants.SECTION_TOOLS_ADDINS);
  }
  
  public boolean handleEvent(IdeAction action, Context context)
  {
    // Other command IDs return false so they are left unhandled here; the IDs are ints, so !=
    // compares values.
    if(action == null || action.getCommandId() != AdfSecurityWizard.CMD_ID)
      return false;
    try
    {
        Command command = CommandProcessor.createCommand(AdfSecurityCommand.class.getName(), context);
        CommandProcessor.getInstance().invoke(command);
    }
    catch(Exception ex)
    {
        // If creating or invoking the command fails, the error is only printed, and true is still
        // returned, so the event counts as handled.
        ex.printStackTrace();
    }
    return true;
  }
  
  public boolean update(IdeAction action, Context context)
  {
    if(action == null || action.getCommandId() != AdfSecurityWizard.CMD_ID)
      return false;
    // The action is disabled unless the context exists and has both a workspace and a project.
    if(context == null || context.getWorkspace() == null || context.getProject() == null)
      action.setEnabled(false);
    else
      action.setEnabled(true);
    return true;
  }
}
