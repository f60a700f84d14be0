import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.ItemSelectable;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts LS once per test JVM the way LS.main does (the selection is static, so one instance is
 * shared), and acts on it as the user does: through the events its components handle, on the AWT
 * event thread.
 */
class Session {
    static LS ls;
    /** The menu's language label as init() left it, or null if the menu was not showing. */
    static String startMenu;

    static LS ls() {
        if (ls == null) {
            ls = new LS();
            LS.AppletHeightPrint = 0;
            ls.isStandalone = true;
            Frame frame = new Frame();
            frame.add(ls, BorderLayout.CENTER);
            ls.init();
            ls.start();
            frame.setSize(792, 600);
            frame.setVisible(true);
            startMenu = ls.panelMain.isVisible() ? ls.panelMain.LabelLang.getText() : null;
        }
        return ls;
    }

    /** Back to the menu in English, then into a mode with the menu's button (0 separate, 1 complete). */
    static LS start(int mode) {
        ls();
        action(ls.buttonMenu);
        language(1);
        click(mode == 1 ? ls.panelMain.ButtonCompl : ls.panelMain.ButtonSepar);
        return ls;
    }

    static void onEdt(Runnable action) {
        try {
            EventQueue.invokeAndWait(action);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw (Error) e.getCause();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    static void mouse(Component c, int id) {
        onEdt(() -> c.dispatchEvent(new MouseEvent(c, id, 0, 0, 1, 1, 1, false)));
    }

    /** A left-button drag across a tile: it sends several drag events, here two. */
    static void drag(Component c) {
        for (int i = 0; i < 2; i++) {
            onEdt(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_MASK, 1, 1, 0, false)));
        }
    }

    static void click(Component c) {
        mouse(c, MouseEvent.MOUSE_CLICKED);
    }

    static void hover(Component c) {
        mouse(c, MouseEvent.MOUSE_ENTERED);
    }

    static void action(Component button) {
        onEdt(() -> button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, "")));
    }

    /** Selects an item of a Choice or a Checkbox and sends the event the user's choice sends. */
    static void choose(Component c, Runnable select) {
        onEdt(() -> {
            select.run();
            c.dispatchEvent(new ItemEvent((ItemSelectable) c, ItemEvent.ITEM_STATE_CHANGED, c, ItemEvent.SELECTED));
        });
    }

    static void language(int posL) {
        FP menu = ls.panelMain;
        choose(menu.choiceLanguage, () -> menu.choiceLanguage.select(posL));
    }

    /** Opens the combo with its button, then clicks the option with that code. */
    static void pick(Combo combo, String code) {
        click(combo.buttOpen);
        click(option(combo, code));
    }

    static Label option(Combo combo, String code) {
        return (Label) combo.ListeLabel.elementAt(combo.ListeCode.indexOf(code));
    }

    static Corps body(String code) {
        return (Corps) LS.CorpsTable.get(code);
    }

    static HeadAct head(String type) {
        return (HeadAct) ls.TeteActTable.get(type);
    }

    static Contact contact(String code) {
        for (Object c : ls.ContactTable) {
            if (((Contact) c).code.equals(code)) {
                return (Contact) c;
            }
        }
        throw new IllegalArgumentException(code);
    }

    static PComplet product(String body, String head) {
        return (PComplet) ls.ProductComplet.get(body + head);
    }

    /** Chooses the cable entry shown under that label in choiceEC. */
    static void entry(String label) {
        choose(ls.choiceEC, () -> ls.choiceEC.select(label));
    }

    /** Separate elements: clicks a body, a head and a contact, then chooses the cable entry. */
    static void select(String body, String head, String contact, String entry) {
        click(body(body));
        click(head(head));
        click(contact(contact));
        entry(entry);
    }

    /** What the tiles of a panel show, in their order: body codes, head types, contact codes or products. */
    static List<String> tiles(Container panel) {
        List<String> codes = new ArrayList<>();
        for (Component c : panel.getComponents()) {
            if (c instanceof Corps) {
                codes.add(((Corps) c).CodeI);
            } else if (c instanceof HeadAct) {
                codes.add(((HeadAct) c).type);
            } else if (c instanceof Contact) {
                codes.add(((Contact) c).code);
            } else {
                codes.add(((PComplet) c).CodeCorps + ((PComplet) c).CodeHeadAct);
            }
        }
        return codes;
    }

    static List<String> sorted(List<String> codes) {
        codes.sort(null);
        return codes;
    }

    /** The codes of the options a combo offers (not greyed out). */
    static List<String> offered(Combo combo) {
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < combo.ListeCode.size(); i++) {
            if (((Label) combo.ListeLabel.elementAt(i)).isEnabled()) {
                codes.add((String) combo.ListeCode.elementAt(i));
            }
        }
        return codes;
    }

    /** The result lines as the result panel draws them: title | designation | type | order number. */
    static List<String> lines() {
        List<String> lines = new ArrayList<>();
        for (Object o : ls.panelInfoNom.info) {
            infoProd line = (infoProd) o;
            lines.add(line.Title + " | " + line.Design + " | " + line.NS + " | " + line.ID);
        }
        return lines;
    }
}
