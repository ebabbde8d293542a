// Stand-in of the host IDE's API: creates commands and runs them, then saves the nodes they changed.
package oracle.ide.controller;

import oracle.ide.Context;
import oracle.ide.model.Node;

public class CommandProcessor
{
  private static final CommandProcessor instance = new CommandProcessor();

  public static CommandProcessor getInstance()
  {
    return instance;
  }

  public static Command createCommand(String className, Context context) throws Exception
  {
    Command command = (Command)Class.forName(className).getDeclaredConstructor().newInstance();
    command.setContext(context);
    return command;
  }

  public int invoke(Command command) throws Exception
  {
    int result = command.doit();
    Node[] nodes = command.getAffectedNodes();
    if (nodes != null)
    {
      for (Node node : nodes)
        node.save();
    }
    return result;
  }

  /** Drops the node's undo history, of which the stand-in keeps none. */
  public void flush(Node node)
  {
  }
}
