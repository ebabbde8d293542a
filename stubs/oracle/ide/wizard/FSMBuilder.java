// Stand-in of the host IDE's API: records a wizard's states and transitions.
package oracle.ide.wizard;

public class FSMBuilder
{
  static final String START = "start";
  private final FSM fsm = new FSM();
  private FSM.State last;

  public void newStartState(Step step, String next)
  {
    newState(START, step, next);
    fsm.start = START;
  }

  public void newState(String name, Step step, String next)
  {
    last = new FSM.State(name, step, next);
    fsm.states.put(name, last);
  }

  public void newFinalState(String name, Step step)
  {
    newState(name, step, null);
  }

  /** Adds a named transition from the state added last. */
  public void addStateTrans(String name, String target)
  {
    last.transitions.put(name, target);
  }

  public FSM getFSM() throws FSMInvalidException
  {
    if (fsm.start == null)
      throw new FSMInvalidException("No start state.");
    for (FSM.State state : fsm.states.values())
    {
      if (state.defaultNext != null && fsm.getState(state.defaultNext) == null)
        throw new FSMInvalidException("State " + state.name + " goes to a missing state " + state.defaultNext);
      for (String target : state.transitions.values())
      {
        if (fsm.getState(target) == null)
          throw new FSMInvalidException("State " + state.name + " goes to a missing state " + target);
      }
    }
    return fsm;
  }
}
