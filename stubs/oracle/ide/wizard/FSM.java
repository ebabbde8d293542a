// Stand-in of the host IDE's API: a wizard's state machine: states with their step, their default
// next state and their named transitions.
package oracle.ide.wizard;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class FSM
{
  static final class State
  {
    final String name;
    final Step step;
    final String defaultNext;
    final Map<String, String> transitions = new HashMap<>();

    State(String name, Step step, String defaultNext)
    {
      this.name = name;
      this.step = step;
      this.defaultNext = defaultNext;
    }

    boolean isFinal()
    {
      return defaultNext == null;
    }
  }

  final Map<String, State> states = new LinkedHashMap<>();
  String start;

  State getState(String name)
  {
    return states.get(name);
  }

  /** The target of a transition from the state: null takes the default next, an unknown name none. */
  String target(String state, Object transition)
  {
    State s = states.get(state);
    return transition == null ? s.defaultNext : s.transitions.get(transition.toString());
  }
}
