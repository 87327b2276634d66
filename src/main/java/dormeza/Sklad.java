/*
 * Dormeza subclass with a 123x123 hitbox at (2,18) whose constructor loads four Warehouse images,
 * one per orientation. Dormeza.draw renders Sklad gp.velikost*3 square.
 */
package dormeza;

import dralatix.GamePanel;

public class Sklad extends Dormeza {

    public Sklad(GamePanel gp, int otoceni) {
        super(gp,otoceni);

        hitbox.x = 2;
        hitbox.y = 18;
        pevnyHitboxX = hitbox.x;
        pevnyHitboxY = hitbox.y;
        hitbox.width = 123;
        hitbox.height = 123;

        getSkladObr();
    }

    public void getSkladObr() {
        f = priprav("sklad/Warehouse1");
        p = priprav("sklad/Warehouse2");
        b = priprav("sklad/Warehouse3");
        l = priprav("sklad/Warehouse4");

    }

    @Override
    public void nastavAkci() {

    }
}
