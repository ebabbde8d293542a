// Stand-in of the host IDE's API: the host's start. It opens a main window with a Tools menu,
// loads every extension named by a META-INF/extension.xml on the class path, and holds the context
// of the workspace and project given as arguments.
package oracle.ide;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.ide.controller.Menubar;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Ide
{
  private static final Map<String, Integer> cmdIds = new HashMap<>();
  private static Menubar menubar;
  private static JFrame mainWindow;
  private static Context context = new Context(null, null);

  public static synchronized int createCmdID(String name)
  {
    return cmdIds.computeIfAbsent(name, n -> 1000 + cmdIds.size());
  }

  public static synchronized Menubar getMenubar()
  {
    if (menubar == null)
      menubar = new Menubar();
    return menubar;
  }

  public static JFrame getMainWindow()
  {
    return mainWindow;
  }

  /** The context handed to the controllers of the menu's actions. */
  public static Context getContext()
  {
    return context;
  }

  /** Arguments: the workspace file (.jws) and the project file (.jpr), both optional. */
  public static void main(String[] args) throws Exception
  {
    Workspace workspace = args.length > 0 ? (Workspace)NodeFactory.findOrCreate(toURL(args[0])) : null;
    Project project = args.length > 1 ? (Project)NodeFactory.findOrCreate(toURL(args[1])) : null;
    context = new Context(workspace, project);
    SwingUtilities.invokeAndWait(() -> {
      mainWindow = new JFrame("IDE (stand-in)");
      mainWindow.setJMenuBar(getMenubar().getJMenuBar());
      mainWindow.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      try
      {
        loadExtensions(Ide.class.getClassLoader());
      }
      catch (Exception e)
      {
        throw new IllegalStateException(e);
      }
      mainWindow.setSize(800, 600);
      mainWindow.setVisible(true);
    });
  }

  /**
   * Reads each META-INF/extension.xml, creates and initializes the addins it names, and prints the
   * extension's name and owner from its resource bundle.
   */
  public static void loadExtensions(ClassLoader loader) throws Exception
  {
    Enumeration<URL> manifests = loader.getResources("META-INF/extension.xml");
    while (manifests.hasMoreElements())
    {
      Element root;
      try (InputStream in = manifests.nextElement().openStream())
      {
        root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
      }
      ResourceBundle bundle = ResourceBundle.getBundle(text(root, "resource-bundle", null), java.util.Locale.getDefault(), loader);
      NodeList addins = root.getElementsByTagName("addin");
      for (int i = 0; i < addins.getLength(); i++)
      {
        String className = addins.item(i).getTextContent().trim();
        ((Addin)Class.forName(className, true, loader).getDeclaredConstructor().newInstance()).initialize();
      }
      System.out.println("Loaded extension: " + text(root, "name", bundle) + " (" + text(root, "owner", bundle) + ")");
    }
  }

  private static String text(Element root, String tag, ResourceBundle bundle)
  {
    Element e = (Element)root.getElementsByTagName(tag).item(0);
    if (e == null)
      return null;
    return bundle != null && e.hasAttribute("rskey") ? bundle.getString(e.getAttribute("rskey")) : e.getTextContent().trim();
  }

  private static URL toURL(String path) throws Exception
  {
    return new File(path).getAbsoluteFile().toURI().toURL();
  }
}
