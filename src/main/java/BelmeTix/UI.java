/*
 * Draws the on-screen interface every frame through draw(). It first paints hearts, resource
 * counts and any timed message, then at most one overlay picked by gp.stavHry: the pause label,
 * the dialog box, the month-end prompt or the Esc menu. draw() stores the Graphics2D in g2, so the
 * helper methods only work when called from inside draw(). Messages set through ukaZpravu stay
 * visible for 180 draw calls.
 */
package BelmeTix;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import dralatix.GamePanel;

/**
 * Herni rozhrani: zivoty a suroviny (HUD), zpravy, dialogove okno,
 * pauza, dotaz na konec mesice a menu pod klavesou Esc.
 */
public class UI {

    GamePanel gp;
    Graphics2D g2;
    /**
     * This is the default font; nakresliRadky draws at a 16-point copy of it and then switches
     * back to this one.
     */
    public Font pixelak = new Font(Font.MONOSPACED, Font.PLAIN, 20);
    public Font pixelakBold = new Font(Font.MONOSPACED, Font.BOLD, 20);

    public int ukazatele = 1; // vybrana polozka uvodniho menu 1-5
    public int ukazateleMenu = 1; // vybrana polozka menu Esc 1-3
    public int menuPruchod = 0; // 0 menu, 1 potvrzeni, 3 nastaveni
    public int typZpravy = 0; // 5 = behem utoku se nestavi
    public double herniCas = 0; // herni cas, nuluje ho Outro
    /**
     * Almetix.kecej writes the current sentence here; it is shown only while stavHry is 3.
     */
    public String aktualniDialog = "";

    String zprava = "";
    /**
     * Number of draw calls the message stays on screen; nakresliZpravu lowers it by one on each
     * call.
     */
    int zpravaCitac = 0;
    /**
     * Five heart images, from full (index 0) to empty (index 4); nakresliZivoty picks one per
     * heart by quarters of health.
     */
    BufferedImage[] srdce;
    /**
     * Icons in the same order as the counts array in nakresliMaterial; the two must stay aligned.
     */
    BufferedImage[] material;

    public static final String OVLADANI = "W A S D - chůze\nMEZERNÍK - útok\nENTER - mluvit / potvrdit\n"
            + "B - režim stavby (šipky, R otočit, ENTER postavit)\nM - konec měsíce\nO - místo obnovy\n"
            + "P - pauza\nF - celá obrazovka\nT - čas vykreslení\nESC - menu";

    public UI(GamePanel gp) {
        this.gp = gp;
        PomocnaUI pomocna = new PomocnaUI(gp);
        srdce = pomocna.nactiSrdce();
        material = pomocna.nactiMaterial();
    }

    /**
     * A new message replaces the current one and restarts the full 180-call countdown.
     */
    public void ukaZpravu(String text) {
        zprava = text;
        zpravaCitac = 180;
    }

    public void draw(Graphics2D g2) {
        // Kept in a field so the helpers below can draw without taking the graphics object as a
        // parameter.
        this.g2 = g2;
        g2.setFont(pixelak);
        g2.setColor(Color.white);

        nakresliZivoty();
        nakresliMaterial();
        nakresliZpravu();

        // stavHry holds one value, so at most one of these overlays is drawn in any frame.
        if (gp.stavHry == 2) {
            nakresliStred("PAUZA", gp.vyskaOkna / 2);
        }
        if (gp.stavHry == 3) {
            nakresliOkno(gp.velikost * 2, gp.velikost * 2, gp.sirkaOkna - gp.velikost * 4, gp.velikost * 5);
            nakresliRadky(aktualniDialog, gp.velikost * 2 + 24, gp.velikost * 3, 28);
        }
        if (gp.stavHry == 6) {
            nakresliOkno(gp.velikost * 5, gp.velikost * 5, gp.sirkaOkna - gp.velikost * 10, gp.velikost * 3);
            nakresliStred("Ukončit měsíc " + gp.hrac.pocetMesicu + "?", gp.velikost * 6 + 10);
            nakresliStred("[A] ano   [N] ne", gp.velikost * 7 + 10);
        }
        if (gp.stavHry == 8) {
            nakresliMenu();
        }
    }

    void nakresliZivoty() {
        // kazde srdce ma 20 zivotu po ctvrtinach: Heart1 plne ... Heart5 prazdne
        for (int i = 0; i < gp.hrac.maxZivoty / 20; i++) {
            // Health inside heart i, clamped to 0..20. For example, with zivoty 55 and maxZivoty
            // 100 there are 5 hearts: heart 0 gets 20 (srdce[0]), heart 2 gets 15 (srdce[4-3] =
            // srdce[1]) and heart 3 gets 0 (srdce[4]). A maxZivoty that is not a multiple of 20 is
            // cut down, so 110 still gives 5 hearts.
            int zbyva = Math.max(0, Math.min(20, gp.hrac.zivoty - i * 20));
            g2.drawImage(srdce[4 - zbyva / 5], gp.velikost / 2 + i * gp.velikost, gp.velikost / 2, gp.velikost, gp.velikost, null);
        }
    }

    void nakresliMaterial() {
        int[] pocty = {gp.hrac.pocetJidla, gp.hrac.pocetPenez, gp.hrac.pocetDreva, gp.hrac.pocetKamene,
            gp.hrac.pocetRudy, gp.hrac.pocetVapna, gp.hrac.pocetObyvatel, gp.hrac.pocetZamestnani};
        int x = gp.velikost / 2;
        int y = gp.velikost * 2;
        for (int i = 0; i < pocty.length; i++) {
            g2.drawImage(material[i], x, y, gp.velikost / 2, gp.velikost / 2, null);
            g2.drawString("" + pocty[i], x + gp.velikost * 2 / 3, y + 20);
            // Each resource slot is two tiles wide; the number sits two-thirds of a tile to the
            // right of its half-tile icon.
            x += gp.velikost * 2;
        }
        g2.drawString("Měsíc " + gp.hrac.pocetMesicu, gp.sirkaOkna - gp.velikost * 4, gp.velikost);
    }

    void nakresliZpravu() {
        // Another part of the game sets typZpravy to 5 as a one-shot flag. It becomes a normal
        // timed message and is reset to 0, so it starts only once.
        if (typZpravy == 5) {
            zprava = "Během útoku nelze stavět";
            zpravaCitac = 180;
            typZpravy = 0;
        }
        // The countdown runs per draw call, so how long a message lasts in real time depends on
        // the frame rate.
        if (zpravaCitac > 0) {
            zpravaCitac--;
            g2.setColor(Color.white);
            g2.drawString(zprava, gp.velikost / 2, gp.velikost * 3 + 20);
        }
    }

    void nakresliMenu() {
        nakresliOkno(gp.velikost * 6, gp.velikost * 2, gp.sirkaOkna - gp.velikost * 12, gp.velikost * 11);
        if (menuPruchod == 0) {
            String[] polozky = {"Hlavní menu", "Nastavení", "Konec hry"};
            for (int i = 0; i < polozky.length; i++) {
                int y = gp.velikost * 5 + i * gp.velikost * 2;
                nakresliStred(polozky[i], y);
                // ukazateleMenu counts from 1 and i counts from 0, so i + 1 is used to match them.
                if (ukazateleMenu == i + 1) {
                    g2.drawString(">", gp.velikost * 8, y);
                }
            }
        } else if (menuPruchod == 1) {
            // Only item 3 ("Konec hry") gets the quit question; every other item falls back to the
            // main-menu question.
            nakresliStred(ukazateleMenu == 3 ? "Opravdu ukončit hru?" : "Opravdu do hlavního menu?", gp.velikost * 6);
            nakresliStred("Neuložený postup se ztratí.", gp.velikost * 7);
            nakresliStred("[ENTER] ano   [ESC] zpět do hry", gp.velikost * 9);
        } else if (menuPruchod == 3) {
            nakresliStred("Nastavení", gp.velikost * 3);
            nakresliRadky("Hudba: " + (gp.hudbaVPozadi ? "zapnuta" : "vypnuta") + "\n\n" + OVLADANI,
                    gp.velikost * 7, gp.velikost * 4, 30);
            nakresliStred("[ENTER] zpět", gp.velikost * 12);
        }
    }

    void nakresliOkno(int x, int y, int sirka, int vyska) {
        // An alpha of 210 leaves the game faintly visible behind the box.
        g2.setColor(new Color(0, 0, 0, 210));
        g2.fillRoundRect(x, y, sirka, vyska, 35, 35);
        g2.setColor(Color.white);
        g2.setStroke(new BasicStroke(4));
        // The white border is drawn 4 px inside the filled box, with a smaller corner radius so it
        // follows the rounded edge.
        g2.drawRoundRect(x + 4, y + 4, sirka - 8, vyska - 8, 25, 25);
    }

    void nakresliStred(String text, int y) {
        // The text is centered on the window width using the current font's metrics, so the font
        // must be set before this is called.
        int x = gp.sirkaOkna / 2 - (int) g2.getFontMetrics().getStringBounds(text, g2).getWidth() / 2;
        g2.drawString(text, x, y);
    }

    void nakresliRadky(String text, int x, int y, int krok) {
        // The font is reset to pixelak afterwards, so any font set before this call is not kept.
        g2.setFont(pixelak.deriveFont(16F));
        for (String radek : text.split("\n")) {
            g2.drawString(radek, x, y);
            y += krok;
        }
        g2.setFont(pixelak);
    }
}
