/*
 * Dormeza subclass with a 64x123 hitbox at (2,18) that loads four Mill images. Dormeza.draw
 * renders Mlyn two gp.velikost wide and three tall.
 */
package dormeza;

import dralatix.GamePanel;

public class Mlyn extends Dormeza
{

    public Mlyn(GamePanel gp, int otoceni) {
        super(gp,otoceni);

        hitbox.x = 2;
        hitbox.y = 18;
        pevnyHitboxX = hitbox.x;
        pevnyHitboxY = hitbox.y;
        hitbox.width = 64;
        hitbox.height = 123;

        getMlynObr();
    }

    public void getMlynObr() {
        f = priprav("mlyn/Mill1");
        p = priprav("mlyn/Mill2");
        b = priprav("mlyn/Mill3");
        l = priprav("mlyn/Mill4");

    }

    @Override
    public void nastavAkci() {

    }
}
