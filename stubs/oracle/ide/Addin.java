// Stand-in of the host IDE's API: an extension's entry point, created and initialized by the host.
package oracle.ide;

public interface Addin
{
  void initialize();
}
