/*
 * Shows one complete product as a tile linked to a head tile, which is looked up in
 * pere.TeteActTable by CodeHeadAct. Hovering shows the tile's own label joined with the head's
 * label through pere.setInfo. A click, or a button-1 drag, toggles selection, which is kept in
 * pere.selectedPComplet so at most one tile is selected, and then calls pere.setPComplet. dim sets
 * the tile size and the image position that paint uses.
 */
import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

public class PComplet extends Panel {
    LS pere;
    String CodeCorps;
    String CodeHeadAct;
    String CodePhotos;
    String CodeEncombrementCorps;
    String Ref;
    String Libelle;
    Image PhotoSel;
    Image PhotoSelEntered;
    boolean withHead;

    boolean entered=false;
    boolean selected=false;
    boolean present=false;
    HeadAct myHeadAct;

    int posX;
    int posY;

    //Constructeurs
    public PComplet(){}

    public PComplet(LS pere,String CodeCorps,String CodeHeadAct, String CodePhotos, String Libelle,  boolean withHead,Image Photo,String codeEncomb){

        //sauvegarde du pere
        this.pere=pere;

        //identifiants
        this.CodeCorps=CodeCorps;
        this.CodeHeadAct=CodeHeadAct;
        this.CodePhotos=CodePhotos;
        this.CodeEncombrementCorps=codeEncomb;
        this.Libelle=Libelle;

        // getLibelle, and with it the hover text, depends on this lookup having found an entry for
        // the head code.
        myHeadAct=(HeadAct)pere.TeteActTable.get(CodeHeadAct);

        this.withHead=withHead;
        PhotoSel=Photo;

        Ref="1SBV 01 ";

        

        setBackground(Color.white);
        enableEvents(AWTEvent.MOUSE_EVENT_MASK|AWTEvent.MOUSE_MOTION_EVENT_MASK);
    }

    public void dim(){
      setSize(49,122);
      // Centers the image on x 25 and puts its bottom at y 120; a 30 by 100 image gives posX 10
      // and posY 20.
      posX=25-PhotoSel.getWidth(this)/2;
      posY=120-PhotoSel.getHeight(this);
    }

    
    public void processMouseEvent(MouseEvent e){
      switch(e.getID()){
        case MouseEvent.MOUSE_CLICKED:{mouseClicked(e);break;}
        case MouseEvent.MOUSE_ENTERED:{mouseEntered(e);break;}
        case MouseEvent.MOUSE_EXITED:{mouseExited(e);break;}
        default:{super.processMouseEvent(e);break;}
      }
    }

    public void mouseEntered(MouseEvent e){
      entered=true;
      pere.setInfo(Libelle+" - "+getLibelle(),436,295);
      repaint();
    }

    //retourne le libelle de la tete associee
    public String getLibelle(){
      return myHeadAct.getLibelle();
    }


    public void mouseClicked(MouseEvent e){
      clicked();
  }


  private void clicked()   {
    // Unlike HeadAct, the selection lives in an instance field of pere, not in a static of LS.
    if(pere.selectedPComplet!=this && pere.selectedPComplet!=null)   {
      pere.selectedPComplet.selected=false;
      pere.selectedPComplet.repaint();
    }
    selected=!selected;
    if(selected)
    {
        pere.selectedPComplet=this;
        pere.lastChangedCombo=null;
    }
    else pere.selectedPComplet=null;
    // setPComplet is called after both selecting and deselecting, so pere sees the cleared state
    // too.
    pere.setPComplet();
    repaint();
  }

  public void mouseExited(MouseEvent e) {
    entered=false;
    pere.setInfo("",0,0);
    repaint();
  }

  public void processMouseMotionEvent(MouseEvent e) {
    switch(e.getID())   {
      case MouseEvent.MOUSE_DRAGGED:{mouseDragged(e);break;}
      default:{super.processMouseMotionEvent(e);break;}
    }
  }

  public void mouseMoved(MouseEvent e)   {
  }

  public void mouseDragged(MouseEvent e) {
    // Only a drag with button 1 and no other modifier counts. It selects the tile once; the
    // further drag events leave it selected.
    if(e.getModifiers()==InputEvent.BUTTON1_MASK && !selected)   {
        clicked();
    }
  }

  public void paint(Graphics g) {

    if(entered) {
      g.drawImage(PhotoSelEntered,posX,posY,this);
      g.setColor(Color.blue);
    }
    else   {
      g.drawImage(PhotoSel,posX,posY,this);
      g.setColor(Color.black);
    }
    if(selected) g.setColor(Color.green);
    g.drawRect(0,0,getSize().width-1,getSize().height-1);
    g.drawRect(1,1,getSize().width-3,getSize().height-3);
  }

  public void update(Graphics g) {
    // As in the other tiles, paint runs without the background clear of the default update.
    paint(g);
  }

  protected void finalize() throws Throwable   {
    super.finalize();
  }
}
