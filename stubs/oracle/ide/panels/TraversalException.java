// Stand-in of the host IDE's API: thrown by a page that must not be left.
package oracle.ide.panels;

public class TraversalException extends Exception
{
  public TraversalException(String message)
  {
    super(message);
  }
}
