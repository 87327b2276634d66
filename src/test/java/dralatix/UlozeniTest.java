/*
 * Saves a game with hand-placed buildings and changed player values, loads it into a second
 * GamePanel from the intro, and compares maps, registries and stats. nactiZUvodu chooses loading
 * with S and Enter from a fresh intro. When the saves folder is missing, loading must keep the
 * game at the intro.
 */
package dralatix;

import static java.awt.event.KeyEvent.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import dormeza.Dormeza;

class UlozeniTest {

    static Hra nactiZUvodu() {
        Hra hra = new Hra();
        hra.klavesa(VK_S); // Nacist hru
        hra.klavesa(VK_ENTER);
        hra.snimky(1);
        return hra;
    }

    @Test
    void nactenaHraMaStejnySvetVesniciAHrace() {
        GamePanel gp = Hra.novaHra().gp;
        for (int x = 40; x < 47; x++) {
            for (int y = 40; y < 42; y++) {
                gp.oblSpr.mapOblasti[x][y] = 10;
            }
        }
        gp.hrac.pocetVapna = 43;
        // The stone house pattern is placed with rotation 3; postav returns true when the
        // placement succeeds, and the later checks expect that rotation back.
        assertTrue(gp.budKon.postav(gp.budPatern[4], 3, 40, 40)); // kamenny dum otoceny
        gp.budKon.postav(gp.budPatern[19], 1, 45, 40); // brana
        gp.budKon.postav(gp.budPatern[18], 1, 46, 40); // zed
        gp.hrac.pocetRudy = 7;
        gp.hrac.stesti = 2;
        gp.hrac.svetX = 50 * gp.velikost;
        // nastavSpawn takes the moved position as the spawn point, so the loaded player is
        // expected at column 50.
        gp.hrac.nastavSpawn();
        gp.ukladac.uloz();

        GamePanel nova = nactiZUvodu().gp;
        assertEquals(1, nova.stavHry);
        assertFalse(nova.tvoreniNoveMapy);
        // deepEquals compares every cell of the 2D arrays; equals would compare only the
        // references.
        assertTrue(Arrays.deepEquals(gp.oblSpr.mapOblasti, nova.oblSpr.mapOblasti));
        assertTrue(Arrays.deepEquals(gp.mapaOblehani, nova.mapaOblehani));
        assertTrue(Arrays.deepEquals(gp.mapaBarKon, nova.mapaBarKon));
        assertTrue(Arrays.deepEquals(gp.mapaBaraku, nova.mapaBaraku));
        assertEquals(gp.prechod.keySet(), nova.prechod.keySet());
        assertEquals(gp.brany.keySet(), nova.brany.keySet());
        // Buildings are stored under "column-row-suffix" keys; the stone house comes back under
        // the s suffix with its class, rotation and pixel position 40 × velikost.
        Dormeza dum = nova.dormeza.get("40-40-s");
        assertEquals("KamenDum", dum.getClass().getSimpleName());
        assertEquals(3, dum.otoceni);
        assertEquals(40 * gp.velikost, dum.svetX);
        // Path entries must match by key and also by their x and y coordinates.
        for (String klic : gp.prechod.keySet()) {
            assertEquals(gp.prechod.get(klic).x, nova.prechod.get(klic).x);
            assertEquals(gp.prechod.get(klic).y, nova.prechod.get(klic).y);
        }

        assertEquals(50 * gp.velikost, nova.hrac.svetX);
        assertEquals(gp.hrac.svetY, nova.hrac.svetY);
        // Thirteen counters are compared as arrays, so a mismatch is reported by its index.
        int[] stav = {gp.hrac.maxZivoty, gp.hrac.rychlostZarucena, gp.hrac.rangeUtoku, gp.hrac.pocetMesicu,
            gp.hrac.pocetPenez, gp.hrac.pocetJidla, gp.hrac.pocetDreva, gp.hrac.pocetKamene, gp.hrac.pocetRudy,
            gp.hrac.pocetVapna, gp.hrac.pocetObyvatel, gp.hrac.pocetZamestnani, gp.hrac.stesti};
        int[] nacteny = {nova.hrac.maxZivoty, nova.hrac.rychlostZarucena, nova.hrac.rangeUtoku, nova.hrac.pocetMesicu,
            nova.hrac.pocetPenez, nova.hrac.pocetJidla, nova.hrac.pocetDreva, nova.hrac.pocetKamene, nova.hrac.pocetRudy,
            nova.hrac.pocetVapna, nova.hrac.pocetObyvatel, nova.hrac.pocetZamestnani, nova.hrac.stesti};
        assertArrayEquals(stav, nacteny);
        assertEquals(gp.hrac.orientace, nova.hrac.orientace);
    }

    @Test
    void bezUlozeniZustaneUvod() {
        // listFiles returns null when the folder does not exist, so the guard substitutes an empty
        // array; the files must be deleted before the folder can be.
        for (File f : new File("saves").listFiles() == null ? new File[0] : new File("saves").listFiles()) {
            f.delete();
        }
        new File("saves").delete();
        Hra hra = nactiZUvodu();
        assertEquals(0, hra.gp.stavHry);
    }
}
