import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

public class ObjectGraph extends Panel {
    private LS pere;
    private String Libelle;
    private String Info;
    private Image PhotoSel;
    private Image PhotoSelEntered;
    boolean entered=false;
    boolean selected=false;
    // The element selected last: LS.selectedCorps holds only a Corps.
    static ObjectGraph selectedGraph=null;

    //Constructeurs
    public ObjectGraph(){}

    public ObjectGraph(LS pere,Image photo){
        this.pere=pere;
        PhotoSel=photo;
        enableEvents(AWTEvent.MOUSE_EVENT_MASK|AWTEvent.MOUSE_MOTION_EVENT_MASK);
    }

    //traitement des evenements souris
    public void processMouseEvent(MouseEvent e){
        switch(e.getID()){
            case MouseEvent.MOUSE_CLICKED:{mouseClicked(e);break;}
            case MouseEvent.MOUSE_ENTERED:{mouseEntered(e);break;}
            case MouseEvent.MOUSE_EXITED:{mouseExited(e);break;}
            default:{super.processMouseEvent(e);break;}
        }
    }

    //changement de l'image au passage de la souris
    public void mouseEntered(MouseEvent e){
        entered=true;
        repaint();
    }

    public void mouseClicked(MouseEvent e){
        clicked();
    }

    //preparation de selection de l'element graphique
    private void clicked(){
        // Clears the highlight of the body in LS.selectedCorps and of the element in selectedGraph,
        // then toggles this one, which selectedGraph then holds; no body stays selected.
        if(LS.selectedCorps!=null) {
            LS.selectedCorps.selected=false;
            LS.selectedCorps.repaint();
        }
        if(selectedGraph!=this && selectedGraph!=null) {
            selectedGraph.selected=false;
            selectedGraph.repaint();
        }
        
        selected=!selected;
        if(selected) {
            selectedGraph=this;
            pere.lastChangedCombo=null;
        }
        else selectedGraph=null;
        LS.selectedCorps=null;
        pere.searchProduit();
        repaint();
    }

    //changement d'image a la sortie de la souris
    public void mouseExited(MouseEvent e){
        entered=false;
        pere.setInfo("",0,0);
        repaint();
    }

    //traitement des evenements mouvements souris
    public void processMouseMotionEvent(MouseEvent e){
        switch(e.getID()){
            case MouseEvent.MOUSE_DRAGGED:{mouseDragged(e);break;}
            default:{super.processMouseMotionEvent(e);break;}
        }
    }

    //deplacement de la souris avec le bouton enfonce
    public void mouseDragged(MouseEvent e){
        // Only a drag with button 1 and no other modifier counts. It selects the element once;
        // the further drag events leave it selected.
        if(e.getModifiers()==InputEvent.BUTTON1_MASK && !selected){
            clicked();
        }
    }

    //affichage de l'image
    public void paint(Graphics g) {
        // PhotoSelEntered is only set by dim, which must run before the pointer enters.
        if(entered) {
            g.drawImage(PhotoSelEntered,6,3,this);
            g.setColor(Color.blue);
        }
        else {
            g.drawImage(PhotoSel,6,3,this);
            g.setColor(Color.black);
        }

        //si l'image est selectionnee la contour est vert
        if(selected) g.setColor(Color.green);
        // Two nested rectangles form a 2-pixel border in blue, black or green.
        g.drawRect(0,0,getSize().width-1,getSize().height-1);
        g.drawRect(1,1,getSize().width-3,getSize().height-3);
    }

    public void update(Graphics g){
        paint(g);
    }

    //image pour le rollover et dimensionnement
    public void dim(Image img){
        PhotoSelEntered=img;
        setSize(PhotoSel.getWidth(this)+12,106);
    }
}
