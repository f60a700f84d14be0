/*
 * Displays a two-row hint on a light yellow TextArea that fills the panel through a CardLayout,
 * whose one-pixel gaps let the orange panel background show as a border. setTexte replaces the
 * whole text. Whenever the text area gains focus it passes focus to the next component, so it
 * never keeps keyboard focus.
 */
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

public class Hint extends Panel
{
  TextArea textArea1 = new TextArea("", 2, 1, TextArea.SCROLLBARS_NONE);
  CardLayout cardLayout1 = new CardLayout();

  public Hint()
  {
    try
    {
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  public void setTexte(String Texte){
      textArea1.setText(Texte);
  }
  private void jbInit() throws Exception
  {
    this.setBackground(Color.orange);
    this.setSize(new Dimension(305, 38));
    textArea1.setBackground(new Color(255, 255, 198));
    textArea1.setFont(new Font("Dialog", Font.PLAIN, 11));
    textArea1.setRows(2);
    textArea1.setText("textArea1");
    textArea1.addFocusListener(new FocusAdapter() {
      public void focusGained(FocusEvent e) {
        textArea1_focusGained(e);
      }
    });
    this.setLayout(cardLayout1);
    cardLayout1.setHgap(1);
    cardLayout1.setVgap(1);
    this.add(textArea1, "textArea1");
  }
  void textArea1_focusGained(FocusEvent e) {
    textArea1.transferFocus();
  }
}
