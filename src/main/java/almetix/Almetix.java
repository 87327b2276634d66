package almetix;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import dormeza.Dormeza;

import lanlavio.Bod;

import dralatix.GamePanel;
import dralatix.ObrFormicka;

/**
 * Predek vsech bytosti ve hre (hrac, NPC, nepratele).
 * Drzi pozici ve svete, hitbox, obrazky a spolecne chovani:
 * pohyb s kolizemi, hledani cesty, dialogy a vykresleni.
 */
public class Almetix {

    public GamePanel gp;
    public double svetX, svetY;
    public int rychlost;

    public BufferedImage u1, u2, u3, u4, uh1, uh2, uh3, uh4;
    public BufferedImage d1, d2, d3, d4, dh1, dh2, dh3, dh4;
    public BufferedImage f1, f2, f3, f4, fh1, fh2, fh3, fh4;
    public BufferedImage b1, b2, b3, b4, bh1, bh2, bh3, bh4;
    public BufferedImage i1, i2, i3, i4, e1, e2, e3, e4;
    public String smer = "D";
    public int cslPct = 0, cslObr = 1;
    boolean vPohybu = false;
    int smrtPct = 0;

    public Rectangle hitbox = new Rectangle(0, 0, 48, 48);
    public int pevnyHitboxX, pevnyHitboxY;
    public boolean kolizeNa = false;
    public boolean hraniciKolize = false;
    public boolean rekolize = false;

    // Casovace bourani (NastavaKolize): dlazdice a budovy se rozbiji az po vyprseni casovace
    public boolean cekaciInterval = false;
    public boolean cekaciInterval2 = false;
    public boolean casovacZamek = true;

    public int zamek = 0;
    public String dialogy[] = new String[20];
    int indexDialogu = 0;

    public int zivoty;
    public boolean smrt = false;
    public boolean knockback = false;
    public String smerOdhozeni = "";

    public int antiGlitch = 0;
    public double[] antiGlSouradky = new double[2];
    public boolean jduPoNem = false;
    public boolean naCeste = false;
    public boolean nastavaKonec = false;

    // Posledni nalezena cesta (plni ji CestoHledac z jineho vlakna)
    volatile ArrayList<Bod> cesta;
    volatile boolean hledamCestu = false;
    int obnovaCesty = 0;

    public Almetix(GamePanel gp) {
        this.gp = gp;
    }

    /**
     * Nacte obrazek bytosti z /img/almetix/ a zmensi ho na jednu dlazdici
     * @param cesta slozka a jmeno obrazku bez pripony
     */
    public BufferedImage priprav(String cesta) {
        ObrFormicka oForm = new ObrFormicka();
        BufferedImage finObr = null;
        try {
            // On an IOException the error is printed and the method returns null.
            finObr = ImageIO.read(getClass().getResourceAsStream("/img/almetix/" + cesta + ".png"));
            finObr = oForm.pripraveni(finObr, gp.velikost, gp.velikost);
        } catch (IOException ex) {
            System.out.println(ex);
        }
        return finObr;
    }

    public void nastavAkci() {
        // prepisuji potomci
    }

    public void vyhodnoceniUtoku() {
        // prepisuji potomci, na ktere lze utocit
    }

    public void startCasovac() {
    }

    public void startCasovac2() {
    }

    public void startCasovac3() {
    }

    public void startCasovac4() {
    }

    public void startCasovac5() {
    }

    /**
     * Zobrazi dalsi vetu z dialogy v dialogovem okne a otoci bytost k hraci
     */
    public void kecej() {
        // A null entry ends the dialog, and the next call starts again at sentence 0.
        if (dialogy[indexDialogu] == null) {
            indexDialogu = 0;
        }
        gp.ui.aktualniDialog = dialogy[indexDialogu];
        indexDialogu++;

        // The creature turns to face the player, opposite to the way the player is facing.
        switch (gp.hrac.smer) {
            case "U" -> smer = "D";
            case "D" -> smer = "U";
            case "B" -> smer = "F";
            case "F" -> smer = "B";
        }
    }

    /**
     * Je hrac v okoli dane bytosti?
     * @param i velikost okoli v dlazdicich
     */
    public boolean jeBlizko(int i, Valecnik by) {
        return gp.nKolize.okolniSouradnice(by, i);
    }

    /**
     * Vydej se k dlazdici po ceste, kterou najde CestoHledac (Nasleduj).
     * Cesta se na pozadi obnovuje, protoze se cil (hrac) hybe.
     */
    public void tapej(int cilCol, int cilRow) {
        int startCol = ((int) svetX + hitbox.x) / gp.velikost;
        int startRow = ((int) svetY + hitbox.y) / gp.velikost;

        obnovaCesty++;
        // A new request goes out only if none is pending and the path is missing, used up, or more
        // than 60 calls old. This way a moving target is followed without asking again on every
        // call.
        if (hledamCestu == false && (cesta == null || cesta.isEmpty() || obnovaCesty > 60)) {
            hledamCestu = true;
            obnovaCesty = 0;
            gp.cestoHledac.vydejPozadavek(startCol, startRow, cilCol, cilRow, nalezena -> {
                cesta = nalezena;
                // The pending flag is cleared only after the new path is stored. A request before
                // that point would race with this one.
                hledamCestu = false;
            });
        }

        // The list is read once into a local, so the null check and get(0) use the same list even
        // if the callback replaces cesta in between.
        ArrayList<Bod> mojeCesta = cesta;
        if (mojeCesta == null || mojeCesta.isEmpty()) {
            return;
        }
        Bod dalsi = mojeCesta.get(0);
        int x = dalsi.col * gp.velikost;
        int y = dalsi.row * gp.velikost;
        int levo = (int) svetX + hitbox.x;
        int nahore = (int) svetY + hitbox.y;
        int pravo = levo + hitbox.width;
        int dole = nahore + hitbox.height;

        //Hitbox uz je cely v dalsi dlazdici (hrana na kraji dlazdice se pri kolizi pocita do sousedni)
        if (levo >= x && pravo < x + gp.velikost && nahore >= y && dole < y + gp.velikost) {
            mojeCesta.remove(0);
        } else if (dalsi.col == startCol && pravo >= x + gp.velikost) {
            //Krok nahoru ci dolu: nejdriv cely do sloupce dalsi dlazdice, at se neotira o sousedni
            smer = "B";
        } else if (nahore < y) {
            smer = "D";
        } else if (dole >= y + gp.velikost) {
            smer = "U";
        } else if (levo < x) {
            smer = "F";
        } else {
            smer = "B";
        }
    }

    /**
     * Po odrazenem utoku se staty hrace ridi vesnici (rada mistra c. 5):
     * sklady (vercajk) pridavaji zivoty, cviciste dosah utoku a kaple stesti.
     */
    public void zmenHracoviStaty() {
        int sklady = 0, cviciste = 0, kaple = 0;
        for (Dormeza i : gp.dormeza.values()) {
            String nazev = i.getClass().getSimpleName();
            if ("Sklad".equals(nazev)) {
                sklady++;
            }
            if ("Cviciste".equals(nazev)) {
                cviciste++;
            }
            if ("Kaple".equals(nazev)) {
                kaple++;
            }
        }
        // The stats are recomputed from scratch, not added on. With 2 Sklad and 1 Cviciste this
        // gives maxZivoty 140 and rangeUtoku 3, and life is refilled to the new maximum.
        gp.hrac.maxZivoty = 100 + 20 * sklady;
        gp.hrac.rangeUtoku = 2 + cviciste;
        gp.hrac.stesti = kaple;
        gp.hrac.zivoty = gp.hrac.maxZivoty;
    }

    //prehraje nahodny zvuk bolesti nepritele
    public void vyvolejZvukBolesti() {
        // Picks one of sounds 29..32.
        gp.prehrajZvuky(29 + (int) (Math.random() * 4));
    }

    public void update() {
        // A dead creature only advances its death animation. It no longer acts, collides or moves.
        if (smrt) {
            smrtPct++;
            return;
        }
        nastavAkci();

        String volanoZ = getClass().getSimpleName();
        boolean dobyvatel = "Valecnik".equals(volanoZ);

        // kolizeNa is cleared first so any one of the checks below can set it. rekolize lets the
        // creature move even when a collision was found.
        kolizeNa = false;
        gp.nKolize.BytostKolize(this, dobyvatel);
        gp.nKolize.obecnaBytostniKolize(this, false);
        gp.nKolize.kolizeBudova(this, gp.dormeza, dobyvatel);
        gp.nKolize.kolizeBudova(this, gp.brany, dobyvatel);
        gp.nKolize.kolizeSHracem(this, dobyvatel ? 1 : 0, volanoZ);

        vPohybu = kolizeNa == false || rekolize;
        if (vPohybu) {
            posun();
        }
        animuj();
    }

    //posun o rychlost ve smeru pohybu
    void posun() {
        switch (smer) {
            case "U" -> svetY -= rychlost;
            case "D" -> svetY += rychlost;
            case "B" -> svetX -= rychlost;
            case "F" -> svetX += rychlost;
        }
    }

    void animuj() {
        cslPct++;
        // The frame changes once every 13 calls, and cslObr cycles 1..4.
        if (cslPct > 12) {
            cslObr = cslObr % 4 + 1;
            cslPct = 0;
        }
    }

    public void draw(Graphics2D g2) {
        int oknoX = (int) (svetX - gp.hrac.svetX + gp.hrac.oknoX);
        int oknoY = (int) (svetY - gp.hrac.svetY + gp.hrac.oknoY);

        // Creatures more than one tile outside the visible area are not drawn.
        if (svetX + gp.velikost > gp.hrac.svetX - gp.hrac.oknoX
                && svetX - gp.velikost < gp.hrac.svetX + gp.hrac.oknoX
                && svetY + gp.velikost > gp.hrac.svetY - gp.hrac.oknoY
                && svetY - gp.velikost < gp.hrac.svetY + gp.hrac.oknoY) {
            BufferedImage img = vyberObr(knockback);
            g2.drawImage(img, oknoX, oknoY, null);
        }
    }

    /**
     * Vybere snimek podle smeru a stavu bytosti
     * @param zasah zobrazit snimky zasahu (uh, dh, fh, bh)
     */
    BufferedImage vyberObr(boolean zasah) {
        if (smrt) {
            // po dohrani animace smrti bytost zmizi
            BufferedImage[] e = {e1, e2, e3, e4};
            // There are 4 death frames of 12 counts each. From 48 on, the method returns null.
            return smrtPct < 48 ? e[smrtPct / 12] : null;
        }
        BufferedImage[] snimky;
        // Idle frames are used only if the creature has them. Otherwise the walking frames of the
        // current direction are used.
        if (vPohybu == false && i1 != null) {
            snimky = new BufferedImage[]{i1, i2, i3, i4};
        } else {
            snimky = switch (smer) {
                case "U" -> zasah && uh1 != null ? new BufferedImage[]{uh1, uh2, uh3, uh4} : new BufferedImage[]{u1, u2, u3, u4};
                case "B" -> zasah && bh1 != null ? new BufferedImage[]{bh1, bh2, bh3, bh4} : new BufferedImage[]{b1, b2, b3, b4};
                case "F" -> zasah && fh1 != null ? new BufferedImage[]{fh1, fh2, fh3, fh4} : new BufferedImage[]{f1, f2, f3, f4};
                default -> zasah && dh1 != null ? new BufferedImage[]{dh1, dh2, dh3, dh4} : new BufferedImage[]{d1, d2, d3, d4};
            };
        }
        // cslObr runs 1..4, so it maps to indexes 0..3.
        return snimky[cslObr - 1];
    }
}
