import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The rules the jobs rest on, related cases grouped. */
class RulesTest {

    @Test
    void eachContactIsLabelledWithTheContactsOptionComboContShowsForItsCode() {
        LS ls = Session.start(0);
        for (Object o : ls.ContactTable) {
            Contact c = (Contact) o;
            String shown = Session.option(ls.comboCONT, c.code.substring(1, 3)).getText();
            Session.hover(c);
            assertEquals(shown + "-" + Session.option(ls.comboCA, c.code.substring(0, 1)).getText(), ls.myHint.textArea1.getText());
        }
        assertEquals("2 NC-Snap action", Session.contact("B02").getLibelle());
    }
}
