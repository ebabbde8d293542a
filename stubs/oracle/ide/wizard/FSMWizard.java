// Stand-in of the host IDE's API: runs a wizard's state machine page by page. Next leaves the page
// (onExit, direction 1) and follows its exit transition; Back leaves it (direction 2) and returns
// along the history; Finish leaves it and runs the commit listeners.
package oracle.ide.wizard;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Image;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.SwingUtilities;

import oracle.bali.ewt.wizard.WizardDialog;
import oracle.ide.panels.ApplyEvent;
import oracle.ide.panels.CommitListener;
import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.panels.WizardCallbacks;
import oracle.ide.util.Namespace;

public class FSMWizard implements WizardCallbacks
{
  private final FSM fsm;
  private final TraversableContext context;
  private final List<CommitListener> listeners = new ArrayList<>();
  private final Deque<String> history = new ArrayDeque<>();
  private String current;
  private Object expected;
  private boolean welcomePageAdded;
  private boolean finishPageAdded;
  private boolean showStepNumber;
  private String title;
  private Image image;
  private boolean backEnabled;
  private boolean nextEnabled;
  private boolean finishEnabled;
  private WizardDialog dialog;

  public FSMWizard(FSM fsm, Namespace namespace)
  {
    this.fsm = fsm;
    this.context = new TraversableContext(namespace, this);
  }

  public void setWelcomePageAdded(boolean added)
  {
    welcomePageAdded = added;
  }

  public void setFinishPageAdded(boolean added)
  {
    finishPageAdded = added;
  }

  public void setWizardTitle(String title)
  {
    this.title = title;
  }

  public void setShowStepNumber(boolean show)
  {
    showStepNumber = show;
  }

  public void updateImage(Image image)
  {
    this.image = image;
  }

  public void addCommitListener(CommitListener listener)
  {
    listeners.add(listener);
  }

  public WizardDialog getDialog(Dialog owner)
  {
    return dialog = new WizardDialog(owner, this);
  }

  public WizardDialog getDialog(Frame owner)
  {
    return dialog = new WizardDialog(owner, this);
  }

  public String getWizardTitle()
  {
    return title;
  }

  public Image getImage()
  {
    return image;
  }

  public DefaultTraversablePanel getPage()
  {
    return fsm.getState(current).step.getPanel();
  }

  public boolean isBackEnabled()
  {
    return backEnabled;
  }

  public boolean isNextEnabled()
  {
    return nextEnabled;
  }

  public boolean isFinishEnabled()
  {
    return finishEnabled;
  }

  /** Enters the start state. */
  public void start()
  {
    history.clear();
    current = fsm.start;
    enter();
  }

  public boolean next()
  {
    if (fsm.getState(current).isFinal() || !leave(TraversableContext.FORWARD_TRAVERSAL))
      return false;
    Object transition = getPage().getExitTransition();
    String target = fsm.target(current, transition);
    if (target == null)
    {
      System.err.println("The page of state " + current + " asked for transition " + transition
                         + ", which that state does not register.");
      return false;
    }
    history.push(current);
    current = target;
    enter();
    return true;
  }

  public boolean back()
  {
    if (history.isEmpty() || !leave(TraversableContext.BACKWARD_TRAVERSAL))
      return false;
    current = history.pop();
    enter();
    return true;
  }

  /** Leaves the page and commits; answers false when the page or a listener refused. */
  public boolean finish()
  {
    if (!leave(TraversableContext.FORWARD_TRAVERSAL))
      return false;
    ApplyEvent event = new ApplyEvent(this);
    try
    {
      for (CommitListener listener : listeners)
        listener.checkCommit(event);
      for (CommitListener listener : listeners)
        listener.commit(event);
      return true;
    }
    catch (TraversalException e)
    {
      System.err.println("The wizard could not commit: " + e.getMessage());
      return false;
    }
  }

  public void cancel()
  {
    ApplyEvent event = new ApplyEvent(this);
    for (CommitListener listener : listeners)
      listener.cancel(event);
  }

  private boolean leave(int direction)
  {
    context.setDirection(direction);
    try
    {
      getPage().onExit(context);
      return true;
    }
    catch (TraversalException e)
    {
      return false;
    }
  }

  private void enter()
  {
    expected = null;
    boolean last = fsm.getState(current).isFinal();
    backEnabled = !history.isEmpty();
    nextEnabled = !last;
    finishEnabled = last;
    context.setDirection(TraversableContext.FORWARD_TRAVERSAL);
    getPage().onEntry(context);
    refresh();
  }

  /** "Step n of m: title", n and m counting the numbered pages on the path the wizard expects. */
  public String getHeading()
  {
    String stepTitle = fsm.getState(current).step.getTitle();
    if (!showStepNumber || !numbered(current))
      return stepTitle;
    int n = 1;
    for (String state : history)
    {
      if (numbered(state))
        n++;
    }
    int m = n;
    Set<String> seen = new HashSet<>();
    for (String s = fsm.target(current, expected); s != null && seen.add(s); s = fsm.getState(s).defaultNext)
    {
      if (numbered(s))
        m++;
    }
    return "Step " + n + " of " + m + ": " + stepTitle;
  }

  private boolean numbered(String state)
  {
    return !(welcomePageAdded && state.equals(fsm.start)) && !(finishPageAdded && fsm.getState(state).isFinal());
  }

  private void refresh()
  {
    if (dialog != null)
      dialog.refresh();
  }

  public void wizardSetInitialFocus(Component component)
  {
    SwingUtilities.invokeLater(component::requestFocusInWindow);
  }

  public void wizardEnableButtons(boolean back, boolean next, boolean finish)
  {
    boolean last = fsm.getState(current).isFinal();
    backEnabled = back && !history.isEmpty();
    nextEnabled = next && !last;
    finishEnabled = finish || last;
    refresh();
  }

  public void wizardUpdateExpectedTransition(Object transition)
  {
    expected = transition;
    refresh();
  }
}
