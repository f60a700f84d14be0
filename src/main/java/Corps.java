/*
 * A tile showing PhotoSel, sized by dim, that reacts to the mouse. Hovering draws PhotoSelEntered
 * with a blue border and sends text built from LS.LibelleSEL, Libelle and LS.InfoCorps to
 * pere.setInfo. Clicking, or a left-button drag, toggles selection. Selecting one tile clears the
 * Corps recorded in the static LS.selectedCorps, and every toggle runs pere.searchProduit.
 */
import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

public class Corps extends Panel
{
    LS pere;
    String CodeI;
    String Libelle;
    int NumInfo;
    String Matiere;
    String IP;
    String PreCodeType;
    Image PhotoSel;
    Image PhotoSelEntered;
    boolean withHead;
    boolean entered = false;
    boolean selected = false;
    boolean present = false;

    public Corps()
    {
    }

    public Corps(LS pere, String CodeI, String Libelle, int NumInfo, boolean withHead, String matiere,
                 String IP, String preCodeType,
                 Image Photo)
    {
        this.pere = pere;
        this.CodeI = CodeI;
        this.Libelle = Libelle;
        this.NumInfo = NumInfo;
        this.withHead = withHead;
        Matiere = matiere;
        this.IP = IP;
        PreCodeType = preCodeType;
        PhotoSel = Photo;

        setBackground(Color.white);
        enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
    }

    /**
     * Width is the image width plus 6 pixels on each side, matching the x offset of 6 in paint, so
     * an 80-pixel image gives a 92-pixel tile; height is fixed at 106. Call it once the image
     * width is known, since getWidth returns -1 before that.
     */
    public void dim()
    {
        setSize(PhotoSel.getWidth(this) + 12, 106);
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

    public void mouseEntered(MouseEvent e)
    {
        entered = true;
        // The info text has two lines: entry 82 of LS.LibelleSEL followed by Libelle, then the
        // LS.InfoCorps entry for NumInfo, all read in column LS.posL.
        pere.setInfo(LS.LibelleSEL[82][LS.posL] + " " + Libelle + "\n" +
                     LS.InfoCorps[NumInfo][LS.posL], 436, 130);
        repaint();
    }

    public void mouseClicked(MouseEvent e)
    {
    	clicked();
    }

    /**
     * Another selected Corps is cleared first, and clicking this one again deselects it. A new
     * selection clears pere.lastChangedCombo, and pere.searchProduit runs either way.
     */
    private void clicked()
    {
        if (LS.selectedCorps != this && null != LS.selectedCorps)
        {
            LS.selectedCorps.selected = false;
            LS.selectedCorps.repaint();
        }
        selected = !selected;
        if (selected)
        {
        	LS.selectedCorps = this;
            pere.lastChangedCombo = null;
        }
        else
        {
        	LS.selectedCorps = null;
        }
        pere.searchProduit();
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
            default:
                super.processMouseMotionEvent(e);
                break;

            case MouseEvent.MOUSE_DRAGGED:
            	mouseDragged(e);
            	break;
        }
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

    public void paint(Graphics g)
    {
        if (entered)
        {
            g.drawImage(PhotoSelEntered, 6, 3, this);
            g.setColor(Color.blue);
        }
        else
        {
            g.drawImage(PhotoSel, 6, 3, this);
            g.setColor(Color.black);
        }
        // Green for a selected tile overrides the blue hover or black resting border.
        if (selected)
        {
            g.setColor(Color.green);
        }

        g.drawRect(0, 0, getSize().width - 1, getSize().height - 1);
        g.drawRect(1, 1, getSize().width - 3, getSize().height - 3);
    }

    /**
     * Skips the default background clear and paints straight over the old content.
     */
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
