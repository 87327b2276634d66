/*
 * Dormeza subclass with a 123x64 hitbox at (2,18) that loads the same Market image into all four
 * orientations. Dormeza.draw renders Stanek three gp.velikost wide and two tall.
 */
package dormeza;

import dralatix.GamePanel;

public class Stanek extends Dormeza{

    public Stanek(GamePanel gp, int otoceni) {
        super(gp,otoceni);

        hitbox.x = 2;
        hitbox.y = 18;
        pevnyHitboxX = hitbox.x;
        pevnyHitboxY = hitbox.y;
        hitbox.width = 123;
        hitbox.height = 64;

        getStanekObr();

    }

    public void getStanekObr() {
        f = priprav("stanek/Market");
        p = priprav("stanek/Market");
        b = priprav("stanek/Market");
        l = priprav("stanek/Market");

    }

    @Override
    public void nastavAkci() {

    }
}
