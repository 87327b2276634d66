/*
 * Steers the in-game Escape menu with simulated key presses on a Hra harness and checks
 * GamePanel's state numbers and menu pages after each step. One test opens settings and leaves
 * them, then goes through the main menu and its confirmation to the intro and starts a fresh game.
 * The other checks that Escape on a confirmation closes the whole menu, and that the next Escape
 * reopens it at the list.
 */
package dralatix;

import static java.awt.event.KeyEvent.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class MenuTest {

    @Test
    void escHlavniMenuANovaHra() {
        Hra hra = Hra.novaHra();
        GamePanel gp = hra.gp;
        // Kept by reference, so the final assertNotSame proves the new game built a new tile array
        // instead of keeping the first world.
        int[][] prvniSvet = gp.oblSpr.mapOblasti;

        hra.klavesa(VK_ESCAPE);
        assertEquals(8, gp.stavHry);
        hra.klavesa(VK_DOWN); // nastaveni
        hra.klavesa(VK_ENTER);
        assertEquals(3, gp.ui.menuPruchod);
        hra.snimky(1);
        hra.klavesa(VK_ENTER);
        assertEquals(0, gp.ui.menuPruchod);
        hra.klavesa(VK_ESCAPE);
        assertEquals(1, gp.stavHry);

        hra.klavesa(VK_ESCAPE);
        hra.klavesa(VK_UP); // hlavni menu
        hra.klavesa(VK_ENTER);
        assertEquals(1, gp.ui.menuPruchod);
        hra.klavesa(VK_ENTER); // potvrdit
        assertEquals(0, gp.stavHry);
        // Two hundred frames give a leftover Enter time to act; the intro must still be in state 0
        // afterwards.
        hra.snimky(200);
        assertEquals(0, gp.stavHry, "potvrzujici Enter v uvodu nic nespusti");

        hra.klavesa(VK_ENTER); // nova hra
        hra.snimky(1);
        assertEquals(1, gp.stavHry);
        assertNotSame(prvniSvet, gp.oblSpr.mapOblasti);
    }

    @Test
    void escZPotvrzeniOtevreMenuZnovuNaSeznamu() {
        Hra hra = Hra.novaHra();
        GamePanel gp = hra.gp;
        hra.klavesa(VK_ESCAPE);
        hra.klavesa(VK_UP); // konec hry
        hra.klavesa(VK_ENTER);
        assertEquals(1, gp.ui.menuPruchod);
        hra.klavesa(VK_ESCAPE);
        assertEquals(1, gp.stavHry);

        hra.klavesa(VK_ESCAPE);
        assertEquals(0, gp.ui.menuPruchod);
        hra.klavesa(VK_UP); // nastaveni
        hra.klavesa(VK_ENTER);
        assertEquals(3, gp.ui.menuPruchod);
    }
}
