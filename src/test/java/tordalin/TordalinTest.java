/*
 * Runs Tordalin.main with standard output redirected to a buffer. Checks that it prints a 255 by
 * 255 grid of digits 0 to 3, with every digit present.
 */
package tordalin;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class TordalinTest {

    @Test
    void konzoleVypiseMapu255x255() {
        PrintStream puvodni = System.out;
        ByteArrayOutputStream vystup = new ByteArrayOutputStream();
        System.setOut(new PrintStream(vystup));
        try {
            Tordalin.main(new String[0]);
        } finally {
            // Restoring in finally keeps later output on the console even if main throws.
            System.setOut(puvodni);
        }
        String[] radky = vystup.toString().split("\n");
        assertEquals(255, radky.length);
        for (String radek : radky) {
            assertTrue(radek.matches("[0-3]{255}"), radek);
        }
        for (String druh : new String[]{"0", "1", "2", "3"}) {
            assertTrue(vystup.toString().contains(druh), "louka, les, reka i cesta");
        }
    }
}
