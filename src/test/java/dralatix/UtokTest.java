/*
 * Tests the attack phase: warriors walking to the player, dying under blows, hurting and knocking
 * back the player, breaking walls, gates, cottages and trees, and keeping to a path past a forest.
 * valecnikNaLouce clears a 21x21 meadow around tile (50, 50), rebuilds Nasleduj's static map and
 * makes the player invulnerable. It then lets pokladac spawn warriors and keeps only the first, at
 * the requested tile. hradba builds a square wall around the player and diraVeZdi checks it for a
 * gap. Longer tests run frames with short sleeps until a condition holds or a time limit runs out.
 */
package dralatix;

import static java.awt.event.KeyEvent.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import almetix.Almetix;
import almetix.Valecnik;

import lanlavio.Nasleduj;

class UtokTest {

    /**
     * A new game for each test instance, which JUnit creates per test method by default.
     */
    Hra hra = Hra.novaHra();
    GamePanel gp = hra.gp;

    double vzdalenost(Almetix a) {
        // Manhattan distance in pixels; for example, a warrior 3 tiles below and 1 tile right of
        // the player is 4 tile lengths away.
        return Math.abs(a.svetX - gp.hrac.svetX) + Math.abs(a.svetY - gp.hrac.svetY);
    }

    /** Louka 40-60 s hracem na (50, 50) a jednim valecnikem na (x, y) */
    Almetix valecnikNaLouce(int x, int y) {
        for (int c = 40; c <= 60; c++) {
            for (int r = 40; r <= 60; r++) {
                gp.oblSpr.mapOblasti[c][r] = 10;
                gp.mapaOblehani[c][r] = 0;
            }
        }
        // Rebuilt after the tiles are edited, as the tests also do after their own edits, so the
        // static path map matches the new meadow.
        Nasleduj.aktualizujStatickouMapu(gp);
        gp.hrac.svetX = 50 * gp.velikost;
        gp.hrac.svetY = 50 * gp.velikost;
        gp.hrac.godMod = true;
        gp.npc[0].svetX = 30 * gp.velikost;
        // setValecnik spawns warriors; all but slot 0 are cleared and the count is set to 1,
        // leaving exactly one enemy.
        gp.pokladac.setValecnik();
        for (int i = 1; i < gp.nepratele.length; i++) {
            gp.nepratele[i] = null;
        }
        gp.pocetNepratel = 1;
        gp.nepratele[0].svetX = x * gp.velikost;
        gp.nepratele[0].svetY = y * gp.velikost;
        return gp.nepratele[0];
    }

    @Test
    void valecniciJdouKHraciAPadnouPodRanami() throws InterruptedException {
        valecnikNaLouce(50, 56);
        gp.dormeza.put("40-40-b", gp.budKon.novaBudova("Chata", 1, 40, 40));
        // A second call adds a second warrior, which must give two enemies and an active attack
        // phase.
        gp.pokladac.setValecnik();
        assertTrue(gp.fazeUtoku);
        assertEquals(2, gp.pocetNepratel);
        // Both build mode (B) and ending the month (M) must be refused during an attack, leaving
        // state 1.
        hra.klavesa(VK_B);
        hra.klavesa(VK_M);
        assertEquals(1, gp.stavHry, "behem utoku se nestavi ani nekonci mesic");
        for (int i = 0; i < 2; i++) { // z vjezdu na louku pred hrace
            gp.nepratele[i].svetX = (48 + 4 * i) * gp.velikost;
            gp.nepratele[i].svetY = 58 * gp.velikost;
            gp.nepratele[i].smer = "U";
        }
        double[] pred = {vzdalenost(gp.nepratele[0]), vzdalenost(gp.nepratele[1])};
        // The condition is always false, so this is simply three seconds of real-time frames.
        hra.snimkyDokud(() -> false, 3000);
        assertTrue(vzdalenost(gp.nepratele[0]) < pred[0]);
        assertTrue(vzdalenost(gp.nepratele[1]) < pred[1]);

        hra.klavesa(VK_D); // hrac se diva doprava
        // Both warriors are moved far up to row 42, so only the one brought next to the player for
        // each blow is in reach.
        gp.nepratele[0].svetY = 42 * gp.velikost;
        gp.nepratele[1].svetY = 42 * gp.velikost;
        for (Almetix valecnik : new Almetix[]{gp.nepratele[0], gp.nepratele[1]}) {
            // Each warrior is put back beside the player before every blow and must survive the
            // first three; after the fourth it must be dead.
            for (int rana = 0; rana < 4; rana++) {
                assertFalse(valecnik.smrt);
                valecnik.svetX = gp.hrac.svetX + gp.velikost;
                valecnik.svetY = gp.hrac.svetY;
                hra.klavesa(VK_SPACE);
                hra.snimky(1);
            }
            assertTrue(valecnik.smrt);
        }
        // Killing both must end the attack, and godMod must have kept the player at full health.
        assertEquals(0, gp.pocetNepratel);
        assertFalse(gp.fazeUtoku);
        assertEquals(gp.hrac.maxZivoty, gp.hrac.zivoty);
    }

    @Test
    void valecnikProraziZedOkoloHrace() throws InterruptedException {
        valecnikNaLouce(50, 56);
        hradba(1);
        Nasleduj.aktualizujStatickouMapu(gp);
        // Waits up to 20 s of real time for any inner wall tile to become meadow.
        hra.snimkyDokud(() -> diraVeZdi(), 20000);
        assertTrue(diraVeZdi());
    }

    @Test
    void valecnikZraniHraceAOdhodiHoOdSebe() {
        Almetix valecnik = valecnikNaLouce(51, 50);
        gp.hrac.godMod = false;
        valecnik.smer = "B";
        double x0 = gp.hrac.svetX;
        hra.snimky(10);
        // Ten frames next to the warrior must cost the player health down to 85, start a knockback
        // and push the player left, away from the warrior.
        assertEquals(85, gp.hrac.zivoty);
        assertTrue(gp.hrac.knockback);
        assertTrue(gp.hrac.svetX < x0, "odhozen doleva, pryc od valecnika");
    }

    @Test
    void valecnikSeULesaSrovnaDoSloupceCestyADojde() throws InterruptedException {
        Almetix valecnik = valecnikNaLouce(50, 42);
        for (int c = 51; c <= 52; c++) { // les vpravo od cesty dolu sloupcem 50
            for (int r = 43; r <= 49; r++) {
                gp.oblSpr.mapOblasti[c][r] = 12;
                gp.mapaOblehani[c][r] = 1;
            }
        }
        Nasleduj.aktualizujStatickouMapu(gp);
        // The 15-pixel offset puts the hitbox partly into column 51, which is forest, so the
        // warrior must line up with column 50 instead of cutting trees.
        valecnik.svetX = 50 * gp.velikost + 15; // hitbox zasahuje do sloupce 51
        valecnik.svetY = 42 * gp.velikost - 4;
        valecnik.smer = "U";
        valecnik.jduPoNem = true;
        // Up to 400 frames with 2 ms sleeps, stopping early once the warrior is within two tiles.
        for (int i = 0; i < 400 && vzdalenost(valecnik) >= 2 * gp.velikost; i++) {
            hra.snimky(1);
            Thread.sleep(2);
        }
        assertTrue(vzdalenost(valecnik) < 2 * gp.velikost, "valecnik dosel k hraci");
        for (int r = 43; r <= 49; r++) {
            assertEquals(12, gp.oblSpr.mapOblasti[51][r], "stromy u cesty nezniceny");
        }
    }

    @Test
    void ranaZasahneNepriteleVpreduIKdyzJeJinyZaHracem() {
        Almetix zaHracem = valecnikNaLouce(49, 50);
        Almetix vpredu = new Valecnik(gp);
        vpredu.svetX = 51 * gp.velikost;
        vpredu.svetY = 50 * gp.velikost;
        gp.nepratele[1] = vpredu;
        gp.pocetNepratel = 2;
        gp.hrac.smer = "F"; // hrac se diva doprava
        hra.klavesa(VK_SPACE);
        hra.snimky(1);
        assertTrue(vpredu.zivoty < 20, "nepritel vpredu zasazen");
        // The warrior behind the player keeps its full 20 lives and is not knocked back.
        assertEquals(20, zaHracem.zivoty);
        assertFalse(zaHracem.knockback, "nepritel za hracem neni odhozen");
    }

    @Test
    void valecnikRozbijeStromPredDruhymRohem() throws InterruptedException {
        Almetix valecnik = valecnikNaLouce(50, 56);
        gp.oblSpr.mapOblasti[51][55] = 12; // strom jen pred pravym rohem hitboxu
        gp.mapaOblehani[51][55] = 1;
        // The 30-pixel offset puts the hitbox across columns 50 and 51, so only its right corner
        // faces the tree at (51, 55).
        valecnik.svetX = 50 * gp.velikost + 30; // hitbox ve sloupcich 50 a 51
        valecnik.smer = "U";
        valecnik.zamek = -100000; // bez nahodne zmeny smeru
        for (int i = 0; i < 200 && gp.oblSpr.mapOblasti[51][55] == 12; i++) {
            hra.snimky(1);
            Thread.sleep(25);
        }
        // The tree must be cut down to meadow within 200 frames, 25 ms apart.
        assertEquals(10, gp.oblSpr.mapOblasti[51][55]);
    }

    /** Hradba kolem hrace na (50, 50), tloustka 1 nebo 2 */
    void hradba(int tloustka) {
        for (int t = 0; t < tloustka; t++) {
            // Ring t runs from 47-t to 53+t and each i sets four cells, one on each side; for
            // example, t 0 gives the square from 47 to 53, and t 1 adds the ring from 46 to 54.
            for (int i = 47 - t; i <= 53 + t; i++) {
                for (int[] zed : new int[][]{{i, 47 - t}, {i, 53 + t}, {47 - t, i}, {53 + t, i}}) {
                    gp.oblSpr.mapOblasti[zed[0]][zed[1]] = 40;
                    gp.mapaOblehani[zed[0]][zed[1]] = 2;
                }
            }
        }
    }

    @Test
    void valecnikRozbijeBranuVHradbe() throws InterruptedException {
        valecnikNaLouce(50, 56);
        hradba(1);
        // The gate replaces the wall tile in the bottom side at (50, 53) and is registered under
        // the key "50-53".
        gp.oblSpr.mapOblasti[50][53] = 10;
        gp.brany.put("50-53", gp.budKon.novaBudova("Brana", 1, 50, 53));
        Nasleduj.aktualizujStatickouMapu(gp);
        hra.snimkyDokud(() -> gp.brany.isEmpty(), 15000);
        assertTrue(gp.brany.isEmpty());
    }

    @Test
    void valecnikRozbijeChatuVHradbe() throws InterruptedException {
        // The warrior starts at row 58, outside a wall two tiles thick (rows 53 and 54 at the
        // bottom); the 2x2 cottage replaces wall tiles in both rings.
        valecnikNaLouce(50, 58);
        hradba(2);
        for (int x = 50; x <= 51; x++) {
            for (int y = 53; y <= 54; y++) {
                gp.oblSpr.mapOblasti[x][y] = 10;
            }
        }
        gp.dormeza.put("50-53-b", gp.budKon.novaBudova("Chata", 1, 50, 53));
        Nasleduj.aktualizujStatickouMapu(gp);
        hra.snimkyDokud(() -> gp.dormeza.isEmpty(), 15000);
        assertTrue(gp.dormeza.isEmpty());
    }

    /**
     * Checks only the inner ring: any meadow tile (10) on any of its four sides counts as a
     * breach.
     */
    boolean diraVeZdi() {
        for (int i = 47; i <= 53; i++) {
            if (gp.oblSpr.mapOblasti[i][53] == 10 || gp.oblSpr.mapOblasti[i][47] == 10
                    || gp.oblSpr.mapOblasti[47][i] == 10 || gp.oblSpr.mapOblasti[53][i] == 10) {
                return true;
            }
        }
        return false;
    }
}
