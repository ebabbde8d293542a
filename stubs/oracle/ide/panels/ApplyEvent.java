// Stand-in of the host IDE's API: the event of a wizard's commit, rollback or cancel.
package oracle.ide.panels;

import java.util.EventObject;

public class ApplyEvent extends EventObject
{
  public ApplyEvent(Object source)
  {
    super(source);
  }
}
