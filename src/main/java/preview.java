/*
 * A frame that paints the image passed to its constructor at its top-left corner; main only
 * constructs an empty one.
 */
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;

public class preview extends Frame {
  Image img;

  public preview() {
  }

  public preview(Image img) {
    this.img=img;
 }

 public static void main(String [] args) {
  new preview();
}

public void paint(Graphics g) {
    g.drawImage(img,0,0,this);

  }

}
