/*
 * Drives the shared LS through Session's helpers the way a user would: menu buttons, combo picks,
 * tile clicks, hovers, drags and the cable-entry choice. Each test then checks the tables, tiles,
 * combo states, hints and result lines that follow. Most tests begin with Session.start, which
 * goes back to the menu, selects English and enters separate (0) or complete (1) mode, so each
 * starts from the chosen mode. Printing runs through PagePrinter so pages become images whose
 * non-white pixels can be counted. Animated zooms are awaited with waitFor, which polls on the
 * event thread.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.AdjustmentEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;

/** One test for each job of the program, acting as the user does. */
class JobsTest {

    @Test
    void startLoadsEveryTableAndShowsTheMenu() {
        // Session.ls() builds and initialises LS only on its first call, so these counts are what
        // init() loaded; the fields read off the class are static, the rest belong to the
        // instance.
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
        // startMenu is read once, right after init and start, so this shows the menu was showing
        // with its English label before any test acted.
        assertEquals("Language", Session.startMenu);
        assertSame(ls.panelMain, ls.getComponent(0));
        // Once init has returned, the loading splash is no longer displayable.
        assertFalse(ls.preloadFrame.isDisplayable());
    }

    @Test
    void languageChoiceRelabelsTheMenuThenTheSelectorHintsAndResults() {
        // start ends in English, so the test goes back to the menu and picks index 0, whose labels
        // are the French ones checked below.
        LS ls = Session.start(0);
        Session.action(ls.buttonMenu);
        Session.language(0);
        assertEquals("Langue", ls.panelMain.LabelLang.getText());
        assertEquals("Éléments séparés", ls.panelMain.ButtonSepar.Title);
        Session.click(ls.panelMain.ButtonSepar);
        assertEquals("Matière", ls.labelMatiere.getText());
        assertEquals("Toutes", ls.comboMat.selectedItem);
        assertEquals("Aide", ls.panelHelpInfo.labelTitle.getText());
        // The hint text follows the chosen language too, not only the menu and combo labels.
        Session.hover(Session.body("2"));
        assertEquals("Corps LS40M\nCorps métal 40 mm, IP 65, trois entrées de câbles possibles", ls.myHint.textArea1.getText());
        // select chooses the cable entry by its label, so the French label must match a choiceEC
        // item exactly.
        Session.select("2", "LSTA01", "B11", "1 entrée M20 x 1,5");
        assertEquals("Produit complet |  | LS42M01B11 | 1SBV 01 4201 R1211", Session.lines().get(0));
    }

    @Test
    void menuButtonsOpenEitherMode() {
        // panelHead shows 13 tiles while TeteActTable holds 16: separate mode leaves out heads
        // sold only in complete products (see verifTetePComplet in RulesTest).
        LS ls = Session.start(0);
        assertFalse(ls.panelMain.isVisible());
        assertFalse(LS.modeComplet);
        assertTrue(ls.cbElemSepar.getState());
        assertTrue(ls.scrollPaneHead.isVisible());
        assertFalse(ls.scrollPane1.isVisible());
        // The order of body tiles is not asserted here, so the codes are sorted first.
        assertEquals(List.of("1", "2", "3"), Session.sorted(Session.tiles(ls.panelCorps)));
        assertEquals(13, ls.panelHead.getComponentCount());

        // Calling start again on the same instance switches mode in place, so the ls reference
        // taken above still points at the live applet.
        Session.start(1);
        assertTrue(LS.modeComplet);
        assertTrue(ls.cbProdComp.getState());
        assertTrue(ls.scrollPane1.isVisible());
        assertFalse(ls.scrollPaneHead.isVisible());
        assertEquals(29, ls.panelComplet.getComponentCount());
    }

    @Test
    void bodyFiltersNarrowTheBodiesAndTheCompleteProducts() {
        LS ls = Session.start(0);
        Session.pick(ls.comboMat, "P");
        assertEquals(List.of("1"), Session.tiles(ls.panelCorps));
        // Reset between picks clears the previous filter, so each body filter is checked on its
        // own.
        Session.action(ls.buttonReset);
        Session.pick(ls.comboIP, "66");
        assertEquals(List.of("3"), Session.tiles(ls.panelCorps));
        Session.action(ls.buttonReset);
        Session.pick(ls.comboDim, "LS4");
        assertEquals(List.of("2"), Session.tiles(ls.panelCorps));

        Session.start(1);
        Session.pick(ls.comboMat, "P");
        // Complete-product tiles are named body code plus head type, as Session.tiles builds them,
        // so only products on body 1 remain.
        assertEquals(List.of("1LSTA05", "1LSTA41", "1LSTA51"), Session.tiles(ls.panelComplet));
    }

    @Test
    void headFiltersNarrowTheHeadsAndTheCompleteProducts() {
        LS ls = Session.start(0);
        Session.pick(ls.comboMVT, "1");
        assertEquals(List.of("LSTA11", "LSTA12", "LSTA13", "LSTA14", "LSTA15"), Session.tiles(ls.panelHead));
        // The second pick narrows within the first: 9 keeps only LSTA12 of the five heads left by
        // comboMVT.
        Session.pick(ls.comboACT, "9");
        assertEquals(List.of("LSTA12"), Session.tiles(ls.panelHead));
        Session.action(ls.buttonReset);
        Session.pick(ls.comboAPA, "3");
        assertEquals(List.of("LSTA21", "LSTA22"), Session.tiles(ls.panelHead));
        Session.pick(ls.comboVATT, "1.5");
        assertEquals(List.of("LSTA22"), Session.tiles(ls.panelHead));
        Session.action(ls.buttonReset);
        Session.pick(ls.comboMPO, "1");
        // Tiles are compared in panel order, unsorted, so this also fixes the order in which
        // matching heads are laid out.
        assertEquals(List.of("LSTA01", "LSTA02", "LSTA04", "LSTA11", "LSTA12", "LSTA13", "LSTA15"), Session.tiles(ls.panelHead));

        Session.start(1);
        Session.pick(ls.comboEMA, "3");
        assertEquals(List.of("1LSTA05", "2LSTA05"), Session.tiles(ls.panelComplet));
    }

    @Test
    void contactFiltersNarrowTheContacts() {
        LS ls = Session.start(0);
        Session.pick(ls.comboCA, "L");
        assertEquals(List.of("L02", "L20"), Session.tiles(ls.panelContact));
        Session.pick(ls.comboCONT, "02");
        assertEquals(List.of("L02"), Session.tiles(ls.panelContact));
        Session.action(ls.buttonReset);
        Session.pick(ls.comboMPO, "1");
        // comboMPO also narrows the contacts, not only the heads.
        assertEquals(List.of("B11", "D11", "C11", "L02", "B02"), Session.tiles(ls.panelContact));
    }

    @Test
    void otherCombosGreyWhatNoProductMeetsAndTakeALastOption() {
        LS ls = Session.start(0);
        Session.pick(ls.comboMat, "P");
        // With material P only IP 65 remains, so the combo selects it by itself and sets
        // uniqueValue, yet inUse stays false because the user did not pick it.
        assertEquals(List.of("65"), Session.offered(ls.comboIP));
        assertEquals("65", ls.comboIP.getSelectCode());
        assertTrue(ls.comboIP.uniqueValue);
        assertFalse(ls.comboIP.inUse);
        assertEquals("LS3", ls.comboDim.getSelectCode());

        Session.pick(ls.comboCA, "L");
        // The "-" placeholder stays offered even while the other options are narrowed.
        assertEquals(List.of("-", "02", "20"), Session.offered(ls.comboCONT));
    }

    @Test
    void tilesSelectOnClickAndShowTheirHintOnHover() {
        LS ls = Session.start(0);
        Corps body = Session.body("2");
        Session.click(body);
        assertTrue(body.selected);
        assertSame(body, LS.selectedCorps);
        Session.hover(body);
        assertTrue(ls.myHint.isVisible());
        assertEquals("Body LS40M\nMetal body 40 mm, IP 65, three cable entries available", ls.myHint.textArea1.getText());
        Session.mouse(body, MouseEvent.MOUSE_EXITED);
        assertFalse(ls.myHint.isVisible());
        // A second click toggles the tile off and clears the static selection.
        Session.click(body);
        assertFalse(body.selected);
        assertNull(LS.selectedCorps);

        Session.click(Session.head("LSTA01"));
        assertSame(Session.head("LSTA01"), LS.selectedHead);
        Session.hover(Session.head("LSTA01"));
        assertEquals("Plunger head  (Type : LSTA01)", ls.myHint.textArea1.getText());
        Session.click(Session.contact("B11"));
        assertSame(Session.contact("B11"), LS.selectedContact);
        Session.hover(Session.contact("B11"));
        assertEquals("1 NO + 1 NC-Snap action", ls.myHint.textArea1.getText());
        // A drag across a tile selects it once, however many drag events it sends.
        Session.drag(body);
        // The body was deselected just before, and drag sends two drag events; it ends up
        // selected, so the drag does not toggle once per event.
        assertTrue(body.selected);
        // The click deselects the head chosen earlier, so the drag that follows has to reselect
        // it.
        Session.click(Session.head("LSTA01"));
        Session.drag(Session.head("LSTA01"));
        assertSame(Session.head("LSTA01"), LS.selectedHead);
        Session.click(Session.contact("B11"));
        Session.drag(Session.contact("B11"));
        assertSame(Session.contact("B11"), LS.selectedContact);

        // Complete mode keeps its selection in an instance field, selectedPComplet, unlike the
        // static ones used for separate elements.
        Session.start(1);
        PComplet product = Session.product("2", "LSTA01");
        Session.click(product);
        assertSame(product, ls.selectedPComplet);
        Session.hover(product);
        assertEquals("LS40M - Plunger head", ls.myHint.textArea1.getText());
        Session.click(product);
        Session.drag(product);
        assertSame(product, ls.selectedPComplet);
    }

    @Test
    void cableEntryListsTheEntriesThatFitAndBuildsTheResult() {
        LS ls = Session.start(0);
        Session.click(Session.body("2"));
        Session.click(Session.head("LSTA01"));
        // The cable-entry choice stays hidden until a body, a head and a contact are all selected.
        assertFalse(ls.choiceEC.isVisible());
        Session.click(Session.contact("B11"));
        assertTrue(ls.choiceEC.isVisible());
        // Item 0 is the prompt, so body 2 with this head and contact leaves three entries to
        // choose from.
        assertEquals(4, ls.choiceEC.getItemCount());
        assertEquals("Choose a cable entry", ls.choiceEC.getItem(0));

        Session.entry("1 x M20 x 1.5 entry");
        assertEquals(Arrays.asList(
            "Complete product |  | LS42M01B11 | 1SBV 01 4201 R1211",
            "Made up of: |  |  | ",
            "Body with contact block |  | LS42M00B11 | 1SBV 01 4200 R1211",
            "Contact block | 1 NO + 1 NC-Snap action | BC-46-B11 | 1SBV 05 6B11",
            "Head + actuator | Plunger head | LSTA01 | 1SBV 04 601 R1000"), Session.lines());
        assertTrue(ls.buttonImp.isVisible());
        assertFalse(ls.panelCache.isVisible());
        // The result picture is the same object as the product's PhotoSel.
        assertSame(Session.product("2", "LSTA01").PhotoSel, ls.imageProduct);
        assertTrue(LS.panelZS.isVisible() && LS.panelZE.isVisible() && LS.panelZD.isVisible());
    }

    @Test
    void resultPicturesGrowOnHoverAndShrinkBack() {
        Session.start(0);
        Session.select("3", "LSTA11", "B11", "1 x Pg 11 entry");
        panelZoom outline = LS.panelZE;
        // Closed, the outline panel is 42 pixels high.
        assertEquals(42, outline.getHeight());
        Session.hover(outline);
        // The panel grows over several steps, so waitFor polls until maxOpen and the final size
        // hold together instead of asserting at once.
        waitFor(() -> outline.maxOpen && outline.getSize().equals(new Dimension(52, 102)));
        Session.mouse(outline, MouseEvent.MOUSE_EXITED);
        waitFor(() -> outline.getHeight() == 42);

        panelZoom diagram = LS.panelZD;
        Session.hover(diagram);
        waitFor(() -> diagram.getSize().equals(new Dimension(352, 112)));
        Session.mouse(diagram, MouseEvent.MOUSE_EXITED);
        // Leaving the diagram closes it and resets its image index to 0.
        waitFor(() -> !diagram.maxOpen && diagram.indexImg == 0);
    }

    @Test
    void printPrintsTheSelectionSheetAndTheGeneralSheet() {
        Session.start(0);
        Session.select("2", "LSTA01", "B11", "1 x Pg 11 entry");
        List<BufferedImage> first = print();
        Session.start(0);
        Session.select("3", "LSTA11", "L20", "1 x 1/2\" NPT entry");
        List<BufferedImage> second = print();

        for (int page = 0; page < 2; page++) {
            // Each page must hold more than 2000 non-white pixels and differ between the two
            // selections, so a blank page or one that ignores the selection fails.
            assertTrue(inked(first.get(page)) > 2000, "page " + page + " holds the sheet");
            assertNotEquals(inked(first.get(page)), inked(second.get(page)), "page " + page + " follows the selection");
        }

        // A contact label of four words, each wider than a line, is still listed and printed.
        String[] label = LS.LibelleSEL[69];
        // LibelleSEL is static and shared by every test, so the label is put back in finally or
        // later tests would read the long text.
        String saved = label[1];
        label[1] = String.join(" ", Collections.nCopies(4, "X".repeat(100)));
        try {
            Session.start(0);
            Session.select("2", "LSTA01", "B11", "1 x Pg 11 entry");
            // Only the absence of an exception is checked: the overlong words must not stop the
            // listing or the print.
            print();
        } finally {
            label[1] = saved;
        }
    }

    /** The print button's two sheets, sharing one job as the button does after its dialog. */
    private static List<BufferedImage> print() {
        // Both sheets are built on the event thread with one job, and together they must leave
        // exactly two pages.
        PagePrinter job = new PagePrinter();
        Session.onEdt(() -> {
            new printFiche(LS.posL, job);
            new printGeneral(LS.posL, job);
        });
        assertEquals(2, job.pages.size());
        return job.pages;
    }

    private static int inked(BufferedImage page) {
        int count = 0;
        for (int y = 0; y < page.getHeight(); y++) {
            for (int x = 0; x < page.getWidth(); x++) {
                // Pages are TYPE_INT_RGB, whose getRGB carries a full alpha byte just like
                // Color.white.getRGB(), so any colour other than white counts as ink.
                if (page.getRGB(x, y) != Color.white.getRGB()) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    void resetClearsEveryComboAndSelection() {
        LS ls = Session.start(0);
        Session.pick(ls.comboMVT, "1");
        Session.pick(ls.comboCA, "B");
        Session.select("2", "LSTA11", "B11", "1 x Pg 11 entry");
        Session.action(ls.buttonReset);
        for (Combo combo : new Combo[] {ls.comboMVT, ls.comboCA, ls.comboMat, ls.comboCONT}) {
            assertFalse(combo.inUse);
            assertEquals("All", combo.selectedItem);
        }
        assertNull(LS.selectedCorps);
        assertNull(LS.selectedHead);
        assertNull(LS.selectedContact);
        assertFalse(Session.body("2").selected);
        assertFalse(ls.choiceEC.isVisible());
        assertFalse(ls.buttonImp.isVisible());
        assertEquals(13, ls.panelHead.getComponentCount());
        assertEquals(6, ls.panelContact.getComponentCount());
    }

    @Test
    void modeRadioButtonsSwitchModes() {
        // setState alone sends no ItemEvent in AWT, so choose also dispatches the event the user's
        // click would send.
        LS ls = Session.start(0);
        Session.choose(ls.cbProdComp, () -> ls.cbProdComp.setState(true));
        assertTrue(LS.modeComplet);
        assertTrue(ls.scrollPane1.isVisible());
        assertEquals(29, ls.panelComplet.getComponentCount());
        // Switching mode rebuilds the combo lists: 0.3 is a head speed offered only in complete
        // mode.
        assertTrue(ls.comboVATT.ListeCode.contains("0.3"));
        Session.choose(ls.cbElemSepar, () -> ls.cbElemSepar.setState(true));
        assertFalse(LS.modeComplet);
        assertTrue(ls.scrollPaneHead.isVisible());
        assertFalse(ls.comboVATT.ListeCode.contains("0.3"));
    }

    @Test
    void backToMenuShowsTheMenuAndClearsTheSelection() {
        LS ls = Session.start(0);
        Session.click(Session.body("2"));
        Session.action(ls.buttonMenu);
        assertTrue(ls.panelMain.isVisible());
        // Going back to the menu also clears the body selection.
        assertNull(LS.selectedCorps);
    }

    @Test
    void helpTabOpensAndClosesTheHelpLines() {
        LS ls = Session.start(0);
        PanelHelp help = ls.panelHelpInfo;
        // A click on the panel or on its title toggles the help open or closed, and leaving the
        // panel closes it.
        Session.click(help);
        assertTrue(help.isOpen);
        assertEquals(new Dimension(605, 140), help.getSize());
        assertEquals("Choose criteria in the lists: the other lists grey out what no longer fits.", help.labelHelp1.getText());
        Session.click(help);
        assertFalse(help.isOpen);
        assertEquals(new Dimension(105, 22), help.getSize());
        Session.click(help.labelTitle);
        assertTrue(help.isOpen);
        Session.mouse(help, MouseEvent.MOUSE_EXITED);
        assertFalse(help.isOpen);
    }

    @Test
    void scrollbarScrollsTheHeadsOrTheCompleteProducts() {
        LS ls = Session.start(0);
        // The scroll range is recomputed for each mode, so the maximum differs between separate
        // and complete mode.
        assertEquals(3 * 101 - 138, ls.scrollbar1.getMaximum());
        scroll(ls, 100);
        assertEquals(100, ls.scrollPaneHead.getScrollPosition().y);
        Session.start(1);
        assertEquals(5 * 122 - 248, ls.scrollbar1.getMaximum());
        scroll(ls, 200);
        assertEquals(200, ls.scrollPane1.getScrollPosition().y);
    }

    private static void scroll(LS ls, int value) {
        // A programmatic setValue sends no AdjustmentEvent to listeners, so the event is
        // dispatched by hand for LS to scroll its pane.
        Session.onEdt(() -> {
            ls.scrollbar1.setValue(value);
            ls.scrollbar1.dispatchEvent(
                new AdjustmentEvent(ls.scrollbar1, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, value));
        });
    }

    private static void waitFor(BooleanSupplier condition) {
        // Waits at most five seconds from the first check, then fails with "timed out".
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end, "timed out");
            // The empty call on the event thread lets pending events run before the next check, so
            // the condition sees the animation's latest state.
            Session.onEdt(() -> { });
        }
    }
}
