/*
 * Replaces the platform printer job for tests: print() renders the printable into one image per
 * page until it answers NO_SUCH_PAGE. Images collect in pages in page order. The other PrinterJob
 * methods are no-ops or fixed answers, so no dialog or device is involved.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.ArrayList;
import java.util.List;

/** A PrinterJob of the tests' own: print() draws each page of the printable into an image. */
class PagePrinter extends PrinterJob {
    final List<BufferedImage> pages = new ArrayList<>();
    private Printable printable;
    private PageFormat format;

    public void setPrintable(Printable painter) {
        // The one-argument form takes its format from defaultPage().
        setPrintable(painter, defaultPage());
    }

    public void setPrintable(Printable painter, PageFormat format) {
        this.printable = painter;
        this.format = format;
    }

    public void print() throws PrinterException {
        for (int i = 0;; i++) {
            // Each page is sized from the format, truncated to whole pixels.
            BufferedImage page = new BufferedImage((int) format.getWidth(), (int) format.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = page.createGraphics();
            g.setColor(Color.black);
            int result = printable.print(g, format, i);
            g.dispose();
            // The image drawn for the NO_SUCH_PAGE call is dropped, so pages holds only real
            // pages.
            if (result == Printable.NO_SUCH_PAGE) {
                return;
            }
            pages.add(page);
        }
    }

    public PageFormat defaultPage(PageFormat page) {
        return (PageFormat) page.clone();
    }

    public void setPageable(Pageable document) {
    }

    /**
     * Answering true lets code that waits on the print dialog go on to print.
     */
    public boolean printDialog() {
        return true;
    }

    public PageFormat pageDialog(PageFormat page) {
        return page;
    }

    public PageFormat validatePage(PageFormat page) {
        return page;
    }

    public void setCopies(int copies) {
    }

    public int getCopies() {
        return 1;
    }

    public String getUserName() {
        return "";
    }

    public void setJobName(String jobName) {
    }

    public String getJobName() {
        return "";
    }

    public void cancel() {
    }

    public boolean isCancelled() {
        return false;
    }
}
