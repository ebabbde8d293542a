// Stand-in of the host IDE's API: a library that a project can use, known by its name.
package oracle.jdeveloper.library;

public class JLibrary
{
  private final String name;

  JLibrary(String name)
  {
    this.name = name;
  }

  public String getName()
  {
    return name;
  }
}
