// Stand-in of the host IDE's API: tells JClient (desktop client) projects, those that list the JClient Runtime library.
package oracle.adf.dt.dbpanel.jclient;

import java.io.IOException;

import oracle.ide.model.Project;

public class JClientUtil
{
  public static boolean isJClientProject(Project project) throws IOException
  {
    return project.getLibraryNames().contains("JClient Runtime");
  }
}
