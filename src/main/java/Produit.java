/*
 * Holds two images, imageProduit and imageEncomb, plus an initially empty ImgVector for further
 * images.
 */
import java.awt.Image;
import java.util.Vector;

final class Produit {
  Image imageProduit;
  Image imageEncomb;
  Vector ImgVector=new Vector();

  public Produit (Image imageProduit,Image imageEncomb) {
    this.imageProduit=imageProduit;
    this.imageEncomb=imageEncomb;
  }
}
