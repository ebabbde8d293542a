// Stand-in of the host IDE's API: the IDE context, holding the open workspace and project.
package oracle.ide;

import oracle.ide.model.Project;
import oracle.ide.model.Workspace;

public class Context
{
  private final Workspace workspace;
  private final Project project;

  public Context(Workspace workspace, Project project)
  {
    this.workspace = workspace;
    this.project = project;
  }

  public Workspace getWorkspace()
  {
    return workspace;
  }

  public Project getProject()
  {
    return project;
  }
}
