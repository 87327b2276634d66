/*
 * Reads the CSV files in saves/, relative to the working directory, back into arrays, building and
 * crossing maps, and the player's fields. Every read goes through nactiRadky, which turns an
 * IOException into an UncheckedIOException, so a missing file aborts the whole load instead of
 * yielding an empty part. Buildings are rebuilt through gp.budKon.novaBudova, and crossings by
 * reflection on a tordalin class name.
 */
package ulozeni;

import dormeza.Dormeza;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import tordalin.Prechody;

import dralatix.GamePanel;

/**
 * Nacita zpet to, co Ukladac.uloz() zapsal do slozky saves/
 */
public class Nacitac {

    GamePanel gp;

    public Nacitac(GamePanel gp) {
        this.gp = gp;
    }

    public int[][] nactiOblast() {
        return nactiCSV("saves/mapOblasti.csv");
    }

    public int[][] nactiOblehani() {
        return nactiCSV("saves/mapaOblehani.csv");
    }

    public int[][] nactiBarKon() {
        return nactiCSV("saves/mapaBarKon.csv");
    }

    public int[][] nactiBaraku() {
        return nactiCSV("saves/mapaBaraku.csv");
    }

    public ConcurrentHashMap<String, Dormeza> nactiDormeza() {
        return nactiHashCSV("saves/dormeza.csv");
    }

    public ConcurrentHashMap<String, Dormeza> nactiPruchodaky() {
        return nactiHashCSV("saves/pruchodaky.csv");
    }

    public ConcurrentHashMap<String, Dormeza> nactiMosty() {
        return nactiHashCSV("saves/mosty.csv");
    }

    public ConcurrentHashMap<String, Dormeza> nactiBrany() {
        return nactiHashCSV("saves/brany.csv");
    }

    /**
     * Cesty z radku "radek-sloupec-,Trida,otoceni"; cesta stoji o dlazdici
     * vlevo nahore od sveho klice (viz Upravar.vytvorCestu)
     */
    public ConcurrentHashMap<String, Prechody> nactiPrechody() {
        // Each line splits on commas into the key, the class name and otoceni.
        ConcurrentHashMap<String, Prechody> mapa = new ConcurrentHashMap<>();
        for (String radek : nactiRadky("saves/prechody.csv")) {
            String[] casti = radek.split(",");
            // Drops the trailing dash, so "5-7-" becomes the key "5-7".
            String klic = casti[0].substring(0, casti[0].length() - 1);
            String[] pozice = klic.split("-");
            try {
                // Needs a public constructor (GamePanel, double, double); with 48 px tiles, the
                // key "5-7" gives the arguments (5-1)*48 = 192 and (7-1)*48 = 288.
                Prechody prechod = (Prechody) Class.forName("tordalin." + casti[1])
                        .getConstructor(GamePanel.class, double.class, double.class)
                        .newInstance(gp, (Integer.parseInt(pozice[0]) - 1) * gp.velikost, (Integer.parseInt(pozice[1]) - 1) * gp.velikost);
                prechod.otoceni = Integer.parseInt(casti[2]);
                mapa.put(klic, prechod);
            } catch (ReflectiveOperationException ex) {
                // A reflection failure skips only that line; bad numbers or missing columns are
                // not caught and end the load.
                System.err.println("Nelze nacist prechod: " + radek);
            }
        }
        return mapa;
    }

    /**
     * Stav hrace ze saves/stav.csv, hodnoty v poradi, v jakem je zapisuje Ukladac
     */
    public void nactiStav() {
        List<String> r = nactiRadky("saves/stav.csv");
        // Only the exact text "1" gives true.
        gp.hrac.orientace = "1".equals(r.get(0));
        // Sixteen lines are needed; fewer make get throw an IndexOutOfBoundsException.
        gp.hrac.spawnX = Integer.parseInt(r.get(1));
        gp.hrac.spawnY = Integer.parseInt(r.get(2));
        gp.hrac.maxZivoty = Integer.parseInt(r.get(3));
        gp.hrac.rychlostZarucena = Integer.parseInt(r.get(4));
        gp.hrac.rangeUtoku = Integer.parseInt(r.get(5));
        gp.hrac.pocetMesicu = Integer.parseInt(r.get(6));
        gp.hrac.pocetPenez = Integer.parseInt(r.get(7));
        gp.hrac.pocetJidla = Integer.parseInt(r.get(8));
        gp.hrac.pocetDreva = Integer.parseInt(r.get(9));
        gp.hrac.pocetKamene = Integer.parseInt(r.get(10));
        gp.hrac.pocetRudy = Integer.parseInt(r.get(11));
        gp.hrac.pocetVapna = Integer.parseInt(r.get(12));
        gp.hrac.pocetObyvatel = Integer.parseInt(r.get(13));
        gp.hrac.pocetZamestnani = Integer.parseInt(r.get(14));
        gp.hrac.stesti = Integer.parseInt(r.get(15));
    }

    /**
     * Budovy z radku "sloupec-radek[-pripona]-,Trida,otoceni"
     */
    private ConcurrentHashMap<String, Dormeza> nactiHashCSV(String cesta) {
        ConcurrentHashMap<String, Dormeza> mapa = new ConcurrentHashMap<>();
        for (String radek : nactiRadky(cesta)) {
            String[] casti = radek.split(",");
            // A key with a suffix, such as "12-4-a-", becomes "12-4-a", but only 12 and 4 are
            // passed as the position.
            String klic = casti[0].substring(0, casti[0].length() - 1);
            String[] pozice = klic.split("-");
            // novaBudova gets the class name, otoceni from the third column, and the two key
            // numbers.
            mapa.put(klic, gp.budKon.novaBudova(casti[1], Integer.parseInt(casti[2]),
                    Integer.parseInt(pozice[0]), Integer.parseInt(pozice[1])));
        }
        return mapa;
    }

    private int[][] nactiCSV(String cesta) {
        List<String> radky = nactiRadky(cesta);
        // One row per line, split on commas, so rows may differ in length; a blank line throws a
        // NumberFormatException because "" cannot be parsed.
        int[][] pole = new int[radky.size()][];
        for (int i = 0; i < pole.length; i++) {
            String[] cisla = radky.get(i).split(",");
            pole[i] = new int[cisla.length];
            for (int j = 0; j < cisla.length; j++) {
                pole[i][j] = Integer.parseInt(cisla[j]);
            }
        }
        return pole;
    }

    private List<String> nactiRadky(String cesta) {
        try {
            // Files.readAllLines decodes the file as UTF-8 and reads it whole.
            return Files.readAllLines(Paths.get(cesta));
        } catch (IOException e) {
            // chybejici ci necitelny soubor neni prazdny svet: nacteni selze cele
            throw new UncheckedIOException("Nelze nacist: " + cesta, e);
        }
    }
}
