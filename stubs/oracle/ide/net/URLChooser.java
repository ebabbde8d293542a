// Stand-in of the host IDE's API: a file chooser over URLs, kept under its roots.
package oracle.ide.net;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileSystemView;

public class URLChooser
{
  private final URL initial;
  private File root;
  private int selectionMode;
  private URL selected;

  public URLChooser(URL initial)
  {
    this.initial = initial;
  }

  public void setRoots(URL[] roots)
  {
    // Only the first root is kept and the dialog is confined to it, so any further roots are
    // ignored, unlike the IDE's URLChooser, which offers each root it is given.
    root = roots != null && roots.length > 0 ? URLFileSystem.toFile(roots[0]) : null;
  }

  /** The JFileChooser mode: 0 files, 1 folders, 2 both. */
  public void setSelectionMode(int mode)
  {
    selectionMode = mode;
  }

  /** Answers 0 when a file was chosen. */
  public int showOpenDialog(Component parent)
  {
    JFileChooser chooser = root != null ? new JFileChooser(root, new RootedView(root)) : new JFileChooser();
    chooser.setFileSelectionMode(selectionMode);
    File start = URLFileSystem.toFile(initial);
    if (start != null && start.isFile())
      chooser.setSelectedFile(start);
    else if (start != null && start.isDirectory())
      chooser.setCurrentDirectory(start);
    int result = chooser.showOpenDialog(parent);
    try
    {
      selected = result == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile().toURI().toURL() : null;
    }
    catch (MalformedURLException e)
    {
      selected = null;
    }
    return result;
  }

  public URL getSelectedURL()
  {
    return selected;
  }

  /** A file system view whose only root is the chooser's root. */
  private static final class RootedView extends FileSystemView
  {
    private final File root;

    RootedView(File root)
    {
      this.root = root;
    }

    public File createNewFolder(File dir) throws IOException
    {
      return FileSystemView.getFileSystemView().createNewFolder(dir);
    }

    public File[] getRoots()
    {
      return new File[] { root };
    }

    public boolean isRoot(File file)
    {
      return root.equals(file);
    }

    public File getHomeDirectory()
    {
      return root;
    }

    public File getDefaultDirectory()
    {
      return root;
    }

    public File getParentDirectory(File dir)
    {
      return root.equals(dir) ? null : super.getParentDirectory(dir);
    }
  }
}
