/*
 * Builds per-instance step-weight and blocking maps for route finding from GamePanel's terrain
 * map, buildings and gates, and writes each building's footprint code into mapaBaraku. The
 * constructor allocates both maps at the map size, and aktualizujStatickouMapu rebuilds them from
 * scratch on each call. Terrain decides blocking, while buildings and gates only raise a cell's
 * weight to 20.
 */
package lanlavio;

import dormeza.Dormeza;

import almetix.Almetix;

import java.util.ArrayList;

import dralatix.GamePanel;

//Drží vlastní mapu vah a pevnosti políček pro hledání cesty
public class Starter {
    
    
    GamePanel gp;
    Bod[][] bod;
    Almetix by;
    ArrayList<Bod> otevrenePole = new ArrayList<>();
    public ArrayList<Bod> kudyKracel = new ArrayList<>();
    
    //Sdílený zdroj mapy
    public int[][] statickaMapaVah;
    public boolean[][] statickaMapaPevnosti;
    
    Bod startovBod;
    Bod cilovBod;
    Bod momentBod;
    
    boolean cilDosazen;
    public int kroky;
    boolean kontrolniZamek;
    boolean pouzeJednou;
    boolean provedJenou;
    int zamek;

    
    /**
     * Both maps are sized by maxIndexMapy at construction, so a later change of map size does not
     * resize them.
     */
    public Starter(GamePanel gp) {
        this.gp = gp;
        this.statickaMapaVah = new int[gp.maxIndexMapy][gp.maxIndexMapy];
        this.statickaMapaPevnosti = new boolean[gp.maxIndexMapy][gp.maxIndexMapy];
        cilDosazen = false;
        kroky = 0;
        kontrolniZamek = true;
        pouzeJednou = true;
        provedJenou = true;
        zamek = 0;
    }
    

    
    public void aktualizujStatickouMapu() {
        // Without a panel or a terrain map, the maps keep their previous contents.
        if (gp == null || gp.mapaOblehani == null) return;
        // The constructor already allocates both maps, so this branch runs only if the public
        // fields were set to null from outside.
        if (statickaMapaVah == null) {
            statickaMapaVah = new int[gp.maxIndexMapy][gp.maxIndexMapy];
            statickaMapaPevnosti = new boolean[gp.maxIndexMapy][gp.maxIndexMapy];
        }
        for (int col = 0; col < gp.maxIndexMapy; col++) {
            for (int row = 0; row < gp.maxIndexMapy; row++) {

                // Terrain weights: type 1 gives 20, type 2 gives 40, type 3 blocks, anything else
                // gives 1. Resetting every cell first removes building weights from the previous
                // call.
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
                
            
        // Unlike the static variant in Nasleduj, this loop runs without checking gp.dormeza for
        // null, so the collection must exist.
        for (Dormeza i : gp.dormeza.values()) {
            
            String volanoZ = i.getClass().getSimpleName();

            // Anchor tile: world coordinates divided by velikost and truncated, so svetX 64 with
            // velikost 32 gives column 2.
            int itCol = (int)(i.svetX / gp.velikost);
            int itRow = (int)(i.svetY / gp.velikost);
            
            // Code 1 is written first as the default; the branches below overwrite it for other
            // building shapes.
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
                    // The three-wide group adds a third column to the two-row footprint, giving
                    // three by two cells of weight 20.
                    statickaMapaVah[itCol + 2][itRow + 1] = 20;
                    statickaMapaVah[itCol + 2][itRow] = 20;

                    gp.mapaBaraku[itCol][itRow] = 2; 
                }
                // Dul and Sklad cover a full three by three square.
                if ("Dul".equals(volanoZ) || "Sklad".equals(volanoZ)) {
                    statickaMapaVah[itCol + 2][itRow + 1] = 20;
                    statickaMapaVah[itCol + 2][itRow] = 20;

                    statickaMapaVah[itCol][itRow + 2] = 20; 
                    statickaMapaVah[itCol + 1][itRow + 2] = 20;
                    statickaMapaVah[itCol + 2][itRow + 2] = 20;

                    gp.mapaBaraku[itCol][itRow] = 3;
                }


                // Mlyn and StrazniVez cover two columns by three rows.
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
        // Gates in brany become a single cell with code 6 and weight 20.
        for (Dormeza i : gp.brany.values()) {
            int itCol = (int)(i.svetX / gp.velikost);
            int itRow = (int)(i.svetY / gp.velikost);
            
            gp.mapaBaraku[itCol][itRow] = 6; 
            statickaMapaVah[itCol][itRow] = 20;
        }
    }
}
