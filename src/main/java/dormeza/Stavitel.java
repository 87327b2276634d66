package dormeza;

import java.util.List;

import ixvivik.Vyhodnot;

import lanlavio.Nasleduj;

import dralatix.GamePanel;

/**
 * Stavi vzory budov (budPatern) na misto pod hracem a boura je kurzorem.
 * Budovy se zapisuji tak, jak je ctou NastavaKolize, Nasleduj a Ukladac:
 * dormeza pod klicem "sloupec-radek-pripona", brany pod "sloupec-radek", mosty do most;
 * zdi, cesty a stromy jsou dlazdice mapy oblasti.
 */
public class Stavitel {

    GamePanel gp;

    // dlazdice zdi 40-55 podle sousednich zdi: nahore 1, vpravo 2, dole 4, vlevo 8
    static final int[] ZDI = {40, 41, 42, 47, 43, 46, 48, 52, 44, 50, 45, 51, 49, 54, 53, 55};

    public Stavitel(GamePanel gp) {
        this.gp = gp;
    }

    /**
     * Pripona klice v dormeza podle pudorysu budovy:
     * b 2x2, s 3x2, k 3x3, v 2x3, m 1x2, n 1x1
     */
    public static String pripona(String nazev) {
        return switch (nazev) {
            case "Statek", "KamenDum", "Ubytko", "Pila", "Stanek" -> "s";
            case "Dul", "Sklad", "Pole", "Lom", "Cviciste", "MostStart", "Most" -> "k";
            case "Mlyn", "StrazniVez" -> "v";
            case "Vapenka" -> "m";
            case "Zed", "Brana", "Cesta", "Strom", "Kurzor" -> "n";
            default -> "b";
        };
    }

    /**
     * @return {sirka, vyska} pudorysu v dlazdicich
     */
    public static int[] rozmer(String pripona) {
        return switch (pripona) {
            case "s" -> new int[]{3, 2};
            case "k" -> new int[]{3, 3};
            case "v" -> new int[]{2, 3};
            case "m" -> new int[]{1, 2};
            case "n" -> new int[]{1, 1};
            default -> new int[]{2, 2};
        };
    }

    /**
     * Misto stavby: dlazdice pod hracem
     * @return {sloupec, radek}
     */
    public int[] misto() {
        // The column comes from the horizontal centre of the hitbox.
        int col = ((int) gp.hrac.svetX + gp.hrac.hitbox.x + gp.hrac.hitbox.width / 2) / gp.velikost;
        // The row of the bottom hitbox pixel is found first. The - 1 keeps an edge lying exactly
        // on the boundary in the upper tile, and + 1 moves to the tile below the player.
        int row = ((int) gp.hrac.svetY + gp.hrac.hitbox.y + gp.hrac.hitbox.height - 1) / gp.velikost + 1;
        return new int[]{col, row};
    }

    /**
     * Muze stavba stat na danem miste? Dlazdice musi byt volne a pruchozi,
     * most smi stat i na vode.
     */
    public boolean jeVolno(String nazev, int col, int row) {
        int[] r = rozmer(pripona(nazev));
        boolean most = nazev.startsWith("Most");
        // The footprint extends right and down from col, row.
        for (int x = col; x < col + r[0]; x++) {
            for (int y = row; y < row + r[1]; y++) {
                int dlazdice = gp.oblSpr.mapOblasti[x][y];
                boolean voda = dlazdice == 11;
                // A non-zero mapaBarKon means a building already stands here. Walls, roads and
                // trees are ruled out by their tile's kolize.
                if (gp.mapaBarKon[x][y] != 0 || (gp.oblSpr.objekt[dlazdice].kolize && !(most && voda))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Postavi budovu podle vzoru, pokud je misto volne a hrac ma suroviny
     * @return true, pokud se stavelo (nebo bouralo)
     */
    public boolean postav(Dormeza vzor, int otoceni, int col, int row) {
        String nazev = vzor.getClass().getSimpleName();
        int[] cena = Vyhodnot.TABULKA.get(nazev);

        // The price is checked before the Kurzor branch, so demolition also needs the full price.
        // Only money is actually deducted for it.
        if (gp.hrac.pocetPenez < cena[0] || gp.hrac.pocetDreva < cena[1] || gp.hrac.pocetKamene < cena[2]
                || gp.hrac.pocetRudy < cena[3] || gp.hrac.pocetVapna < cena[4]) {
            gp.ui.ukaZpravu("Nedostatek surovin");
            return false;
        }
        if ("Kurzor".equals(nazev)) {
            if (zbourej(col, row) == false) {
                gp.ui.ukaZpravu("Tady není co zbourat");
                return false;
            }
            gp.hrac.pocetPenez -= cena[0];
            gp.prehrajZvuky(14);
            // The pathfinding map is refreshed after every change to the map.
            Nasleduj.aktualizujStatickouMapu(gp);
            return true;
        }
        if (jeVolno(nazev, col, row) == false) {
            gp.ui.ukaZpravu("Tady stavět nelze");
            return false;
        }

        // Resources are deducted only after all checks pass.
        gp.hrac.pocetPenez -= cena[0];
        gp.hrac.pocetDreva -= cena[1];
        gp.hrac.pocetKamene -= cena[2];
        gp.hrac.pocetRudy -= cena[3];
        gp.hrac.pocetVapna -= cena[4];

        String pripona = pripona(nazev);
        int[] r = rozmer(pripona);
        switch (nazev) {
            case "Zed" -> {
                gp.mapaOblehani[col][row] = 2;
                gp.mapaBarKon[col][row] = 1;
                // The tile is set to a wall first so that jeZed sees it. zniceniZdi then picks the
                // right variant for the new wall, and zdiOkolo does the same for its neighbours.
                gp.oblSpr.mapOblasti[col][row] = ZDI[0];
                zniceniZdi(col, row);
                zdiOkolo(col, row);
            }
            case "Cesta" -> gp.oblSpr.mapOblasti[col][row] = 13;
            case "Strom" -> {
                gp.oblSpr.mapOblasti[col][row] = 12;
                gp.mapaOblehani[col][row] = 1;
            }
            default -> {
                Dormeza budova = novaBudova(nazev, otoceni, col, row);
                for (int x = col; x < col + r[0]; x++) {
                    for (int y = row; y < row + r[1]; y++) {
                        gp.mapaBarKon[x][y] = 1;
                        if (budova instanceof Most || budova instanceof MostStart) {
                            // most vede pres vodu: voda pod nim je pruchozi
                            if (gp.oblSpr.mapOblasti[x][y] == 11) {
                                // Water under a bridge becomes tile 14. zbourej turns 14 back into
                                // 11.
                                gp.oblSpr.mapOblasti[x][y] = 14;
                            }
                            gp.mapaOblehani[x][y] = 0;
                        } else {
                            gp.mapaOblehani[x][y] = 2;
                        }
                    }
                }
                if (budova instanceof Brana) {
                    // Gate keys have no suffix. Bridge and building keys do, because that is how
                    // the readers named in the class comment expect them.
                    gp.brany.put(col + "-" + row, budova);
                } else if (budova instanceof Most || budova instanceof MostStart) {
                    gp.most.put(col + "-" + row + "-" + pripona, budova);
                } else {
                    gp.dormeza.put(col + "-" + row + "-" + pripona, budova);
                }
            }
        }
        gp.prehrajZvuky(13);
        Nasleduj.aktualizujStatickouMapu(gp);
        return true;
    }

    /**
     * Vytvori budovu dane tridy na dane dlazdici (pouziva ji i nacitani)
     */
    public Dormeza novaBudova(String nazev, int otoceni, int col, int row) {
        try {
            // The class must be in package dormeza and have a (GamePanel, int) constructor.
            // Otherwise an IllegalArgumentException is thrown.
            Dormeza budova = (Dormeza) Class.forName("dormeza." + nazev)
                    .getConstructor(GamePanel.class, int.class).newInstance(gp, otoceni);
            budova.svetX = col * gp.velikost;
            budova.svetY = row * gp.velikost;
            return budova;
        } catch (ReflectiveOperationException ex) {
            throw new IllegalArgumentException("Neznama budova: " + nazev, ex);
        }
    }

    /**
     * Zbori budovu, branu, most, zed nebo strom na dane dlazdici
     * @return true, pokud tam neco stalo
     */
    boolean zbourej(int col, int row) {
        // The maps are searched in the order dormeza, most, brany, and the first building covering
        // the tile is removed.
        for (var mapa : List.of(gp.dormeza, gp.most, gp.brany)) {
            for (String klic : mapa.keySet()) {
                Dormeza budova = mapa.get(klic);
                int x0 = (int) (budova.svetX / gp.velikost);
                int y0 = (int) (budova.svetY / gp.velikost);
                int[] r = rozmer(pripona(budova.getClass().getSimpleName()));
                if (col >= x0 && col < x0 + r[0] && row >= y0 && row < y0 + r[1]) {
                    // The loop must end right after remove, because this key set is being
                    // iterated.
                    mapa.remove(klic);
                    // mapaBaraku is cleared only at the building's origin tile.
                    gp.mapaBaraku[x0][y0] = 0;
                    for (int x = x0; x < x0 + r[0]; x++) {
                        for (int y = y0; y < y0 + r[1]; y++) {
                            gp.mapaBarKon[x][y] = 0;
                            gp.mapaOblehani[x][y] = 0;
                            if (gp.oblSpr.mapOblasti[x][y] == 14) {
                                // Bridge tiles go back to water, with siege value 3.
                                gp.oblSpr.mapOblasti[x][y] = 11;
                                gp.mapaOblehani[x][y] = 3;
                            }
                        }
                    }
                    return true;
                }
            }
        }
        // Only walls and tiles whose objekt has typ 1 are removed here. They become tile 10.
        if (jeZed(col, row) || gp.oblSpr.objekt[gp.oblSpr.mapOblasti[col][row]].typ == 1) {
            gp.oblSpr.mapOblasti[col][row] = 10;
            gp.mapaOblehani[col][row] = 0;
            gp.mapaBarKon[col][row] = 0;
            zdiOkolo(col, row);
            return true;
        }
        return false;
    }

    //prepocita zdi na ctyrech sousednich dlazdicich
    void zdiOkolo(int x, int y) {
        zniceniZdi(x - 1, y);
        zniceniZdi(x, y - 1);
        zniceniZdi(x + 1, y);
        zniceniZdi(x, y + 1);
    }

    boolean jeZed(int x, int y) {
        return gp.oblSpr.mapOblasti[x][y] >= 40 && gp.oblSpr.mapOblasti[x][y] <= 55;
    }

    /**
     * Znovu vybere dlazdici zdi podle jejich sousedu. Vola se pro zdi
     * vedle zdi, ktera byla znicena nebo postavena.
     */
    public void zniceniZdi(int x, int y) {
        // Non-wall tiles are ignored, so this may be called on any neighbour.
        if (jeZed(x, y) == false) {
            return;
        }
        int maska = 0;
        if (jeZed(x, y - 1)) {
            maska += 1;
        }
        if (jeZed(x + 1, y)) {
            maska += 2;
        }
        if (jeZed(x, y + 1)) {
            maska += 4;
        }
        if (jeZed(x - 1, y)) {
            maska += 8;
        }
        gp.oblSpr.mapOblasti[x][y] = ZDI[maska];
    }
}
