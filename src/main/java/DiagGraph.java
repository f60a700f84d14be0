/*
 * Pairs an image, orig, with an initially empty Vector named ImgVector.
 */
import java.awt.Image;
import java.util.Vector;

final class DiagGraph
{
    Image orig;
    Vector ImgVector = new Vector();

    public DiagGraph(Image orig)
    {
        this.orig = orig;
    }
}
