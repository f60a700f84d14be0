import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;

/**
 * Loading splash: an undecorated window the size of the splash picture, centred on the screen. It
 * draws the picture as preview does, then the animation centred over it.
 */
public class Preload extends preview {
  Image anim;

  public Preload(Image img, Image anim) {
    super(img);
    this.anim=anim;
    setUndecorated(true);
    setSize(img.getWidth(this),img.getHeight(this));
    Dimension d=Toolkit.getDefaultToolkit().getScreenSize();
    setLocation((d.width-getSize().width)/2,(d.height-getSize().height)/2);
  }

  public void paint(Graphics g) {
    super.paint(g);
    g.drawImage(anim,(getSize().width-anim.getWidth(this))/2,(getSize().height-anim.getHeight(this))/2,this);
  }
}
