import static org.junit.Assert.assertEquals;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Test;


public class GuiTest {

  @Test
  public void startenUndLoesen() throws InterruptedException {
    Gui gui = new Gui("Gui");
    JTextArea liste = null;
    try {
      for (Component c : gui.getContentPane().getComponents()) {
        if (c instanceof JTextField) {
          ((JTextField) c).setText("4");
        } else if (c instanceof JScrollPane) {
          liste = (JTextArea) ((JScrollPane) c).getViewport().getView();
        }
      }
      for (Component c : gui.getContentPane().getComponents()) {
        if (c instanceof JButton && "Lösungen suchen".equals(((JButton) c).getText())) {
          ((JButton) c).doClick();
        }
      }
      for (int i = 0; i < 1000 && !"1-3-0-2\n2-0-3-1\n".equals(liste.getText()); i++) {
        Thread.sleep(10);
      }
      assertEquals("1-3-0-2\n2-0-3-1\n", liste.getText());
    } finally {
      gui.dispose();
    }
  }
}
