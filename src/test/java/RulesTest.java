/*
 * Checks the rules the user-level jobs rest on, calling LS methods directly where JobsTest goes
 * through the interface. It covers contact labels, verifTetePComplet's head criteria, combo
 * placeholders and narrowing, the result lines for particular heads and the positivity messages.
 * It also covers QuickSort and the wrapping helpers of LS, PanelInfo, printFiche, panelZoom and
 * FP. Tests share Session's single LS and reset it with Session.start; private wrapping helpers
 * are reached by reflection.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.lang.reflect.Method;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The rules the jobs rest on, related cases grouped. */
class RulesTest {

    @Test
    void eachContactIsLabelledWithTheContactsOptionComboContShowsForItsCode() {
        LS ls = Session.start(0);
        for (Object o : ls.ContactTable) {
            Contact c = (Contact) o;
            // The comboCONT option is looked up by characters 1 to 2 of the contact code and the
            // comboCA option by its first character; the hint joins the two texts with "-".
            String shown = Session.option(ls.comboCONT, c.code.substring(1, 3)).getText();
            Session.hover(c);
            assertEquals(shown + "-" + Session.option(ls.comboCA, c.code.substring(0, 1)).getText(), ls.myHint.textArea1.getText());
        }
        assertEquals("2 NC-Snap action", Session.contact("B02").getLibelle());
    }

    @Test
    void headCriteriaEachTestTheirOwnFieldAndSeparateModeKeepsHeadsSoldApart() {
        LS ls = Session.start(0);
        // Each call sets at most one criterion and leaves the others empty or 0, which imposes
        // nothing, so a failure points at the criterion that was set.
        assertTrue(ls.verifTetePComplet("", "", 0, "", 0, "", "LSTA01"));
        assertFalse(ls.verifTetePComplet("", "", 0, "", 0, "", "LSTA05"), "complete-only head");
        assertFalse(ls.verifTetePComplet("", "", 0, "", 0, "", "UNKNOWN"));
        assertTrue(ls.verifTetePComplet("0", "", 0, "", 0, "", "LSTA01"));
        assertFalse(ls.verifTetePComplet("1", "", 0, "", 0, "", "LSTA01"));
        assertTrue(ls.verifTetePComplet("", "1", 0, "", 0, "", "LSTA01"));
        assertFalse(ls.verifTetePComplet("", "0", 0, "", 0, "", "LSTA01"));
        assertTrue(ls.verifTetePComplet("", "", 0, "1", 0, "", "LSTA01"));
        assertFalse(ls.verifTetePComplet("", "", 0, "8", 0, "", "LSTA01"));
        // The speed criterion keeps heads whose speed is at least the value: LSTA02 passes at 1
        // and 0.5 but not at 1.5.
        assertTrue(ls.verifTetePComplet("", "", 1, "", 0, "", "LSTA02"), "speed at least the criterion");
        assertTrue(ls.verifTetePComplet("", "", 0.5f, "", 0, "", "LSTA02"));
        assertFalse(ls.verifTetePComplet("", "", 1.5f, "", 0, "", "LSTA02"));
        assertTrue(ls.verifTetePComplet("", "", 0, "", 0, "1", "LSTA01"));
        assertFalse(ls.verifTetePComplet("", "", 0, "", 0, "1", "LSTA03"));
        assertTrue(ls.verifTetePComplet("", "", 0, "", 0, "0", "LSTA03"));

        Session.start(1);
        // Complete mode accepts the complete-only head, while an unknown type still fails.
        assertTrue(ls.verifTetePComplet("", "", 0, "", 0, "", "LSTA05"));
        assertFalse(ls.verifTetePComplet("", "", 0, "", 0, "", "UNKNOWN"));
    }

    @Test
    void minimumEffortKeepsHeadsAtMostTheLimitAndNeverSubNewtonOnesAboveOne() {
        LS ls = Session.start(0);
        assertTrue(ls.verifTetePComplet("", "", 0, "", 16, "", "LSTA01"), "12 N under 16 N");
        assertTrue(ls.verifTetePComplet("", "", 0, "", 16, "", "LSTA02"), "16 N at 16 N");
        assertFalse(ls.verifTetePComplet("", "", 0, "", 12, "", "LSTA02"), "16 N over 12 N");
        // A limit above one excludes heads whose effort is in N.m, such as LSTA11's 0.1, even
        // though 0.1 is below 12.
        assertFalse(ls.verifTetePComplet("", "", 0, "", 12, "", "LSTA11"), "0.1 N.m is no force");
        assertTrue(ls.verifTetePComplet("", "", 0, "", 0.15f, "", "LSTA11"), "0.1 N.m under 0.15 N.m");
        assertFalse(ls.verifTetePComplet("", "", 0, "", 0.15f, "", "LSTA13"), "0.18 N.m over 0.15 N.m");
    }

    @Test
    void comboPlaceholderEntriesLeaveItUnusedAndResetReselectsThem() {
        LS ls = Session.start(0);
        Session.pick(ls.comboMat, "M");
        assertTrue(ls.comboMat.inUse);
        assertEquals("M", ls.comboMat.getSelectCode());
        // Picking the "-" placeholder leaves the combo unused, so every body shows again.
        Session.pick(ls.comboMat, "-");
        assertFalse(ls.comboMat.inUse);
        assertEquals(List.of("1", "2", "3"), Session.sorted(Session.tiles(ls.panelCorps)));

        Session.pick(ls.comboVATT, "1.5");
        assertTrue(ls.comboVATT.inUse);
        // For comboVATT the placeholder code is "-1" rather than "-".
        Session.pick(ls.comboVATT, "-1");
        assertFalse(ls.comboVATT.inUse);
        assertEquals(13, ls.panelHead.getComponentCount());

        Session.pick(ls.comboDim, "LS3");
        assertTrue(ls.comboIP.uniqueValue);
        // Once only one IP fits, the combo takes it and greys out its own "-".
        assertFalse(Session.option(ls.comboIP, "-").isEnabled());
        Session.action(ls.buttonReset);
        assertFalse(ls.comboIP.uniqueValue);
        // Reset clears uniqueValue and reselects the placeholder, so all IP options are offered
        // again.
        assertEquals("-", ls.comboIP.getSelectCode());
        assertEquals(List.of("-", "65", "66"), Session.offered(ls.comboIP));
    }

    @Test
    void contactCombosFollowTheSelectedContactAndPositiveOpening() {
        LS ls = Session.start(0);
        Session.click(Session.contact("L20"));
        // Selecting a contact narrows both contact combos to that contact's own letter and digits
        // and selects the letter.
        assertEquals(List.of("L"), Session.offered(ls.comboCA));
        assertEquals(List.of("20"), Session.offered(ls.comboCONT));
        assertEquals("L", ls.comboCA.getSelectCode());

        Session.start(0);
        Session.pick(ls.comboCONT, "11");
        assertEquals(List.of("-", "B", "D", "C"), Session.offered(ls.comboCA));
        Session.action(ls.buttonReset);
        Session.pick(ls.comboMPO, "1");
        // The head filter comboMPO also narrows both contact combos.
        assertEquals(List.of("-", "11", "02"), Session.offered(ls.comboCONT));
        assertEquals(List.of("-", "B", "L", "D", "C"), Session.offered(ls.comboCA));
    }

    @Test
    void aSelectedTileLeavesOnlyItsOwnValuesInTheOtherCombos() {
        LS ls = Session.start(0);
        Session.click(Session.head("LSTA02"));
        // Selecting a head preselects its own values and leaves only those offered in each head
        // combo.
        assertEquals("1", ls.comboVATT.getSelectCode());
        assertEquals(List.of("1"), Session.offered(ls.comboVATT));
        assertEquals(List.of("16"), Session.offered(ls.comboEMA));
        assertEquals(List.of("0"), Session.offered(ls.comboMVT));
        assertEquals(List.of("8"), Session.offered(ls.comboACT));
        Session.click(Session.body("2"));
        assertEquals(List.of("M"), Session.offered(ls.comboMat));

        Session.start(1);
        Session.click(Session.product("3", "LSTA06"));
        assertEquals(List.of("0.3"), Session.offered(ls.comboVATT));
        assertEquals(List.of("7"), Session.offered(ls.comboEMA));
        assertEquals(List.of("66"), Session.offered(ls.comboIP));
    }

    @Test
    void bodyOneListsTheBodyWithItsHeadLetterThenTheActuator() {
        Session.start(0);
        Session.select("1", "LSTA41", "B11", "1 x Pg 11 entry");
        List<String> lines = Session.lines();
        // Body 1 is listed with the head letter within its code, then its actuator on a line of
        // its own.
        assertEquals("Body with head and contact block |  | LS31P40B11 | 1SBV 01 3140 R1211", lines.get(2));
        assertEquals("Actuator | Rotary head with roller lever for 30 mm body | LSAR34 | 1SBV 04 341 R1000", lines.get(4));

        Session.start(0);
        Session.select("1", "LSTA51", "B11", "1 x Pg 11 entry");
        assertEquals("Body with head and contact block |  | LS31P50B11 | 1SBV 01 3150 R1211", Session.lines().get(2));
    }

    @Test
    void rotaryMovementListsTheHeadAndTheActuatorApart() {
        Session.start(0);
        Session.select("2", "LSTA11", "B11", "1 x Pg 11 entry");
        List<String> lines = Session.lines();
        // A rotary head is listed as the head-plus-actuator assembly, then its head and its
        // actuator apart.
        assertEquals(List.of(
            "Head + actuator |  | LSTA11 | 1SBV 04 611 R1000",
            "Head | Rotary head, spring return | LSHR1 | 1SBV 04 6R1 R1000",
            "Actuator | Roller lever | LSAR04 | 1SBV 06 0004 R1000"), lines.subList(4, 7));
    }

    @Test
    void aCompleteOnlyHeadIsListedAsOnePieceAssembly() {
        LS ls = Session.start(1);
        Session.click(Session.product("2", "LSTA05"));
        Session.click(Session.contact("B11"));
        // Minus one for the prompt at index 0.
        assertEquals(3, ls.choiceEC.getItemCount() - 1);
        Session.entry("1 x 1/2\" NPT entry");
        assertEquals(List.of(
            "Complete product |  | LS43M05B11 | 1SBV 01 4305 R1211",
            "Made up of: |  |  | ",
            "One-piece assembly |  | LS43M05B11 | 1SBV 01 4305 R1211",
            "Contact block | 1 NO + 1 NC-Snap action | BC-46-B11 | 1SBV 05 6B11",
            "Positivity | Positive contact block, non-positive head: the product is not positive |  | "), Session.lines());
    }

    @Test
    void positivityMessageNamesWhatIsNotPositive() {
        assertNull(positivity("LSTA01", "B11"));
        // Each non-positive case gives its own LibelleSEL message; a positive head with a positive
        // contact gives null.
        assertEquals(LS.LibelleSEL[36][1], positivity("LSTA01", "L20"));
        assertEquals(LS.LibelleSEL[37][1], positivity("LSTA03", "B11"));
        assertEquals(LS.LibelleSEL[38][1], positivity("LSTA03", "L20"));
    }

    private static String positivity(String head, String contact) {
        Session.start(0);
        Session.select("2", head, contact, "1 x Pg 11 entry");
        // The last result line is the positivity line exactly when msgPositivite is set.
        assertEquals(LS.msgPositivite != null, Session.lines().get(Session.lines().size() - 1).startsWith("Positivity"));
        return LS.msgPositivite;
    }

    @Test
    void quickSortSortsInPlace() {
        // Duplicates are kept and sorted next to each other.
        String[] codes = {"LSTA22", "LSTA01", "LSTA13", "LSTA01", "LSTA05"};
        LS.QuickSort(codes, 0, codes.length - 1);
        assertArrayEquals(new String[] {"LSTA01", "LSTA01", "LSTA05", "LSTA13", "LSTA22"}, codes);
        String[] none = {};
        // An empty range, high index -1, returns without touching the array.
        LS.QuickSort(none, 0, -1);
        assertEquals(0, none.length);
    }

    @Test
    void textWrapsAtTheLastSpaceThatFits() throws Exception {
        Graphics2D g = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).createGraphics();
        Font font = new Font("Monospaced", Font.PLAIN, 7);
        String text = LS.LibelleCAR[62][1];
        // traiteTexte always returns three lines and fills unused ones with a single space.
        String[] lines = LS.traiteTexte(g, g.getFontRenderContext(), text, 240, font);
        assertEquals(text, lines[0] + " " + lines[1]);
        assertTrue(font.getStringBounds(lines[0], g.getFontRenderContext()).getWidth() <= 240);
        assertEquals(" ", lines[2]);
        // Text that fits is returned as it is, surrounding spaces included.
        assertArrayEquals(new String[] {" short ", " ", " "}, LS.traiteTexte(g, g.getFontRenderContext(), " short ", 240, font));

        PanelInfo info = new PanelInfo();
        info.addProduct(false, "Title", "short", "NS", "ID");
        // The panel grows by 12 pixels for each line the designation wraps onto.
        assertEquals(12 + 12 + 15, info.getHeight());
        info.reset();
        info.addProduct(false, "Title", LS.LibelleSEL[36][1], "NS", "ID");
        assertEquals(12 + 2 * 12 + 15, info.getHeight(), "wrapped on two lines");
        info.reset();
        // Without a type or order number the same text stays on one line.
        info.addProduct(false, "Title", LS.LibelleSEL[36][1], "", "");
        assertEquals(12 + 12 + 15, info.getHeight(), "no type: one line");
        // Each word is over half the 260 px line, so each takes a line of its own.
        String word = "m";
        // The word is made just wider than half the 260-pixel line, so no two fit on one line.
        while (info.getFontMetrics(info.FD).stringWidth(word) <= 130) {
            word += "m";
        }
        info.reset();
        info.addProduct(false, "Title", word + " " + word + " " + word, "NS", "ID");
        info.paint(g);
        assertEquals(12 + 3 * 12 + 15, info.getHeight(), "three full lines");
        info.reset();
        // The doubled word is wider than the whole line, yet it takes a single line unsplit, for
        // four lines in all.
        info.addProduct(false, "Title", word + " " + word + word + " " + word + " " + word, "NS", "ID");
        assertEquals(12 + 4 * 12 + 15, info.getHeight(), "a word wider than the line, then four lines");
        // Overriding print to do nothing keeps this printFiche from drawing pages; it is used only
        // for its font metrics and its private wrapping.
        printFiche fiche = new printFiche(1, new PagePrinter() {
            public void print() {
            }
        });
        Method ficheWrap = printFiche.class.getDeclaredMethod("traiteTexte", String.class, int.class);
        ficheWrap.setAccessible(true);
        String x = "X";
        while (fiche.getFontMetrics(fiche.f3).stringWidth(x) <= 155) {
            x += "X";
        }
        // With a 310 width and words over 155 each, every word takes its own line and the double
        // word is not split.
        assertArrayEquals(new String[] {x, x + x, x, x}, (String[]) ficheWrap.invoke(fiche, x + " " + x + x + " " + x + " " + x, 310));

        Method zoomSplit = panelZoom.class.getDeclaredMethod("prepareChaine", String.class);
        zoomSplit.setAccessible(true);
        panelZoom zoom = new panelZoom(Session.ls(), null);
        // prepareChaine returns two parts, the second null when nothing is left after the first.
        assertArrayEquals(new String[] {"Positive opening", "operation"}, (String[]) zoomSplit.invoke(zoom, "Positive opening operation"));
        assertArrayEquals(new String[] {"Positive opening", null}, (String[]) zoomSplit.invoke(zoom, "Positive opening"));

        LS ls = Session.start(0);
        Session.action(ls.buttonMenu);
        Session.language(0);
        String legend = LS.LibelleFP[3][0];
        // Once French is chosen, FP wraps the legend into two parts, the first under 90
        // characters, which rejoin with one space.
        assertTrue(ls.panelMain.lib[0].length() < 90);
        assertEquals(legend, ls.panelMain.lib[0] + " " + ls.panelMain.lib[1]);
        assertNull(new FP(ls, null, null, null, 1).lib[1], "one line up to 130 characters");
    }
}
