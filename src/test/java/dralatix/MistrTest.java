/*
 * Tests the master NPC's dialogue and object pickup by walking the player right over a cleared
 * meadow. louka turns five columns, two rows high, to the right of the player into tile 10 and
 * moves npc[0] away. The tests then put npc[0], or obj[0], obj[3] and obj[7], one tile apart along
 * that path.
 */
package dralatix;

import static java.awt.event.KeyEvent.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class MistrTest {

    /** Nova hra s volnou loukou vpravo od hrace */
    static Hra louka() {
        Hra hra = Hra.novaHra();
        GamePanel gp = hra.gp;
        // Takes the tile under the player from a point 24 and 32 pixels into the sprite; for
        // example, with svetX 1000 and a tile size of 48, the column is (1000 + 24) / 48 = 21.
        int col = ((int) gp.hrac.svetX + 24) / gp.velikost;
        int row = ((int) gp.hrac.svetY + 32) / gp.velikost;
        for (int c = col + 1; c <= col + 5; c++) {
            gp.oblSpr.mapOblasti[c][row] = 10;
            gp.oblSpr.mapOblasti[c][row + 1] = 10;
        }
        gp.npc[0].svetX = 30 * gp.velikost;
        return hra;
    }

    @Test
    void enterUMistraUkazeJehoVetyPoSobe() throws InterruptedException {
        Hra hra = louka();
        GamePanel gp = hra.gp;
        gp.npc[0].svetX = gp.hrac.svetX + gp.velikost;
        gp.npc[0].svetY = gp.hrac.svetY;
        // The third line quotes the current food count, so the dialogue text reflects the player's
        // state.
        assertTrue(gp.npc[0].dialogy[2].contains("Máš " + gp.hrac.pocetJidla + " porcí"));

        hra.drz(VK_D, 8);
        hra.klavesa(VK_ENTER);
        hra.snimky(1);
        assertEquals(3, gp.stavHry);
        assertTrue(gp.jeToDialog);
        assertEquals(gp.npc[0].dialogy[0], gp.ui.aktualniDialog);

        hra.klavesa(VK_ENTER);
        hra.snimky(2);
        // Without this guarantee, the same Enter that closes a dialogue could open it again at
        // once.
        assertEquals(1, gp.stavHry, "Enter, ktery dialog zavrel, ho znovu neotevre");
        assertFalse(gp.jeToDialog);

        // Waits 1.1 s of real time before talking again; the reopened dialogue is expected to show
        // the next line, dialogy[1].
        Thread.sleep(1100);
        hra.snimky(1);
        hra.klavesa(VK_ENTER);
        hra.snimky(1);
        assertEquals(3, gp.stavHry);
        assertEquals(gp.npc[0].dialogy[1], gp.ui.aktualniDialog);
    }

    @Test
    void klicOdemkneDvereALektvarZrychli() {
        Hra hra = louka();
        GamePanel gp = hra.gp;
        double x = gp.hrac.svetX;
        int y = (int) gp.hrac.svetY;

        // A door placed with no key in hand must block: after 20 frames the player is still less
        // than a tile from the start.
        gp.obj[3].svetX = (int) x + gp.velikost; // dvere bez klice
        gp.obj[3].svetY = y;
        hra.drz(VK_D, 20);
        assertNotNull(gp.obj[3]);
        assertTrue(gp.hrac.svetX < x + gp.velikost);

        gp.hrac.svetX = x;
        gp.obj[0].svetX = (int) x + gp.velikost;
        gp.obj[0].svetY = y;
        gp.obj[3].svetX = (int) x + gp.velikost * 2;
        gp.obj[7].svetX = (int) x + gp.velikost * 3;
        gp.obj[7].svetY = y;
        // Walking through key, door and potion in that order should use up the key and raise
        // rychlostZarucena by 2.
        int rychlost = gp.hrac.rychlostZarucena;
        hra.drz(VK_D, 60);
        assertNull(gp.obj[0], "klic sebran");
        assertNull(gp.obj[3], "dvere odemceny");
        assertEquals(0, gp.hrac.pocetKlicu);
        assertNull(gp.obj[7], "lektvar vypit");
        assertEquals(rychlost + 2, gp.hrac.rychlostZarucena);
    }
}
