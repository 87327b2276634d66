/*
 * Dormeza subclass with an 82x64 hitbox at (2,18) that loads four Chapel images, one per
 * orientation. The inherited draw uses its gp.velikost*2 square default for Kaple.
 */
package dormeza;

import dralatix.GamePanel;

public class Kaple extends Dormeza{

    public Kaple(GamePanel gp, int otoceni) {
        super(gp,otoceni);

        hitbox.x = 2;
        hitbox.y = 18;
        pevnyHitboxX = hitbox.x;
        pevnyHitboxY = hitbox.y;
        hitbox.width = 82;
        hitbox.height = 64;

        getKapleObr();
    }

    public void getKapleObr() {
        f = priprav("kaple/Chapel1");
        p = priprav("kaple/Chapel2");
        b = priprav("kaple/Chapel3");
        l = priprav("kaple/Chapel4");

    }

    @Override
    public void nastavAkci() {

    }
}
