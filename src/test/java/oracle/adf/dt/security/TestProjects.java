/*
 * Creates a workspace W.jws with a project P/P.jpr under a test folder, writing any given library
 * names into the project file, and returns an IDE context over both nodes. The other helpers walk
 * a Swing container tree depth-first to find controls by type, by exact button text or by
 * position. Positions count in that walk order, so index 0 is the first matching control met.
 */
package oracle.adf.dt.security;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import java.awt.Component;
import java.awt.Container;

import oracle.ide.Context;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;

/** Makes a workspace W.jws with a project P/P.jpr in a folder, and finds the controls of a page. */
final class TestProjects
{
  static Context context(File dir, String... libraries) throws Exception
  {
    // The project's web root is created up front, and mkdirs also creates P. The tests put pages
    // here and the model writes web files here.
    new File(dir, "P/public_html").mkdirs();
    Files.writeString(new File(dir, "W.jws").toPath(), "");
    StringBuilder jpr = new StringBuilder("<project>");
    // Libraries are written in the order given, which the getLibraryNames asserts depend on.
    for (String library : libraries)
      jpr.append("<library name=\"").append(library).append("\"/>");
    Files.writeString(new File(dir, "P/P.jpr").toPath(), jpr.append("</project>"));
    return new Context((Workspace)NodeFactory.findOrCreate(new File(dir, "W.jws").toURI().toURL()),
                       (Project)NodeFactory.findOrCreate(new File(dir, "P/P.jpr").toURI().toURL()));
  }

  static <T extends Component> List<T> all(Container root, Class<T> type)
  {
    List<T> found = new ArrayList<>();
    // A match is added before its own descendants, and matching containers are still searched
    // inside.
    for (Component child : root.getComponents())
    {
      if (type.isInstance(child))
        found.add(type.cast(child));
      if (child instanceof Container)
        found.addAll(all((Container)child, type));
    }
    return found;
  }

  static AbstractButton button(Container root, String text)
  {
    // Matching is exact and case-sensitive. Returns null when no button has that text.
    return all(root, AbstractButton.class).stream().filter(b -> text.equals(b.getText())).findFirst().orElse(null);
  }

  static JTextField field(Container root, int index)
  {
    // An index past the last field throws IndexOutOfBoundsException.
    return all(root, JTextField.class).get(index);
  }

  static JComboBox combo(Container root, int index)
  {
    return all(root, JComboBox.class).get(index);
  }
}
