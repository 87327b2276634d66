/*
 * Saves the game state as CSV files in a folder named saves, writing first to saves.novy and
 * swapping it in only after every file is written. uloz drives the process. It prepares the
 * staging folder with pripravSlozku, then writes five int grids, four maps of placed objects and
 * one file of player values. Finally it empties and deletes the old folder and renames the staging
 * folder. An IOException at any step stops the sequence and makes uloz return false; the old saves
 * folder stays as it was unless the failure happens during the final swap. existujeSlozka is a
 * standalone existence check.
 */
package ulozeni;

import dormeza.Dormeza;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

import tordalin.Prechody;

import dralatix.GamePanel;

public class Ukladac {

    GamePanel gp;

    public Ukladac(GamePanel gp){
        this.gp = gp;
    }

    /**
     * Returns true only when every file was written and the folder swap succeeded. All paths are
     * relative to the working directory.
     */
    public boolean uloz(){
        try {
            // Ověříme/Připravíme složku
            pripravSlozku("saves.novy");
            // Because pripravSlozku empties an existing saves.novy, leftovers from an earlier
            // failed save are cleared and only this run's files get moved.
            ulozCSV(gp.oblSpr.mapOblasti, "saves.novy/mapOblasti.csv");
            ulozCSV(gp.mapaOdolnost, "saves.novy/mapaOdolnost.csv");
            ulozCSV(gp.mapaOblehani, "saves.novy/mapaOblehani.csv");
            ulozCSV(gp.mapaBarKon, "saves.novy/mapaBarKon.csv");
            ulozCSV(gp.mapaBaraku, "saves.novy/mapaBaraku.csv");
            ulozHashCSV(gp.dormeza, "saves.novy/dormeza.csv");
            ulozHashCSV(gp.pruchodaku, "saves.novy/pruchodaky.csv");
            ulozHashCSVprechody(gp.prechod, "saves.novy/prechody.csv");
            ulozHashCSV(gp.most, "saves.novy/mosty.csv");
            ulozHashCSV(gp.brany, "saves.novy/brany.csv");
            ulozStavCSV( "saves.novy/stav.csv");
            // Nové uložení je celé zapsané, teprve teď nahradí předchozí
            pripravSlozku("saves");
            // Files.delete removes only an empty directory and throws if the path is missing,
            // which is why pripravSlozku first creates or empties saves. Between this delete and
            // the move no saves folder exists. If the move fails, saves is gone and the new data
            // remains in saves.novy.
            Files.delete(Paths.get("saves"));
            Files.move(Paths.get("saves.novy"), Paths.get("saves"));
            return true;
        } catch (IOException e) {
            // Zachytíme případnou chybu (např. nedostatek místa na disku)
            System.err.println("Nastala chyba: " + e.getMessage());
            return false;
        }
    }

    // Metoda, která ověří existenci složky a podle toho ji vytvoří nebo promaže
    private void pripravSlozku(String cestaKeSlozce) throws IOException {
        Path cesta = Paths.get(cestaKeSlozce);

        if (Files.exists(cesta)) {
            // Files.walk lists the folder itself and everything below it. Reverse order puts
            // deeper paths before their parents, for example a/b/c.csv before a/b, so each
            // directory is already empty when it is deleted.
            try (Stream<Path> obsah = Files.walk(cesta)) {
                // Seřadíme opačně, aby se nejdříve mazaly soubory uvnitř a teprve pak podsložky
                obsah.sorted(Comparator.reverseOrder())
                        .filter(p -> !p.equals(cesta)) // samotnou složku nemažeme, jen její obsah
                        .forEach(p -> {
                            try {
                                // A path that cannot be deleted is only reported, so the method
                                // still finishes. The later Files.delete of that folder then
                                // throws, and uloz returns false.
                                Files.delete(p);
                            } catch (IOException e) {
                                System.err.println("Nelze smazat: " + p);
                            }
                        });
            }
            if(gp.debugVypis) System.out.println("Slozka '" + cestaKeSlozce + "' byla promazana");
        } else {
            // createDirectories also creates any missing parent folders.
            Files.createDirectories(cesta);
            if(gp.debugVypis) System.out.println("Slozka '" + cestaKeSlozce + "' byla vytovrena.");
        }
    }

    /**
     * Writes one text line per row, with values joined by commas and no trailing comma, so row {3,
     * 0, 7} becomes 3,0,7. Rows may differ in length, and an empty row gives an empty line.
     * FileWriter replaces any existing file at the path.
     */
    private void ulozCSV(int[][] pole, String cestaSouboru) throws IOException {
        // BufferedWriter je efektivnějsí při zápisu větší strukturovanéch textů
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(cestaSouboru))) {
            for (int[] radek : pole) {
                for (int i = 0; i < radek.length; i++) {
                    // Zapíšeme číslo
                    writer.write(String.valueOf(radek[i]));

                    // Přidáme čárku, pokud to není poslední číslo v řádku
                    if (i < radek.length - 1) {
                        writer.write(",");
                    }
                }
                // Po každém řádku přidáme znak konce řádku
                writer.newLine();
            }
            if(gp.debugVypis) System.out.println("Soubor '" + cestaSouboru + "' byl ulozen");
        }
    }


    private void ulozHashCSV(ConcurrentHashMap<String, Dormeza> map, String cesta) throws IOException {
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(cesta))) {

            // Each entry becomes a line of the form key-,ClassName,otoceni. ConcurrentHashMap has
            // no defined iteration order, so the line order can differ between saves.
            for(String pozice : map.keySet()){
                // Z textu "balik.Trida@hash" vezmeme jen jméno třídy
                String budova = map.get(pozice).toString();
                // Splitting at the first dot and then at @ relies on a toString of the form
                // package.Class@hash with a one-segment package, so dormeza.Trida@1b6d gives
                // Trida. With a deeper package, index 1 would hold a package segment instead of
                // the class name.
                budova = budova.split("\\.")[1];
                budova = budova.split("@")[0];

                if(gp.debugVypis) System.out.println(pozice+","+budova);
                writer.write(pozice+"-,"+budova+",");

                if(gp.debugVypis) System.out.println("Otoceni je: "+ map.get(pozice).otoceni);
                writer.write(map.get(pozice).otoceni+"");

                writer.newLine();
            }
            if(gp.debugVypis) System.out.println("Soubor '" + cesta + "' byl ulozen");
        }
    }

    /**
     * Uses the same line format as ulozHashCSV. It is a separate method because the map holds
     * Prechody values rather than Dormeza; both types expose otoceni.
     */
    private void ulozHashCSVprechody(ConcurrentHashMap<String, Prechody> map, String cesta) throws IOException {
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(cesta))) {

            for(String pozice : map.keySet()){
                String budova = map.get(pozice).toString();
                budova = budova.split("\\.")[1];
                budova = budova.split("@")[0];

                if(gp.debugVypis) System.out.println(pozice+","+budova);
                writer.write(pozice+"-,"+budova+",");

                if(gp.debugVypis) System.out.println("Otoceni je: "+ map.get(pozice).otoceni);
                writer.write(map.get(pozice).otoceni+"");

                writer.newLine();
            }
            if(gp.debugVypis) System.out.println("Soubor '" + cesta + "' byl ulozen");
        }
    }

    private void ulozStavCSV(String cesta) throws IOException {
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(cesta))) {

            // Writes 16 unlabeled values, one per line, in a fixed order, so anything reading
            // stav.csv must use the same order. The boolean orientace is stored as 1 or 0.
            if(gp.hrac.orientace)writer.write("1");
            else writer.write("0");
            writer.newLine();
            writer.write(gp.hrac.spawnX+"");
            writer.newLine();
            writer.write(gp.hrac.spawnY+"");
            writer.newLine();
            writer.write(gp.hrac.maxZivoty+"");
            writer.newLine();
            writer.write(gp.hrac.rychlostZarucena+"");
            writer.newLine();
            writer.write(gp.hrac.rangeUtoku+"");
            writer.newLine();
            writer.write(gp.hrac.pocetMesicu+"");
            writer.newLine();
            writer.write(gp.hrac.pocetPenez+"");
            writer.newLine();
            writer.write(gp.hrac.pocetJidla+"");
            writer.newLine();
            writer.write(gp.hrac.pocetDreva+"");
            writer.newLine();
            writer.write(gp.hrac.pocetKamene+"");
            writer.newLine();
            writer.write(gp.hrac.pocetRudy+"");
            writer.newLine();
            writer.write(gp.hrac.pocetVapna+"");
            writer.newLine();
            writer.write(gp.hrac.pocetObyvatel+"");
            writer.newLine();
            writer.write(gp.hrac.pocetZamestnani+"");
            writer.newLine();
            writer.write(gp.hrac.stesti+"");
            writer.newLine();

            if(gp.debugVypis) System.out.println("Soubor '" + cesta + "' byl ulozen");

        }
    }

    public boolean existujeSlozka(String cestaKeSlozce) {
        // Vytvoříme objekt Path - to je moderní způsob, jak v Javě pracovat se soubory
        Path cesta = Paths.get(cestaKeSlozce);

        // Files.exists is true for any existing path, so a regular file with that name also
        // counts.
        if (Files.exists(cesta)) {
            return true;
        } else {
            return false;
        }
    }
}
