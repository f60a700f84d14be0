/*
 * Listener interface with one method, dataChanged, which takes a changeComboSelectEvent describing
 * the change.
 */
import java.util.EventListener;

public interface changeComboSelectListener extends EventListener
{
  public void dataChanged(changeComboSelectEvent evt);
}
