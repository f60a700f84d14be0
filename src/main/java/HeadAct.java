/*
 * Shows one head as a 55 by 102 tile that handles its own mouse events and shares a single
 * selection across head tiles through the static LS.selectedHead. Hovering highlights the tile and
 * shows its label and type through pere.setInfo. A click, or a button-1 drag, toggles selection,
 * clears the previously selected tile and asks pere to search products again. Most constructor
 * arguments are only stored in fields here.
 */
import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

public class HeadAct extends Panel {
  String type;
  String ref;
  /**
   * Row index into LS.LibelleHEADACT; the column comes from the current language in LS.posL.
   */
  int numLib;
  String vitesseAttaque;
  String effMini;
  String effMiniOP;
  String poids;
  String typeMVT;
  String APA;
  String typeAct;
  String codeCorps;
  String codeTete;
  String codeAct;
  String millionsM;
  boolean MPO;
  boolean dispoSep;

  Image PhotoSel;
  Image PhotoSelEntered;

  LS pere;

  boolean selected=false;
  boolean entered=false;
  boolean present=false;

  //Constructeurs
  public HeadAct(){}

  public HeadAct(LS pere,String type,int numLib,String typeMVT, String APA, String typeAct, String vitesseAttaque, String  effMini,String  effMiniOP,
    boolean MPO,String codeCorps,String codeTete,String codeAct,boolean dispoSep,String millionsM,String preCode,Image photo){

    //sauvegarde du pere
    this.pere=pere;

    //identifiants
    this.type=type;
    this.numLib=numLib;


    //affectation
    this.typeMVT=typeMVT;
    this.APA=APA;
    this.typeAct=typeAct;
    this.vitesseAttaque=vitesseAttaque;
    this.effMini=effMini;
    this.effMiniOP=effMiniOP;
    this.MPO=MPO;
    this.codeCorps=codeCorps;
    this.codeTete=codeTete;
    this.codeAct=codeAct;
    this.dispoSep=dispoSep;
    this.millionsM=millionsM;
    PhotoSel=photo;


    // type must have at least four characters, since only its part from index 4 on is used; for
    // type "ABCD12" and preCode "X", ref is "1SBV 04 X12 R1000".
    ref="1SBV 04 "+preCode+this.type.substring(4)+" R1000";

    setSize(55,102);
    setBackground(Color.white);
    // Enabling these masks makes AWT call processMouseEvent and processMouseMotionEvent even
    // without any registered listener.
    enableEvents(AWTEvent.MOUSE_EVENT_MASK|AWTEvent.MOUSE_MOTION_EVENT_MASK);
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
    pere.setInfo(getLibelle()+"  (Type : "+type+")",436,295);
    repaint();
  }

  //retourne le libelle dans la langue courante
  public String getLibelle(){
    return LS.LibelleHEADACT[numLib][LS.posL];
  }


  public void mouseClicked(MouseEvent e){
    clicked();
  }


  private void clicked(){
    // Deselects the earlier tile first, so at most one head tile shows a green border at a time.
    if(LS.selectedHead!=this && LS.selectedHead!=null){
      LS.selectedHead.selected=false;
      LS.selectedHead.repaint();
    }
    selected=!selected;
    if(selected){
        LS.selectedHead=this;
        pere.lastChangedCombo=null;
    }
    else LS.selectedHead=null;
    pere.searchProduit();

      repaint();
  }

  public void mouseExited(MouseEvent e){
    entered=false;
    pere.setInfo("",0,0);
    repaint();
  }

  public void processMouseMotionEvent(MouseEvent e){
    switch(e.getID()){
      case MouseEvent.MOUSE_DRAGGED:{mouseDragged(e);break;}
      default:{super.processMouseMotionEvent(e);break;}
    }
  }

  public void mouseMoved(MouseEvent e){
  }

  public void mouseDragged(MouseEvent e){
    // Only a drag with button 1 and no other modifier counts. It selects the tile once; the
    // further drag events leave it selected.
    if(e.getModifiers()==InputEvent.BUTTON1_MASK && !selected){
      clicked();
    }
  }

  public void paint(Graphics g) {
    // Size is -1 while the image is still loading; this component, as observer, is repainted once
    // the image arrives.
    int largeur=PhotoSel.getWidth(this);
    int hauteur=PhotoSel.getHeight(this);

    if(entered){
      g.drawImage(PhotoSelEntered,this.getSize().width/2-largeur/2,50-hauteur/2,this);
      g.setColor(Color.blue);
    }
    else{
      g.drawImage(PhotoSel,this.getSize().width/2-largeur/2,50-hauteur/2,this);
      g.setColor(Color.black);
    }
    // Green for selected wins over the hover blue; the two rectangles make a two-pixel border.
    if(selected) g.setColor(Color.green);
    g.drawRect(0,0,getSize().width-1,getSize().height-1);
    g.drawRect(1,1,getSize().width-3,getSize().height-3);

  }

  public void update(Graphics g){
    // Calling paint directly skips the background clear done by the default update.
    paint(g);
  }

  protected void finalize() throws Throwable {
    super.finalize();
  }

}
