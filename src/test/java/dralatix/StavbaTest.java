/*
 * Tests build mode: placing cottages, walls, gates and bridges, demolishing with the cursor, and
 * the money, wood and stone that each costs. rezimStavby clears a meadow around the player, enters
 * build mode with B and stores the player's tile in c and r. sipka moves the build-menu selection
 * one key and one frame at a time. The tests build on row r+1 under the player and walk right with
 * D between placements to move the spot, then inspect the tile map, mapaOblehani, mapaBarKon and
 * the building registries.
 */
package dralatix;

import static java.awt.event.KeyEvent.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class StavbaTest {

    /**
     * JUnit creates a new instance for each test method by default, so every test gets its own
     * fresh game from these fields.
     */
    Hra hra = Hra.novaHra();
    GamePanel gp = hra.gp;
    int c, r;

    /** Rezim stavby na louce, hrac na dlazdici (c, r), stavi se pod nim */
    void rezimStavby() {
        int col = ((int) gp.hrac.svetX + 24) / gp.velikost;
        int row = ((int) gp.hrac.svetY + 32) / gp.velikost;
        // Clears nine columns by five rows, starting one tile left of and above the player, so
        // every spot the tests use is buildable meadow.
        for (int x = col - 1; x <= col + 7; x++) {
            for (int y = row - 1; y <= row + 3; y++) {
                gp.oblSpr.mapOblasti[x][y] = 10;
            }
        }
        gp.npc[0].svetX = 30 * gp.velikost;
        hra.klavesa(VK_B);
        assertEquals(5, gp.stavHry);
        c = ((int) gp.hrac.svetX + 24) / gp.velikost;
        r = ((int) gp.hrac.svetY + 32) / gp.velikost;
    }

    void sipka(int kod, int kolikrat) {
        for (int i = 0; i < kolikrat; i++) {
            hra.klavesa(kod);
            hra.snimky(1);
        }
    }

    @Test
    void chataZedABranaSeStaviACenaSeStrhne() {
        rezimStavby();
        int penize = gp.hrac.pocetPenez, drevo = gp.hrac.pocetDreva;

        hra.klavesa(VK_ENTER); // chata, prvni budova
        assertNotNull(gp.dormeza.get(c + "-" + (r + 1) + "-b"));
        // The cottage marks mapaBarKon beyond its own corner, one tile right and two down, so it
        // covers several tiles; each placement costs 20 money and 20 wood.
        assertEquals(1, gp.mapaBarKon[c + 1][r + 2]);
        assertEquals(penize - 20, gp.hrac.pocetPenez);
        assertEquals(drevo - 20, gp.hrac.pocetDreva);

        // A second placement on the same spot must be refused, with no new building and no extra
        // charge.
        hra.klavesa(VK_ENTER); // obsazene misto
        assertEquals(1, gp.dormeza.size());
        assertEquals(penize - 20, gp.hrac.pocetPenez);

        hra.drz(VK_D, 24);
        sipka(VK_RIGHT, 3); // obrana: zed
        for (int i = 0; i < 3; i++) {
            hra.klavesa(VK_ENTER);
            // Twelve frames of walking right move the build spot one tile, so the three walls land
            // on c+2, c+3 and c+4.
            hra.drz(VK_D, 12);
        }
        // The expected wall tiles differ by position: 42 at the left end, 45 in the middle and 44
        // at the right end, so each wall's tile depends on its neighbours.
        assertArrayEquals(new int[]{42, 45, 44},
                new int[]{gp.oblSpr.mapOblasti[c + 2][r + 1], gp.oblSpr.mapOblasti[c + 3][r + 1], gp.oblSpr.mapOblasti[c + 4][r + 1]});
        assertEquals(2, gp.mapaOblehani[c + 3][r + 1]);

        sipka(VK_DOWN, 1); // brana
        hra.klavesa(VK_ENTER);
        assertNotNull(gp.brany.get((c + 5) + "-" + (r + 1)));

        // With no stone left, the next wall must not be built and the tile stays meadow (10).
        gp.hrac.pocetKamene = 0;
        sipka(VK_UP, 1);
        hra.drz(VK_D, 12);
        hra.klavesa(VK_ENTER); // zed bez kamene
        assertEquals(10, gp.oblSpr.mapOblasti[c + 6][r + 1]);

        hra.klavesa(VK_B);
        assertEquals(1, gp.stavHry);
        // Walking back left and down into the cottage must stop the player above it.
        hra.drz(VK_A, 72);
        hra.drz(VK_S, 30);
        assertTrue(gp.hrac.svetY < r * gp.velikost + 20, "chata hrace zastavi");
    }

    @Test
    void kurzorZboriZedASousedniSePrepocitaji() {
        rezimStavby();
        sipka(VK_RIGHT, 3);
        for (int i = 0; i < 3; i++) { // zdi na c, c+1, c+2
            hra.klavesa(VK_ENTER);
            hra.drz(VK_D, 12);
        }
        // Twenty-four frames left move the spot back two tiles, onto the middle wall at c+1.
        hra.drz(VK_A, 24);
        sipka(VK_LEFT, 4); // bourani: kurzor
        int penize = gp.hrac.pocetPenez;
        // Demolishing the middle wall turns it back into meadow, changes both neighbours to tile
        // 40 and charges 10 money.
        hra.klavesa(VK_ENTER);
        assertEquals(10, gp.oblSpr.mapOblasti[c + 1][r + 1]);
        assertEquals(40, gp.oblSpr.mapOblasti[c][r + 1]);
        assertEquals(40, gp.oblSpr.mapOblasti[c + 2][r + 1]);
        assertEquals(penize - 10, gp.hrac.pocetPenez);
    }

    @Test
    void kurzorPokaciStromAHracProjde() {
        rezimStavby();
        // A tree is placed by hand, tile 12 with blocking value 1, right under the build spot.
        gp.oblSpr.mapOblasti[c][r + 1] = 12;
        gp.mapaOblehani[c][r + 1] = 1;
        sipka(VK_LEFT, 1); // bourani: kurzor
        int penize = gp.hrac.pocetPenez;
        hra.klavesa(VK_ENTER);
        assertEquals(10, gp.oblSpr.mapOblasti[c][r + 1]);
        assertEquals(0, gp.mapaOblehani[c][r + 1]);
        assertEquals(penize - 10, gp.hrac.pocetPenez);

        hra.klavesa(VK_B);
        hra.drz(VK_S, 30);
        assertTrue(gp.hrac.svetY > (r + 1) * gp.velikost, "na misto stromu se vejde");
    }

    @Test
    void mostUdelaVoduPruchozi() {
        rezimStavby();
        for (int x = c; x <= c + 2; x++) {
            for (int y = r + 1; y <= r + 3; y++) {
                gp.oblSpr.mapOblasti[x][y] = 11;
            }
        }
        // The bridge is placed over a 3x3 patch of water (11); its centre, c+1 and r+2, becomes
        // tile 14, which the player can then walk across.
        sipka(VK_RIGHT, 4); // krajina
        sipka(VK_DOWN, 3); // most
        hra.klavesa(VK_ENTER);
        assertNotNull(gp.most.get(c + "-" + (r + 1) + "-k"));
        assertEquals(14, gp.oblSpr.mapOblasti[c + 1][r + 2]);

        hra.klavesa(VK_B);
        hra.drz(VK_S, 30);
        assertTrue(gp.hrac.svetY > (r + 1) * gp.velikost, "po moste se chodi");
    }
}
