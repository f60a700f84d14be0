/*
 * A fixed 48 by 66 tile showing an image that reacts to the mouse. Hovering draws PhotoSelEntered
 * with a blue border and sends getLibelle text to pere.setInfo. Clicking, or a left-button drag,
 * toggles selection. Selecting one tile clears the Contact recorded in the static
 * LS.selectedContact, and every toggle runs pere.searchContact.
 */
import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

public class Contact extends Panel
{
    String code;
    String ref;
    int numLib;
    int numTypeContact;
    boolean MPO;
    Image PhotoSel;
    Image PhotoSelEntered;
    LS pere;
    /**
     * selected and entered decide in paint which image is drawn and which border colour is used.
     */
    boolean selected = false;
    boolean entered = false;
    boolean present = false;

    public Contact()
    {
    }

    public Contact(LS pere, String code, String ref, int numLib, int numTypeContact, boolean MPO,
                   Image photo)
    {
        this.pere = pere;
        this.code = code;
        this.ref = ref;
        this.numLib = numLib;
        this.numTypeContact = numTypeContact;
        this.MPO = MPO;
        PhotoSel = photo;

        setSize(48, 66);
        setBackground(Color.white);
        // The mouse-motion events are needed for drag selection.
        enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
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

    /**
     * Hover shows this tile's getLibelle text through pere.setInfo; mouseExited clears it with an
     * empty string and zeros.
     */
    public void mouseEntered(MouseEvent e)
    {
        entered = true;
        pere.setInfo(getLibelle(), 436, 376);
        repaint();
    }

    public String getLibelle()
    {
        // Joins two entries of LS.LibelleSEL, rows numLib and numTypeContact, both read in column
        // LS.posL, with a dash between them.
        return "" + LS.LibelleSEL[numLib][LS.posL] + "-" + (LS.LibelleSEL[numTypeContact][LS.posL]);
    }

    public void mouseClicked(MouseEvent e)
    {
    	clicked();
    }

    /**
     * Deselects any other Contact recorded in LS.selectedContact before toggling this one, so
     * clicking the selected tile again clears the selection. A new selection also clears
     * pere.lastChangedCombo, and pere.searchContact runs in both cases.
     */
    private void clicked()
    {
        if (LS.selectedContact != this && null != LS.selectedContact)
        {
            LS.selectedContact.selected = false;
            LS.selectedContact.repaint();
        }
        selected = !selected;
        if (selected)
        {
        	LS.selectedContact = this;
            pere.lastChangedCombo = null;
        }
        else
        {
        	LS.selectedContact = null;
        }
        pere.searchContact();
        repaint();
        
    }

    public void mouseExited(MouseEvent e)
    {
        entered = false;
        pere.setInfo("", 0, 0);
        repaint();
    }

    public void processMouseMotionEvent(MouseEvent e)
    {
        switch (e.getID())
        {
            // Only drag events are intercepted; all others take the standard path.
            default:
                super.processMouseMotionEvent(e);
                break;

            case MouseEvent.MOUSE_DRAGGED:
            	mouseDragged(e);
            	break;
        }
    }

    public void mouseMoved(MouseEvent e)
    {
    }

    public void mouseDragged(MouseEvent e)
    {
        // Only a left-button drag with no modifier keys selects the tile, once: the further drag
        // events leave it selected.
        if (e.getModifiers() == InputEvent.BUTTON1_MASK && !selected)
        {
            clicked();
        }
    }

    @Override
    public void paint(Graphics g)
    {
        // The image is centred across the tile: a 40-pixel image in a 48-pixel tile gives x = 24 -
        // 20 = 4.
        int largeur = PhotoSel.getWidth(this);
        int hauteur = PhotoSel.getHeight(this);

        if (entered)
        {
            g.drawImage(PhotoSelEntered, (getSize().width / 2) - (largeur / 2), 1, this);
            g.setColor(Color.blue);
        }
        else
        {
            g.drawImage(PhotoSel, (getSize().width / 2) - (largeur / 2), 1, this);
            g.setColor(Color.black);
        }
        // Green for a selected tile overrides the hover or resting colour chosen above.
        if (selected)
        {
            g.setColor(Color.green);
        }

        // Two nested rectangles give a two-pixel border along the tile's edges.
        g.drawRect(0, 0, getSize().width - 1, getSize().height - 1);
        g.drawRect(1, 1, getSize().width - 3, getSize().height - 3);
    }

    /**
     * Calls paint directly, skipping the background clear that the default update does before
     * painting.
     */
    @Override
    public void update(Graphics g)
    {
        paint(g);
    }
    
    @SuppressWarnings("deprecation")
    protected void finalize() throws Throwable
    {
        super.finalize();
    }
}
