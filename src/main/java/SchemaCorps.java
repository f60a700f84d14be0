/*
 * Pairs an original image orig with an initially empty ImgVector for further images.
 */
import java.awt.Image;
import java.util.Vector;

final class SchemaCorps {
  Vector ImgVector=new Vector();
  Image orig;

  public SchemaCorps (Image orig) {
    this.orig=orig;
  }
}
