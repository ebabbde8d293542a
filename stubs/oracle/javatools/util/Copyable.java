// Stand-in of the host IDE's API: an object that copies its state onto another.
package oracle.javatools.util;

public interface Copyable
{
  /** Copies this object's state onto the target, or onto a new object when it is null. */
  Object copyTo(Object target);
}
