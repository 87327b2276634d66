package dralatix;

import java.awt.Image;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

/**
 * Spusteci trida celeho projektu. 
 * Vytvori a nastavi hlavni okno aplikace (JFrame),
 * vlozi do nej herni panel a spusti herni smycku.
 */
public class Dralatix{
    
    public static JFrame okno; // Instance hlavniho okna aplikace
    
    /**
     * Hlavni metoda programu, nastavi jednotlive okno s panelem
     * args argumenty z prikazove radky
     */
    public static void main(String[] args) { 
        
        okno = new JFrame();
        okno.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE); // Ukonci aplikaci pri zavreni okna
        okno.setResizable(true);
        okno.setTitle("Dralatix");
        
        // Must run after the frame is created, because nastavitIkonu sets the icon on the static
        // okno.
        nastavitIkonu();
        okno.setUndecorated(false); // Okno je v oknovem rezimu s ozdobami
        
        GamePanel panelHry = new GamePanel();

        okno.add(panelHry);

        okno.pack(); // Nastavi velikost okna podle preferovane velikosti panelu
        // Must come after pack(), since centring uses the frame size that pack() computes.
        okno.setLocationRelativeTo(null); // Otevre okno doprostred obrazovky
        okno.setVisible(true); // Zobrazeni okna
        
        panelHry.nastavVychodisko();
        panelHry.spustHru();
    }
    
    /**
     * Metoda ktera nastavi ikonku, vyhledava v resources danou cestu a nastavuje z nich ikonku
     */
    private static void nastavitIkonu() {
    try {
        URL urlObrazku = Dralatix.class.getResource("/img/dormeza/chata/OldCottage1.png");
        
        // A missing resource gives a null URL rather than an exception, so the default icon stays.
        if (urlObrazku != null) {
            Image icon = ImageIO.read(urlObrazku);
            okno.setIconImage(icon);
        } else {
            System.out.println("Chyba v hledani ikonky");
        }
        
        } catch (IOException e) {
            // A failed read is only printed and the window still opens without an icon.
            e.printStackTrace();
        }
    }
    
}
