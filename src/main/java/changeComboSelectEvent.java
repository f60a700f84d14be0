/*
 * Event object that carries only its source, as received by changeComboSelectListener.dataChanged.
 */
import java.util.EventObject;

public class changeComboSelectEvent extends EventObject {

  public changeComboSelectEvent(Object source) {
    super(source);
  }
}
