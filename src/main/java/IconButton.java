/*
 * Button that paints only its held image at offset 2,5, ignoring any exception from drawing;
 * setIcon swaps the image used by later paints.
 */
import java.awt.Button;
import java.awt.Graphics;
import java.awt.Image;

public class IconButton extends Button {

  Image img;

  public IconButton(Image img) {
    this.img=img;
  }

  public IconButton(){
  }

  public void paint(Graphics g){
       try{
           g.drawImage(img,2,5,this);
       }
       catch(Exception e){}
  }

  public void setIcon(Image img){
    this.img=img;
  }
}
