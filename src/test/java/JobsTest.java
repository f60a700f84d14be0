import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** One test for each job of the program, acting as the user does. */
class JobsTest {

    @Test
    void startLoadsEveryTableAndShowsTheMenu() {
        LS ls = Session.ls();
        assertEquals(3, LS.CorpsTable.size());
        assertEquals(16, ls.TeteActTable.size());
        assertEquals(29, ls.ProductComplet.size());
        assertEquals(6, ls.ContactTable.size());
        assertEquals(3, ls.ECTable.size());
        assertEquals(12, ls.BlocContactTable.size());
        assertEquals(96, ls.CorrespDiag.size());
        assertEquals(26, LS.LibelleFP.length);
        assertEquals(83, LS.LibelleSEL.length);
        assertEquals(70, LS.LibelleCAR.length);
        assertTrue(ls.panelMain.isVisible());
        assertSame(ls.panelMain, ls.getComponent(0));
        assertEquals("Language", ls.panelMain.LabelLang.getText());
        assertFalse(ls.preloadFrame.isDisplayable());
    }
}
