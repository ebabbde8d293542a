// Stand-in of the host IDE's API: a wizard step, its title and its page. The page is created at
// the first use by its class's no-argument constructor, package-private ones included.
package oracle.ide.wizard;

import java.lang.reflect.Constructor;

import oracle.ide.panels.DefaultTraversablePanel;

public class Step
{
  private final String title;
  private final Class panelClass;
  private DefaultTraversablePanel panel;

  public Step(String title, Class panelClass, String helpId)
  {
    this.title = title;
    this.panelClass = panelClass;
  }

  Step(String title, DefaultTraversablePanel panel)
  {
    this(title, panel.getClass(), null);
    this.panel = panel;
  }

  public String getTitle()
  {
    return title;
  }

  public DefaultTraversablePanel getPanel()
  {
    if (panel == null)
    {
      try
      {
        Constructor constructor = panelClass.getDeclaredConstructor();
        constructor.setAccessible(true);
        panel = (DefaultTraversablePanel)constructor.newInstance();
      }
      catch (ReflectiveOperationException e)
      {
        throw new IllegalStateException("Cannot create the page " + panelClass.getName(), e);
      }
    }
    return panel;
  }
}
