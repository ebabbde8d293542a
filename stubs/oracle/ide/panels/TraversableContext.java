// Stand-in of the host IDE's API: what a wizard hands its pages: the shared data, the callbacks
// and the direction of the current move (1 forward).
package oracle.ide.panels;

import oracle.ide.util.Namespace;

public class TraversableContext
{
  public static final int FORWARD_TRAVERSAL = 1;
  public static final int BACKWARD_TRAVERSAL = 2;

  private final Namespace data;
  private final WizardCallbacks callbacks;
  private int direction = FORWARD_TRAVERSAL;

  public TraversableContext(Namespace data, WizardCallbacks callbacks)
  {
    this.data = data;
    this.callbacks = callbacks;
  }

  public Object get(String key)
  {
    return data.get(key);
  }

  public WizardCallbacks getWizardCallbacks()
  {
    return callbacks;
  }

  public int getDirection()
  {
    return direction;
  }

  public void setDirection(int direction)
  {
    this.direction = direction;
  }
}
