/*
 * Dormeza subclass with a 123x123 hitbox at (2,18). f loads Mine while p, b and l share MineB, and
 * the inherited draw renders it gp.velikost*3 square.
 */
package dormeza;

import dralatix.GamePanel;

public class Dul extends Dormeza {

    public Dul(GamePanel gp, int otoceni) {
        super(gp,otoceni);

        hitbox.x = 2;
        hitbox.y = 18;
        pevnyHitboxX = hitbox.x;
        pevnyHitboxY = hitbox.y;
        hitbox.width = 123;
        hitbox.height = 123;

        getDulObr();
    }

    public void getDulObr() {
        f = priprav("dul/Mine");
        p = priprav("dul/MineB");
        b = priprav("dul/MineB");
        l = priprav("dul/MineB");

    }

    @Override
    public void nastavAkci() {

    }
}
