/*
 * A canvas that shows an image which grows through precomputed scaled frames while the mouse is
 * over it and shrinks back when the mouse leaves. setImage builds the frame list once per vector,
 * from the smallest frame up to the original. dimCanvas sizes the canvas to the current frame,
 * keeping its right edge at posXOrig. Mouse handlers set the direction and wake the animation
 * thread. run then steps indexImg every 17 ms and suspends at either end. At full size, if a Help
 * image was given, an extra area shows it with texts from LS.LibelleSEL.
 */
import java.awt.AWTEvent;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.util.Vector;

public class panelZoom extends Canvas implements Runnable {

  /**
   * Built in the constructor but started only on the first mouse entry.
   */
  private Thread zoomThread;
  private boolean animateFlag = true;
  private boolean toExpand = true;

  private int widthImg;
  private int heightImg;
  private int posXOrig=0;
  private int posYOrig=0;
  /**
   * True while run is waiting; the mouse handlers clear it and call notifyAll to resume the
   * animation.
   */
  private boolean threadSuspended=true;
  /**
   * Once the canvas is taller than this, dimCanvas lifts its top so the bottom stays at posYOrig
   * plus maxH.
   */
  private int maxH=120;
  private int incY=0;
  private LS pere;
  private   Image Help =null;

  protected Vector imgVector = new Vector();
  protected int indexImg=0;
  protected boolean maxOpen=false;

  public panelZoom(LS pere,Image Help) {
      this.pere=pere;
      this.Help=Help;
      this.setBackground(Color.white);
      this.enableEvents(AWTEvent.MOUSE_EVENT_MASK);
      zoomThread = new Thread(this);
      zoomThread.setPriority(Thread.MAX_PRIORITY-1);
  }

  public void processMouseEvent(MouseEvent e) {
    switch (e.getID()) {
      case MouseEvent.MOUSE_ENTERED:
        mouseEntered(e);
        break;
      case MouseEvent.MOUSE_EXITED:
        mouseExited(e);
        break;
      default:
        super.processMouseEvent(e);
    }
  }

  public void setState(boolean state) {
      this.setVisible(state);
      indexImg=0;
      dimCanvas();
  }

  public synchronized void mouseEntered(MouseEvent e) {
    // Mouse events stay off during the animation and are re-enabled by run at either end, so
    // further enters and exits cannot restart it midway.
    this.disableEvents(AWTEvent.MOUSE_EVENT_MASK);
    // Re-adding this canvas at index 1 moves it within pere's component order, which changes how
    // it stacks against its siblings.
    pere.remove(this);
    pere.add(this,1);
    toExpand=true;
    if (!zoomThread.isAlive()) zoomThread.start();
    threadSuspended = false;

    // threadSuspended was just cleared, so this always wakes the wait in run.
    if (!threadSuspended) {
        notifyAll();
    }
  }

 public synchronized void mouseExited(MouseEvent e) {
    this.disableEvents(AWTEvent.MOUSE_EVENT_MASK);
    toExpand=false;
    // Clearing maxOpen at once drops the help area from the next dimCanvas and paint.
    maxOpen=false;
    threadSuspended = false;
    if (!threadSuspended) {
       notifyAll();
    }
 }

 public void setImage(Vector imgz,Image orig,int posXOrig,int posYOrig,int maxH,int hauteurOrig) {
  this.posXOrig=posXOrig;
  this.posYOrig=posYOrig;
  this.maxH=maxH;
  widthImg=orig.getWidth(pere);
  heightImg=orig.getHeight(pere);
  maxOpen=false;
  // Frames are built only into an empty vector, and that vector is filled in place, so passing the
  // same vector again reuses its frames. For example, with hauteurOrig 40 and an image height of
  // 200, coefMin is 0.2. The frames are then 0.2 (area-averaged), about 0.3 to 0.9 in steps of 0.1
  // (fast), and the original.
  if (imgz.size()==0) {
      double coefMin=(double) hauteurOrig / (double) heightImg;
      prepareImage2(orig,coefMin,Image.SCALE_AREA_AVERAGING,imgz);
      for (double coef=coefMin+0.1; coef<1;coef=coef+0.1) prepareImage2(orig,coef,Image.SCALE_FAST,imgz);
      imgz.addElement(orig);
  }
  imgVector=imgz;
  dimCanvas();
  repaint();
 }

  //role du thread
  public void run() {
    while (animateFlag) {
       if  (toExpand){ //l'icone est a grandir
         indexImg++;
         // Past the last frame: hold at full size, set maxOpen, re-enable mouse events and
         // suspend, under the lock mouseExited takes, so an exit once events are back waits and
         // is not overwritten.
         if (indexImg>imgVector.size()-1) synchronized (this) {
             this.enableEvents(AWTEvent.MOUSE_EVENT_MASK);
             indexImg=imgVector.size()-1;
             toExpand=false;
             maxOpen=true;
             dimCanvas();
             repaint();
             threadSuspended=true;
         }
       }
       else {
         indexImg--;
         // Below the first frame: rest at the smallest size, ready to expand again. The lock keeps
         // an enter that comes once events are back from being overwritten.
         if (indexImg<0) synchronized (this) {
             this.enableEvents(AWTEvent.MOUSE_EVENT_MASK);
             indexImg=0;
             toExpand=true;
             maxOpen=false;
             repaint();
             threadSuspended=true;
         }
       }
       // Resizes and redraws for every step, including the step that ends at either limit.
       dimCanvas();
       repaint();
       try {
        Thread.sleep(17);
        // Only after the 17 ms pause does the thread wait, and it stays blocked until a mouse
        // handler clears threadSuspended.
        if (threadSuspended) {
            synchronized (this) {
                while (threadSuspended) wait();
            }
         }
       } catch (InterruptedException e) {}
    }
  }


 /**
  * The extra 2 px leave room for the border that update draws. When fully open with Help, 100 px
  * of width and 44 px of height make room for the help area.
  */
 private void dimCanvas() {
  Image current=(Image) imgVector.elementAt(indexImg);
  int widthNew=current.getWidth(this)+2;
  int heightNew=current.getHeight(this)+2;
  if (maxOpen && Help!=null) {widthNew=widthNew+100;heightNew=heightNew+44;}
  // For example, a 200x150 frame at full size with Help becomes 302x196; with maxH 120, incY is
  // 76, so the top moves up 76 px.
  if (heightNew>maxH) incY=heightNew-maxH;
  else incY=0;
  this.setBounds(posXOrig-widthNew,posYOrig-incY,widthNew,heightNew);
 }


  //role de chaque passage
  public void paint(Graphics g)  {
    update(g);
  }


  public void update(Graphics g)  {
try {
    Image currentImg=(Image) imgVector.elementAt(indexImg);
    // Centres the current frame horizontally and draws it at y 1, inside the border.
    g.drawImage(currentImg,this.getSize().width/2-currentImg.getWidth(this)/2,1,this);
    if (maxOpen && Help!=null) {
      g.setColor(Color.white);
      g.fillRect(0,68,this.getSize().width-1,40);
      g.drawImage(Help,86,68,this);
      g.setColor(Color.black);
      // The help area uses label entries 72 to 74, and entry 74 is split into two lines by
      // prepareChaine.
      g.drawString(LS.LibelleSEL[72][LS.posL],5,85);
      g.drawString(LS.LibelleSEL[73][LS.posL],5,102);
      String [] tabC=prepareChaine(LS.LibelleSEL[74][LS.posL]);
      g.drawString(tabC[0],245,87);
      g.drawString(tabC[1],245,100);
    }

}
catch (Exception e) {}
finally {
    // The border is drawn even when drawing the frame or the help area throws.
    g.drawRect(0,0,this.getSize().width-1,this.getSize().height-1);
}
  }


  /**
   * For strings over 20 characters, splits at the last space before index 18. For example, in
   * "abcd efgh ijkl mnop qrst" the spaces are at 4, 9, 14 and 19, so the result is "abcd efgh
   * ijkl" and "mnop qrst". Shorter strings stay whole in slot 0, and slot 1 is left null.
   */
  private String [] prepareChaine(String val) {
      String [] tempo=new String[2];
      if (val.length()>20) {
          int posI=0;
          int newP=0;
          while (true) {
              newP=val.indexOf(" ",posI);
              if (newP==-1) break;
              else if (newP<18) posI=newP+1;
              else break;
          }
      tempo[0]=val.substring(0,posI-1);
      tempo[1]=val.substring(posI);
      }else tempo[0]=val;
      return tempo;
  }



  private void prepareImage2(Image img,double coefZoom,int def,Vector recep) {

   try {
        // Registers the scaled copy with pere.tracker and waits for all its images before storing
        // it. If scaling fails, the message is printed and the frame is left out.
        Image imageNew=img.getScaledInstance((int) (widthImg * coefZoom),(int) (heightImg*coefZoom),def);
        pere.tracker.addImage(imageNew,0);
        try   { pere.tracker.waitForAll(); }
        catch (InterruptedException e) {}
        recep.addElement(imageNew);
   }catch (Exception err) { System.out.print(err.getMessage());}
}
 protected void finalize() throws Throwable {
    super.finalize();
  }
}
