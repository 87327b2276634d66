/*
 * Dormeza subclass with a 20x20 hitbox at offset (14,14). Its constructor loads four
 * GateU/GateD/GateF/GateB images through priprav, and the inherited draw renders it one
 * gp.velikost square.
 */
package dormeza;

import dralatix.GamePanel;

public class Brana extends Dormeza{

    public Brana(GamePanel gp, int otoceni) {
        super(gp,otoceni);

        hitbox.x = 14;
        hitbox.y = 14;
        pevnyHitboxX = hitbox.x;
        pevnyHitboxY = hitbox.y;
        hitbox.width = 20;
        hitbox.height = 20;

        getBranaObr();
    }

    public void getBranaObr() {
        f = priprav("brana/GateU");
        p = priprav("brana/GateD");
        b = priprav("brana/GateF");
        l = priprav("brana/GateB");

    }

    @Override
    public void nastavAkci() {

    }
}
