/*
 * Month-end screen (state 7), where drawing also drives the logic. The first draw after a reset
 * picks the event (always 11 from month 12 on), computes the month with Vyhodnot without applying
 * it, and prepares the event text. Each later frame darkens the screen and then draws four pages
 * that Enter steps through. After page 4, dokonci applies the result, saves and returns to play,
 * and it resets the fields so the next month is evaluated afresh.
 */
package jalsavia;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import dralatix.GamePanel;

import ixvivik.Udalost;
import ixvivik.Vyhodnot;

/**
 * Konec mesice: po strankach (Enter) ukaze vyhodnoceni mesice, udalost
 * a ulozeni hry, pak se hraje dal nebo zacne utok.
 */
public class Epocha extends Jalsavia {

    /**
     * Overlay alpha fraction: it starts at 0.05 (alpha 12) and grows by 0.05 per frame to 1,
     * becoming opaque after 19 frames.
     */
    double zatmavenost = 0.05;
    boolean provedJednouProSezonu = true;
    Vyhodnot vyhodnot = new Vyhodnot(gp);
    Udalost udalost = new Udalost(gp);
    /**
     * Month result, held from the first draw until dokonci applies it; page 2 lists it.
     */
    public int[] pole = new int[6];
    String poleUdalosti[] = new String[2];
    public int nastalaUdalost = 0;
    /**
     * Indexed like the Vyhodnot change array.
     */
    static final String[] SUROVINY = {"chléb", "zlaťáky", "dřevo", "kámen", "ruda", "vápno"};

    public Epocha(GamePanel gp) {
        super(gp);

        obr = new BufferedImage[128];
        zacatek = true;

        nactiStul();
    }

    public void draw(Graphics2D g2) {
        if (provedJednouProSezonu) { // mesic se vyhodnoti jen jednou
            provedJednouProSezonu = false;
            gp.hudba.ukonci();
            nastalaUdalost = gp.hrac.pocetMesicu >= 12 ? 11 : udalost.sezona();
            pole = vyhodnot.vyhodnotMesic(nastalaUdalost);
            poleUdalosti = udalost.interpretUdalosti(nastalaUdalost);
            cas(2);
        }

        g2.setColor(new Color(0, 0, 0, (int) (255 * zatmavenost)));
        if (zatmavenost < 1) {
            zatmavenost = Math.min(1, zatmavenost + 0.05);
        }
        g2.fillRect(0, 0, gp.sirkaOkna, gp.vyskaOkna);
        // Until casovac[1] is set, only the darkening shows; until textoPisar is set, the table
        // shows without text.
        if (casovac[1] == false) {
            return;
        }
        kresliStul(g2);
        if (textoPisar == false) {
            return;
        }

        int x = gp.velikost * 3;
        int y = gp.velikost * 3;
        g2.setColor(Color.black);
        g2.setFont(gp.ui.pixelakBold);
        if (pruchod == 1) {
            g2.drawString("Konec " + gp.hrac.pocetMesicu + ". měsíce", x, y);
            g2.setFont(gp.ui.pixelak.deriveFont(16F));
            pisRadky(g2, "Mistr stavby sečetl, co vesnice\nza měsíc vyrobila a spotřebovala.", x, y + gp.velikost);
        }
        if (pruchod == 2) {
            g2.drawString("Vyhodnocení", x, y);
            g2.setFont(gp.ui.pixelak.deriveFont(16F));
            String text = "Obyvatelé: " + vyhodnot.lidi + ", pracovní místa: " + vyhodnot.prace
                    + "\nVýkon vesnice: " + Math.round(vyhodnot.vykon * 100) + " %"
                    + "\nSnědeno: " + vyhodnot.lidi + " chleba\n";
            for (int i = 0; i < pole.length; i++) {
                // A plus sign is added for zero and positive values, as in +0 or +26; negative
                // values carry their own minus.
                text += "\n" + SUROVINY[i] + ": " + (pole[i] >= 0 ? "+" : "") + pole[i];
            }
            if (vyhodnot.nasyceni < 1) {
                text += "\n\nLidé hladoví a flákají se.";
            }
            if (vyhodnot.pracovnici < vyhodnot.prace) {
                text += "\n\nNa všechna místa nejsou lidi.";
            }
            pisRadky(g2, text, x, y + gp.velikost);
        }
        if (pruchod == 3) {
            g2.drawString(poleUdalosti[0], x, y);
            g2.setFont(gp.ui.pixelak.deriveFont(16F));
            pisRadky(g2, poleUdalosti[1], x, y + gp.velikost);
        }
        if (pruchod == 4) {
            g2.drawString("Měsíc " + gp.hrac.pocetMesicu + " končí", x, y);
            g2.setFont(gp.ui.pixelak.deriveFont(16F));
            pisRadky(g2, "Hra se uloží.", x, y + gp.velikost);
        }
        g2.setFont(gp.ui.pixelak.deriveFont(16F));
        g2.drawString("[ENTER] další", x, gp.vyskaOkna - gp.velikost * 2);

        // The flag is cleared at once because draw runs every frame; otherwise one press would
        // skip several pages.
        if (gp.keyH.enterZmac) { //posunuti na dalsi stranku
            gp.keyH.enterZmac = false;
            vyvolejZvukListu();
            if (pruchod < 4) {
                pruchod++;
                pracuj = true;
            } else {
                dokonci();
            }
        }
    }

    /**
     * Uplatni vyhodnoceni, ulozi hru a vrati se do hry, pripadne spusti utok
     */
    void dokonci() {
        // Applied before saving, so the save holds the new stocks and the new month number.
        vyhodnot.uplatni(pole);
        gp.hrac.pocetMesicu++;
        gp.ukladac.uloz();
        gp.stavHry = 1;
        // Events 8, 9 and 11 call setValecnik instead of restarting the music; only event 11 sets
        // finalniUtok.
        if (nastalaUdalost == 8 || nastalaUdalost == 9 || nastalaUdalost == 11) {
            gp.finalniUtok = nastalaUdalost == 11;
            gp.pokladac.setValecnik();
        } else if (gp.hudbaVPozadi) {
            gp.hudba.start();
        }
        // pripravi se na dalsi mesic
        pruchod = 1;
        // Back to page 1 with the fade restarted, so the next month end begins the same way as
        // this one.
        cslObr = 1;
        textoPisar = false;
        zatmavenost = 0.05;
        provedJednouProSezonu = true;
    }
}
