/*
 * Ends a month through key presses and checks the village results that the Epocha overlay in
 * gp.otevreni[1] reports. Each test presses M and a second key, then sleeps out the table's
 * real-time timer. It pages through four pages with Enter, each shown for 300 frames, and then
 * compares the player's counters, the event that happened and the attack flags.
 */
package dralatix;

import static java.awt.event.KeyEvent.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import jalsavia.Epocha;

class MesicTest {

    @Test
    void konecMesiceVyhodnotiVesniciAUlozi() throws Exception {
        Hra hra = Hra.novaHra();
        GamePanel gp = hra.gp;
        // Only these two buildings are placed, so the asserted 4 inhabitants, 4 jobs and 30 wood
        // come from them alone.
        gp.dormeza.put("40-40-b", gp.budKon.novaBudova("Chata", 1, 40, 40));
        gp.dormeza.put("43-40-s", gp.budKon.novaBudova("Pila", 1, 43, 40));
        int drevo = gp.hrac.pocetDreva, jidlo = gp.hrac.pocetJidla, penize = gp.hrac.pocetPenez;

        hra.klavesa(VK_M);
        assertEquals(6, gp.stavHry);
        // N after M returns to state 1 without ending the month; M then A opens state 7.
        hra.klavesa(VK_N);
        assertEquals(1, gp.stavHry);
        hra.klavesa(VK_M);
        hra.klavesa(VK_A);
        assertEquals(7, gp.stavHry);
        hra.snimky(1);
        // The table is opened by a wall-clock timer, so frames alone would not advance it.
        Thread.sleep(2700); // stul se zacne otevirat az po casovaci
        for (int stranka = 0; stranka < 4; stranka++) {
            hra.snimky(300);
            hra.klavesa(VK_ENTER);
        }
        hra.snimky(1);

        Epocha epocha = (Epocha) gp.otevreni[1];
        int udalost = epocha.nastalaUdalost;
        assertEquals(1, gp.stavHry);
        assertEquals(2, gp.hrac.pocetMesicu);
        assertEquals(4, gp.hrac.pocetObyvatel);
        assertEquals(4, gp.hrac.pocetZamestnani);
        // pila: 30 dreva, pri nemoci jen 2 ze 4 pracovniku, zasoby +50 ode vseho
        int zmenaDreva = (udalost == 3 ? 15 : 30) + (udalost == 6 ? 50 : 0);
        assertEquals(drevo + zmenaDreva, gp.hrac.pocetDreva);
        assertEquals(drevo + epocha.pole[2], gp.hrac.pocetDreva);
        assertEquals(jidlo + epocha.pole[0], gp.hrac.pocetJidla);
        assertEquals(penize + epocha.pole[1], gp.hrac.pocetPenez);
        assertEquals(udalost == 8 || udalost == 9, gp.fazeUtoku);
        // Index 6 of saves/stav.csv must read 2, the new month count, which proves the month end
        // saved the game.
        assertTrue(java.nio.file.Files.readAllLines(java.nio.file.Path.of("saves/stav.csv")).get(6).equals("2"));
    }

    @Test
    void dvanactyMesicPrivedeArmadu() throws InterruptedException {
        Hra hra = Hra.novaHra();
        GamePanel gp = hra.gp;
        // Starting from month 12, the month end is expected to bring event 11, the final attack
        // with 20 enemies.
        gp.hrac.pocetMesicu = 12;
        hra.klavesa(VK_M);
        hra.klavesa(VK_Y);
        hra.snimky(1);
        Thread.sleep(2700);
        for (int stranka = 0; stranka < 4; stranka++) {
            hra.snimky(300);
            hra.klavesa(VK_ENTER);
        }
        hra.snimky(1);
        assertEquals(11, ((Epocha) gp.otevreni[1]).nastalaUdalost);
        assertTrue(gp.finalniUtok);
        assertTrue(gp.fazeUtoku);
        assertEquals(20, gp.pocetNepratel);
    }
}
