/*
 * Dormeza subclass with a 32x82 hitbox at (2,18) that loads four LimeKiln images. Dormeza.draw
 * renders Vapenka one gp.velikost wide and two tall.
 */
package dormeza;

import dralatix.GamePanel;

public class Vapenka extends Dormeza {

    public Vapenka(GamePanel gp, int otoceni) {
        super(gp,otoceni);

        hitbox.x = 2;
        hitbox.y = 18;
        pevnyHitboxX = hitbox.x;
        pevnyHitboxY = hitbox.y;
        hitbox.width = 32;
        hitbox.height = 82;

        getVapenkaObr();
    }

    public void getVapenkaObr() {
        f = priprav("vapenka/LimeKiln1");
        p = priprav("vapenka/LimeKiln2");
        b = priprav("vapenka/LimeKiln3");
        l = priprav("vapenka/LimeKiln4");

    }

    @Override
    public void nastavAkci() {

    }
}
