/*
 * Dormeza subclass whose hitbox size depends on otoceni, with its offset fixed at (2,18). It loads
 * four LodgingHouse images, and Dormeza.draw renders it three gp.velikost wide and two tall.
 */
package dormeza;

import dralatix.GamePanel;

public class Ubytko extends Dormeza{

    public Ubytko(GamePanel gp, int otoceni) {
        super(gp,otoceni);

        hitbox.width = 123;
        hitbox.height = 64;

        // otoceni 2 and 4 narrow the hitbox from 123 to 84 wide; the height stays 64.
        if(otoceni == 2 || otoceni == 4) {
            hitbox.width = 84;
            hitbox.height = 64;
        }

        hitbox.x = 2;
        hitbox.y = 18;
        pevnyHitboxX = hitbox.x;
        pevnyHitboxY = hitbox.y;

        getUbytkoObr();
    }

    public void getUbytkoObr() {
        f = priprav("ubytko/LodgingHouse1");
        p = priprav("ubytko/LodgingHouse2");
        b = priprav("ubytko/LodgingHouse3");
        l = priprav("ubytko/LodgingHouse4");

    }

    @Override
    public void nastavAkci() {

    }
}
