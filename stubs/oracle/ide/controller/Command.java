// Stand-in of the host IDE's API: a command run by the CommandProcessor with the IDE context.
package oracle.ide.controller;

import oracle.ide.Context;
import oracle.ide.model.Node;

public abstract class Command
{
  private final int id;
  private final int type;
  private Context context;

  protected Command(int id, int type)
  {
    this.id = id;
    this.type = type;
  }

  public Context getContext()
  {
    return context;
  }

  public void setContext(Context context)
  {
    this.context = context;
  }

  public abstract int doit() throws Exception;

  /** The nodes the command changed; the processor saves them after doit. */
  public Node[] getAffectedNodes()
  {
    return null;
  }
}
