/*
 * Forwards clicks on Combo's buttOpen to buttOpen_mouseClicked, which opens or closes the list.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ComboButtonListener extends MouseAdapter
{
    private final Combo combo;

    ComboButtonListener(Combo combo)
    {
        this.combo = combo;
    }

    public void mouseClicked(MouseEvent e)
    {
        combo.buttOpen_mouseClicked(e);
    }

}
