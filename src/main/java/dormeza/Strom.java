/*
 * Dormeza subclass with a 32x32 hitbox at (2,18) that loads the same Tree image into all four
 * orientations. Dormeza.draw skips the Strom class name, so the base draw never renders it.
 */
package dormeza;

import dralatix.GamePanel;

public class Strom extends Dormeza {

    public Strom(GamePanel gp, int otoceni) {
        super(gp,otoceni);

        hitbox.x = 2;
        hitbox.y = 18;
        pevnyHitboxX = hitbox.x;
        pevnyHitboxY = hitbox.y;
        hitbox.width = 32;
        hitbox.height = 32;


        getStromObr();
    }

    public void getStromObr() {
        f = priprav("ostatni/Tree");
        p = priprav("ostatni/Tree");
        b = priprav("ostatni/Tree");
        l = priprav("ostatni/Tree");

    }

    @Override
    public void nastavAkci() {

    }
}
