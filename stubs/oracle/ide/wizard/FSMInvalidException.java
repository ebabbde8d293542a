// Stand-in of the host IDE's API: a wizard state machine that names a state it does not hold.
package oracle.ide.wizard;

public class FSMInvalidException extends Exception
{
  public FSMInvalidException(String message)
  {
    super(message);
  }
}
