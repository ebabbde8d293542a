// Stand-in of the host IDE's API: a project's web settings: its HTML root is public_html/ in the project's folder.
package oracle.jdeveloper.model;

import java.net.URL;

import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;

public class J2eeSettings
{
  private final Project project;

  private J2eeSettings(Project project)
  {
    this.project = project;
  }

  public static J2eeSettings getInstance(Project project)
  {
    return new J2eeSettings(project);
  }

  /** The HTML root folder, a URL ending in '/'. */
  public URL getHtmlRootDirectory()
  {
    return URLFactory.newURL(URLFileSystem.getParent(project.getURL()), "public_html/");
  }
}
