/*
 * Dormeza subclass with a 123x123 hitbox at (2,18) that loads four BridgeStart images, one per
 * orientation. Dormeza.draw renders MostStart gp.velikost*3 square, like Most.
 */
package dormeza;

import dralatix.GamePanel;

public class MostStart extends Dormeza {

    public MostStart(GamePanel gp, int otoceni) {
        super(gp,otoceni);

        hitbox.x = 2;
        hitbox.y = 18;
        pevnyHitboxX = hitbox.x;
        pevnyHitboxY = hitbox.y;
        hitbox.width = 123;
        hitbox.height = 123;

        getMostStartObr();
    }

    public void getMostStartObr() {
        f = priprav("most/BridgeStart1");
        p = priprav("most/BridgeStart2");
        b = priprav("most/BridgeStart3");
        l = priprav("most/BridgeStart4");

    }

    @Override
    public void nastavAkci() {

    }
}
