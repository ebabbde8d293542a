// Stand-in of the host IDE's API: a list model that keeps its items sorted by their text.
package oracle.ide.controls;

import java.util.Comparator;

import javax.swing.DefaultListModel;

public class SortedListModel extends DefaultListModel
{
  static final Comparator<Object> ORDER = Comparator.comparing(String::valueOf, String.CASE_INSENSITIVE_ORDER);

  public void addElement(Object item)
  {
    int i = 0;
    while (i < size() && ORDER.compare(get(i), item) <= 0)
      i++;
    super.add(i, item);
  }

  /** Replaces the item at the index, then moves it to its sorted place. */
  public void setElementAt(Object item, int index)
  {
    remove(index);
    addElement(item);
  }
}
