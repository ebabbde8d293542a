// Stand-in of the host IDE's API: one menu action per command id, dispatched to its controllers.
package oracle.ide.controller;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;

import oracle.ide.Context;
import oracle.ide.Ide;

public class IdeAction extends AbstractAction
{
  private static final Map<Integer, IdeAction> actions = new HashMap<>();
  private final int commandId;
  private final String commandClass;
  private final List<Controller> controllers = new ArrayList<>();

  private IdeAction(int commandId, String commandClass, String name)
  {
    super(name);
    this.commandId = commandId;
    this.commandClass = commandClass;
  }

  public static synchronized IdeAction get(int commandId, String commandClass, String name)
  {
    return actions.computeIfAbsent(commandId, id -> new IdeAction(id, commandClass, name));
  }

  public int getCommandId()
  {
    return commandId;
  }

  public void addController(Controller controller)
  {
    controllers.add(controller);
  }

  /** Asks the controllers, in order, to update this action until one answers true. */
  public void updateAction(Context context)
  {
    for (Controller controller : controllers)
    {
      if (controller.update(this, context))
        return;
    }
  }

  public void actionPerformed(ActionEvent event)
  {
    for (Controller controller : controllers)
    {
      if (controller.handleEvent(this, Ide.getContext()))
        return;
    }
  }
}
