/*
 * A collapsible help box. Collapsed, it is 105x22 at (645,3) and shows a centred title and an
 * image. Expanded, it is 605x140 at (145,3) and shows six text lines beneath a left-aligned title.
 * doEntered and doHide switch between the two layouts and record the state in isOpen. A click on
 * the panel toggles, and leaving it collapses. initLabel fills the texts from LS.LibelleHELP for
 * language column LS.posL.
 */
import java.awt.AWTEvent;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class PanelHelp extends Panel {

  /**
   * Only the title is visible when collapsed; the help labels start at y 22, so they are clipped
   * until the panel grows.
   */
  Label labelTitle = new Label();
  Label labelHelp1 = new Label();
  Label labelHelp2 = new Label();
  Label labelHelp3 = new Label();
  Label labelHelp4 = new Label();
  Label labelHelp5 = new Label();
  Label labelHelp6 = new Label();


  /**
   * True while expanded; mouseClicked reads it to choose between expanding and collapsing.
   */
  boolean isOpen = false;
  Image img;

  public PanelHelp() {
  }

  public PanelHelp(Image img) {
  this.img =img;
  // Starts at the same collapsed size that doHide restores.
  this.setSize(105,22);
  labelTitle.setBounds(new Rectangle(22, 2, 80, 17));
  labelTitle.setAlignment(Label.CENTER);
  labelTitle.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        labelTitle_mouseClicked(e);
      }
    });
    // With a null layout the setBounds positions above and below are kept as given.
    this.setLayout(null);
  labelHelp1.setBounds(new Rectangle(20, 22, 560, 17));
  labelHelp2.setBounds(new Rectangle(20, 40, 560, 17));
  labelHelp3.setBounds(new Rectangle(20, 60, 560, 17));
  labelHelp4.setBounds(new Rectangle(20, 79, 560, 17));
  labelHelp5.setBounds(new Rectangle(20, 99, 560, 17));
  labelHelp6.setBounds(new Rectangle(20, 118, 560, 17));
  this.add(labelTitle, null);
  this.add(labelHelp1, null);
  this.add(labelHelp2, null);
  this.add(labelHelp3, null);
  this.add(labelHelp4, null);
  this.add(labelHelp5, null);
  this.add(labelHelp6, null);

    // Lets processMouseEvent receive clicks and exits without a registered listener.
    this.enableEvents(AWTEvent.MOUSE_EVENT_MASK);
  }


  public void initLabel() {
    labelTitle.setText(LS.LibelleHELP[0][LS.posL]);
    labelHelp1.setText(LS.LibelleHELP[1][LS.posL]);
    labelHelp2.setText(LS.LibelleHELP[2][LS.posL]);
    labelHelp3.setText(LS.LibelleHELP[3][LS.posL]);
    labelHelp4.setText(LS.LibelleHELP[4][LS.posL]);
    labelHelp5.setText(LS.LibelleHELP[5][LS.posL]);
    // A "_" entry marks that this language has no sixth line, so the label is blanked.
    if (!LS.LibelleHELP[6][LS.posL].equals("_")) labelHelp6.setText(LS.LibelleHELP[6][LS.posL]);
    else  labelHelp6.setText("");
    // Places the title 95 px from the right edge: at the collapsed width of 105 it lands at x 10.
    labelTitle.setBounds(new Rectangle(this.getSize().width-95, 2, 80, 17));
  }


  public void processMouseEvent(MouseEvent e) {
    switch (e.getID()) {
      case MouseEvent.MOUSE_CLICKED:
        mouseClicked(e);
        break;
      case MouseEvent.MOUSE_EXITED:
        mouseExited(e);
        break;
      default:
        super.processMouseEvent(e);
    }
  }

  public void mouseClicked(MouseEvent e) {
  if (!isOpen) doEntered();
  else doHide();
  }


  public void mouseExited(MouseEvent e) {
  doHide();
  }

  /**
   * Restores the collapsed size and position and moves the title back near the right edge.
   */
  void doHide() {
    this.setSize(105, 22);

    this.setLocation(645,3);
    labelTitle.setBounds(new Rectangle(this.getSize().width-95, 2, 80, 17));
    labelTitle.setAlignment(Label.CENTER);
    isOpen = false;
  }

  void doEntered()  {
    this.setSize(605,140);
    this.setLocation(145,3);
    labelTitle.setBounds(new Rectangle(20, 2, 80, 17));
    labelTitle.setAlignment(Label.LEFT);
    isOpen = true;
  }


  /**
   * A click on the title only ever expands, while a click on the panel itself toggles.
   */
  void labelTitle_mouseClicked(MouseEvent e) {
    doEntered();
  }

  public void paint(Graphics g) {
    // Draws the image 17 px in from the right edge, so it stays at the corner in both sizes.
    g.drawImage(img,this.getSize().width-17,1,this);
    g.drawRect(0,0,this.getSize().width-1,this.getSize().height-1);
  }

  /**
   * Skips the default background clear so a repaint draws straight over the current content.
   */
  public void update(Graphics g) {
    paint(g);
  }

  protected void finalize() throws Throwable {
    super.finalize();
  }}
