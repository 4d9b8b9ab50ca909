/*
 * Builds a fixed-layout Swing window for the queens solver: a board-size field, a button that
 * starts the search, a 321-pixel panel the board is drawn onto, a text area listing the solutions,
 * four radio buttons choosing the animation speed and four buttons stepping through the solutions.
 * The constructor places every component by absolute bounds, shows the frame, and only then
 * creates the Damen object and hands it the panel's Graphics, its width and the text area;
 * getGraphics gives null for a component that is not yet displayable. Each listener forwards to a
 * Damen method on the event thread, while the search itself runs on the thread Damen starts.
 */
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;


public class Gui extends JFrame {

  /**
   * Null until the end of the constructor, which paint has to allow for.
   */
  private Damen damen;
  private JLabel jLabel1 = new JLabel();
  private JTextField jTextFieldN = new JTextField();
  private String[] jList1Data = new String[]{ };
  private JButton jbLoesen;
  private JPanel jPanelAusgabe;
  private JTextArea jtaLoesungen;
  private JScrollPane jtaLoesungenScrollPane;
  private JRadioButton jrbLangsam;
  private JRadioButton jrbSchnell;
  private JRadioButton jrbEinzelschritt;
  private JButton jbEinzelschritt;
  /**
   * Makes the four speed buttons mutually exclusive.
   */
  private ButtonGroup jButtonGroup1;
  private JRadioButton jrbNormal;
  private JButton jbLinks;
  private JButton jbAnfang;
  private JButton jbRechts;
  private JButton jbEnde;

  
  public Gui(String title) {
    super(title);
    this.setDefaultCloseOperation(EXIT_ON_CLOSE);

    jbLoesen = new JButton();
    // A null layout manager and double buffering; the board is drawn straight onto its Graphics.
    jPanelAusgabe = new JPanel(null, true);
    jtaLoesungen = new JTextArea("");
    jtaLoesungenScrollPane = new JScrollPane(jtaLoesungen);
    jrbLangsam = new JRadioButton();
    jrbSchnell = new JRadioButton();
    jrbEinzelschritt = new JRadioButton();
    jbEinzelschritt = new JButton();
    jButtonGroup1 = new ButtonGroup();
    jrbNormal = new JRadioButton();
    jbLinks = new JButton();
    jbAnfang = new JButton();
    jbRechts = new JButton();
    jbEnde = new JButton();


    int frameWidth = 656;
    int frameHeight = 424;
    this.setSize(frameWidth, frameHeight);
    
    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    // Centres the frame on the screen using the size set just above.
    int x = (d.width - getSize().width) / 2;
    int y = (d.height - getSize().height) / 2;
    this.setLocation(x, y);

    Container cp = getContentPane();
    // With no layout manager every component needs its own setBounds.
    cp.setLayout(null);

    jLabel1.setBounds(32, 24, 151, 20);
    jLabel1.setText("Größe des Schachbretts:");    
    jLabel1.setFont(new Font("Dialog", Font.PLAIN, 13));
    cp.add(jLabel1);
    jTextFieldN.setBounds(216, 16, 57, 24);
    jTextFieldN.setText("8");
    cp.add(jTextFieldN);

    jbLoesen.setBounds(48, 56, 211, 25);
    jbLoesen.setText("Lösungen suchen");
    jbLoesen.setMargin(new Insets(2, 2, 2, 2));
    jbLoesen.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jbLoesen_ActionPerformed(evt);
      }
    });
    cp.add(jbLoesen);

    // The width 321 becomes ausgabegroesse; with 8 queens each square is 321 / 8 = 40 pixels.
    jPanelAusgabe.setBounds(296, 24, 321, 321);
    cp.add(jPanelAusgabe);

    jtaLoesungenScrollPane.setBounds(48, 96, 200, 156);
    cp.add(jtaLoesungenScrollPane);

    
  
    jrbLangsam.setBounds(48, 312, 100, 20);
    jrbLangsam.setText("langsam");
    jButtonGroup1.add(jrbLangsam);
    jrbLangsam.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jrbLangsam_ActionPerformed(evt);
      }
    });
    // Matches the LANGSAM speed set on Damen at the end of the constructor.
    jrbLangsam.setSelected(true);
    cp.add(jrbLangsam);

    jrbSchnell.setBounds(48, 264, 100, 20);
    jrbSchnell.setText("schnell");    
    jrbSchnell.setSelected(false);
    jButtonGroup1.add(jrbSchnell);
    jrbSchnell.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jrbSchnell_ActionPerformed(evt);
      }
    });    
    cp.add(jrbSchnell);
    
    
    jrbEinzelschritt.setBounds(48, 336, 100, 20);
    jrbEinzelschritt.setText("Einzelschritt");
    jButtonGroup1.add(jrbEinzelschritt);
    jrbEinzelschritt.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jrbEinzelschritt_ActionPerformed(evt);
      }
    });    
    cp.add(jrbEinzelschritt);

    jbEinzelschritt.setBounds(152, 336, 91, 20);
    jbEinzelschritt.setText("durchführen");
    jbEinzelschritt.setMargin(new Insets(2, 2, 2, 2));
    jbEinzelschritt.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jbEinzelschritt_ActionPerformed(evt);
      }
    });    
    // Enabled only while single-step mode is selected.
    jbEinzelschritt.setEnabled(false);
    cp.add(jbEinzelschritt);
    

    jrbNormal.setBounds(48, 288, 100, 20);
    jrbNormal.setText("normal");
    jrbNormal.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jrbNormal_ActionPerformed(evt);
      }
    }); 
    jButtonGroup1.add(jrbNormal);
    cp.add(jrbNormal);

    
    jbLinks.setBounds(424, 360, 27, 25);
    jbLinks.setText("<");
    jbLinks.setMargin(new Insets(2, 2, 2, 2));
    jbLinks.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jbLinks_ActionPerformed(evt);
      }
    });    
    cp.add(jbLinks);

    jbAnfang.setBounds(392, 360, 27, 25);
    jbAnfang.setText("|<");
    jbAnfang.setMargin(new Insets(2, 2, 2, 2));
    jbAnfang.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jbAnfang_ActionPerformed(evt);
      }
    });    
    cp.add(jbAnfang);

    jbRechts.setBounds(456, 360, 27, 25);
    jbRechts.setText(">");
    jbRechts.setMargin(new Insets(2, 2, 2, 2));
    jbRechts.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jbRechts_ActionPerformed(evt);
      }
    });    
    cp.add(jbRechts);

    jbEnde.setBounds(488, 360, 27, 25);
    jbEnde.setText(">|");
    jbEnde.setMargin(new Insets(2, 2, 2, 2));
    jbEnde.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jbEnde_ActionPerformed(evt);
      }
    });    
    cp.add(jbEnde);

    // The panel size is read once and passed to Damen, so the frame stays a fixed size.
    this.setResizable(false);
    this.setVisible(true);
    // Created after setVisible so the panel's Graphics is available.
    damen = new Damen();
    damen.setzeAusgabefenster(jPanelAusgabe.getGraphics(),
                              jPanelAusgabe.getWidth());
    damen.setzeTextausgabefenster(jtaLoesungen);
    damen.setzeAnimationsGeschwindigkeit(Damen.LANGSAM);
  }

  
  /**
   * Redraws the board after Swing repaints the frame over the panel; paint can run during
   * setVisible, before damen is set.
   */
  public void paint(Graphics g) {
    super.paint(g);
    if (damen != null)
      damen.darstellen();
  }

  public void jbLoesen_ActionPerformed(ActionEvent evt) {
    // A press during a running search is ignored.
    if (damen.sucheLaeuft())
      return;
    // setzeAnzahl clamps the entered number to 1..10 and reallocates the board arrays.
    damen.setzeAnzahl(Integer.parseInt(jTextFieldN.getText()));
    damen.startDame();
  }
  
  public void jbEinzelschritt_ActionPerformed(ActionEvent evt) {
    // Releases the waiting loop for exactly one tried square per press.
    damen.machWeiter();
  }
  
  /**
   * Returns the label of the selected button in the group, or null if none is selected.
   */
  public String getSelectedRadioButton(ButtonGroup bg) {
 	        
    for (Enumeration<AbstractButton> e=bg.getElements() ; e.hasMoreElements() ; ) {        
      AbstractButton b = e.nextElement();                    
        if (b.isSelected()) {            
          return b.getText();        
        }    
      }   
    return null;
  }
  
  public void jrbSchnell_ActionPerformed(ActionEvent evt) {
    damen.setzeAnimationsGeschwindigkeit(Damen.SCHNELL);
    // machWeiter lets a search paused in single-step mode continue at the new speed.
    damen.machWeiter();
    jbEinzelschritt.setEnabled(false);
  }

  public void jrbLangsam_ActionPerformed(ActionEvent evt) {
    damen.setzeAnimationsGeschwindigkeit(Damen.LANGSAM);
    damen.machWeiter();
    jbEinzelschritt.setEnabled(false);
  }
 
  public void jrbEinzelschritt_ActionPerformed(ActionEvent evt) {
    damen.setzeAnimationsGeschwindigkeit(Damen.EINZELSCHRITT);
    // No machWeiter here: a running search continues until its next tried square, where it blocks.
    jbEinzelschritt.setEnabled(true);
  }

  public void jrbNormal_ActionPerformed(ActionEvent evt) {
    damen.setzeAnimationsGeschwindigkeit(Damen.NORMAL);
    damen.machWeiter();
    jbEinzelschritt.setEnabled(false);
  }

  public void jbLinks_ActionPerformed(ActionEvent evt) {
    damen.verringereAktuelleLoesung();
  }

  public void jbAnfang_ActionPerformed(ActionEvent evt) {
    // Jumps to the first stored solution.
    damen.setzeAktuelleLoesung(0);
  }  

  public void jbRechts_ActionPerformed(ActionEvent evt) {
    damen.erhoeheAktuelleLoesung();
  }

  public void jbEnde_ActionPerformed(ActionEvent evt) {
    // The last solution has number gibAnzahlLoesungen() - 1.
    damen.setzeAktuelleLoesung(damen.gibAnzahlLoesungen()-1);
  }

  public static void main(String[] args) {    
    // The constructor builds and shows the whole window.
    new Gui("Gui");    
  }
}
