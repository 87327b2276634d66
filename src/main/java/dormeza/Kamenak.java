/*
 * Dormeza subclass with an 82x64 hitbox at (2,18) whose constructor loads four StoneHab images.
 * Kamenak is not named in Dormeza.draw, so it draws at the gp.velikost*2 square default.
 */
package dormeza;

import dralatix.GamePanel;

public class Kamenak extends Dormeza{

    public Kamenak(GamePanel gp, int otoceni) {
        super(gp,otoceni);

        hitbox.x = 2;
        hitbox.y = 18;
        pevnyHitboxX = hitbox.x;
        pevnyHitboxY = hitbox.y;
        hitbox.width = 82;
        hitbox.height = 64;

        getKamenakObr();
    }

    public void getKamenakObr() {
        f = priprav("kamenak/StoneHab1");
        p = priprav("kamenak/StoneHab2");
        b = priprav("kamenak/StoneHab3");
        l = priprav("kamenak/StoneHab4");

    }

    @Override
    public void nastavAkci() {

    }
}
