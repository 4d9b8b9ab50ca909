/*
 * Tests the queens solver by drawing its board into a 320-pixel image and its solution list into a
 * text area, then reading both back. Each test builds a fresh solver through neueDamen, which
 * wires output before setting size and speed, and calls run directly or startDame for the threaded
 * single-step mode. The brett helper turns pixels back into queen rows, and the setText counter
 * measures how often the list is redrawn.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JTextArea;

import org.junit.Test;


/**
 * Drives Damen as Gui does: the Graphics of an image stands for the panel, and a JTextArea that
 * counts its setText calls for the list of solutions.
 */
public class DamenTest {

  private BufferedImage bild = new BufferedImage(320, 320, BufferedImage.TYPE_INT_RGB);
  private AtomicInteger neuGezeichnet = new AtomicInteger();
  /**
   * Counting setText calls lets tests measure list redraws per speed and detect whether a
   * single-step search is paused.
   */
  private JTextArea liste = new JTextArea() {
    public void setText(String t) {
      neuGezeichnet.incrementAndGet();
      super.setText(t);
    }
  };

  private Damen neueDamen(int anzahl, int geschwindigkeit) {
    Damen damen = new Damen();
    damen.setzeAusgabefenster(bild.getGraphics(), 320);
    damen.setzeTextausgabefenster(liste);
    damen.setzeAnimationsGeschwindigkeit(geschwindigkeit);
    damen.setzeAnzahl(anzahl);
    return damen;
  }

  /** The queen's line per index, read off the cell centres of the board, or -1 for none. */
  private int[] brett(int anzahl) {
    // Integer division: at size 3 cells are 106 pixels wide, so the sampled centres 53, 159 and
    // 265 stay inside the 320-pixel image.
    int breite = 320 / anzahl;
    int[] zeilen = new int[anzahl];
    for (int x = 0; x < anzahl; x++) {
      zeilen[x] = -1;
      for (int y = 0; y < anzahl; y++) {
        // A black centre pixel marks a queen; for size 8 the cell at column 1, row 4 is sampled at
        // (60, 180).
        if (bild.getRGB(x * breite + breite / 2, y * breite + breite / 2) == Color.BLACK.getRGB()) {
          zeilen[x] = y;
        }
      }
    }
    return zeilen;
  }

  @Test
  public void loesen() {
    Damen damen = neueDamen(8, Damen.SCHNELL);
    damen.run();
    assertEquals(92, damen.gibAnzahlLoesungen());
    String[] zeilen = liste.getText().split("\n");
    assertEquals(92, zeilen.length);
    for (String zeile : zeilen) {
      String[] d = zeile.split("-");
      assertEquals(zeile, 8, d.length);
      for (int i = 0; i < 8; i++) {
        for (int j = i + 1; j < 8; j++) {
          // Equal rows or a row distance equal to the column distance would mean two queens attack
          // each other.
          int abstand = Integer.parseInt(d[j]) - Integer.parseInt(d[i]);
          assertTrue(zeile, abstand != 0 && Math.abs(abstand) != j - i);
        }
      }
    }
    assertArrayEquals(new int[]{0, 4, 7, 5, 2, 6, 1, 3}, brett(8));
  }

  @Test
  public void groessenAbZehnWerdenAlsZehnGesucht() {
    Damen damen = neueDamen(12, Damen.SCHNELL);
    damen.run();
    assertEquals(724, damen.gibAnzahlLoesungen());
    // Size 12 still yields the 724 solutions of size 10, and the last line has 10 entries.
    assertEquals(10, liste.getText().split("\n")[723].split("-").length);
  }

  @Test
  public void geschwindigkeiten() {
    // Expected setText counts for size 4; the speed constants index this array directly.
    int[] erwartet = {1, 1 + 2, 1 + 2 + 2 * 16};
    for (int geschwindigkeit : new int[]{Damen.SCHNELL, Damen.NORMAL, Damen.LANGSAM}) {
      neuGezeichnet.set(0);
      neueDamen(4, geschwindigkeit).run();
      assertEquals(erwartet[geschwindigkeit], neuGezeichnet.get());
    }
  }

  @Test
  public void einzelschritt() throws InterruptedException {
    Damen damen = neueDamen(4, Damen.EINZELSCHRITT);
    damen.startDame();
    // Polls up to ten seconds for the first redraw, then pauses so any further redraws would show
    // up.
    for (int i = 0; i < 1000 && neuGezeichnet.get() == 0; i++) {
      Thread.sleep(10);
    }
    Thread.sleep(200);
    assertEquals(1, neuGezeichnet.get());
    assertArrayEquals(new int[]{0, -1, -1, -1}, brett(4));
    // Steps until the counter leaves 1, then checks across 200 ms that nothing more is drawn
    // without another step.
    for (int i = 0; i < 1000 && neuGezeichnet.get() == 1; i++) {
      damen.machWeiter();
      Thread.sleep(10);
    }
    Thread.sleep(200);
    int gestoppt = neuGezeichnet.get();
    Thread.sleep(200);
    assertEquals(gestoppt, neuGezeichnet.get());
    // Switching to fast while paused lets the remaining steps finish the search.
    damen.setzeAnimationsGeschwindigkeit(Damen.SCHNELL);
    for (int i = 0; i < 1000 && !liste.getText().equals("1-3-0-2\n2-0-3-1\n"); i++) {
      damen.machWeiter();
      Thread.sleep(10);
    }
    assertEquals("1-3-0-2\n2-0-3-1\n", liste.getText());
    assertArrayEquals(new int[]{1, 3, 0, 2}, brett(4));
  }

  @Test
  public void blaettern() {
    Damen damen = neueDamen(4, Damen.SCHNELL);
    damen.run();
    damen.erhoeheAktuelleLoesung();
    assertArrayEquals(new int[]{2, 0, 3, 1}, brett(4));
    // Stepping past the last solution keeps the board on it.
    damen.erhoeheAktuelleLoesung();
    assertArrayEquals(new int[]{2, 0, 3, 1}, brett(4));
    damen.verringereAktuelleLoesung();
    assertArrayEquals(new int[]{1, 3, 0, 2}, brett(4));
    damen.erhoeheAktuelleLoesung();
    damen.setzeAktuelleLoesung(0);
    assertArrayEquals(new int[]{1, 3, 0, 2}, brett(4));
  }

  @Test
  public void groesseOhneLoesungZeigtLeeresBrett() {
    Damen damen = neueDamen(8, Damen.SCHNELL);
    damen.run();
    damen.setzeAnzahl(3);
    damen.run();
    assertEquals(0, damen.gibAnzahlLoesungen());
    assertEquals("", liste.getText());
    assertArrayEquals(new int[]{-1, -1, -1}, brett(3));
    // With zero solutions this selects index -1, and stepping forward from there must not throw.
    damen.setzeAktuelleLoesung(damen.gibAnzahlLoesungen() - 1);
    damen.erhoeheAktuelleLoesung();
  }
}
