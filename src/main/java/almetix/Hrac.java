/*
 * Player entity built on Almetix. The constructor fixes its screen spot at the window center, sets
 * a smaller hitbox, resets stats with tvrdyReset and loads its animation frames. Each update reads
 * the Ovladac flags: it picks a direction, runs collision checks only while moving or on a fresh
 * Enter press, picks up objects, starts NPC dialog, moves, animates, and lets Space start an
 * attack. It also holds the village resource counters that UI draws and Stavitel spends.
 */
package almetix;

import java.awt.Graphics2D;
import java.awt.Rectangle;

import dralatix.GamePanel;
import dralatix.Ovladac;

/**
 * Hrac: chodi pomoci WASD, utoci mezernikem, mluvi s mistrem (Enter),
 * sbira predmety a v rezimu stavby stavi. Drzi zasoby vesnice.
 */
public class Hrac extends Almetix {

    public Ovladac ovl;
    /**
     * Fixed top-left screen position that centers the player; other entities are drawn relative to
     * it. For example, a window 768 px wide with 48 px tiles gives 384 - 24 = 360.
     */
    public final int oknoX;
    public final int oknoY;

    public boolean godMod = false;
    public String posledniSmer = "D";
    /**
     * On a new map it comes from gp.oblSpr; prvniSpawn returns it.
     */
    public boolean orientace;
    public int spawnX, spawnY;

    /**
     * UI draws maxZivoty / 20 hearts, and Almetix.zmenHracoviStaty recomputes maxZivoty,
     * rangeUtoku and stesti from the buildings.
     */
    public int maxZivoty, rychlostZarucena, rangeUtoku, testPotencial, stesti;
    public int pocetMesicu, pocetPenez, pocetJidla, pocetDreva, pocetKamene, pocetRudy, pocetVapna;
    public int pocetObyvatel, pocetZamestnani;
    public int pocetKlicu;

    /**
     * The Enter state from the previous update, used to spot a new press.
     */
    boolean minulyEnter = false;
    /**
     * Frames of attack pose left. Space sets it to 15, each update lowers it by one, and draw uses
     * the hit frames while it is above 0.
     */
    int utoci = 0;

    public Hrac(GamePanel gp, Ovladac ovl) {
        super(gp);
        this.ovl = ovl;

        oknoX = gp.sirkaOkna / 2 - gp.velikost / 2;
        oknoY = gp.vyskaOkna / 2 - gp.velikost / 2;

        // A 32×32 box offset by (8,16) covers the lower, centered part of the tile; the offsets
        // are also stored in pevnyHitboxX/Y.
        hitbox = new Rectangle(8, 16, 32, 32);
        pevnyHitboxX = hitbox.x;
        pevnyHitboxY = hitbox.y;

        // tvrdyReset also sets rychlost, so movement speed is ready before the first update.
        tvrdyReset();
        getHracObr();
    }

    public void getHracObr() {
        u1 = priprav("hrac/PlayerU1");
        u2 = priprav("hrac/PlayerU2");
        u3 = priprav("hrac/PlayerU3");
        u4 = priprav("hrac/PlayerU4");
        uh1 = priprav("hrac/PlayerUH1");
        uh2 = priprav("hrac/PlayerUH2");
        uh3 = priprav("hrac/PlayerUH3");
        uh4 = priprav("hrac/PlayerUH4");

        d1 = priprav("hrac/PlayerD1");
        d2 = priprav("hrac/PlayerD2");
        d3 = priprav("hrac/PlayerD3");
        d4 = priprav("hrac/PlayerD4");
        dh1 = priprav("hrac/PlayerDH1");
        dh2 = priprav("hrac/PlayerDH2");
        dh3 = priprav("hrac/PlayerDH3");
        dh4 = priprav("hrac/PlayerDH4");

        f1 = priprav("hrac/PlayerF1");
        f2 = priprav("hrac/PlayerF2");
        f3 = priprav("hrac/PlayerF3");
        f4 = priprav("hrac/PlayerF4");
        fh1 = priprav("hrac/PlayerFH1");
        fh2 = priprav("hrac/PlayerFH2");
        fh3 = priprav("hrac/PlayerFH3");
        fh4 = priprav("hrac/PlayerFH4");

        b1 = priprav("hrac/PlayerB1");
        b2 = priprav("hrac/PlayerB2");
        b3 = priprav("hrac/PlayerB3");
        b4 = priprav("hrac/PlayerB4");
        bh1 = priprav("hrac/PlayerBH1");
        bh2 = priprav("hrac/PlayerBH2");
        bh3 = priprav("hrac/PlayerBH3");
        bh4 = priprav("hrac/PlayerBH4");

        i1 = priprav("hrac/PlayerI1");
        i2 = priprav("hrac/PlayerI2");
        i3 = priprav("hrac/PlayerI3");
        i4 = priprav("hrac/PlayerI4");
    }

    /**
     * Vychozi hodnoty pro novy svet
     */
    public void tvrdyReset() {
        // Starting values for a new world; resources such as money 300 and wood 150 are what the
        // first buildings are paid from.
        maxZivoty = 100;
        zivoty = maxZivoty;
        rychlostZarucena = 4;
        rychlost = rychlostZarucena;
        rangeUtoku = 2;
        testPotencial = 0;
        stesti = 0;
        pocetMesicu = 1;
        pocetPenez = 300;
        pocetJidla = 50;
        pocetDreva = 150;
        pocetKamene = 80;
        pocetRudy = 0;
        pocetVapna = 0;
        pocetObyvatel = 0;
        pocetZamestnani = 0;
        pocetKlicu = 0;
        knockback = false;
        godMod = false;
    }

    /**
     * Postavi hrace na prvni misto podle orientace reky. U nove mapy
     * stoji u cesty na jejim okraji, u nactene na ulozenem miste obnovy.
     * @return orientace, podle ktere se k hraci postavi mistr
     */
    public boolean prvniSpawn(GamePanel gp) {
        // When the world is loaded instead of created, spawnX, spawnY and orientace are used as
        // they already are.
        if (gp.tvoreniNoveMapy) {
            orientace = gp.oblSpr.faktickaOrientace;
            if (orientace) {
                // The two branches swap the column and row of the starting tile according to the
                // orientation flag.
                spawnX = gp.velikost * 63;
                spawnY = gp.velikost * 17;
            } else {
                spawnX = gp.velikost * 17;
                spawnY = gp.velikost * 63;
            }
        }
        svetX = spawnX;
        svetY = spawnY;
        smer = "D";
        return orientace;
    }

    public void nastavSpawn() {
        // The position is cut down to whole pixels.
        spawnX = (int) svetX;
        spawnY = (int) svetY;
        gp.ui.ukaZpravu("Místo obnovy nastaveno");
    }

    /**
     * Pri vstupu do rezimu stavby postavi hitbox hrace doprostred dlazdice,
     * na ktere ma stred; stavi se pak o dlazdici niz
     */
    public void vycentruj() {
        // Tile under the hitbox center. For example, with 48 px tiles, svetX 100, hitbox.x 8 and
        // width 32: (100 + 8 + 16) / 48 = 2, and svetX becomes 96 + 8 - 8 = 96, which puts the
        // hitbox at 104..136 inside the tile 96..144.
        int col = ((int) svetX + hitbox.x + hitbox.width / 2) / gp.velikost;
        int row = ((int) svetY + hitbox.y + hitbox.height / 2) / gp.velikost;
        svetX = col * gp.velikost + (gp.velikost - hitbox.width) / 2 - hitbox.x;
        svetY = row * gp.velikost + (gp.velikost - hitbox.height) / 2 - hitbox.y;
    }

    public void buduj() {
        int[] misto = gp.budKon.misto();
        gp.budKon.postav(gp.uiBud.vybrana(), gp.uiBud.otoceni, misto[0], misto[1]);
    }

    @Override
    public void update() {
        //Pri odhozeni urcuje smer stisknuta klavesa, rychlost je tedy vzdy kladna
        if (knockback) {
            // The result is never negative, so knockback always moves the player in the direction
            // of the pressed key.
            rychlost = Math.abs(rychlost);
        }
        // When several keys are held, only the first one in the order up, down, left, right sets
        // the direction.
        boolean pohyb = ovl.upZmac || ovl.downZmac || ovl.leftZmac || ovl.rightZmac;
        if (ovl.upZmac) {
            smer = "U";
        } else if (ovl.downZmac) {
            smer = "D";
        } else if (ovl.leftZmac) {
            smer = "B";
        } else if (ovl.rightZmac) {
            smer = "F";
        }
        posledniSmer = smer;

        //Mluvi se jen na nove zmacknuty Enter, ne na ten, kterym se dialog zavrel
        boolean enter = ovl.enterZmac && minulyEnter == false && gp.stavHry == 1;
        // This is updated after the check, so holding Enter starts only one conversation.
        minulyEnter = ovl.enterZmac;

        // Collisions are checked only when moving or on a fresh Enter press; standing still skips
        // all of them.
        if (pohyb || enter) {
            kolizeNa = false;
            gp.nKolize.BytostKolize(this, false);
            // This returns the index of a touched object, or 999 if there is none.
            seberObjekt(gp.nKolize.obecnaBytostniKolize(this, true));
            int npcIndex = gp.nKolize.kolizeBytost(this, gp.npc);
            gp.nKolize.kolizeBytost(this, gp.nepratele);
            gp.nKolize.kolizeBudova(this, gp.dormeza, false);

            if (enter && npcIndex != 999) {
                mluv(npcIndex);
            }
            // The player moves only if no collision check set kolizeNa.
            if (pohyb && kolizeNa == false) {
                posun();
            }
            animuj();
        }
        // This follows the keys even when the player is blocked, so the walking frames keep
        // playing against a wall.
        vPohybu = pohyb;

        if (utoci > 0) {
            utoci--;
        }
        // The flag is always cleared, so a press made outside stavHry 1 is thrown away rather than
        // kept for later.
        if (ovl.spaceZmac) {
            ovl.spaceZmac = false;
            if (gp.stavHry == 1) {
                utoci = 15;
                // Plays one of the sounds 10, 11 or 12 at random.
                gp.prehrajZvuky(10 + (int) (Math.random() * 3));
                gp.nKolize.utokHrace(rangeUtoku);
            }
        }
    }

    /**
     * Movement flags are cleared so the player does not keep walking once the dialog closes;
     * stavHry 3 makes UI draw the dialog box.
     */
    void mluv(int i) {
        gp.zastavKrok();
        ovl.upZmac = false;
        ovl.downZmac = false;
        ovl.leftZmac = false;
        ovl.rightZmac = false;
        gp.jeToDialog = true;
        gp.stavHry = 3;
        gp.npc[i].kecej();
    }

    /**
     * Co se stane, kdyz hrac narazi do predmetu
     * @param i index predmetu v gp.obj, 999 = zadny
     */
    void seberObjekt(int i) {
        // 999 means nothing was touched.
        if (i == 999) {
            return;
        }
        switch (gp.obj[i].jmeno) {
            case "Klic" -> {
                gp.prehrajZvuky(1);
                pocetKlicu++;
                // Removing the object from gp.obj means it can be picked up only once.
                gp.obj[i] = null;
                gp.ui.ukaZpravu("Sebral jsi klíč");
            }
            case "Dvere" -> {
                // A door uses up one key and disappears; without a key it stays and blocks the
                // way.
                if (pocetKlicu > 0) {
                    gp.prehrajZvuky(3);
                    pocetKlicu--;
                    gp.obj[i] = null;
                    gp.ui.ukaZpravu("Odemkl jsi dveře");
                } else {
                    gp.ui.ukaZpravu("Potřebuješ klíč");
                }
            }
            case "Rylektvar" -> {
                gp.prehrajZvuky(2);
                // The speed gain is kept until tvrdyReset runs.
                rychlostZarucena += 2;
                rychlost = rychlostZarucena;
                gp.obj[i] = null;
                gp.ui.ukaZpravu("Jsi rychlejší");
            }
        }
    }

    @Override
    public void draw(Graphics2D g2) {
        // Uses the hit frames while attacking or knocked back, always drawn at the fixed center
        // spot.
        g2.drawImage(vyberObr(utoci > 0 || knockback), oknoX, oknoY, null);
    }
}
