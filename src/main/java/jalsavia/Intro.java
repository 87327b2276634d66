/*
 * Title screen (state 0), drawn over a table. Page 1 lists the five menu items, with the one
 * matching gp.ui.ukazatele (1-based) in bold. Enter starts a new game, loads the saved one, opens
 * a text page or exits. Page 2 shows the controls or the about text for the item stored in
 * ukazatel until Backspace returns to page 1.
 */
package jalsavia;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import BelmeTix.UI;

import dralatix.GamePanel;

/**
 * Uvodni obrazovka: stul s menu Nova hra, Nacist, Ovladani, O hre a Konec.
 * Ovladani a O hre se otevrou na dalsi strance, Backspace vraci zpet.
 */
public class Intro extends Jalsavia {

    /**
     * Message shown under the menu; it is set only when loading finds no saves folder.
     */
    String zprava = "";
    /**
     * Item i is selected when gp.ui.ukazatele equals i + 1.
     */
    static final String[] POLOZKY = {"Nová hra", "Načíst hru", "Ovládání", "O hře", "Konec"};
    static final String O_HRE = "Král tě poslal na pomezí u řeky Marnavy.\n"
            + "Postav vesnici, uživ její lidi a ubraň ji.\n\n"
            + "Každý měsíc přinese vyhodnocení a náhodnou\n"
            + "událost: sucho, nemoc, lapky i plenitele.\n"
            + "Po roce dorazí vojsko Vesperie.\n\n"
            + "28 druhů staveb: domy, pole, pily, lomy,\n"
            + "doly, mlýny, krčmy, kaple, zdi, brány,\n"
            + "věže, sklady, cviciště, cesty i mosty.\n\n"
            + "Starý mistr stavby ti poradí.";

    public Intro(GamePanel gp) {
        super(gp);

        obr = new BufferedImage[72];
        zacatek = true;
        casovac[1] = true; // uvod se zacne animovat hned

        nactiStul();
    }

    public void draw(Graphics2D g2) {
        g2.setColor(Color.black);
        g2.fillRect(0, 0, gp.sirkaOkna, gp.vyskaOkna);
        kresliStul(g2);

        int x = gp.velikost * 3;
        int y = gp.velikost * 3;
        g2.setColor(Color.black);

        if (pruchod == 1 && textoPisar) {
            g2.setFont(gp.ui.pixelakBold.deriveFont(40F));
            g2.drawString("DRALATIX", x, y);
            g2.setFont(gp.ui.pixelak);
            for (int i = 0; i < POLOZKY.length; i++) {
                y += gp.velikost;
                // For example, ukazatele 1 draws "> Nová hra" in bold, and the other items are
                // indented by two spaces.
                if (gp.ui.ukazatele == i + 1) {
                    g2.setFont(gp.ui.pixelakBold);
                    g2.drawString("> " + POLOZKY[i], x, y + gp.velikost);
                    g2.setFont(gp.ui.pixelak);
                } else {
                    g2.drawString("  " + POLOZKY[i], x, y + gp.velikost);
                }
            }
            // The loop moved y down five tiles, so the message sits two tiles below the last item.
            g2.drawString(zprava, x, y + gp.velikost * 3);
        }
        if (pruchod == 2 && textoPisar) {
            g2.setFont(gp.ui.pixelakBold);
            g2.drawString(POLOZKY[ukazatel - 1], x, y);
            g2.setFont(gp.ui.pixelak.deriveFont(16F));
            pisRadky(g2, ukazatel == 3 ? UI.OVLADANI : O_HRE, x, y + gp.velikost);
            g2.drawString("[BACKSPACE] zpět", x, gp.vyskaOkna - gp.velikost * 2);
        }

        // W/S tu posouvaji jen ukazatele menu (Ovladac)
        gp.keyH.upZmac = false;
        // Cleared every frame, so no movement flag is still set when the game starts from this
        // screen.
        gp.keyH.downZmac = false;

        // Enter is consumed at once, so one press triggers one action even though draw runs every
        // frame.
        if (pruchod == 1 && gp.keyH.enterZmac) {
            gp.keyH.enterZmac = false;
            gp.prehrajZvuky(19);
            switch (gp.ui.ukazatele) {
                case 1 -> {
                    // Both start paths run nastavHru and then restart, which switches to state 1.
                    gp.tvoreniNoveMapy = true;
                    gp.nastavHru();
                    gp.restart();
                }
                case 2 -> {
                    // Only the folder is checked; the files inside are read later by Nacitac.
                    if (gp.ukladac.existujeSlozka("saves")) {
                        gp.tvoreniNoveMapy = false;
                        gp.nastavHru();
                        gp.restart();
                    } else {
                        zprava = "Žádná uložená hra";
                    }
                }
                case 3, 4 -> {
                    // Copied so that page 2 still knows whether 3 (controls) or 4 (about) was
                    // chosen.
                    ukazatel = gp.ui.ukazatele;
                    pruchod = 2;
                    pracuj = true;
                    vyvolejZvukListu();
                }
                case 5 -> System.exit(0);
            }
        }
        if (pruchod == 2 && gp.keyH.backZmac) {
            gp.keyH.backZmac = false;
            pruchod = 1;
            ukazatel = 0;
            vyvolejZvukListu();
        }
    }
}
