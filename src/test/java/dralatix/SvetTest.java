/*
 * Checks the generated world: its size, the generator's paths, the spawn point, tree collisions,
 * the blocking of border tiles and pause. Tests start a new game and read or edit the tile map
 * directly; cestaShoraKonciNaLouce regenerates the world twenty times to reach the orientation it
 * tests.
 */
package dralatix;

import static java.awt.event.KeyEvent.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import lanlavio.Nasleduj;
import oblast.oblastniSpravce;

class SvetTest {

    @Test
    void novaHraVytvoriSvetAHracChodiDoStromu() {
        Hra hra = Hra.novaHra();
        GamePanel gp = hra.gp;
        assertEquals(1, gp.stavHry);
        // The map is square, 127 by 127 tiles, which the border test also iterates over.
        assertEquals(127, gp.oblSpr.mapOblasti.length);
        assertNotNull(Nasleduj.statickaMapaVah);
        assertFalse(gp.prechod.isEmpty(), "cesty z generatoru");
        assertEquals(gp.hrac.spawnX, (int) gp.hrac.svetX);
        assertNotNull(gp.npc[0]);
        assertNotNull(gp.obj[0]);

        int col = ((int) gp.hrac.svetX + 24) / gp.velikost;
        int row = ((int) gp.hrac.svetY + 32) / gp.velikost;
        gp.npc[0].svetX = 30 * gp.velikost; // mistr at neprekazi
        for (int r = row; r <= row + 1; r++) { // spodek hitboxu sahá na hranu dalšího řádku
            gp.oblSpr.mapOblasti[col + 1][r] = 10;
            gp.oblSpr.mapOblasti[col + 2][r] = 12; // stromy
        }
        double x0 = gp.hrac.svetX;

        hra.drz(VK_D, 60);
        assertTrue(gp.hrac.svetX > x0);
        // The hitbox's right edge must stop at the tree column's left edge, and no further back
        // than one step of rychlost.
        assertTrue(gp.hrac.svetX + gp.hrac.hitbox.x + gp.hrac.hitbox.width <= (col + 2) * gp.velikost,
                "strom hrace zastavi");
        assertTrue(gp.hrac.svetX + gp.hrac.hitbox.x + gp.hrac.hitbox.width >= (col + 2) * gp.velikost - gp.hrac.rychlost);
    }

    @Test
    void cestaShoraKonciNaLouce() {
        GamePanel gp = Hra.novaHra().gp;
        for (int svet = 0; svet < 20; svet++) {
            // Orientation is chosen when the world is built, so twenty builds give the
            // path-from-the-top case a good chance to appear.
            gp.oblSpr = new oblastniSpravce(gp); // svet jako pri nove hre
            if (gp.oblSpr.faktickaOrientace) { // cesta shora, hrac zacina na (63, 17)
                for (int x = 62; x <= 64; x++) {
                    // Each tile id indexes objekt, whose kolize flag decides whether the tile
                    // blocks, so the three tiles at the end of the path must be walkable.
                    assertFalse(gp.oblSpr.objekt[gp.oblSpr.mapOblasti[x][19]].kolize, "konec cesty na " + x + "-19");
                }
            }
        }
    }

    @Test
    void hraniceBlokujeTamKdeJeNakreslena() {
        GamePanel gp = Hra.novaHra().gp;
        for (int c = 0; c < 127; c++) {
            for (int r = 0; r < 127; r++) {
                // Every tile with id 60 or above is a border tile, and each must be marked 3 in
                // mapaOblehani.
                if (gp.oblSpr.mapOblasti[c][r] >= 60) { // dlazdice hranice
                    assertEquals(3, gp.mapaOblehani[c][r], "hranice " + c + "-" + r);
                }
            }
        }
    }

    @Test
    void pauzaZastaviHru() {
        Hra hra = Hra.novaHra();
        hra.klavesa(VK_P);
        assertEquals(2, hra.gp.stavHry);
        double y0 = hra.gp.hrac.svetY;
        // While paused, holding W for 10 frames must leave the player exactly where it was.
        hra.drz(VK_W, 10);
        assertEquals(y0, hra.gp.hrac.svetY);
        hra.klavesa(VK_P);
        assertEquals(1, hra.gp.stavHry);
    }
}
