/*
 * Forwards mouse-exited events on a Combo item Label to label_mouseExited, which restores its
 * colours.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ComboLabelExitListener extends MouseAdapter
{
    private final Combo combo;

    ComboLabelExitListener(Combo combo)
    {
        this.combo = combo;
    }

    public void mouseExited(MouseEvent e)
    {
        combo.label_mouseExited(e);
    }

}
