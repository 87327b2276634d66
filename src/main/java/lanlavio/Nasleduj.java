/*
 * Finds a lowest-weight route between two grid cells with an A*-style search over a grid of Bod
 * cells built once per instance. Callers run nastavBody to pick start and goal, then hledej, which
 * polls the open cell with the lowest fCost, opens its four orthogonal neighbours and, on reaching
 * the goal, fills kudyKracel by walking parent links back. Step weights and blocked cells come
 * from two static maps shared by every instance, which aktualizujStatickouMapu fills from terrain
 * types and building footprints; they must be allocated before hledej runs. The open queue, the
 * touched-cell list and the path are per-instance state reused across searches.
 */
package lanlavio;

import dormeza.Dormeza;

import almetix.Almetix;

import java.util.ArrayList;
import java.util.PriorityQueue;

import dralatix.GamePanel;

public class Nasleduj {
  

    GamePanel gp;
    Bod[][] bod;
    Almetix by;
    /**
     * Orders the open queue by fCost and breaks ties by the smaller gCost; for two cells with
     * fCost 10 and gCost 4 and 6, the one with gCost 4 is polled first.
     */
    PriorityQueue<Bod> otevrenePole = new PriorityQueue<>((b1, b2) -> {
        if (b1.fCost != b2.fCost) return Integer.compare(b1.fCost,b2.fCost);
        return Integer.compare(b1.gCost, b2.gCost);
    });
    /**
     * Route from the cell after the start up to and including the goal, in walking order; it is
     * rebuilt by each successful hledej.
     */
    public ArrayList<Bod> kudyKracel = new ArrayList<>();
    /**
     * Every cell opened during the current search, so reset can clear just those flags instead of
     * sweeping the whole grid.
     */
    ArrayList<Bod> zmeneneBody = new ArrayList<>();
    
    //Sdílený static zdroj mapy
    public static int[][] statickaMapaVah;
    public static boolean[][] statickaMapaPevnosti;
    
    Bod startovBod;
    Bod cilovBod;
    Bod momentBod;
    
    boolean cilDosazen = false;
    public int kroky = 0;
    boolean kontrolniZamek = true;
    boolean pouzeJednou = true;
    boolean provedJenou = true;
    int zamek = 0;
    
    public Nasleduj(GamePanel gp, Almetix by) {
        this.gp = gp; 
        this.by = by;
        naplnPole();
    }
    
    private void naplnPole() {
        // The grid is square, maxIndexMapy by maxIndexMapy, indexed [col][row]; the single loop
        // walks the columns across each row and stops once row reaches the size.
        bod = new Bod[gp.maxIndexMapy][gp.maxIndexMapy];
        int col = 0, row = 0;
        while(col<gp.maxIndexMapy && row<gp.maxIndexMapy) {
            bod[col][row] = new Bod(col,row);
            col++;
            if (col == gp.maxIndexMapy) {
                col = 0;
                row++;
            }
        }
    }
    
    private void reset() {
        // Only cells recorded in zmeneneBody get their flags cleared, so the cost follows the size
        // of the previous search, not the size of the map.
        for (Bod b : zmeneneBody) {
            b.otevreny = false;
            b.zkontrolovan = false;
        }
        zmeneneBody.clear();
        otevrenePole.clear();
        kudyKracel.clear();
        cilDosazen = false;
        kroky = 0;
    }
    
    private void resetAll() {
            // Projdi celou mapu a resetuj vlastnosti
        int col = 0;
        int row = 0;

        while (col < gp.maxIndexMapy && row < gp.maxIndexMapy) {

            // Resetuj bod
            bod[col][row].otevreny = false;
            bod[col][row].zkontrolovan = false;
            bod[col][row].pevny = false;
            col++;

            if (col == gp.maxIndexMapy) {
                col = 0;
                row++;
            }
        }
        otevrenePole.clear();
        kudyKracel.clear();
        cilDosazen = false;
        kroky = 0;
    }
    
    public void nastavBody(int startCol, int startRow, int cilCol, int cilRow, boolean jduPoHraci) {
        // Clears the previous search's state before the new start is seeded; without it, cells
        // closed last time would stay unreachable.
        reset();
        
        // Coordinates outside 0..maxIndexMapy-1 throw ArrayIndexOutOfBoundsException here. The
        // start enters the queue with whatever gCost it already holds.
        startovBod = bod[startCol][startRow];
        momentBod = startovBod;
        cilovBod = bod[cilCol][cilRow];
        otevrenePole.add(momentBod);
    }
    
    private void getHodnota(Bod bod) {
        int xVzdalenost = Math.abs(bod.col - startovBod.col);
        int yVzdalenost = Math.abs(bod.row - startovBod.row);
        bod.gCost = bod.rodic.gCost + bod.vaha;
        
        xVzdalenost = Math.abs(bod.col - cilovBod.col);
        yVzdalenost = Math.abs(bod.row - cilovBod.row);
        bod.hCost = xVzdalenost + yVzdalenost;
        bod.fCost = bod.gCost + bod.hCost;
    }
    
    public boolean hledej() {
        
        // Ends either when the goal is polled or when no open cell remains; in the second case
        // false is returned and kudyKracel stays empty.
        while(cilDosazen == false && otevrenePole.isEmpty() == false) {
            momentBod = otevrenePole.poll();
            // The goal is tested when it leaves the queue, not when it is first opened, so it is
            // accepted only once it has the lowest fCost among the open cells.
            if (momentBod == cilovBod){
                cilDosazen = true;
                najdiCestu();
                return true;
            }
            
            momentBod.zkontrolovan = true;
           
            int col = momentBod.col;
            int row = momentBod.row;
            
            //Řádek nahoře
            if (row - 1 >= 0) {
                
                otevriKandidaty(bod[col][row - 1]);
                
            }
            
            //Sloupeček vlevo
            if (col-1 >= 0) {
                
                otevriKandidaty(bod[col - 1][row]);
            }
            //Řádek dole
            if (row + 1 < gp.maxIndexMapy) {
                
                otevriKandidaty(bod[col][row + 1]);
            }
            //Sloupeček vpravo
            if (col + 1 < gp.maxIndexMapy) {
                
                otevriKandidaty(bod[col + 1][row]);
            }
            
        }      
        return cilDosazen;  
    }
    
    private void otevriKandidaty(Bod b) {
        // Weight and blocking come from the shared static maps, not from the cell's own vaha and
        // pevny fields.
        int vaha = statickaMapaVah[b.col][b.row];
        boolean pevny = statickaMapaPevnosti[b.col][b.row];
        // A cell's parent and cost are fixed when it is first opened; a cheaper route found later
        // does not update them. Example: from a current cell at (4,2) with gCost 3, heading to
        // goal (7,2), neighbour (5,2) on terrain of weight 20 gets gCost 23, hCost 2 and fCost 25.
        if (b.otevreny == false && b.zkontrolovan == false && pevny == false) {
                 
            b.otevreny = true;
            zmeneneBody.add(b);
            b.rodic = momentBod;
            
            b.gCost = momentBod.gCost + vaha;
            
            b.hCost = Math.abs(b.col - cilovBod.col) + Math.abs(b.row - cilovBod.row);
            b.fCost = b.gCost + b.hCost;
            otevrenePole.add(b);
        }     
    }
    
    private void najdiCestu() {
        // Walks parent links from the goal back to the start and inserts each cell at index 0, so
        // the list ends up in walking order; the start itself is left out, and when start equals
        // goal the list stays empty.
        Bod moment = cilovBod;
        while (moment != startovBod) {

            kudyKracel.add(0, moment);
            moment = moment.rodic;
        }
    }
    
    public static void aktualizujStatickouMapu(GamePanel gp) {
        // Returns without touching the maps while there is no panel or no terrain map yet.
        if (gp == null || gp.mapaOblehani == null) { return;
        }
        // The arrays are allocated only on the first call, so their size stays at that call's
        // maxIndexMapy.
        if (statickaMapaVah == null) {
            statickaMapaVah = new int[gp.maxIndexMapy][gp.maxIndexMapy];
            statickaMapaPevnosti = new boolean[gp.maxIndexMapy][gp.maxIndexMapy];
        }
        if (gp.dormeza != null) {

            // Each cell is first set from its terrain: type 1 weighs 20, type 2 weighs 40, type 3
            // is blocked and any other value weighs 1. Rebuilding from terrain drops the building
            // weights left by the previous call.
            for (int col = 0; col < gp.maxIndexMapy; col++) {
                for (int row = 0; row < gp.maxIndexMapy; row++) {

                    statickaMapaVah[col][row] = 1;
                    statickaMapaPevnosti[col][row] = false;

                    int typTerenu = gp.mapaOblehani[col][row];

                    if (typTerenu == 1) {
                        statickaMapaVah[col][row] = 20;
                    } else if (typTerenu == 2) {
                        statickaMapaVah[col][row] = 40;
                    } else if (typTerenu == 3) {
                        statickaMapaPevnosti[col][row] = true;
                    }
                }
            }

            for (Dormeza i : gp.dormeza.values()) {
                
                String volanoZ = i.getClass().getSimpleName();
    
                // World position is divided by tile size and truncated; with svetX 96, svetY 64
                // and velikost 32 the anchor cell is column 3, row 2.
                int itCol = (int)(i.svetX / gp.velikost);
                int itRow = (int)(i.svetY / gp.velikost);
                
                // Buildings only raise the weight to 20 instead of blocking, so routes may cross
                // them at a cost. Footprints extend right and down from the anchor: default two by
                // two, Vapenka one column by two rows, the three-wide group three by two, Dul and
                // Sklad three by three, Mlyn and StrazniVez two by three. Those cells are written
                // without bounds checks, so every footprint must lie inside the map.
                gp.mapaBaraku[itCol][itRow] = 1; 
                statickaMapaVah[itCol][itRow] = 20;
                
                //Kontrola velikosti stavby
                if (!("Zed".equals(volanoZ) || "Brana".equals(volanoZ))) {

                    //Stavba rozšiřuje svou plochu do dalšího Y řádku
                    //takže zvýším váhu i v něm
                    statickaMapaVah[itCol][itRow + 1] = 20;


                    //Vapenka je široká jen jedno políčko
                    if ("Vapenka".equals(volanoZ)) {
                        gp.mapaBaraku[itCol][itRow] = 4;

                    }

                    if (!"Vapenka".equals(volanoZ)) {
                        statickaMapaVah[itCol + 1][itRow + 1] = 20;
                        statickaMapaVah[itCol + 1][itRow] = 20;    
                    }


                    //Řeším 3 policka širokého
                    if ("Statek".equals(volanoZ) || "KamenDum".equals(volanoZ)
                        || "Ubytko".equals(volanoZ) || "Pila".equals(volanoZ)
                        || "Stanek".equals(volanoZ)) {
                        statickaMapaVah[itCol + 2][itRow + 1] = 20;
                        statickaMapaVah[itCol + 2][itRow] = 20;

                        gp.mapaBaraku[itCol][itRow] = 2; 
                    }
                    if ("Dul".equals(volanoZ) || "Sklad".equals(volanoZ)) {
                        statickaMapaVah[itCol + 2][itRow + 1] = 20;
                        statickaMapaVah[itCol + 2][itRow] = 20;

                        statickaMapaVah[itCol][itRow + 2] = 20; 
                        statickaMapaVah[itCol + 1][itRow + 2] = 20;
                        statickaMapaVah[itCol + 2][itRow + 2] = 20;

                        gp.mapaBaraku[itCol][itRow] = 3;
                    }


                    if ("Mlyn".equals(volanoZ) || "StrazniVez".equals(volanoZ)) {
                        statickaMapaVah[itCol][itRow + 2] = 20;
                        statickaMapaVah[itCol + 1][itRow + 2] = 20;
                        
                        gp.mapaBaraku[itCol][itRow] = 5;
                    }
                } else {
                    //Zeď a brána zabírají jedno políčko (kód 6), kód 1 znamená stavbu 2x2
                    gp.mapaBaraku[itCol][itRow] = 6;
                }
            }
            // Gates listed in brany get the same single-cell code 6 and weight 20 as walls and
            // gates found in dormeza.
            for (Dormeza i : gp.brany.values()) {
                int itCol = (int)(i.svetX / gp.velikost);
                int itRow = (int)(i.svetY / gp.velikost);
                
                gp.mapaBaraku[itCol][itRow] = 6; 
                statickaMapaVah[itCol][itRow] = 20;
            }
        }
    }
}
