/*
 * Runs the build-mode panel. update() takes the arrow and R key flags from gp.keyH and moves the
 * category, the building choice and the rotation, wrapping around at the ends. draw() shows the
 * chosen pattern at the tile gp.budKon.misto() gives, marks that spot green or red using jeVolno,
 * and draws the category icons, building names, cost and key help. vybrana() returns the same
 * gp.budPatern object that Hrac.buduj passes to the builder together with otoceni.
 */
package BelmeTix;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import dormeza.Dormeza;
import dormeza.Stavitel;

import ixvivik.Vyhodnot;

import dralatix.GamePanel;

/**
 * Rozhrani rezimu stavby: kategorie (sipky vlevo/vpravo), budovy v kategorii
 * (sipky nahoru/dolu), otoceni (R), cena a znacka mista stavby pod hracem.
 */
public class UIBud {

    GamePanel gp;
    /**
     * Row index into KATEGORIE; it changes by one step per arrow press and wraps around.
     */
    public int kategorie = 0;
    /**
     * Index inside the current category's row; it is reset to 0 whenever the category changes,
     * because rows have different lengths.
     */
    public int vyber = 0;
    /**
     * Rotation, always in the range 1 to 4.
     */
    public int otoceni = 1;
    /**
     * One icon per category, drawn in KATEGORIE order.
     */
    BufferedImage[] symboly;

    // indexy budPatern v sesti kategoriich: bydleni, vyroba, obchod, obrana, krajina, bourani
    static final int[][] KATEGORIE = {
        {0, 1, 2, 3, 4, 5},
        {6, 7, 8, 9, 10, 11, 12},
        {13, 14, 15, 16, 17},
        {18, 19, 20, 21, 22},
        {23, 24, 25, 26},
        {27}};
    static final String[] NAZVY_KATEGORII = {"Bydlení", "Výroba", "Obchod", "Obrana", "Krajina", "Bourání"};
    /**
     * Matches the first five entries of a cost array, in the order Stavitel.postav checks them:
     * money, wood, stone, ore, lime.
     */
    static final String[] SUROVINY = {"zlaťáků", "dřeva", "kamene", "rudy", "vápna"};

    public UIBud(GamePanel gp) {
        this.gp = gp;
        symboly = new PomocnaUI(gp).nactiBudovSymboly();
    }

    public Dormeza vybrana() {
        return gp.budPatern[KATEGORIE[kategorie][vyber]];
    }

    /**
     * Zpracuje sipky a R z Ovladace
     */
    public void update() {
        if (gp.keyH.arrowLeftZmac) {
            // Adding length - 1 instead of subtracting 1 keeps the remainder non-negative: from
            // category 0 it gives (0 + 6 - 1) % 6 = 5.
            kategorie = (kategorie + KATEGORIE.length - 1) % KATEGORIE.length;
            vyber = 0;
        }
        if (gp.keyH.arrowRightZmac) {
            kategorie = (kategorie + 1) % KATEGORIE.length;
            vyber = 0;
        }
        if (gp.keyH.arrowUpZmac) {
            vyber = (vyber + KATEGORIE[kategorie].length - 1) % KATEGORIE[kategorie].length;
        }
        if (gp.keyH.arrowDownZmac) {
            vyber = (vyber + 1) % KATEGORIE[kategorie].length;
        }
        if (gp.keyH.rZmac) {
            // This cycles 1→2→3→4→1; for example, 4 % 4 + 1 = 1.
            otoceni = otoceni % 4 + 1;
        }
        // The flags are cleared after each update, so one key press moves only one step.
        antiZnackovacBudov();
    }

    /**
     * Zrusi znacky rezimu stavby (stisknute sipky a otoceni)
     */
    public void antiZnackovacBudov() {
        gp.keyH.arrowUpZmac = false;
        gp.keyH.arrowDownZmac = false;
        gp.keyH.arrowLeftZmac = false;
        gp.keyH.arrowRightZmac = false;
        gp.keyH.rZmac = false;
    }

    public void draw(Graphics2D g2) {
        Dormeza vzor = vybrana();
        String nazev = vzor.getClass().getSimpleName();
        int[] misto = gp.budKon.misto();
        int[] rozmer = Stavitel.rozmer(Stavitel.pripona(nazev));

        // nahled a znacka mista stavby
        vzor.otoceni = otoceni;
        // The shared pattern object itself is moved and rotated here, so its position and rotation
        // change every frame while build mode is drawn.
        vzor.svetX = misto[0] * gp.velikost;
        vzor.svetY = misto[1] * gp.velikost;
        vzor.draw(g2);
        // Converts world position to screen position: world minus the player's world position plus
        // the player's fixed screen spot.
        int x = (int) (vzor.svetX - gp.hrac.svetX + gp.hrac.oknoX);
        int y = (int) (vzor.svetY - gp.hrac.svetY + gp.hrac.oknoY);
        // The demolition cursor is always marked as allowed; every other building asks jeVolno
        // about its whole footprint.
        boolean volno = "Kurzor".equals(nazev) || gp.budKon.jeVolno(nazev, misto[0], misto[1]);
        g2.setColor(volno ? new Color(0, 255, 0, 80) : new Color(255, 0, 0, 80));
        // The overlay covers the building's full footprint, taken from its size in tiles.
        g2.fillRect(x, y, rozmer[0] * gp.velikost, rozmer[1] * gp.velikost);

        // panel s kategoriemi a budovami
        int panelY = gp.vyskaOkna - gp.velikost * 3;
        g2.setColor(new Color(0, 0, 0, 200));
        g2.fillRect(0, panelY, gp.sirkaOkna, gp.velikost * 3);
        // Icons are placed one tile apart, and a yellow frame marks the current category.
        for (int i = 0; i < KATEGORIE.length; i++) {
            int sx = gp.velikost / 2 + i * gp.velikost;
            g2.drawImage(symboly[i], sx, panelY + 8, gp.velikost - 8, gp.velikost - 8, null);
            if (i == kategorie) {
                g2.setColor(Color.yellow);
                g2.drawRect(sx - 2, panelY + 6, gp.velikost - 4, gp.velikost - 4);
            }
        }
        // This smaller font is not changed back here.
        g2.setFont(gp.ui.pixelak.deriveFont(16F));
        g2.setColor(Color.white);
        g2.drawString(NAZVY_KATEGORII[kategorie], gp.velikost / 2, panelY + gp.velikost + 24);

        int bx = gp.velikost * 7;
        for (int i = 0; i < KATEGORIE[kategorie].length; i++) {
            String jmeno = gp.budPatern[KATEGORIE[kategorie][i]].getClass().getSimpleName();
            g2.setColor(i == vyber ? Color.yellow : Color.white);
            g2.drawString(jmeno, bx, panelY + 28);
            // Names are laid out left to right; each one moves the next by its measured width plus
            // a 20 px gap.
            bx += (int) g2.getFontMetrics().getStringBounds(jmeno, g2).getWidth() + 20;
        }

        // The cost is looked up by the class's simple name, and only positive amounts are listed.
        // For example, {50, 20, 0, 0, 0} gives "Cena: 50 zlaťáků 20 dřeva".
        int[] cena = Vyhodnot.TABULKA.get(nazev);
        String textCeny = "Cena:";
        for (int i = 0; i < SUROVINY.length; i++) {
            if (cena[i] > 0) {
                textCeny += " " + cena[i] + " " + SUROVINY[i];
            }
        }
        g2.setColor(Color.white);
        g2.drawString(textCeny + "   otočení: " + otoceni, gp.velikost * 7, panelY + gp.velikost + 24);
        g2.drawString("[←→] kategorie  [↑↓] budova  [R] otočit  [ENTER] postavit  [B] konec", gp.velikost * 7, panelY + gp.velikost * 2 + 16);
    }
}
