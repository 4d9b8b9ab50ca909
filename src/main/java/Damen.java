/*
 * Finds every placement of n queens on an n-by-n board so that no two attack each other, by trying
 * one column at a time on its own thread and backing out of dead ends. The row and two diagonal
 * threat arrays and damen form the shared board state; setzeDame and loescheDame keep them in step
 * so that bedroht needs only three lookups. Each solution is stored as one text line and later
 * parsed back into damen to be drawn. animationsGeschwindigkeit sets how often the board is drawn
 * during the search, and in single-step mode every tried square blocks in warten until machWeiter
 * is called.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JTextArea;


public class Damen extends Interaktion implements Runnable {

	public static final int SCHNELL = 0;
	public static final int NORMAL = 1;
	public static final int LANGSAM = 2;
	public static final int EINZELSCHRITT = 3;


	private int damenanzahl = 8;

	/**
	 * zeileBedroht is indexed by row, aufDiagBedroht by zeile + spalte, and abDiagBedroht by the
	 * shifted zeile - spalte.
	 */
	private boolean[] zeileBedroht;
	private boolean[] aufDiagBedroht;
	private boolean[] abDiagBedroht;

	/**
	 * damen[spalte] holds the row of the queen in that column, or -1 while the column is empty.
	 */
	private int[] damen;


	private int loesungsAnzahl = 0;

	/**
	 * Stays -1 until a search has finished; run then sets it to 0.
	 */
	private int aktuelleLoesung = -1;

	private String loesungen = "";

	private int animationsGeschwindigkeit = SCHNELL;


	private Graphics ausgabe = null;
	private JTextArea textausgabe = null;
	private int ausgabegroesse = 320;

	private Thread loeseThread = null;

	public void setzeAnzahl(int anzahl) {
		// Capped to 1..10, so the diagonal arrays never get a negative size.
		if (anzahl>10) {
			anzahl = 10;
		}
		if (anzahl<1) {
			anzahl = 1;
		}
		damenanzahl = anzahl;
		zeileBedroht = new boolean[damenanzahl];
		// A board with n rows and columns has 2n-1 diagonals in each direction; for n = 8 the sums
		// zeile + spalte run from 0 to 14, giving 15 entries.
		aufDiagBedroht = new boolean[2 * damenanzahl - 1];
		abDiagBedroht = new boolean[2 * damenanzahl - 1];
		damen = new int[damenanzahl];

		for (int i = 0; i < damenanzahl; i++) {
			zeileBedroht[i] = false;
		}
		for (int i = 0; i < 2 * damenanzahl - 1; i++) {
			aufDiagBedroht[i] = false;
		}
		for (int i = 0; i < 2 * damenanzahl - 1; i++) {
			abDiagBedroht[i] = false;
		}
		// The -1 marks are needed because 0 is a valid row.
		for (int i = 0; i < damenanzahl; i++) {
			damen[i] = -1;
		}

	}

	public Damen() {
		setzeAnzahl(8);
	}

	/**
	 * Runs on loeseThread. For n = 2 or 3 no solution is found, so zeigeAktuelleLoesungAn parses
	 * nothing and only redraws.
	 */
	public void run() {
		loesungen = "";
		loesungsAnzahl = 0;
		dameSetzen(0);
		aktuelleLoesung = 0;
		zeigeAktuelleLoesungAn();
	}

	public void darstellen() {
		if (ausgabe != null) {
			BufferedImage bildImage = new BufferedImage(ausgabegroesse,
					ausgabegroesse, BufferedImage.TYPE_INT_RGB);
			Graphics g = bildImage.getGraphics();
			// Integer division: with 320 pixels and 7 queens each square is 45 pixels wide,
			// leaving 5 pixels outside the grid.
			int breite = ausgabegroesse / damenanzahl;
			for (int x = 0; x < damenanzahl; x++) {
				for (int y = 0; y < damenanzahl; y++) {
					g.setColor(Color.WHITE);
					g.fillRect(x * breite, y * breite, breite, breite);
					g.setColor(Color.BLACK);
					g.drawRect(x * breite, y * breite, breite, breite);
					if (damen[x] == y) {
						g.fillOval(x * breite, y * breite, breite, breite);
					}
				}
			}
			// The board is built in an off-screen image and copied with a single drawImage call.
			ausgabe.drawImage(bildImage, 0, 0, null);
		}
		if (textausgabe != null) {
			textausgabe.setText(loesungen);
			// Every line holds damenanzahl one-digit numbers, their dashes and a newline.
			textausgabe.setSelectionStart(aktuelleLoesung * 2 * damenanzahl);
			textausgabe.setSelectionEnd(aktuelleLoesung * 2 * damenanzahl + 2 * damenanzahl - 1);
		}
	}

	public void setzeAnimationsGeschwindigkeit(int pAnimationsGeschwindigkeit) {
		animationsGeschwindigkeit = pAnimationsGeschwindigkeit;
	}

	public void setzeAusgabefenster(Graphics pAusgabe, int pAusgabegroesse) {
		ausgabe = pAusgabe;
		ausgabegroesse = pAusgabegroesse;
	}

	public void setzeTextausgabefenster(JTextArea pAusgabe) {
		textausgabe = pAusgabe;
	}

	// zeile - spalte is shifted by damenanzahl - 1 so the index is never negative
	private void setzeDame(int zeile, int spalte) {
		zeileBedroht[zeile] = true;
		aufDiagBedroht[zeile + spalte] = true;
		// For zeile 0 and spalte 7 on 8 rows this gives 0 - 7 + 7 = 0, the lowest index.
		abDiagBedroht[zeile - spalte + damenanzahl - 1] = true;
		damen[spalte] = zeile;
	}

	private void loescheDame(int zeile, int spalte) {
		zeileBedroht[zeile] = false;
		aufDiagBedroht[zeile + spalte] = false;
		abDiagBedroht[zeile - spalte + damenanzahl - 1] = false;
		damen[spalte] = -1;
	}

	private boolean bedroht(int zeile, int spalte) {
		return (zeileBedroht[zeile] || aufDiagBedroht[zeile + spalte] || abDiagBedroht[zeile - spalte
				+ damenanzahl - 1]);
	}

	/**
	 * Recursion depth equals the column, so at most damenanzahl levels. Each row of the column is
	 * tried in turn; after a deeper call returns, the queen is removed and the next row tried, so
	 * every solution is found rather than only the first.
	 */
	private void dameSetzen(int spalte) {
		for (int zeile = 0; zeile < damenanzahl; zeile++) {

			// Every tried square is shown, threatened or not, and then reset to -1 so the preview
			// does not count as a placed queen.
			if (animationsGeschwindigkeit == EINZELSCHRITT) {
				damen[spalte] = zeile;
				darstellen();
				warten();
				damen[spalte] = -1;
			}

			if (!bedroht(zeile, spalte)) {
				setzeDame(zeile, spalte);
				if (animationsGeschwindigkeit == LANGSAM) {
					darstellen();
				}
				if (spalte < damenanzahl - 1) {
					dameSetzen(spalte + 1);
				} else {
					loesungMerken();
					// NORMAL, LANGSAM and EINZELSCHRITT draw each complete solution; SCHNELL draws
					// nothing until the search ends.
					if (animationsGeschwindigkeit >= NORMAL) {
						darstellen();
					}
				}
				loescheDame(zeile, spalte);
				if (animationsGeschwindigkeit == LANGSAM) {
					darstellen();
				}
			}
		}

	}

	/**
	 * For 8 queens the first line written is 0-4-7-5-2-6-1-3: 15 characters plus the newline, 16 =
	 * 2 * 8.
	 */
	private void loesungMerken() {
		String s = "";
		for (int spalte = 0; spalte < damenanzahl; spalte++) {
			s += damen[spalte];
			if (spalte < damenanzahl - 1)
				s += "-";
		}
		loesungen = loesungen + s + "\n";
		loesungsAnzahl++;
	}

	public void setzeAktuelleLoesung(int pNummer) {
		// Numbers at or past loesungsAnzahl leave the current solution unchanged.
		if (pNummer < loesungsAnzahl) {
			aktuelleLoesung = pNummer;
			zeigeAktuelleLoesungAn();
		}
	}

	public void verringereAktuelleLoesung() {
		if (aktuelleLoesung > 0)
			--aktuelleLoesung;
		zeigeAktuelleLoesungAn();
	}

	public void erhoeheAktuelleLoesung() {
		if (aktuelleLoesung < loesungsAnzahl - 1)
			++aktuelleLoesung;
		zeigeAktuelleLoesungAn();
	}

	private void zeigeAktuelleLoesungAn() {
		// Must split the same separators loesungMerken writes; with no stored solution at
		// aktuelleLoesung nothing is parsed and the board is drawn as it is.
		String[] loesungenAlsString = loesungen.split("\n");
		String[] damenAlsString = {};
		if (aktuelleLoesung >= 0 && aktuelleLoesung < loesungsAnzahl)
			damenAlsString = loesungenAlsString[aktuelleLoesung]
					.split("-");

		for (int i = 0; i < damenAlsString.length; i++) {
			damen[i] = Integer.parseInt(damenAlsString[i]);
		}

		darstellen();
	}

	public int gibAnzahlLoesungen() {
		return loesungsAnzahl;
	}

	/**
	 * Two running searches would share the same arrays, so Gui asks sucheLaeuft before it resizes
	 * and starts another one.
	 */
	public void startDame() {
		loeseThread = new Thread(this);
		loeseThread.start();
	}

	public boolean sucheLaeuft() {
		// False before the first start and after run has returned.
		return loeseThread != null && loeseThread.isAlive();
	}
	
}
