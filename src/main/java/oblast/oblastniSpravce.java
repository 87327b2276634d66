package oblast;

import almetix.Almetix;

import java.awt.Graphics2D;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import tordalin.Tordalin;

import dralatix.GamePanel;
import dralatix.ObrFormicka;

/**
 * Owns the tile map and the tile images; every map value is an index into objekt.
 */
public class oblastniSpravce {
    
    GamePanel gp;
    public Oblast[] objekt;
    public int mapOblasti[][]; // public dvojrozne pole kvuli nacitani mapy
    
    boolean nakresliTrasu= true;
  
    
    public boolean faktickaOrientace=false;

    public Tordalin mapTvr = new Tordalin();
    
    public oblastniSpravce(GamePanel gp) {
        
        if (gp.debugVypis) { System.out.println("Tvorim obl"); }
        
        this.gp = gp;
        
        // Tile codes index this array directly, so every code in mapOblasti must be below 99 and
        // registered in getObjImg; other slots stay null.
        objekt = new Oblast[99]; // jak velke je pole objektu
         
        if (gp.debugVypis) { System.out.println("Orintace mapy je: " + gp.orientaceMapy); }  
        
        
        // A saved world is read through gp.nacti; otherwise the previous game's state is reset and
        // a fresh map is generated.
        if (!gp.tvoreniNoveMapy){
            
            mapOblasti = gp.nacti.nactiOblast();
            gp.mapaOblehani = gp.nacti.nactiOblehani();
            gp.mapaOdolnost = gp.nacti.nactiOblehani();

            gp.mapaBarKon = gp.nacti.nactiBarKon();
            gp.mapaBaraku = gp.nacti.nactiBaraku();

            gp.dormeza = gp.nacti.nactiDormeza();
            gp.pruchodaku = gp.nacti.nactiPruchodaky();
            gp.most = gp.nacti.nactiMosty();
            gp.brany = gp.nacti.nactiBrany();
            gp.prechod = gp.nacti.nactiPrechody();
        
        } else {

            if (gp.debugVypis) { System.out.println("Novy svet"); }
            
            mapOblasti = null;
            // These lists are cleared in place, so they must already exist from earlier setup.
            gp.dormeza.clear();
            gp.pruchodaku.clear();
            gp.most.clear();
            gp.brany.clear();
            gp.prechod.clear();
            
            gp.fazeUtoku = false;
            gp.finalniUtok = false;
            gp.strazniVez = new ArrayList<>();
            gp.indexVeze = -1;
            gp.existenceUkazatelu = false;
            gp.nepratele = new Almetix[20];
            
            // The player may not exist yet when the manager is built on first start.
            if (gp.hrac!=null){
                gp.hrac.tvrdyReset();
            }
           
            // Same object as the field; the local name only shortens the calls.
            Tordalin mapTvr = this.mapTvr;
            mapOblasti = mapTvr.dejMapu(gp);
            
            // Both building maps are square, maxIndexMapy on each side.
            gp.mapaBaraku = mapTvr.plnic2(gp.maxIndexMapy, gp.maxIndexMapy);
            gp.mapaBarKon = mapTvr.plnic2(gp.maxIndexMapy, gp.maxIndexMapy);
        }

        // Set after either branch, always the inverse of gp.orientaceMapy.
        faktickaOrientace = !gp.orientaceMapy;
        // Tile images are loaded last, so both branches end with the same image table.
        getObjImg(); 
        
    }
    
    /**
     * Reads the bundled map text, one line per row of whitespace separated codes. mapOblasti must
     * already be allocated maxIndexMapy square; it is stored as column, then row.
     */
    public void loadMap() { // metoda nacita mapu ze souboru
        try {
        InputStream is = getClass().getResourceAsStream("/maps/worldV3.txt"); // definovani cesty souboru pro mapu a otevreni vstupniho streamu v závislosti na umiteni v package
        BufferedReader br = new BufferedReader(new InputStreamReader(is)); // vytvori novy buffer
        int i=0;
        // Stops after maxIndexMapy lines or at end of file; missing rows keep their old values and
        // extra lines are ignored.
        while(i<gp.maxIndexMapy){
            String line = br.readLine(); // precte jeden radek ze souboru
            if (line == null) break; // na konci souboru ukonci cteni
        
            String[] cisla = line.trim().split("\\s+"); // rozdeli radek na jendotlive cisla pomoci whiteSpace (vsechny libovolne mnozstvi bilych znaku) a uzavri do pole
        
            // A line with fewer than maxIndexMapy numbers throws ArrayIndexOutOfBoundsException,
            // which ends the whole load at the catch; extra numbers are ignored.
            for (int j = 0; j < gp.maxIndexMapy; j++) {
            mapOblasti[j][i] = Integer.parseInt(cisla[j]); // prevadi retezec na cislo a priradi jej do matice
            }
        i++;
        }
        if (gp.debugVypis){tisk(mapOblasti);}
        br.close();
        } catch (IOException | NumberFormatException | ArrayIndexOutOfBoundsException ex) { // odchyti chy pokud došlo k nezdaru nacitani
            ex.printStackTrace(); // vypise podrobně co se ve mne stalo
        }
    }
    
    /**
     * Replaces the map with a generated one instead of reading the file.
     */
    public void loadMap2(){
        mapOblasti = mapTvr.dejMapu(gp);
        if (gp.debugVypis){tisk(mapOblasti);}   
    }
    
    /**
     * Debug dump. Needs at least two inner arrays, since the header reads vstup[1]. With column,
     * row storage each printed line is one column.
     */
    public static void tisk(int[][] vstup){
        System.out.println("tisknu matici vysky: " + vstup.length + " a delky: " + vstup[1].length);
        for (int i = 0; i < vstup.length; i++) {
            if (i != 0) { System.out.println(); }
                for (int j = 0; j < vstup[i].length; j++) {
                    System.out.print(vstup[i][j] + " ");
                }
        }
        System.out.println("");
    }
    
    /**
     * Registers every tile code: 10-14 plain tiles, 20-31 grass and water transitions, 40-55
     * walls, 60-81 border versions of plain and transition images. Unlisted codes remain null.
     */
    public void getObjImg() { // metoda, ktera ziskava obrazek objektu (image acet)
        
    int index; // pomocna pozice objektu
        
            index = 10; priprav(index, "Grass", false, 0);
            index = 11; priprav(index, "Water", true, 3);
            index = 12; priprav(index, "Tree", true, 1);
            index = 13; priprav(index, "Sand", false, 0);   
            // Same image as code 11, but without collision and with typ 0.
            index = 14; priprav(index, "Water", false, 0);
            
            
            index = 20; priprav(index, "prechodGW/GrassWUB", false, 0);            
            index = 21; priprav(index, "prechodGW/GrassWDF", false, 0); 
            index = 22; priprav(index, "prechodGW/GrassWDB", false, 0); 
            index = 23; priprav(index, "prechodGW/GrassWUF", false, 0);   
            index = 24; priprav(index, "prechodGW/GrassWU", false, 0);
            index = 25; priprav(index, "prechodGW/GrassWD", false, 0);
            index = 26; priprav(index, "prechodGW/GrassWB", false, 0);
            index = 27; priprav(index, "prechodGW/GrassWF", false, 0);   
            index = 28; priprav(index, "prechodGW/GrassWCDB", false, 0);            
            index = 29; priprav(index, "prechodGW/GrassWCDF", false, 0); 
            index = 30; priprav(index, "prechodGW/GrassWCUF", false, 0); 
            index = 31; priprav(index, "prechodGW/GrassWCUB", false, 0);              
            
            index = 40; priprav(index, "zed/Wall", true, 2);
            index = 41; priprav(index, "zed/Wall1_1", true, 2);
            index = 42; priprav(index, "zed/Wall1_2", true, 2);
            index = 43; priprav(index, "zed/Wall1_3", true, 2);
            index = 44; priprav(index, "zed/Wall1_4", true, 2);
            index = 45; priprav(index, "zed/Wall2_1", true, 2);
            index = 46; priprav(index, "zed/Wall2_2", true, 2);

            index = 47; priprav(index, "zed/Wall2c_1", true, 2);
            index = 48; priprav(index, "zed/Wall2c_2", true, 2);
            index = 49; priprav(index, "zed/Wall2c_3", true, 2);
            index = 50; priprav(index, "zed/Wall2c_4", true, 2);            
            index = 51; priprav(index, "zed/Wall3_1", true, 2);
            index = 52; priprav(index, "zed/Wall3_2", true, 2);
            index = 53; priprav(index, "zed/Wall3_3", true, 2);
            index = 54; priprav(index, "zed/Wall3_4", true, 2);
            index = 55; priprav(index, "zed/Wall4", true, 2);
            
            
            // Border codes are the plain code plus 50, e.g. Grass 10 becomes 60 and GrassWCUB 31
            // becomes 81; all of them collide with typ 3.
            index = 60; pripravHranice(index, "Grass", true, 3);
            index = 61; pripravHranice(index, "Water", true, 3);
            index = 62; pripravHranice(index, "Tree", true, 3);
            index = 63; pripravHranice(index, "Sand", true, 3);
            
            index = 70; pripravHranice(index, "prechodGW/GrassWUB", true, 3);            
            index = 71; pripravHranice(index, "prechodGW/GrassWDF", true, 3); 
            index = 72; pripravHranice(index, "prechodGW/GrassWDB", true, 3); 
            index = 73; pripravHranice(index, "prechodGW/GrassWUF", true, 3);   
            index = 74; pripravHranice(index, "prechodGW/GrassWU", true, 3);
            index = 75; pripravHranice(index, "prechodGW/GrassWD", true, 3);
            index = 76; pripravHranice(index, "prechodGW/GrassWB", true, 3);
            index = 77; pripravHranice(index, "prechodGW/GrassWF", true, 3);   
            index = 78; pripravHranice(index, "prechodGW/GrassWCDB", true, 3);            
            index = 79; pripravHranice(index, "prechodGW/GrassWCDF", true, 3); 
            index = 80; pripravHranice(index, "prechodGW/GrassWCUF", true, 3); 
            index = 81; pripravHranice(index, "prechodGW/GrassWCUB", true, 3);      
 
    }

    /**
     * Fills slot index with an image scaled to one tile. The slot is created before reading, so
     * after an IOException it holds an Oblast with no image. A missing file gives a null stream,
     * which ImageIO.read rejects with IllegalArgumentException; that is not caught here.
     */
    public void priprav(int index, String cesta, boolean kolize, int typ) { // metoda pro pripravu obrazku
    ObrFormicka oForm = new ObrFormicka(); // vytvori novou instanci tridy ObrFormicka
    try
    {
        objekt[index] = new Oblast(); // vytvori novy objekt na aktualni pozici
        objekt[index].obr = ImageIO.read(getClass().getResourceAsStream("/img/oblasti/" + cesta + ".png")); // nacte obrazek ze souboru (v závislisti na packages vraci InputStream) a cte jeho cesly obsah
        objekt[index].obr = oForm.pripraveni(objekt[index].obr, gp.velikost, gp.velikost); // volani metody pro pripravu objektu
        objekt[index].kolize = kolize; // je nebo neni kolize
        objekt[index].typ = typ;
        } catch ( IOException ex) { // chyceni chyby pri nacitani obrazku
        System.out.println(ex); // vypise chybu
        }
    }
    
    /**
     * Same as priprav, but the image goes through pripraveniHranice.
     */
    public void pripravHranice(int index, String cesta, boolean kolize, int typ) { // metoda pro pripravu obrazku
    ObrFormicka oForm = new ObrFormicka(); // vytvori novou instanci tridy ObrFormicka
    try
    {
        objekt[index] = new Oblast(); // vytvori novy objekt na aktualni pozici
        objekt[index].obr = ImageIO.read(getClass().getResourceAsStream("/img/oblasti/" + cesta + ".png")); // nacte obrazek ze souboru (v závislisti na packages vraci InputStream) a cte jeho cesly obsah
        objekt[index].obr = oForm.pripraveniHranice(objekt[index].obr, gp.velikost, gp.velikost); // volani metody pro pripravu objektu
        objekt[index].kolize = kolize; // je nebo neni kolize
        objekt[index].typ = typ;
        } catch ( IOException ex) { // chyceni chyby pri nacitani obrazku
        System.out.println(ex); // vypise chybu
        }
    }
    
    /**
     * Draws the whole map row by row; needs mapOblasti and gp.hrac to be set.
     */
    public void paintComponent(Graphics2D g2) { // metoda zajistuje vykresleni obrazku v okne    
    
    int worldCol = 0, worldRow = 0; // nastaveni mapy ve sloupci na nulu (zeni)
        
    // One loop visits every cell: worldCol runs across, then wraps to the next row.
    while (worldCol < gp.maxIndexMapy && worldRow < gp.maxIndexMapy) // cyklus pro vykresleni cele mapy
    {
        int typOblasti = mapOblasti[worldCol][worldRow]; // zjisti jaky je typ právě vkresovaného bloku
        
        // With velikost 48, column 10 starts at world x 480.
        int worldX = worldCol * gp.velikost; // veliksot sloupce mapy
        int worldY = worldRow * gp.velikost; // velikost radku mapy
        int oknoX = (int) (worldX - gp.hrac.svetX + gp.hrac.oknoX); // zajistuje centralizaci kamery
        int oknoY = (int) (worldY - gp.hrac.svetY + gp.hrac.oknoY);
        
        // Only cells within one tile of the visible area are drawn; off-screen cells are still
        // visited.
        if (worldX + gp.velikost > gp.hrac.svetX - gp.hrac.oknoX && // vykresleni v okne hrace
            worldX - gp.velikost< gp.hrac.svetX + gp.hrac.oknoX &&
            worldY + gp.velikost > gp.hrac.svetY - gp.hrac.oknoY &&
        	worldY - gp.velikost < gp.hrac.svetY + gp.hrac.oknoY) {
        	// Drawn at natural size, relying on priprav having scaled every image to velikost; an
        	// unregistered code gives a null slot and throws here.
        	g2.drawImage(objekt[typOblasti].obr, oknoX, oknoY, null); // vykresluje objekt                   
        	}

            worldCol++; // posouvani vykreslovani
        
        if (worldCol == gp.maxIndexMapy) { // pokud doje na konec mapy presune se o radku vys a vraci s az na zacatek
            worldCol = 0;
            worldRow++;
            }
        }
    }
}
