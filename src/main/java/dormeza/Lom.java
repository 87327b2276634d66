/*
 * Dormeza subclass with a 123x123 hitbox at (2,18). Its getPoleObr loads Quarry for f and QuarryB
 * for the rest, and the inherited draw renders it gp.velikost*3 square.
 */
package dormeza;

import dralatix.GamePanel;

public class Lom extends Dormeza {

    public Lom(GamePanel gp, int otoceni) {
        super(gp,otoceni);

        hitbox.x = 2;
        hitbox.y = 18;
        pevnyHitboxX = hitbox.x;
        pevnyHitboxY = hitbox.y;
        hitbox.width = 123;
        hitbox.height = 123;

        getPoleObr();
    }

    public void getPoleObr() {
        f = priprav("lom/Quarry");
        p = priprav("lom/QuarryB");
        b = priprav("lom/QuarryB");
        l = priprav("lom/QuarryB");

    }

    @Override
    public void nastavAkci() {

    }
}
