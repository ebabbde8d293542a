/*
 * Loads the IDE extensions once for all tests, capturing what they print to standard output, and
 * keeps the first item of the Tools menu. The tests check the printed extension details and the
 * item's text and mnemonic. They check that the item's action enables it only when the context has
 * both a workspace and a project. They also check that the add-in declines commands other than the
 * wizard's. The static fields hold the single load result every test reads.
 */
package oracle.adf.dt.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import javax.swing.JMenuItem;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.Menubar;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AdfSecurityAddinTest
{
  private static String printed;
  private static JMenuItem item;

  @BeforeAll
  static void start() throws Exception
  {
    PrintStream out = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    // Standard output is redirected to a UTF-8 buffer only while the extensions load. The finally
    // block restores it even if loading throws, so later output reaches the console again.
    System.setOut(new PrintStream(buffer, true, "UTF-8"));
    try
    {
      Ide.loadExtensions(AdfSecurityAddinTest.class.getClassLoader());
    }
    finally
    {
      System.setOut(out);
    }
    printed = buffer.toString("UTF-8");
    // The wizard is expected to be the first entry of the Tools menu.
    item = Menubar.getJMenu("Tools").getItem(0);
  }

  @Test
  void startPutsTheWizardUnderToolsAndPrintsTheExtension()
  {
    assertTrue(printed.contains("ADF Security (Design Time)"), printed);
    assertTrue(printed.contains("Oracle Corportation"), printed);
    assertEquals("ADF Security Wizard", item.getText());
    assertEquals('A', item.getMnemonic());
  }

  @Test
  void itemIsEnabledOnlyWithWorkspaceAndProject(@TempDir File dir) throws Exception
  {
    IdeAction action = (IdeAction)item.getAction();
    Workspace ws = (Workspace)NodeFactory.findOrCreate(new File(dir, "W.jws").toURI().toURL());
    Project p = (Project)NodeFactory.findOrCreate(new File(dir, "P/P.jpr").toURI().toURL());
    action.updateAction(new Context(ws, p));
    assertTrue(item.isEnabled());
    // A context with a workspace but no project must disable the item.
    action.updateAction(new Context(ws, null));
    assertFalse(item.isEnabled());
    // The item is re-enabled first so that the next assert proves the null context itself disables
    // it.
    action.updateAction(new Context(ws, p));
    action.updateAction(null);
    assertFalse(item.isEnabled());
  }

  @Test
  void otherCommandsAreLeftToOtherControllers()
  {
    // An id one past the wizard's command makes a command this add-in does not own. Both
    // handleEvent and update must answer false so that another controller can take it.
    IdeAction other = IdeAction.get(AdfSecurityWizard.CMD_ID + 1, "x.Other", "Other");
    AdfSecurityAddin addin = new AdfSecurityAddin();
    assertFalse(addin.handleEvent(other, null));
    assertFalse(addin.update(other, null));
  }
}
