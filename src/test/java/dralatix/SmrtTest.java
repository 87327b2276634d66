/*
 * Covers both ends of a life: dying and winning. The first test kills the player after the
 * start-of-game save, steps through the death screen in gp.otevreni[0] and loads, expecting the
 * saved village back at full health. The second kills the last warrior of the final attack and
 * steps the outro in gp.otevreni[3] to its second page.
 */
package dralatix;

import static java.awt.event.KeyEvent.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import almetix.Valecnik;

import jalsavia.Jalsavia;

class SmrtTest {

    @Test
    void poSmrtiNacistVratiUlozenouVesnici() throws InterruptedException {
        Hra hra = Hra.novaHra(); // nova hra se hned ulozi
        GamePanel gp = hra.gp;
        int drevo = gp.hrac.pocetDreva;
        // The wood and position changes come after the save, so loading must undo them.
        gp.hrac.pocetDreva = 999;
        gp.hrac.svetX += 5 * gp.velikost;

        gp.hrac.zivoty = 10;
        Valecnik valecnik = new Valecnik(gp);
        valecnik.svetX = gp.hrac.svetX + gp.velikost;
        valecnik.svetY = gp.hrac.svetY;
        // A damaging hit at 10 lives is expected to end the life and switch to state 4.
        gp.nKolize.srazkaSUjmou(valecnik, "Valecnik");
        assertEquals(4, gp.stavHry);

        Jalsavia smrt = gp.otevreni[0];
        // Enter is pressed again for as long as the page has not changed, with up to 1 s of
        // real-time frames after each press; some pages do not advance until their text has run.
        for (int pruchod = 1; pruchod <= 2; pruchod++) { // stranky smrti
            while (smrt.pruchod == pruchod) {
                hra.klavesa(VK_ENTER);
                int p = pruchod;
                hra.snimkyDokud(() -> smrt.pruchod != p, 1000);
            }
        }
        hra.snimkyDokud(() -> smrt.pruchod == 4, 5000);
        assertEquals(4, smrt.pruchod);
        // S moves the choice to loading before Enter confirms it.
        hra.klavesa(VK_S); // Nacist
        hra.snimky(1);
        hra.klavesa(VK_ENTER);
        hra.snimkyDokud(() -> gp.stavHry != 4, 6000);

        assertEquals(1, gp.stavHry);
        assertFalse(gp.tvoreniNoveMapy);
        assertEquals(drevo, gp.hrac.pocetDreva);
        assertEquals(gp.hrac.spawnX, (int) gp.hrac.svetX);
        assertEquals(gp.hrac.maxZivoty, gp.hrac.zivoty);
        // A fresh death screen object must replace the old one, so the next death starts from the
        // first page.
        assertNotSame(smrt, gp.otevreni[0], "pristi smrt zacne znovu");
    }

    @Test
    void posledniValecnikFinalnihoUtokuOtevreOutro() throws InterruptedException {
        Hra hra = Hra.novaHra();
        GamePanel gp = hra.gp;
        gp.finalniUtok = true;
        gp.pokladac.setValecnik();
        // Only warrior 0 is left, with 5 lives, one tile below a player who faces down, so one
        // Space press is expected to kill it.
        for (int i = 1; i < gp.nepratele.length; i++) {
            gp.nepratele[i] = null;
        }
        gp.pocetNepratel = 1;
        gp.hrac.godMod = true;
        gp.hrac.posledniSmer = "D";
        gp.nepratele[0].zivoty = 5;
        gp.nepratele[0].svetX = gp.hrac.svetX;
        gp.nepratele[0].svetY = gp.hrac.svetY + gp.velikost;
        hra.klavesa(VK_SPACE);
        hra.snimky(2);
        assertEquals(9, gp.stavHry);

        Jalsavia outro = gp.otevreni[3];
        for (int i = 0; i < 100 && outro.pruchod == 1; i++) { // pokracovat jde az po dopsani pribehu
            hra.klavesa(VK_ENTER);
            hra.snimkyDokud(() -> outro.pruchod == 2, 300);
        }
        assertEquals(2, outro.pruchod);
    }
}
