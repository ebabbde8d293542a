// Stand-in of the host IDE's API: two lists, the available values and the chosen ones, with
// buttons that move values between them. Each move fires the action listeners.
package oracle.jbo.dt.common.controls;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import oracle.ide.util.ResourceUtils;

public class ShuttlePanel extends JPanel
{
  private final List<ActionListener> listeners = new ArrayList<>();
  private final DefaultListModel<Object> available = new DefaultListModel<>();
  private final DefaultListModel<Object> chosen = new DefaultListModel<>();
  private final JList<Object> availableList = new JList<>(available);
  private final JList<Object> chosenList = new JList<>(chosen);
  private Object[] all = new Object[0];

  public ShuttlePanel(String header, String availableLabel, String selectedLabel, String footer, boolean sorted)
  {
    super(new GridBagLayout());
    JPanel moves = new JPanel(new GridLayout(4, 1, 0, 5));
    moves.add(button(">", () -> move(availableList.getSelectedValuesList(), true)));
    moves.add(button(">>", () -> move(Arrays.asList(available.toArray()), true)));
    moves.add(button("<", () -> move(chosenList.getSelectedValuesList(), false)));
    moves.add(button("<<", () -> move(Arrays.asList(chosen.toArray()), false)));
    add(side(availableLabel, availableList), new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
          GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    add(moves, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
          GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 6, 0, 6), 0, 0));
    add(side(selectedLabel, chosenList), new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0,
          GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
  }

  private static JPanel side(String label, JList<Object> list)
  {
    JPanel panel = new JPanel(new BorderLayout(0, 5));
    JLabel title = new JLabel();
    ResourceUtils.resLabel(title, list, label);
    panel.add(title, BorderLayout.NORTH);
    panel.add(new JScrollPane(list), BorderLayout.CENTER);
    return panel;
  }

  private JButton button(String text, Runnable move)
  {
    JButton button = new JButton(text);
    button.addActionListener(e -> move.run());
    return button;
  }

  private void move(List<Object> values, boolean toChosen)
  {
    if (values.isEmpty())
      return;
    for (Object value : values)
    {
      (toChosen ? available : chosen).removeElement(value);
      (toChosen ? chosen : available).addElement(value);
    }
    ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, toChosen ? "select" : "deselect");
    for (ActionListener listener : new ArrayList<>(listeners))
      listener.actionPerformed(event);
  }

  public void addActionListener(ActionListener listener)
  {
    listeners.add(listener);
  }

  public void setValue(ShuttleValue value)
  {
    all = value.getAllValues();
    List<Object> selected = Arrays.asList(value.getSelectedValues());
    available.clear();
    chosen.clear();
    for (Object item : all)
    {
      if (!selected.contains(item))
        available.addElement(item);
    }
    for (Object item : selected)
      chosen.addElement(item);
  }

  public ShuttleValue getValue()
  {
    return new ShuttleValue(all, chosen.toArray());
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    for (Component child : getComponents())
      setTree(child, enabled);
  }

  private static void setTree(Component component, boolean enabled)
  {
    component.setEnabled(enabled);
    if (component instanceof java.awt.Container)
    {
      for (Component child : ((java.awt.Container)component).getComponents())
        setTree(child, enabled);
    }
  }
}
