/*
 * Forwards mouse-entered events on a Combo item Label to label_mouseEntered for hover colouring.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ComboLabelEnterListener extends MouseAdapter
{
    private final Combo combo;

    ComboLabelEnterListener(Combo combo)
    {
        this.combo = combo;
    }

    public void mouseEntered(MouseEvent e)
    {
        combo.label_mouseEntered(e);
    }

}
