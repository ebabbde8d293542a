// Stand-in of the host IDE's API: a combo box model that keeps its items sorted by their text.
package oracle.ide.controls;

import javax.swing.DefaultComboBoxModel;

public class SortedComboBoxModel extends DefaultComboBoxModel
{
  public void addElement(Object item)
  {
    int i = 0;
    while (i < getSize() && SortedListModel.ORDER.compare(getElementAt(i), item) <= 0)
      i++;
    insertElementAt(item, i);
    if (getSelectedItem() == null)
      setSelectedItem(item);
  }
}
