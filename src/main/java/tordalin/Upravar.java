/*
 * Turns a terrain grid, where 1, 2 and 3 mark forest, river and road and 0 fills the rest, into
 * tile codes. Uprav keeps a raw copy and sorts each non-water cell into a soused list by how many
 * of its eight neighbours are water. It then remaps the base values to 10 to 13 and overwrites
 * shore cells with codes 20 to 31, chosen from the copy. Road cells also get a Cesta in
 * gp.prechod. Tordalin.dejMapu calls Hranicar after Uprav to raise a square border.
 */
package tordalin;

import java.util.ArrayList;
import java.util.List;

import dralatix.GamePanel;

public class Upravar {

    public int pocitadlo = 0;
    /**
     * Each list holds {x, y} pairs of cells with exactly that many water neighbours; vodniRoter
     * appends and nothing here clears them, so dejMapu replaces them before calling Uprav.
     */
    public List<int[]> soused1 = new ArrayList<>();
    public List<int[]> soused2 = new ArrayList<>();
    public List<int[]> soused3 = new ArrayList<>();
    public List<int[]> soused4 = new ArrayList<>();
    public List<int[]> soused5 = new ArrayList<>();
    public List<int[]> soused6 = new ArrayList<>();
    public List<int[]> soused7 = new ArrayList<>();
    public List<int[]> soused8 = new ArrayList<>();


    public int[][] Uprav(int[][] pole, GamePanel gp){

        // pole is rewritten in place to values of 10 and above, so every later water test (== 2)
        // must read this raw copy instead.
        int[][] starePole = deepCopyPole(pole);


        int sirka = pole[0].length;
        int vyska = pole.length;

        // Převod hodnot na dlaždice a sběr políček u vody

            for (int y = 0; y < vyska; y++) {
                for (int x = 0; x < sirka; x++) {
                    pole = vodniRoter(x,y,starePole,pole);
                    // All new values are 10 or more, so a cell matches at most one of these tests;
                    // e.g. forest 1 becomes 12 and no later test here touches it.
                    if (pole[y][x] == 0) {
                        pole[y][x] = 10;
                    }
                    if (pole[y][x] == 2){
                        pole[y][x] = 11;
                    }
                    if (pole[y][x] == 1){
                        pole[y][x] = 12;
                    }
                    if(pole[y][x] == 3){
                        pole[y][x] = 13;
                        vytvorCestu(x,y,gp);
                    }
                }
            }
            // One water neighbour: a diagonal gives 20 to 23, a side gives 24 right, 25 left, 26
            // below, 27 above.
            for(int[] so1 : soused1){
                int x = so1[0];
                int y = so1[1];

                // The ±1 reads stay inside the map because vodniRoter only lists cells with x and
                // y from 2 to 125, given a map at least 127 cells each way.
                if(starePole[y+1][x+1] == 2){
                    pole[y][x] = 20;
                }
                else if(starePole[y-1][x-1] == 2){
                    pole[y][x] = 21;
                }
                else if(starePole[y+1][x-1] == 2){
                    pole[y][x] = 22;
                }
                else if(starePole[y-1][x+1] == 2){
                    pole[y][x] = 23;
                }
                if(starePole[y][x+1] == 2){
                    pole[y][x] = 24;
                }
                if(starePole[y][x-1] == 2){
                    pole[y][x] = 25;
                }
                if(starePole[y+1][x] == 2){
                    pole[y][x] = 26;
                }
                if(starePole[y-1][x] == 2){
                    pole[y][x] = 27;
                }


            }
        // Two water neighbours: tests run in order and the last match wins. E.g. water below and
        // below-right fails the first tests and matches the one at 576, giving 26. A cell matching
        // no test keeps 10, 12 or 13.
        for(int[] so2 : soused2){
            int x = so2[0];
            int y = so2[1];

            if(starePole[y+1][x+1] == 2 && starePole[y][x+1] == 2 || starePole[y-1][x+1] == 2 && starePole[y][x+1] == 2){
                pole[y][x] = 24;
            }
            if(starePole[y+1][x-1] == 2 && starePole[y][x-1] == 2 || starePole[y-1][x-1] == 2 && starePole[y][x-1] == 2){
                pole[y][x] = 25;
            }
            // Water at both right diagonals with the right cell dry also counts as a right shore.
            if(starePole[y+1][x+1] == 2 && (starePole[y][x+1] == 0 || starePole[y][x+1] == 1) && starePole[y-1][x+1] == 2){
                pole[y][x] = 24;
            }
            if(starePole[y+1][x-1] == 2 && (starePole[y][x-1] == 0 || starePole[y][x-1] == 1) && starePole[y-1][x-1] == 2){
                pole[y][x] = 25;
            }




            if(starePole[y+1][x+1] == 2 && (starePole[y+1][x] == 0 || starePole[y+1][x] == 1) && starePole[y+1][x-1] == 2) {
                pole[y][x] = 26;
            }
            if(starePole[y-1][x+1] == 2 && (starePole[y-1][x] == 0 || starePole[y-1][x] == 1) && starePole[y-1][x-1] == 2){
                pole[y][x] = 27;
            }
            if(starePole[y+1][x+1] == 2 && starePole[y+1][x] == 2 || starePole[y+1][x-1] == 2 && starePole[y+1][x] == 2){
                pole[y][x] = 26;
            }
            if(starePole[y-1][x+1] == 2 && starePole[y-1][x] == 2 || starePole[y-1][x-1] == 2 && starePole[y-1][x] == 2){
                pole[y][x] = 27;
            }
            if(starePole[y+1][x+1] == 2 && (starePole[y][x+1] == 0 || starePole[y][x+1] == 1) && starePole[y-1][x+1] == 2){
                pole[y][x] = 24;
            }
            if(starePole[y+1][x-1] == 2 && (starePole[y][x-1] == 0 || starePole[y][x-1] == 1) && starePole[y-1][x-1] == 2){
                pole[y][x] = 25;
            }
            if(starePole[y+1][x+1] == 2 && (starePole[y+1][x] == 0 || starePole[y+1][x] == 1) && starePole[y+1][x-1] == 2){
                pole[y][x] = 26;
            }
            if(starePole[y-1][x+1] == 2 && (starePole[y-1][x] == 0 || starePole[y-1][x] == 1) && starePole[y-1][x-1] == 2){
                pole[y][x] = 27;
            }
        }
        // Three water neighbours: a full side gives 24 to 27. An L shape gives a corner code: 28
        // upper-right, 29 lower-right, 30 lower-left, 31 upper-left.
        for(int[] so3 : soused3){
            int x = so3[0];
            int y = so3[1];
            if(starePole[y+1][x+1] == 2 && starePole[y][x+1] == 2 && starePole[y-1][x+1] == 2){
                pole[y][x] = 24;
            }
            if(starePole[y+1][x-1] == 2 && starePole[y][x-1] == 2 && starePole[y-1][x-1] == 2){
                pole[y][x] = 25;
            }


            if(starePole[y+1][x+1] == 2 && starePole[y+1][x] == 2 && starePole[y+1][x-1] == 2) {
                pole[y][x] = 26;
            }
            if(starePole[y-1][x+1] == 2 && starePole[y-1][x] == 2 && starePole[y-1][x-1] == 2){
                pole[y][x] = 27;
            }

            if(starePole[y-1][x] == 2 && starePole[y-1][x+1] == 2 && starePole[y][x+1] == 2){
                pole[y][x] = 28;
            }
            if(starePole[y+1][x] == 2 && starePole[y+1][x+1] == 2 && starePole[y][x+1] == 2){
                pole[y][x] = 29;
            }
            if(starePole[y][x-1] == 2 && starePole[y+1][x-1] == 2 && starePole[y+1][x] == 2){
                pole[y][x] = 30;
            }
            if(starePole[y][x-1] == 2 && starePole[y-1][x-1] == 2 && starePole[y-1][x] == 2){
                pole[y][x] = 31;
            }


        }
        // Four water neighbours get only an L-shape corner code; otherwise the remapped value
        // stays.
        for(int[] so4 : soused4){
            int x = so4[0];
            int y = so4[1];

            if(starePole[y-1][x] == 2 && starePole[y-1][x+1] == 2 && starePole[y][x+1] == 2){
                pole[y][x] = 28;
            }
            if(starePole[y+1][x] == 2 && starePole[y+1][x+1] == 2 && starePole[y][x+1] == 2){
                pole[y][x] = 29;
            }
            if(starePole[y][x-1] == 2 && starePole[y+1][x-1] == 2 && starePole[y+1][x] == 2){
                pole[y][x] = 30;
            }
            if(starePole[y][x-1] == 2 && starePole[y-1][x-1] == 2 && starePole[y-1][x] == 2){
                pole[y][x] = 31;
            }
        }
        // Five water neighbours make the cell water, marked 3 and 30 like the river. This runs
        // after every shore code was chosen from starePole, so the new water does not reshape
        // nearby shores.
        for(int[] so5 : soused5){
            int x = so5[0];
            int y = so5[1];
            pole[y][x] = 11;
            gp.mapaOblehani[y][x] = 3;
            gp.mapaOdolnost[y][x] = 30;
        }

        return pole;

    }

    private void vytvorCestu(int x, int y, GamePanel gp) {
        // Kontrola hraničních hodnot
        if (x < 0 || x > 127 || y < 0 || y > 127) {
            return;
        }

        // Kontrola, zda gp a gp.prechod nejsou null
        if (gp == null) {
            return;
        }

        if (gp.prechod == null) {
            return;
        }

        // Vytvoření klíče a vložení cesty
        gp.prechod.put(y + "-" + x, new Cesta(gp, ((y-1) * gp.velikost), ((x-1) * gp.velikost)));
    }


    /**
     * Counts water among the eight neighbours in the raw copy and files the cell in the matching
     * list. It skips water cells and any x or y outside 2 to 125, and returns novePole unchanged.
     */
    private int[][] vodniRoter(int x, int y, int[][] pole, int[][] novePole){

        if(x > 1 && x < 126 && y > 1 && y < 126){
            int soc = 0;
            if(pole[y][x] == 2) return novePole;// voděčky se nepřepisují
            if(pole[y+1][x] == 2)soc++;
            if(pole[y-1][x] == 2)soc++;
            if(pole[y][x+1] == 2)soc++;
            if(pole[y][x-1] == 2)soc++;
            if(pole[y+1][x+1] == 2)soc++;
            if(pole[y-1][x-1] == 2)soc++;
            if(pole[y+1][x-1] == 2)soc++;
            if(pole[y-1][x+1] == 2)soc++;
            // zařadí políčko podle počtu vodních sousedů
            switch (soc) {
                case 0 -> {
                }
                case 1 -> soused1.add(new int[]{x, y});
                case 2 -> soused2.add(new int[]{x, y});
                case 3 -> soused3.add(new int[]{x, y});
                case 4 -> soused4.add(new int[]{x, y});
                case 5 -> soused5.add(new int[]{x, y});
                case 6 -> soused6.add(new int[]{x, y});
                case 7 -> soused7.add(new int[]{x, y});
                case 8 -> soused8.add(new int[]{x, y});
            }
        }
        return novePole;
    }
    private static int[][] deepCopyPole(int[][] original) {
        int rows = original.length;
        int cols = original[0].length;
        int[][] copied = new int[rows][cols];

        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                copied[i][j] = original[i][j];
            }
        }
        return copied;
    }
    /**
     * Adds 50 to each cell of the ring on rows 14 and 112 and columns 14 and 111, e.g. ground 10
     * becomes 60, and marks it 3 and 30 in the siege and resistance maps.
     */
    public int[][] Hranicar(int[][] pole, GamePanel gp){
        for(int x = 14;x <= 111;x++){
            pole[14][x] += 50;
            gp.mapaOblehani[14][x] = 3;
            gp.mapaOdolnost[14][x] = 30;
            pole[112][x] += 50;
            gp.mapaOblehani[112][x] = 3;
            gp.mapaOdolnost[112][x] = 30;
        }
        // Rows 15 to 111 only, so corners already raised by the row loop are not raised twice.
        for(int y = 15;y <= 111;y++){
            pole[y][14] += 50;
            gp.mapaOblehani[y][14] = 3;
            gp.mapaOdolnost[y][14] = 30;
            pole[y][111] += 50;
            gp.mapaOblehani[y][111] = 3;
            gp.mapaOdolnost[y][111] = 30;
        }
        return pole;
    }
}
