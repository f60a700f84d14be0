/*
 * A drop-down list built on an AWT Panel with a null layout: a 20-pixel header shows the chosen
 * text and an icon button, and the item Labels sit below it, visible only while the panel is grown
 * open. ListeCode and ListeLabel are parallel Vectors, so index i of one matches index i of the
 * other. Clicks on the header or the button toggle the list, and a click on a Label picks it and
 * notifies the registered listeners. verifUniqueValue auto-picks the only enabled real choice.
 * Codes "-" and "-1" mark a placeholder entry that does not count as a choice.
 */
import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

public class Combo extends Panel
{
    /**
     * These bounds only hold at start-up: paint moves the button to 21 pixels from the right edge
     * on every repaint, so it follows width changes.
     */
    IconButton buttOpen = new IconButton();
    Vector ListeLabel = new Vector();
    Vector ListeCode = new Vector();
    /**
     * Text drawn in the header, copied from the selected Label when the selection changes rather
     * than read from it at paint time.
     */
    String selectedItem = "";
    Label selectedLabel = null;
    /**
     * Set by verifUniqueValue when exactly one real, enabled choice exists; paint then draws a red
     * border until the user makes a choice.
     */
    boolean uniqueValue = false;
    boolean isOpen;
    /**
     * True when the selection is a real choice rather than the "-" or "-1" placeholder; paint
     * shows it with a green border.
     */
    boolean inUse = false;
    /**
     * Copy-on-write list: add and remove replace the Vector instead of changing it in place, and
     * it stays null until the first listener is added.
     */
    private transient Vector changeComboSelectListeners;
    Image iconimg;

    /**
     * Setup errors are printed and swallowed, so a failing jbInit leaves a partly built combo
     * instead of throwing.
     */
    public Combo()
    {
        try
        {
        	jbInit();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception
    {
        setLayout(null);
        setSize(100, 20);
        setBackground(Color.white);

        buttOpen.setBounds(new Rectangle(70, 1, 20, 18));

        buttOpen.addMouseListener(new ComboButtonListener(this));

        add(buttOpen, 0);
        // Enabling these masks sends clicks on the panel itself to processMouseEvent even when no
        // listener is attached.
        enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
        isOpen = false;
    }

    public void setIcon(Image img)
    {
        buttOpen.setIcon(img);
    }

    public void processMouseEvent(MouseEvent e)
    {
        switch (e.getID())
        {
            // Only clicks are handled here; every other event goes through the standard dispatch.
            case MouseEvent.MOUSE_CLICKED:
            	mouseClicked(e);
            	break;
            default:
                super.processMouseEvent(e);
                break;
        }
    }

    public void mouseClicked(MouseEvent e)
    {
        openclose();
    }

    public void mouseExited(MouseEvent e)
    {
        if (isOpen)
        {
            setSize(getSize().width, 20);
            isOpen = false;
        }
    }

  /**
   * Border colour: red for an auto-picked single value not yet confirmed, green once a real choice
   * is made, black otherwise. When open, a second rectangle frames the item area from y 19 down to
   * two pixels above the bottom.
   */
  public void paint(Graphics g)
    {
            if (uniqueValue && !inUse) {
                g.setColor(Color.red);
            } else if (!inUse) {
                g.setColor(Color.black);
            } else {
                g.setColor(Color.green);
            }
            if (isOpen)
            {
                g.drawRect(0, 19, getSize().width - 1, getSize().height - 21);
            }
            g.drawRect(0, 0, getSize().width - 1, 19);
            g.setColor(Color.black);
            g.drawString(selectedItem, 2, 16);

        buttOpen.setBackground(Color.blue);
        buttOpen.setLocation(getSize().width - 21,1);
	buttOpen.repaint();
    }

    void reset()
    {
        // Collapse first so the emptied panel does not keep its open height.
        if (isOpen)
        {
            setSize(getSize().width, 20);
            isOpen = false;
        }
        // Each Label is taken off the panel before the Vectors are cleared; clearing only the
        // Vectors would leave the old Labels on screen.
        for (Enumeration l_I = ListeLabel.elements(); l_I.hasMoreElements();)
        {
            Label tempo = (Label)l_I.nextElement();
            remove(tempo);
        }
        ListeCode.removeAllElements();
        ListeLabel.removeAllElements();
        // The removed labels leave no selection behind.
        selectedLabel = null;
        selectedItem = "";
        inUse = false;
        repaint();
    }

    /**
     * Appends a code and its text as one entry. With select set, the entry becomes the current
     * choice without firing an event, highlighting or repainting, and a placeholder code leaves
     * inUse false.
     */
    public void addItem(String code, String lib, boolean select)
    {
        ListeCode.addElement(code);
        // createNewLabel reads ListeLabel.size(), which is still the new entry's index because the
        // Label is appended only after it is built.
        ListeLabel.addElement(createNewLabel(lib));
        add((Label)ListeLabel.lastElement(), 0);
        if (select)
        {
            selectedLabel = (Label)ListeLabel.lastElement();
            selectedItem = selectedLabel.getText();
            inUse = (!code.equals("-") && !code.equals("-1"));
        }
    }

    private Label createNewLabel(String texte)
    {
        Label tempo = new Label(texte);
        // Rows are 19 pixels tall under the 21-pixel header, so the entry at index 2 gets y = 21 +
        // 2 * 19 = 59. The width is taken from the panel now, so later resizes do not widen
        // existing Labels.
        tempo.setBounds(1, 21 + ListeLabel.size() * 19, getSize().width - 2, 19);
        tempo.addMouseListener(new ComboLabelEnterListener(this));
        tempo.addMouseListener(new ComboLabelExitListener(this));
        tempo.addMouseListener(new ComboLabelClickListener(this));
        return tempo;
    }

    final void buttOpen_mouseClicked(MouseEvent e)
    {
        openclose();
    }

    /**
     * Switches between the 20-pixel header and the full list height; isOpen flips only after the
     * resize, so it describes the new state once the method returns.
     */
    protected void openclose()
    {
        if (!isOpen)
        {
            // Closed height is 20. Open height fits the header plus 19 per item, so 3 items give
            // 23 + 57 = 80. With no selectedLabel, no entry is highlighted.
            setSize(getSize().width, 23 + ListeLabel.size() * 19);
            if (selectedLabel != null)
            {
                selectedLabel.setBackground(Color.blue);
                selectedLabel.setForeground(Color.white);
            }
            repaint();
        }
        else
        {
            setSize(getSize().width, 20);
        }
        isOpen = !isOpen;
    }

    /**
     * Hover colouring: yellow for an ordinary entry, orange for the selected one so it stays
     * distinct.
     */
    final void label_mouseEntered(MouseEvent e)
    {
        if (selectedLabel != e.getSource())
        {
            ((Label)e.getSource()).setBackground(Color.yellow);
        }
        else
        {
            ((Label)e.getSource()).setBackground(Color.orange);
        }
    }

    /**
     * Restores the resting colours: white background with black text for ordinary entries, blue
     * with white text for the selected one.
     */
    final void label_mouseExited(MouseEvent e)
    {
        if (selectedLabel != e.getSource())
        {
            ((Label)e.getSource()).setBackground(Color.white);
            ((Label)e.getSource()).setForeground(Color.black);
        }
        else
        {
            selectedLabel.setBackground(Color.blue);
            selectedLabel.setForeground(Color.white);
        }
    }

    final void label_mouseClicked(MouseEvent e)
    {
        // Taken before openclose, so clicking the entry already selected only toggles the list and
        // fires nothing.
        boolean reallyChange = e.getSource() != selectedLabel;

        openclose();
        if (!reallyChange)
        {
            return;
        }
        if (selectedLabel != null)
        {
            selectedLabel.setBackground(Color.white);
            selectedLabel.setForeground(Color.black);
        }
        selectedLabel = (Label)e.getSource();
        selectedLabel.setBackground(Color.blue);
        selectedLabel.setForeground(Color.white);
        selectedItem = selectedLabel.getText();

        // Only the first entry can act as the placeholder: choosing index 0 with code "-" leaves
        // inUse false, while any other index counts as a real choice whatever its code.
        if (ListeLabel.indexOf(selectedLabel) == 0)
        {
            inUse = (!ListeCode.elementAt(0).equals("-") && !ListeCode.elementAt(0).equals("-1"));
        }
        else
        {
            inUse = true;
        }
        // Fired last so that listeners reading selectedItem or getSelectCode see the new choice.
        fireEvent(new changeComboSelectEvent(this));
    }

    /**
     * Maps the selected Label back to its code through the shared index. Needs a selection: with
     * selectedLabel null, indexOf gives -1 and elementAt throws.
     */
    public String getSelectCode()
    {
        return (String)ListeCode.elementAt(ListeLabel.indexOf(selectedLabel));
    }

    private void setSelectedIndex(int pos)
    {
        int l_I;

        if (selectedLabel != null)
        {
            selectedLabel.setBackground(Color.white);
            selectedLabel.setForeground(Color.black);
        }
        for (l_I = 0; l_I < ListeLabel.size(); l_I++)
        {
            if (l_I == pos)
            {
                selectedLabel = (Label)ListeLabel.elementAt(pos);
                selectedLabel.setEnabled(true);
                selectedLabel.setBackground(Color.blue);
                selectedLabel.setForeground(Color.white);
                selectedItem = selectedLabel.getText();
                if (l_I == 0)
                {
                    inUse = (!ListeCode.elementAt(0).equals("-") && !ListeCode.elementAt(0).equals("-1"));
                }
                else
                {
                    inUse = true;
                }
            }
        }
        repaint();
    }

    /**
     * Enables or disables one entry, and verifUniqueValue skips disabled ones; pos must be a valid
     * index.
     */
    public void setStateIndex(int pos, boolean state)
    {
        ((Label)ListeLabel.elementAt(pos)).setEnabled(state);
    }

    /**
     * Returns the combo to its start state: every entry enabled, the first one selected, inUse and
     * uniqueValue cleared, and the list collapsed. No change event is fired, and it reads index 0,
     * so the combo must not be empty.
     */
    public void resetAllState()
    {
        for (int l_I = 0; l_I < ListeLabel.size(); l_I++)
        {
            setStateIndex(l_I, true);
        }
        if (selectedLabel != null)
        {
            selectedLabel.setBackground(Color.white);
            selectedLabel.setForeground(Color.black);
        }
        selectedLabel = (Label)ListeLabel.elementAt(0);
        selectedLabel.setEnabled(true);
        selectedLabel.setBackground(Color.blue);
        selectedLabel.setForeground(Color.white);
        selectedItem = selectedLabel.getText();
        inUse = false;
        uniqueValue = false;
        if (isOpen)
        {
            setSize(getSize().width, 20);
            isOpen = false;
        }
        repaint();
    }

    /**
     * Counts entries whose code is real and whose Label is enabled, keeping the last such index.
     * Example: codes "-", "A" and "B" with B disabled give a count of 1 and index 1, so "A" is
     * picked. Both branches read entry 0, so the combo must not be empty.
     */
    public void verifUniqueValue()
    {
        int l_nb = 0;
        int selectLabel = 0;

        for (int l_I = 0; l_I < ListeLabel.size(); l_I++)
        {
            if ((!ListeCode.elementAt(l_I).equals("-") && !ListeCode.elementAt(l_I).equals("-1")) &&
                    ((Label)ListeLabel.elementAt(l_I)).isEnabled())
            {
                l_nb++;
                selectLabel = l_I;
            }
        }
        // With one choice left it is selected automatically but inUse stays unchanged, so an
        // unconfirmed pick shows a red border; the placeholder is disabled only while no real
        // choice has been made.
        if (l_nb == 1)
        {
            if (selectedLabel != null)
            {
                selectedLabel.setBackground(Color.white);
                selectedLabel.setForeground(Color.black);
            }
            uniqueValue = true;
            selectedLabel = (Label)ListeLabel.elementAt(selectLabel);
            selectedLabel.setEnabled(true);
            selectedLabel.setBackground(Color.blue);
            selectedLabel.setForeground(Color.white);
            selectedItem = selectedLabel.getText();
            if (((ListeCode.elementAt(0).equals("-")) || (ListeCode.elementAt(0).equals("-1"))) && !inUse)
            {
                ((Label)ListeLabel.elementAt(0)).setEnabled(false);
            }
            repaint();
        }
        else
        {
            // With zero or several choices the placeholder becomes selectable again, and an
            // unconfirmed selection falls back to entry 0.
            uniqueValue = false;
            if ((ListeCode.elementAt(0).equals("-")) || (ListeCode.elementAt(0).equals("-1")))
            {
                ((Label)ListeLabel.elementAt(0)).setEnabled(true);
            }
            if (!inUse)
            {
                if (selectedLabel != null)
                {
                    selectedLabel.setBackground(Color.white);
                    selectedLabel.setForeground(Color.black);
                }
                selectedLabel = (Label)ListeLabel.elementAt(0);
                selectedLabel.setEnabled(true);
                selectedLabel.setBackground(Color.blue);
                selectedLabel.setForeground(Color.white);
                selectedItem = selectedLabel.getText();
            }
            repaint();
        }
    }

    /**
     * A listener that was never added is ignored; otherwise a copy without it replaces the Vector.
     */
    public synchronized void removechangeComboSelectListener(changeComboSelectListener l)
    {
        if ((changeComboSelectListeners != null) && changeComboSelectListeners.contains(l))
        {
            Vector v = (Vector)changeComboSelectListeners.clone();

            v.removeElement(l);
            changeComboSelectListeners = v;
        }
    }

    /**
     * Duplicate listeners are ignored, and the Vector is replaced only when l is new.
     */
    public synchronized void addchangeComboSelectListener(changeComboSelectListener l)
    {
        Vector v = (changeComboSelectListeners == null) ? new Vector(2) :
                (Vector)changeComboSelectListeners.clone();

        if (!v.contains(l))
        {
            v.addElement(l);
            changeComboSelectListeners = v;
        }
    }

    /**
     * Listeners are called in the order they were added, over a clone of the Vector, so a listener
     * that adds or removes listeners during dispatch only changes later events.
     */
    public void fireEvent(changeComboSelectEvent e)
    {
        Vector list;
        changeComboSelectListener listener;

        if (changeComboSelectListeners == null)
        {
            return;
        }
        list = (Vector)changeComboSelectListeners.clone();
        for (int i = 0; i < list.size(); ++i)
        {
            listener = (changeComboSelectListener)list.elementAt(i);
            listener.dataChanged(e);
        }
    }

    @SuppressWarnings("deprecation")
    protected void finalize() throws Throwable
    {
        super.finalize();
    }
}
