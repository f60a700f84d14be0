/*
 * Forwards clicks on a Combo item Label to label_mouseClicked, which updates the selection.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ComboLabelClickListener extends MouseAdapter
{
    private final Combo combo;

    ComboLabelClickListener(Combo combo)
    {
        this.combo = combo;
    }

    public void mouseClicked(MouseEvent e)
    {
        combo.label_mouseClicked(e);
    }
}
