// Stand-in of the host IDE's API: the main window's menu bar. Opening a menu updates the actions of
// its items through their controllers.
package oracle.ide.controller;

import java.awt.Component;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import oracle.ide.Ide;

public class Menubar
{
  private static final Map<String, JMenu> menus = new LinkedHashMap<>();
  private final JMenuBar bar = new JMenuBar();

  public Menubar()
  {
    bar.add(getJMenu("Tools"));
  }

  public static synchronized JMenu getJMenu(String name)
  {
    return menus.computeIfAbsent(name, Menubar::newMenu);
  }

  private static JMenu newMenu(String name)
  {
    JMenu menu = new JMenu(name);
    menu.setMnemonic(name.charAt(0));
    menu.addMenuListener(new MenuListener()
      {
        public void menuSelected(MenuEvent e)
        {
          for (Component item : menu.getMenuComponents())
          {
            Action action = item instanceof JMenuItem ? ((JMenuItem)item).getAction() : null;
            if (action instanceof IdeAction)
              ((IdeAction)action).updateAction(Ide.getContext());
          }
        }

        public void menuDeselected(MenuEvent e)
        {
        }

        public void menuCanceled(MenuEvent e)
        {
        }
      });
    return menu;
  }

  public JMenuItem createMenuItem(IdeAction action)
  {
    return new JMenuItem(action);
  }

  public void add(JMenuItem item, JMenu menu, float section)
  {
    // The section argument is ignored in this stub, so items show in the order they are added,
    // unlike the host IDE's menubar, which groups them by section.
    menu.add(item);
  }

  public JMenuBar getJMenuBar()
  {
    return bar;
  }
}
