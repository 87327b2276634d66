package tordalin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import dralatix.GamePanel;

/**
 * Builds the world map as an int grid. Raw codes: 0 open, 1 forest, 2 water, 3 road.
 */
public class Tordalin {
    /**
     * definuji si proměnné
     */
    public static boolean orientace = false;
    public int pocitadlo = 0;
    public static Upravar upravar = new Upravar();
    public boolean orientaceMapky = false;


    /**
     * Generates a 255x255 raw map and prints it, one row per line.
     */
    public static void main(String[] args) {


        // Vytvoření mapy
        int[][] mapa = plnic(255,255);
        GamePanel gp = new GamePanel();
        // These overlays must exist before lesy, because lesy writes into them cell by cell.
        gp.mapaOblehani = plnic(255,255);
        gp.mapaOdolnost = plnic(255,255);
        // Use the returned array. Smoothing replaces the grid, so the input is stale afterwards.
        int[][] mapa2 = lesy(mapa,0.45,15,gp);
        generujReku(mapa2,2,4,gp);
        // cesty reads the static orientace set by generujReku, so it must run after it.
        int[][] mapa3 = cesty(mapa2,8);

        // Vytisknutí mapy
        for (int[] radek : mapa3) {
            for (int bunka : radek) {
                System.out.print(bunka);
            }
            System.out.println();
        }
    }

    /**
     * Vygeneruje mapu světa o velikosti 127x127
     * @param gp herní panel, do kterého se ukládají mapy obléhání a odolnosti
     * @return hotová mapa
     */
    public int[][] dejMapu(GamePanel gp) {

        // procedurální generování mapy
        // seznamy políček sousedících s vodou, podle počtu vodních sousedů
        upravar.soused1 = new ArrayList<>();
        upravar.soused2 = new ArrayList<>();
        upravar.soused3 = new ArrayList<>();
        upravar.soused4 = new ArrayList<>();
        upravar.soused5 = new ArrayList<>();
        upravar.soused6 = new ArrayList<>();
        upravar.soused7 = new ArrayList<>();
        upravar.soused8 = new ArrayList<>();
        int[][] mapa = plnic(gp.maxIndexMapy,gp.maxIndexMapy);                        // vytvoří 127x127 pole
        // The overlays must be at least as large as the map. lesy, the river and Hranicar index
        // them with map coordinates.
        gp.mapaOblehani = plnic(gp.maxIndexMapy,gp.maxIndexMapy);
        gp.mapaOdolnost = plnic(gp.maxIndexMapy,gp.maxIndexMapy);               // vytvoří 127x127 pole nul
        mapa = lesy(mapa,0.45,15,gp);       // přidá tam ty lesíky jakožto číslice: 1
        // The river goes after lesy because every smoothing round rewrites both overlays, which
        // would erase the river's 3/30 values.
        gp.orientaceMapy = generujReku(mapa,2,4,gp);      // přidá tam řeku jakožto číslice: 2, o šířce 4
        int[][] mapa3 = cesty(mapa,20);            // dodá tam cesty

        // Uprav appends to the neighbour lists reset above. Without that reset, a second call
        // would also reshape cells from an earlier map.
        mapa3 = upravar.Uprav(mapa3,gp);

        pocitadlo = upravar.pocitadlo;
        // Runs after Uprav, which only recognises raw codes 0 to 3. Adding 50 earlier would leave
        // border cells unconverted.
        mapa3 = upravar.Hranicar(mapa3,gp);

        if (gp.debugVypis) System.out.println("Mapa je:");
        // Both grids are walked even when debugVypis is off; output is printed only when it is on.
        for (int[] radek : mapa3) {
            for (int bunka : radek) {
                if (gp.debugVypis) System.out.print(bunka+" ");
            }
            if (gp.debugVypis) System.out.println();
        }
        for (int[] radek : gp.mapaOblehani) {
            for (int bunka : radek) {
                if (gp.debugVypis) System.out.print(bunka+" ");
            }
            if (gp.debugVypis) System.out.println();
        }

        return mapa3; // vrátí hotovou mapu
    }
    /**
     * Unlike dejMapu, this allocates no overlays, resets no neighbour lists and adds no border.
     * gp.mapaOblehani and gp.mapaOdolnost must already be at least 255x255.
     */
    public static int[][] generuj(GamePanel gp){

        int[][] mapa = plnic(255,255);
        int[][] mapa2 = lesy(mapa,0.45,15,gp);
        generujReku(mapa2,2,4,gp);
        int[][] mapa3 = cesty(mapa2,8);
        mapa3 = upravar.Uprav(mapa3,gp);
        return mapa3;
    }

    /**
     * Vyplní celé pole danou velikostí 0
     * @param vy výška
     * @param sir šířka
     * @return nové pole
     */
    private static int[][] plnic(int vy, int sir){
        int[][] pole = new int[vy][sir];
        for (int[] row : pole) {
            Arrays.fill(row, 0);
        }
        return pole;
    }public int[][] plnic2(int vy, int sir){
        int[][] pole = new int[vy][sir];
        for (int[] row : pole) {
            Arrays.fill(row, 0);
        }
        return pole;
    }

    /**
     * generuje lesy (hodnota 1): náhodně rozmístí stromy, přidá čtyři velké lesy a výsledek vyhladí
     * @param pole mapa, které se přidávají lesy
     * @param hustota pravděpodobnost, že políčko bude na začátku les
     * @param pocetVyhlazeni počet kol vyhlazování
     * @return vratí mapu s lesíky
     */
     private static int[][] lesy(int[][] pole, double hustota, int pocetVyhlazeni, GamePanel gp) {
        // Assumes a rectangular, non-empty grid; only the first row's length is used as the width.
        int sirka = pole[0].length;
        int vyska = pole.length;

        Random rad = new Random();
        
        // Počáteční generování lesů na základě hustoty
        for (int y = 0; y < vyska; y++) {
            for (int x = 0; x < sirka; x++) {
                // Each cell starts as forest independently. With 0.45, about 45 of every 100 cells
                // start forested.
                if (rad.nextDouble() < hustota) {
                    gp.mapaOblehani[y][x] = 1;
                    gp.mapaOdolnost[y][x] = 10;
                    pole[y][x] = 1;
                }
            }
        }
        int pocetLesu = 4;
        for(;pocetLesu > 0;pocetLesu--){

            // The centre falls in 15..size-1, so a square near the far edge is clipped by the
            // bounds check below.
            int ly = getRandomNumber(15,vyska);
            int lx = getRandomNumber(15,sirka);
            if (gp.debugVypis) System.out.println("Velky les je na hodotach: "+ly+", "+lx);

            // Offsets -15..14 give a 30x30 square. A centre at row 20 covers rows 5 to 34.
            for (int i = -15; i < 15; i++) {
                for (int j = -15; j < 15; j++) {
                    int currentY = ly + i;
                    int currentX = lx + j;
                    if (currentY >= 0 && currentY < vyska && currentX >= 0 && currentX < sirka) {
                        pole[currentY][currentX] = 1;
                        gp.mapaOblehani[currentY][currentX] = 1;
                        gp.mapaOdolnost[currentY][currentX] = 10;
                    }
                }
            }
        }


        // Vyhlazování lesů
        for (int i = 0; i < pocetVyhlazeni; i++) {
            // Counts read only the previous round's grid. New values go to a fresh array so they
            // do not affect neighbours in the same round.
            int[][] novePole = new int[vyska][sirka];
            for (int y = 0; y < vyska; y++) {
                for (int x = 0; x < sirka; x++) {
                    int pocetSouseduLesa = spocitejSousedy(pole, sirka, vyska, x, y,1);
                    // Forest survives with at least 4 forest neighbours. Open ground turns to
                    // forest with at least 5. Any other value ends as 0, because novePole starts
                    // at zero.
                    if (pole[y][x] == 1) {
                        
                        if (pocetSouseduLesa >= 4) {
                            novePole[y][x] = 1;
                            gp.mapaOblehani[y][x] = 1;
                            gp.mapaOdolnost[y][x] = 10;
                        } else {
                            novePole[y][x] = 0;
                            gp.mapaOblehani[y][x] = 0;
                            gp.mapaOdolnost[y][x] = 0;
                        }
                    }
                    else {
                        if (pocetSouseduLesa >= 5) {
                            novePole[y][x] = 1;
                            gp.mapaOblehani[y][x] = 1;
                            gp.mapaOdolnost[y][x] = 10;
                        } else {
                            novePole[y][x] = 0;
                            gp.mapaOblehani[y][x] = 0;
                            gp.mapaOdolnost[y][x] = 0;
                        }
                    }
                }
            }
            pole = novePole;
        }
        return pole;
    }

    /**
     * Spočítá sousedy políčka [x, y] s danou hodnotou; políčka mimo mapu se počítají, pokud je hledaná hodnota 1
     * @param mapa mapa
     * @param sirka šířka mapy
     * @param vyska výška mapy
     * @param x sloupec políčka
     * @param y řádek políčka
     * @param cilovaHodnota hledaná hodnota
     * @return počet sousedů
     */
    private static int spocitejSousedy(int[][] mapa, int sirka, int vyska, int x, int y, int cilovaHodnota) {
        // Cell [x, y] must lie inside the map; the centre is read directly.
        int pocet = 0;
        for (int j = y - 1; j <= y + 1; j++) {
            for (int i = x - 1; i <= x + 1; i++) {
                if (i >= 0 && i < sirka && j >= 0 && j < vyska) {
                    if (mapa[j][i] == cilovaHodnota) {
                        pocet++;
                    }
                } else {
                    // Cells outside the map count as forest. A map corner therefore always has at
                    // least 5 forest neighbours, so smoothing fills open corners.
                    if (cilovaHodnota == 1) {
                        pocet++;
                    }
                }
            }
        }
        // Nepočítej střed
        if (mapa[y][x] == cilovaHodnota) {
            pocet--;
        }
        return pocet;
    }

    /**
     * Vyplní řekou kruh o poloměru sirkaReky kolem bodu [x, y]
     * @param mapa
     * @param y
     * @param x
     * @param reka
     * @param sirkaReky
     */

    private static void rozsirReku(int[][] mapa, int y, int x, int reka, int sirkaReky, GamePanel gp) {
        // Writes the river value plus obstacle 3 and resistance 30 to every cell of the disc,
        // clipped to the map.
        int radky = mapa.length;
        int slupce = mapa[0].length;

        for (int dy = -sirkaReky; dy <= sirkaReky; dy++) {
            for (int dx = -sirkaReky; dx <= sirkaReky; dx++) {
                int novaY = y + dy;
                int novaX = x + dx;
                if (novaY >= 0 && novaY < radky && novaX >= 0 && novaX < slupce) {
                    // Euclidean distance makes a disc rather than a square. Radius 4 fills 49
                    // cells.
                    if (Math.sqrt(dy*dy + dx*dx) <= sirkaReky) {

                        mapa[novaY][novaX] = reka;
                        gp.mapaOblehani[novaY][novaX] = 3;
                        gp.mapaOdolnost[novaY][novaX] = 30;
                    }
                }
            }
        }
    }

    /**
     * generuje řeku, která vede přes celou mapu vodorovně nebo svisle
     * @param mapa
     * @param reka
     * @param sirkaReky
     * @return true, pokud řeka teče vodorovně
     */
    private static boolean generujReku(int[][] mapa, int reka, int sirkaReky, GamePanel gp) {
        // Stores the direction in the static orientace as well as returning it, because cesty
        // reads that field.
        int radky = mapa.length;
        int slupce = mapa[0].length;

        Random rand = new Random();
        boolean horizontalniTok = rand.nextBoolean();
        orientace = horizontalniTok;
        // Nastavení počátečního bodu řeky pro oba případy (horizontální i vertikální)
        int startY, startX;

        if (orientace) {
            // Starts at the middle of the left edge, or of the top edge for a vertical river.
            startY = radky / 2;
            startX = 0;
        } else {
            startX = slupce / 2;
            startY = 0;
        }

        // Nastavení počátečního bodu pro řeku
        int currentX = startX;
        int currentY = startY;

        // Rozšíření řeky na základě startovního bodu
        rozsirReku(mapa, currentY, currentX, reka, sirkaReky, gp);

        // Definice, kolik kroků musíme udělat
        int pocetKroku = orientace ? slupce - 1 : radky - 1;

        // Posun a náhodné odchýlení řeky
        double pravdepodobnostOdhylky = 0.6; // Pravděpodobnost, že řeka se odchýlí od přímky

        // size-1 steps from index 0 end the river on the opposite edge.
        for (int k = 0; k < pocetKroku; k++) {
            int novaX = currentX;
            int novaY = currentY;

            if (orientace) { // Horizontální tok
                novaX++; // Posun doprava

                // Náhodně zvolit, jestli se řeka odchýlí nahoru nebo dolů
                if (rand.nextDouble() < pravdepodobnostOdhylky) {
                    int smerY = rand.nextBoolean() ? -1 : 1; // Směr nahoru nebo dolů

                    // Zabránit tomu, aby se řeka odchýlila mimo mapu nebo narazila na hranice
                    if (currentY + smerY - sirkaReky >= 0 && currentY + smerY + sirkaReky < radky) {
                        // A sideways step is taken only if the whole disc stays inside the map.
                        // With 255 rows and width 4, the centre stays within rows 4 to 250.
                        novaY += smerY;
                    }
                }
            } else { // Vertikální tok
                novaY++; // Posun dolů

                // Náhodně zvolit, jestli se řeka odchýlí doleva nebo doprava
                if (rand.nextDouble() < pravdepodobnostOdhylky) {
                    int smerX = rand.nextBoolean() ? -1 : 1; // Směr doleva nebo doprava

                    // Zabránit tomu, aby se řeka odchýlila mimo mapu nebo narazila na hranice
                    if (currentX + smerX - sirkaReky >= 0 && currentX + smerX + sirkaReky < slupce) {
                        novaX += smerX;
                    }
                }
            }

            // Ověření, že nová pozice je v mezích mapy
            if (novaX >= 0 && novaX < slupce && novaY >= 0 && novaY < radky) {
                currentX = novaX;
                currentY = novaY;

                // Rozšíření řeky na nové pozici
                rozsirReku(mapa, currentY, currentX, reka, sirkaReky, gp);
            } else {
                break; // Řeka došla na okraj mapy, ukončíme smyčku
            }
        }

        return orientace; // Vrátíme informaci o směru řeky
    }


    /**
     * Přidá cesty (hodnota 3) z obou okrajů mapy napříč směrem toku řeky
     * @param mapa
     * @param delka délka cest od okraje
     * @return mapa s cestami
     */
     private static int[][] cesty(int[][] mapa, int delka) {
        // A horizontal river gets a road down the middle column, entering from the top and bottom
        // edges. A vertical river gets one along the middle row from the left and right. The array
        // is changed in place. The else branch uses radky as a column index, so it expects a
        // square map.
        int radky = mapa.length;
        int slupce = mapa[0].length;
        
        if (orientace) {
            int startY;
            startY = radky / 2;
            // Paints road into rows 0..delka-2, with the columns on either side cleared to 0. With
            // delka 20, rows 0 to 18 are road.
            for(int i = 1;i < delka;i++){
                mapa[i-1][startY+1] = 0;
                mapa[i-1][startY] = 3;
                mapa[i-1][startY-1] = 0;
                mapa[radky-i][startY+1] = 0;
                mapa[radky-i][startY] = 3;
                mapa[radky-i][startY-1] = 0;
            }
            // Clears the three cells at each road end. With delka 20 these are rows 19 and 20 at
            // the top.
            mapa[delka][startY-1] = mapa[delka][startY] = mapa[delka][startY + 1] = 0;
            mapa[delka-1][startY-1] = mapa[delka-1][startY] = mapa[delka-1][startY + 1] = 0;
            mapa[radky-delka][startY-1] = mapa[radky-delka][startY] = mapa[radky-delka][startY + 1] = 0;
            mapa[radky-delka+1][startY-1] = mapa[radky-delka+1][startY] = mapa[radky-delka+1][startY + 1] = 0;
        }
        else {

            int startX;
            startX = slupce / 2;
            for(int i = 1;i < delka;i++){
                mapa[startX+1][i-1] = 0;
                mapa[startX][i-1] = 3;
                mapa[startX-1][i-1] = 0;
                mapa[startX+1][radky-i] = 0;
                mapa[startX][radky-i] = 3;
                mapa[startX-1][radky-i] = 0;
            }
            mapa[startX+1][delka] = mapa[startX][delka] = mapa[startX-1][delka] = 0;
            mapa[startX+1][delka-1] = mapa[startX][delka-1] = mapa[startX-1][delka-1] = 0;
            mapa[startX+1][radky-delka] = mapa[startX][radky-delka] = mapa[startX-1][radky-delka] = 0;
        }
        return mapa;
    }

    /**
     * vrátí náhodné číslo
     * @param min dolní mez (včetně)
     * @param max horní mez (bez ní)
     * @return číslo v rozmezí
     */
    private static int getRandomNumber(int min, int max) {
        // Math.random is below 1 and the cast truncates, so the result is min..max-1. (15, 127)
        // gives 15 to 126.
        return (int) ((Math.random() * (max - min)) + min);
    }
}
