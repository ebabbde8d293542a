// Stand-in of the host IDE's API: a wizard page.
package oracle.ide.panels;

import javax.swing.JPanel;

public class DefaultTraversablePanel extends JPanel
{
  public void onEntry(TraversableContext context)
  {
  }

  public void onExit(TraversableContext context) throws TraversalException
  {
  }

  /** The name of the transition to take on Next; null takes the state's default. */
  public Object getExitTransition()
  {
    return null;
  }
}
