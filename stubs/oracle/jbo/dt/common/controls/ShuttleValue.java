// Stand-in of the host IDE's API: the values of a shuttle: all of them, and those chosen.
package oracle.jbo.dt.common.controls;

public class ShuttleValue
{
  private final Object[] all;
  private final Object[] selected;

  public ShuttleValue(Object[] all, Object[] selected)
  {
    this.all = all != null ? all.clone() : new Object[0];
    this.selected = selected != null ? selected.clone() : new Object[0];
  }

  public Object[] getAllValues()
  {
    return all.clone();
  }

  public Object[] getSelectedValues()
  {
    return selected.clone();
  }
}
