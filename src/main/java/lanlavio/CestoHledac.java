package lanlavio;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import dralatix.GamePanel;

/**
 * CestoHledac je most mezi hlavním vláknem hry a vyhledávacím algoritmem.
 * Jeho úkolem je umožnit nekolizní běh výpočtů na samostatném vlákně.
 */
public class CestoHledac {

    //Vláknům sdíleny exekutor 
    private final ExecutorService executor = Executors.newFixedThreadPool(2); 
    private final GamePanel gp;

    public CestoHledac(GamePanel gp) {
        this.gp = gp;
    }

    /**
     * Metoda, která se volá z hlavního vlákna
     * Přijímá od volajícího typické parametry potřebné
     * k výpočtu
     * 
     * Consumer je callback, který obsahuje návrat z vlákna
     * @param cilCol - kontrolovaný sloupec cíle
     * @param cilRow - kontrolovaný řádek cíle
     * @param callback - callback na odpověď
     */
    public void vydejPozadavek(int startCol, int startRow, int cilCol, int cilRow, Consumer<ArrayList<Bod>> callback) {
    //Aktivace exekutoru
    executor.submit(() -> {
        // The callback runs on an executor thread, not on the caller's. With two threads, at most
        // two searches run at once and later requests wait in the queue.
        try {
            //Nastavení instance hledače
            Nasleduj algoritmus = new Nasleduj(gp, null);
            
            // A fresh Nasleduj per request gives each thread its own Bod grid. Only the static
            // maps are shared, and they must be filled by aktualizujStatickouMapu first, or the
            // search throws and the caller gets null.
            algoritmus.nastavBody(startCol, startRow, cilCol, cilRow, true);
            
            boolean cestaNalezena = algoritmus.hledej();
            
            if (cestaNalezena) {
                // CÍL DOSAŽEN: vrátíme kopii nalezené cesty
                callback.accept(new ArrayList<>(algoritmus.kudyKracel)); 
            } else {
                // Null here means the goal is solid or cannot be reached from the start.
                callback.accept(null);
                if(gp.debugVypis){System.out.println("Chyba v vydejPozadavek");}
            }
        } catch (RuntimeException ex) {
            // Výpočet selhal: volající dostane null jako při nenalezené cestě, jinak by čekal navždy
            callback.accept(null);
            if(gp.debugVypis){System.out.println("Chyba v vydejPozadavek: " + ex);}
        }
    });
}
}
