// Stand-in of the host IDE's API: a transaction of an XmlModel that could not be committed.
package oracle.bali.xml.model;

public class XmlCommitException extends Exception
{
  public XmlCommitException(String message)
  {
    super(message);
  }
}
