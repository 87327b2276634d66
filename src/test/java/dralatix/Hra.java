package dralatix;

import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

/**
 * Pomocnik testu: spusti GamePanel jako Dralatix.main a hraje za hrace
 * klavesami pres Ovladac, snimek po snimku (update a vykresleni).
 */
class Hra {

    final GamePanel gp = new GamePanel();
    final BufferedImage platno = new BufferedImage(gp.sirkaOkna, gp.vyskaOkna, BufferedImage.TYPE_INT_ARGB);

    Hra() {
        gp.nastavVychodisko();
    }

    /** Nova hra z uvodu */
    static Hra novaHra() {
        Hra hra = new Hra();
        // This relies on the intro pointer starting at Nová hra. The frame lets Intro.draw handle
        // the Enter.
        hra.klavesa(KeyEvent.VK_ENTER);
        hra.snimky(1);
        return hra;
    }

    void stiskni(int kod) {
        // The event goes straight to the handler without the AWT queue, so the next frame sees it.
        gp.keyH.keyPressed(new KeyEvent(gp, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, kod, KeyEvent.CHAR_UNDEFINED));
    }

    void pust(int kod) {
        gp.keyH.keyReleased(new KeyEvent(gp, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, kod, KeyEvent.CHAR_UNDEFINED));
    }

    void klavesa(int kod) {
        // Press and release happen before any frame. Only latched flags such as enterZmac notice
        // it, so movement needs drz.
        stiskni(kod);
        pust(kod);
    }

    /** Drzi klavesu po dany pocet snimku */
    void drz(int kod, int pocet) {
        stiskni(kod);
        snimky(pocet);
        pust(kod);
    }

    void snimky(int pocet) {
        for (int i = 0; i < pocet; i++) {
            gp.update();
            // Painting is needed because Intro and the tables handle keys inside draw.
            gp.paintComponent(platno.createGraphics());
        }
    }

    /** Snimky v realnem case, dokud neplati podminka (casovace stolu bezi v case) */
    void snimkyDokud(java.util.function.BooleanSupplier podminka, int maxMs) throws InterruptedException {
        long konec = System.currentTimeMillis() + maxMs;
        // This ends at the condition or the time limit without failing; the caller asserts.
        while (!podminka.getAsBoolean() && System.currentTimeMillis() < konec) {
            snimky(1);
            Thread.sleep(2);
        }
    }
}
