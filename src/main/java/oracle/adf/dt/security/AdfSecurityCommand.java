/*
 * Runs the security wizard against the command's context and, when runWizard returns true, keeps
 * the nodes that the wizard's model reports as affected.
 */
package oracle.adf.dt.security;

import oracle.ide.Ide;
import oracle.ide.controller.Command;
import oracle.ide.model.Node;

public class AdfSecurityCommand extends Command
{
  public AdfSecurityCommand()
  {
    super(AdfSecurityWizard.CMD_ID, 2);
  }
  
  public int doit()
    throws Exception
  {
    AdfSecurityWizard wizard = new AdfSecurityWizard(getContext());
    if(wizard.runWizard(Ide.getMainWindow()))
    {
      AdfSecurityModel model = wizard.getModel();
      // If runWizard returns false, affectedNodes keeps its earlier value, which starts as null;
      // doit returns 0 in both cases.
      affectedNodes = model.getAffectedNodes();
    }
    return 0;
  }
  
  public Node[] getAffectedNodes()
  {
    return affectedNodes;
  }
  
  private Node affectedNodes[];
}
