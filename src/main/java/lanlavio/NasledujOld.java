/*
 * Older grid route search that keeps its open cells in a plain list. nastavBody clears every cell,
 * marks blocked cells from tile collision and building footprints, and precomputes costs for all
 * cells. hledej then repeatedly closes the current cell, opens its four neighbours and scans the
 * list for the lowest fCost, until the goal is chosen, the list empties or 2000 steps pass. On
 * success najdiCestu fills kudyKracel from parent links. Building footprints are either derived
 * from GamePanel's building collections, when bModExit is set, or expanded from the footprint
 * codes already stored in mapaBaraku.
 */
package lanlavio;

import dormeza.Dormeza;

import java.util.ArrayList;

import dralatix.GamePanel;

public class NasledujOld {
    
    
    GamePanel gp;
    Bod[][] bod;
    /**
     * Unsorted open list; both the removal in hledej and the best-cell scan walk it linearly.
     */
    ArrayList<Bod> otevrenePole = new ArrayList<>();
    public ArrayList<Bod> kudyKracel = new ArrayList<>();
    
    
    Bod startovBod;
    Bod cilovBod;
    Bod momentBod;
    
    boolean cilDosazen = false;
    int kroky = 0;
    
    
    public NasledujOld(GamePanel gp) {
        this.gp = gp;
        naplnPole();
    }
    
    private void naplnPole() {
        // The grid is square, maxIndexMapy by maxIndexMapy, indexed [col][row], and filled across
        // each row before moving to the next.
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
        // Sweeps the whole grid and also clears pevny, because nastavBody rebuilds every blocked
        // flag for each search.
        int col = 0, row = 0;
        while(col<gp.maxIndexMapy && row<gp.maxIndexMapy) {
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
    
    public void nastavBody(int startCol, int startRow, int cilCol, int cilRow) {
        reset();
        
        startovBod = bod[startCol][startRow];
        momentBod = startovBod;
        cilovBod = bod[cilCol][cilRow];
        // The start goes into the open list before the sweep, and momentBod is the cell hledej
        // expands first.
        otevrenePole.add(momentBod);
        
        //Označí všechny tiles s kolizí za pevné body
        int col = 0, row = 0;
        while (col < gp.maxIndexMapy && row < gp.maxIndexMapy) {

            // The tile value at each cell indexes the object table, and that object's kolize flag
            // decides whether the cell is blocked.
            int hodnotaPolicka = gp.oblSpr.mapOblasti[col][row];

            if (gp.oblSpr.objekt[hodnotaPolicka].kolize) {
                bod[col][row].pevny = true;
            }
            
            // When bModExit is set, the first cell of the sweep processes every building at once,
            // writing its footprint code into mapaBaraku and blocking its cells; clearing the flag
            // below makes every later cell take the code-reading branch.
            if (gp.bModExit) {
                for (Dormeza i : gp.dormeza.values()) {
                    
                    String volanoZ = i.getClass().getSimpleName();

                    // World position divided by tile size and truncated: svetX 96, svetY 64 with
                    // velikost 32 gives column 3, row 2.
                    int itCol = (int)(i.svetX / gp.velikost);
                    int itRow = (int)(i.svetY / gp.velikost);
                    gp.mapaBaraku[itCol][itRow] = 1;                   
                    System.out.println("itCol je: " + itCol + " a itRow je: " + itRow);
                    // Footprints extend right and down from the anchor: default two by two,
                    // Vapenka one column by two rows, the three-wide group three by two, Dul and
                    // Sklad three by three, Mlyn and StrazniVez two by three. Cells past the
                    // anchor are indexed without bounds checks, so each footprint must fit inside
                    // the grid.
                    bod[itCol][itRow].pevny = true;
                    
                    
                    //Kontrola velikosti stavby
                    if (!("Zed".equals(volanoZ) || "Brana".equals(volanoZ))) {

                        //Stavba rozšiřuje svou plochu do dalšího Y řádku
                        //takže zakážu vstup i do něj
                        bod[itCol][itRow + 1].pevny = true;
                        
                        
                        //Vapenka je široká jen jedno políčko
                        if ("Vapenka".equals(volanoZ)) {
                            gp.mapaBaraku[itCol][itRow] = 4;
                            
                        }
                  
                        if (!"Vapenka".equals(volanoZ)) {
                            bod[itCol + 1][itRow + 1].pevny = true;
                            bod[itCol + 1][itRow].pevny = true;        
                        }
                    
                     
                        //Řeším 3 policka širokého
                        if ("Statek".equals(volanoZ) || "KamenDum".equals(volanoZ)
                            || "Ubytko".equals(volanoZ) || "Pila".equals(volanoZ)
                            || "Stanek".equals(volanoZ)) {
                            bod[itCol + 2][itRow + 1].pevny = true;
                            bod[itCol + 2][itRow].pevny = true;

                            gp.mapaBaraku[itCol][itRow] = 2; 
                        }
                        if ("Dul".equals(volanoZ) || "Sklad".equals(volanoZ)) {
                            bod[itCol + 2][itRow + 1].pevny = true;
                            bod[itCol + 2][itRow].pevny = true;

                            bod[itCol][itRow + 2].pevny = true; 
                            bod[itCol + 1][itRow + 2].pevny = true;
                            bod[itCol + 2][itRow + 2].pevny = true;

                            gp.mapaBaraku[itCol][itRow] = 3;
                        }
                        
                        
                        if ("Mlyn".equals(volanoZ) || "StrazniVez".equals(volanoZ)) {
                            bod[itCol][itRow + 2].pevny = true;
                            bod[itCol + 1][itRow + 2].pevny = true;
                            
                            gp.mapaBaraku[itCol][itRow] = 5;
                        }
                    } else {
                        //Zeď a brána zabírají jedno políčko (kód 6), kód 1 znamená stavbu 2x2
                        gp.mapaBaraku[itCol][itRow] = 6;
                    }
                }
                // Gates in brany become single blocked cells with code 6.
                for (Dormeza i : gp.brany.values()) {
                    int itCol = (int)(i.svetX / gp.velikost);
                    int itRow = (int)(i.svetY / gp.velikost);
                    
                    gp.mapaBaraku[itCol][itRow] = 6; 
                    bod[itCol][itRow].pevny = true;
                    System.out.println("itCol je: " + itCol + " a itRow je: " + itRow);
                }
                gp.bModExit = false;
            } else {
                // Expands the code stored at an anchor cell into its blocked footprint, so
                // buildings recorded earlier stay blocked; code 3 at (10,4), for instance, blocks
                // columns 10 to 12 of rows 4 to 6. Cells to the right and below may be marked
                // before the sweep reaches them, and pevny set this way is not cleared by later
                // cells.
                if (gp.mapaBaraku[col][row] == 1) { 
                    bod[col][row].pevny = true;
                    bod[col + 1][row].pevny = true;
                    bod[col + 1][row + 1].pevny = true;
                    bod[col][row + 1].pevny = true;
                }
                if (gp.mapaBaraku[col][row] == 2) { 
                    bod[col][row].pevny = true;
                    bod[col + 1][row].pevny = true;
                    bod[col + 1][row + 1].pevny = true;
                    bod[col][row + 1].pevny = true;
                    bod[col + 2][row + 1].pevny = true;
                    bod[col + 2][row].pevny = true;
                } 
                if (gp.mapaBaraku[col][row] == 3) { 
                    bod[col][row].pevny = true;
                    bod[col + 1][row].pevny = true;
                    bod[col + 1][row + 1].pevny = true;
                    bod[col][row + 1].pevny = true;
                    bod[col + 2][row + 1].pevny = true;
                    bod[col + 2][row].pevny = true;
                    bod[col][row + 2].pevny = true;
                    bod[col + 1][row + 2].pevny = true;
                    bod[col + 2][row + 2].pevny = true;
                } 
                if (gp.mapaBaraku[col][row] == 4) { 
                    bod[col][row].pevny = true;
                    bod[col][row + 1].pevny = true;
                }     
                if (gp.mapaBaraku[col][row] == 5) { 
                    bod[col][row].pevny = true;
                    bod[col + 1][row].pevny = true;
                    bod[col + 1][row + 1].pevny = true;
                    bod[col][row + 1].pevny = true;
                    bod[col][row + 2].pevny = true;
                    bod[col + 1][row + 2].pevny = true;
                } 
                if (gp.mapaBaraku[col][row] == 6) { 
                    bod[col][row].pevny = true;
                }
            }

            // Every cell gets costs here, though otevriKandidaty overwrites gCost, hCost and fCost
            // of each cell it opens.
            getHodnota(bod[col][row]);
            col++;
            if (col == gp.maxIndexMapy) {
                col = 0;
                row++;
            }
        }
        
    }
    
    private void getHodnota(Bod bod) {
        // gCost here is the Manhattan distance from the start, not an accumulated path cost, so
        // the start gets 0. Example: start (1,1), goal (4,5), cell (2,3) gives gCost 3, hCost 5,
        // fCost 8.
        int xVzdalenost = Math.abs(bod.col - startovBod.col);
        int yVzdalenost = Math.abs(bod.row - startovBod.row);
        bod.gCost = xVzdalenost + yVzdalenost;
        
        xVzdalenost = Math.abs(bod.col - cilovBod.col);
        yVzdalenost = Math.abs(bod.row - cilovBod.row);
        bod.hCost = xVzdalenost + yVzdalenost;
        bod.fCost = bod.gCost + bod.hCost;
    }
    
    public boolean hledej() {
        
        // The 2000-step cap bounds the work when the goal is far or unreachable; kroky counts
        // expanded cells.
        while(cilDosazen == false && kroky < 2000) {
            
            int col = momentBod.col;
            int row = momentBod.row;
            
            momentBod.zkontrolovan = true;
            // The current cell is closed and leaves the open list before its neighbours are
            // opened, so they cannot reopen it.
            otevrenePole.remove(momentBod);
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
            
            int nejlepsiIndex = 0;
            // With the starting value 999, a cell wins only with a lower fCost, or with an equal
            // fCost and a lower gCost. If every open cell has fCost 999 or more, index 0 stays
            // chosen.
            int nejlepsifCost = 999;
            
            for (int i = 0; i < otevrenePole.size(); i++) {
                
                if (otevrenePole.get(i).fCost < nejlepsifCost) {
                    nejlepsiIndex = i;
                    nejlepsifCost = otevrenePole.get(i).fCost;
                }
                else if (otevrenePole.get(i).fCost == nejlepsifCost) {
                    if (otevrenePole.get(i).gCost < otevrenePole.get(nejlepsiIndex).gCost) {
                        nejlepsiIndex = i;
                    }
                }
            }
            // An empty list after expansion means nothing is left to explore, so the loop ends and
            // false is returned.
            if (otevrenePole.isEmpty()) break;
            momentBod = otevrenePole.get(nejlepsiIndex);
            
            // The goal is recognised when it is picked as the next current cell, before it would
            // be expanded.
            if (momentBod == cilovBod) { 
                cilDosazen = true;
                najdiCestu();
            }
            kroky++;
        }
   
            return cilDosazen;  
    }
    
    private void otevriKandidaty(Bod b) {
        // Blocked, already opened or already closed cells are skipped, so a cell keeps the parent
        // and cost from the first time it is opened.
        if (b.otevreny == false && b.zkontrolovan == false && b.pevny == false) {
                 
            b.otevreny = true;
            
            b.rodic = momentBod;
            
            // Step cost is the cell's own vaha field, which starts at 0 in Bod; while it stays 0,
            // each opened cell's gCost equals the start's gCost of 0, so fCost is just the
            // Manhattan distance to the goal.
            b.gCost = momentBod.gCost + b.vaha;
            
            int xVzd = Math.abs(b.col - cilovBod.col);
            int yVzd = Math.abs(b.row - cilovBod.row);
            b.hCost = xVzd + yVzd;
            b.fCost = b.gCost + b.hCost;
            otevrenePole.add(b);
        }
    }
    
    
    
    private void najdiCestu() {
        // Walks parent links from the goal back to the start and inserts each at index 0, giving
        // walking order with the start left out.
        Bod moment = cilovBod;
        while (moment != startovBod) {

            kudyKracel.add(0, moment);
            moment = moment.rodic;
        }
    }
    
}
