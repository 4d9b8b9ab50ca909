/*
 * Drives the window through its components: klick presses every button on the content pane whose
 * label matches exactly, groesse fills every text field with a size, and warteAufVier polls the
 * text area inside the scroll pane for the two solutions of size 4. A new window is built per test
 * and disposed afterwards.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;


public class GuiTest {

  private Gui gui = new Gui("Gui");

  @After
  public void schliessen() {
    gui.dispose();
  }

  private void klick(String text) {
    for (Component c : gui.getContentPane().getComponents()) {
      if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
        ((AbstractButton) c).doClick();
      }
    }
  }

  private void groesse(String n) {
    for (Component c : gui.getContentPane().getComponents()) {
      if (c instanceof JTextField) {
        ((JTextField) c).setText(n);
      }
    }
  }

  /** Waits until the list shows the solutions of 4, clicking the button with the given text meanwhile. */
  private void warteAufVier(String text) throws InterruptedException {
    JTextArea liste = null;
    for (Component c : gui.getContentPane().getComponents()) {
      if (c instanceof JScrollPane) {
        // Assumes the scroll pane shows a JTextArea; with no scroll pane liste stays null and the
        // polling loop throws.
        liste = (JTextArea) ((JScrollPane) c).getViewport().getView();
      }
    }
    for (int i = 0; i < 1000 && !"1-3-0-2\n2-0-3-1\n".equals(liste.getText()); i++) {
      klick(text);
      Thread.sleep(10);
    }
    assertEquals("1-3-0-2\n2-0-3-1\n", liste.getText());
  }

  @Test
  public void startenUndLoesen() throws InterruptedException {
    groesse("4");
    klick("Lösungen suchen");
    // An empty label matches only unlabelled buttons, so this mainly waits for the search.
    warteAufVier("");
  }

  @Test
  public void suchenWaehrendDerSucheWirdIgnoriert() throws InterruptedException {
    klick("Einzelschritt");
    groesse("4");
    klick("Lösungen suchen");
    // The second search with size 5 starts while size 4 is paused in single step; the test expects
    // it to be ignored, and clicking schnell finishes the first search.
    groesse("5");
    klick("Lösungen suchen");
    warteAufVier("schnell");
  }
}
