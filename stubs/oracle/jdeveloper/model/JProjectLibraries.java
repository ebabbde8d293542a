// Stand-in of the host IDE's API: the libraries a project lists in its .jpr file.
package oracle.jdeveloper.model;

import java.io.IOException;
import java.util.List;

import oracle.ide.model.Project;
import oracle.jdeveloper.library.JLibrary;

public class JProjectLibraries
{
  private final Project project;

  private JProjectLibraries(Project project)
  {
    this.project = project;
  }

  public static JProjectLibraries getInstance(Project project)
  {
    return new JProjectLibraries(project);
  }

  /** Adds the library to the project; answers false when it is already there. */
  public boolean addLibrary(JLibrary library) throws IOException
  {
    List<String> names = project.getLibraryNames();
    if (names.contains(library.getName()))
      return false;
    return names.add(library.getName());
  }
}
