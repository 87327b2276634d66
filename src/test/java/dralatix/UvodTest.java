/*
 * Checks the intro screen before any game starts. The menu pointer moves with W/S and the arrow
 * keys, wraps past either end, and a held walk key must not carry over. The controls overlay in
 * gp.otevreni[2] opens with Enter and closes with Backspace.
 */
package dralatix;

import static java.awt.event.KeyEvent.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class UvodTest {

    @Test
    void menuUvoduSeVybiraKlavesamiADokola() {
        Hra hra = new Hra();
        assertEquals(0, hra.gp.stavHry);
        // The asserts expect pointer values 1, 3 and 5, with a DOWN from 5 wrapping back to 1.
        assertEquals(1, hra.gp.ui.ukazatele);

        hra.klavesa(VK_S);
        hra.klavesa(VK_DOWN);
        assertEquals(3, hra.gp.ui.ukazatele);
        hra.klavesa(VK_W);
        hra.klavesa(VK_UP);
        hra.klavesa(VK_UP);
        assertEquals(5, hra.gp.ui.ukazatele);
        hra.klavesa(VK_DOWN);
        assertEquals(1, hra.gp.ui.ukazatele);
        hra.snimky(1);
        // chuze v uvodu nezustane zmacknuta do hry
        assertFalse(hra.gp.keyH.upZmac || hra.gp.keyH.downZmac);
    }

    @Test
    void ovladaniSeOtevreAZavreBackspacem() {
        Hra hra = new Hra();
        hra.klavesa(VK_S);
        hra.klavesa(VK_S);
        // Two S presses select the controls entry; Enter opens its second page with pointer 3.
        hra.klavesa(VK_ENTER);
        hra.snimky(1);
        assertEquals(2, hra.gp.otevreni[2].pruchod);
        assertEquals(3, hra.gp.otevreni[2].ukazatel);

        // Backspace must return the overlay to its first page while the game stays at the intro,
        // state 0.
        hra.klavesa(VK_BACK_SPACE);
        hra.snimky(1);
        assertEquals(1, hra.gp.otevreni[2].pruchod);
        assertEquals(0, hra.gp.stavHry);
    }
}
