/*
 * Dormeza subclass with a 32x32 hitbox at (2,18) that loads the same Kurzor image into all four
 * orientations, so otoceni 1-4 look alike. It draws at the gp.velikost*2 default.
 */
package dormeza;

import dralatix.GamePanel;

public class Kurzor extends Dormeza {
    public Kurzor(GamePanel gp, int otoceni) {
        super(gp, otoceni);

        hitbox.x = 2;
        hitbox.y = 18;
        pevnyHitboxX = hitbox.x;
        pevnyHitboxY = hitbox.y;
        hitbox.width = 32;
        hitbox.height = 32;


        getKurzorObr();
    }

    public void getKurzorObr() {
        f = priprav("ostatni/Kurzor");
        p = priprav("ostatni/Kurzor");
        b = priprav("ostatni/Kurzor");
        l = priprav("ostatni/Kurzor");

    }

    @Override
    public void nastavAkci() {

    }
}
