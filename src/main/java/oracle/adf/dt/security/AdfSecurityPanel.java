/*
 * Base class for the wizard's pages that turns the traversable panel lifecycle into hooks a page
 * can override. onEntry stores the traversal context and calls pageSelected. onExit validates on
 * forward moves, then calls save and pageDeselected. Pages reach the shared AdfSecurityModel
 * through getModel, report their state through isComplete, canGoBack and canFinish, and call
 * completeValueChanged to refresh the wizard's buttons. browse lets a page pick a file under the
 * model's HTML root directory and put it into a text field.
 */
package oracle.adf.dt.security;

import java.awt.Component;
import java.net.URL;

import javax.swing.JTextField;

import oracle.ide.dialogs.DialogUtil;
import oracle.ide.net.URLChooser;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.javatools.dialogs.ExceptionDialog;

public abstract class AdfSecurityPanel extends DefaultTraversablePanel
{
  protected AdfSecurityPanel()
  {
  }
  
  /**
   * Final so that _context is always stored before pageSelected runs; getTraversableContext,
   * browse and completeValueChanged all read it.
   */
  public final void onEntry(TraversableContext traversablecontext)
  {
    _context = traversablecontext;
    Component component = getInitialFocus();
    if(component != null)
    {
      traversablecontext.getWizardCallbacks().wizardSetInitialFocus(component);
    }
    pageSelected(traversablecontext);
  }
  
  protected void pageSelected(TraversableContext traversablecontext)
  {
  }
  
  public void onExit(TraversableContext traversablecontext) throws TraversalException {
        // Validation runs only when moving forward. In any other direction the page saves
        // without validating. A failed validation throws, so the user stays on the page and save
        // is skipped.
        if (traversablecontext.getDirection() == TraversableContext.FORWARD_TRAVERSAL && !doValidation(traversablecontext))
        {
            throw new TraversalException(null);
        } else
        {
            save(traversablecontext);
            pageDeselected(traversablecontext);
        }
  }
  
  protected final AdfSecurityModel getModel(TraversableContext traversablecontext)
  {
    // Reads the model that runWizard put under KEY_MODEL; the cast fails if an object of another
    // type is stored under that key.
    return (AdfSecurityModel)traversablecontext.get(AdfSecurityWizard.KEY_MODEL);
  }
  
  protected boolean isComplete()
  {
    return true;
  }
  
  protected boolean canFinish()
  {
    // By default a page never enables Finish; a page must override this to allow it.
    return false;
  }
  
  protected boolean canGoBack()
  {
    return true;
  }
  
  protected void pageDeselected(TraversableContext traversablecontext)
    throws TraversalException
  {
  }
  
  protected void save(TraversableContext traversablecontext)
  {
  }
  
  protected boolean doValidation(TraversableContext traversablecontext)
  {
    return true;
  }
  
  protected final TraversableContext getTraversableContext()
  {
    return _context;
  }
  
  /**
   * Passes canGoBack, isComplete and canFinish to the wizard's button enablement. Before the first
   * onEntry, _context is null and the buttons are not touched.
   */
  protected final void completeValueChanged()
  {
    try
    {
      boolean complete = isComplete();
      if(_context != null)
      {
        _context.getWizardCallbacks().wizardEnableButtons(canGoBack(), complete, canFinish());
      }
    }
    catch(RuntimeException runtimeexception)
    {
      // A RuntimeException from any of the overridable checks is shown in a dialog instead of
      // being thrown to the caller.
      ExceptionDialog.showExceptionDialog(this, runtimeexception);
    }
  }
  
  protected Component getInitialFocus()
  {
    return null;
  }
  
  protected final URL browse(URL url, JTextField jtextfield)
  {
    try
    {
      TraversableContext traversablecontext = getTraversableContext();
      AdfSecurityModel model = getModel(traversablecontext);
      URL htmlRootDir = model.getHTMLRootDir();
      URL initialUrl = url;
      // A non-blank field value is resolved against the HTML root, so with root /app/html and text
      // login.html the chooser opens at /app/html/login.html; a null or blank field leaves it at
      // url.
      String text = jtextfield != null ? jtextfield.getText() : null;
      if(text != null)
      {
        text = text.trim();
        if(text.length() > 0)
        {
          initialUrl = URLFactory.newURL(htmlRootDir, text);
        }
      }
      URLChooser urlchooser = DialogUtil.newURLChooser(initialUrl);
      // The chooser is rooted at the HTML directory, which keeps the stored relative path below
      // meaningful.
      urlchooser.setRoots(new URL[] {htmlRootDir});
      urlchooser.setSelectionMode(0);
      int result = urlchooser.showOpenDialog(this);
      if(result == 0)
      {
        URL selectedUrl = urlchooser.getSelectedURL();
        // The chosen URL is written relative to the HTML root, the reverse of the resolution
        // above; a null selection clears the field.
        if(selectedUrl != null)
          jtextfield.setText(URLFileSystem.toRelativeSpec(selectedUrl, htmlRootDir));
        else
          jtextfield.setText(null);
        completeValueChanged();
        return selectedUrl;
      }
    }
    catch(Exception exception)
    {
      exception.printStackTrace();
      ExceptionDialog.showExceptionDialog(this, exception);
    }
    // For any other chooser result, or after an exception, the url passed in is returned
    // unchanged.
    return url;
  }

  private TraversableContext _context;
}
