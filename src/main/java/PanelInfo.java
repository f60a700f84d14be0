import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Panel;
import java.util.Vector;

/**
 * Lists entries, each with a bold title, wrapped Design lines, and NS and ID columns at x=320 and
 * x=393.
 */
public class PanelInfo extends Panel {

  protected Vector info = new Vector();
  protected Font FT = new Font("Dialog",Font.BOLD,11);
  protected Font FD = new Font("Dialog",Font.PLAIN,11);
  protected int nbrLigne = 0;


  public void reset()  {
    info.removeAllElements();
    nbrLigne=0;
    repaint();
  }


  public void addProduct(boolean decal,String Title,String Design,String NS,String ID) {
    info.addElement(new infoProd(Title,Design,NS,ID,decal));

  }


  /**
   * This returns the height of the drawn content, not the component's bounds.
   */
  public int getHeight() {
     return totalHeight();
  }

  public PanelInfo() {
    this.setLayout(null);
    this.setBackground(Color.white);
  }



  /**
   * This must step exactly as paint does: start at 12, add 12 per Design line and 15 per entry.
   * Otherwise the reported height no longer matches the drawing.
   */
  private int totalHeight() {
    int l_Y=12;
    int nItem=0;
    for (int l_I=0;l_I<info.size();l_I++ )  {
      // An entry with an empty NS gets a red title and its Design on one unwrapped line.
      if (!((infoProd)info.elementAt(l_I)).NS.equals("")) {
        if (((infoProd)info.elementAt(l_I)).Design!="") {
              String [] des=traiteTexte(((infoProd)info.elementAt(l_I)).Design,260);
              for (nItem=0;nItem<des.length && des[nItem]!=null;nItem++) l_Y+=12;
        }
      }
      else {
        if (((infoProd)info.elementAt(l_I)).Design!="") {l_Y+=12;}
      }
    l_Y+=15;
    }
    return l_Y;
  }

  public void paint (Graphics g)  {
    int l_Y=12;
    int incX=0;
    int nItem=0;
    for (int l_I=0;l_I<info.size();l_I++)  {
      g.setFont(FT);
      if (((infoProd)info.elementAt(l_I)).decal) incX=10;
      else incX=0;
      if (((infoProd)info.elementAt(l_I)).NS.equals("")) g.setColor(Color.red);
      g.drawString(((infoProd)info.elementAt(l_I)).Title, 5+incX, l_Y);
      g.setFont(FD);
      g.setColor(Color.black);
      if (!((infoProd)info.elementAt(l_I)).NS.equals("")) {
        if (((infoProd)info.elementAt(l_I)).Design!="")  {
          String [] des=traiteTexte(((infoProd)info.elementAt(l_I)).Design,260);
          // traiteTexte leaves unused slots null, and this loop stops at the first null or at the
          // last slot.
          for (nItem=0;nItem<des.length && des[nItem]!=null;nItem++)  {
              l_Y+=12;
              g.drawString(des[nItem], 5+incX,l_Y);
          }
        }
      }
      else {
        if (((infoProd)info.elementAt(l_I)).Design!="")  {
          l_Y+=12;
          g.drawString(((infoProd)info.elementAt(l_I)).Design, 5+incX,l_Y);
        }
      }

      // NS and ID share the baseline of the entry's last Design line.
      g.drawString(((infoProd)info.elementAt(l_I)).NS, 320,l_Y);
      g.drawString(((infoProd)info.elementAt(l_I)).ID, 393,l_Y);
      l_Y+=15;
    }
  }

  /**
   * Breaks text at spaces into lines at most width px wide in FD, with one slot per word (every line
   * but the last ends at a space) and unused ones null. Text that already fits comes back whole in
   * slot 0.
   */
  private String [] traiteTexte(String textOrig,int width) {
  String [] tempo=new String[textOrig.split(" ",-1).length];
  String l_Sub;
  int l_W=0;
  int l_MaxWidth=width;
  int l_OldPos=0;
  int l_J=0;
  int l_Pos=0;
  int l_PosDeb=0;
  if (getFontMetrics(FD).stringWidth(textOrig)>width)  {
        while (true) {
            l_Pos=textOrig.indexOf(" ",l_Pos+1);
            if (l_Pos!=-1)  {
                l_Sub=textOrig.substring(l_PosDeb,l_Pos);
                l_W=getFontMetrics(FD).stringWidth(l_Sub);
                // While the prefix up to this space fits, keep extending it. l_OldPos holds the
                // last space that fit.
                if (l_W <= l_MaxWidth) {
                    l_OldPos=l_Pos; continue;
                }
            }
            // With no spaces left, the remainder becomes the last line when it fits, or when it is
            // one word, even wider than width. Else it breaks at the last space that fit, below.
            if (l_Pos==-1 && (l_OldPos==l_PosDeb || getFontMetrics(FD).stringWidth(textOrig.substring(l_PosDeb))<=l_MaxWidth))  {
                tempo[l_J++]=textOrig.substring(l_PosDeb).trim();
                return tempo;
            }
            // A word wider than width, with no space that fits before it, takes a line of its own.
            if (l_OldPos==l_PosDeb) l_OldPos=l_Pos;
            tempo[l_J++]=textOrig.substring(l_PosDeb,l_OldPos).trim();
            // The next line starts at the last fitting space, which trim drops.
            l_PosDeb=l_OldPos;
            l_Pos=l_OldPos;
        }
  }
  else tempo[l_J++]=textOrig;
  return tempo;
 }

 protected void finalize() throws Throwable {
    super.finalize();
  }
}
