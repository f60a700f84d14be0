import java.awt.Color;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.event.MouseEvent;

/**
 * Flat menu button: a click calls pere.InitMenu with the type given at construction, and hovering
 * swaps the background colour.
 */
public class ButtonColor extends Panel
{
    Color colorNorm = new Color(239, 239, 239);
    Color colorOver = new Color(214, 214, 229);
    String Title;
    LS pere;
    int type;

    public ButtonColor(LS pere, int newType)
    {
        this.pere = pere;
        type = newType;

        setBackground(colorNorm);
        // 16 is the AWT mouse-event mask; without it processMouseEvent never receives clicks or
        // hover events.
        enableEvents(16);
    }

    public void processMouseEvent(MouseEvent e)
    {
        switch (e.getID())
        {
            // AWT IDs 500, 504 and 505 are clicked, entered and exited.
            case 500:
                mouseClicked(e);
                break;
            case 504:
                mouseEntered(e);
                break; 
            case 505:
                mouseExited(e);
                break; 
            default:
                super.processMouseEvent(e);
                break;
        }
    }

    public void setTitle(String title)
    {
        Title = title;
        repaint();
    }

    public void mouseClicked(MouseEvent e)
    {
        pere.InitMenu(type);
    }

    public void mouseEntered(MouseEvent e)
    {
        setBackground(colorOver);
    }

    public void mouseExited(MouseEvent e)
    {
        setBackground(colorNorm);
    }

    
    
    /**
     * setTitle must run before the first paint, because drawString throws on a null Title.
     */
    @Override
    public void paint(Graphics g)
    {
        g.setColor(Color.black);
        g.drawString(Title,10,15);
        g.drawRect(0,0,getSize().width - 1,getSize().height - 1);
    }

}
