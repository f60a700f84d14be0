import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.ItemSelectable;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;

/**
 * Starts LS once per test JVM the way LS.main does (the selection is static, so one instance is
 * shared), and acts on it as the user does: through the events its components handle, on the AWT
 * event thread.
 */
class Session {
    static LS ls;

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
}
