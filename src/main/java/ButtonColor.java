/*
 * An AWT panel used as a button: paint draws Title and a one-pixel outline, the background changes
 * from colorNorm to colorOver while the pointer is over it, and a click calls pere.InitMenu with
 * the type given to the constructor.
 */
import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.event.MouseEvent;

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
        // Without the mouse-event mask, processMouseEvent never receives clicks or hover events.
        enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    }

    public void processMouseEvent(MouseEvent e)
    {
        switch (e.getID())
        {
            case MouseEvent.MOUSE_CLICKED:
                mouseClicked(e);
                break;
            case MouseEvent.MOUSE_ENTERED:
                mouseEntered(e);
                break; 
            case MouseEvent.MOUSE_EXITED:
                mouseExited(e);
                break; 
            default:
                super.processMouseEvent(e);
                break;
        }
    }

    public void setTitle(String title)
    {
        // Repaints at once so the new title replaces the old one on screen.
        Title = title;
        repaint();
    }

    public void mouseClicked(MouseEvent e)
    {
        // The type given to the constructor is the only value passed, so that value is all
        // InitMenu receives to tell buttons apart.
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

    
    
    @Override
    public void paint(Graphics g)
    {
        g.setColor(Color.black);
        g.drawString(Title,10,15);
        // Width and height minus one keep the outline inside the panel, because drawRect covers
        // width + 1 pixels.
        g.drawRect(0,0,getSize().width - 1,getSize().height - 1);
    }

}
