// Stand-in of the host IDE's API: design-time services; templates are run by Apache Velocity.
package oracle.adf.dt.objects;

import java.io.Reader;
import java.io.Writer;
import java.util.Hashtable;
import java.util.Map;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

public class JUDTServices
{
  private static VelocityEngine engine;

  private static synchronized VelocityEngine engine()
  {
    if (engine == null)
    {
      engine = new VelocityEngine();
      engine.init();
    }
    return engine;
  }

  /** Runs the template with the context's values; answers false when it failed. */
  public static boolean processVelocityTemplate(Reader template, Writer out, Hashtable context)
  {
    VelocityContext values = new VelocityContext();
    for (Object entry : context.entrySet())
      values.put(String.valueOf(((Map.Entry)entry).getKey()), ((Map.Entry)entry).getValue());
    try
    {
      return engine().evaluate(values, out, "template", template);
    }
    catch (RuntimeException e)
    {
      e.printStackTrace();
      return false;
    }
  }
}
