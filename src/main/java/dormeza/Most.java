/*
 * Dormeza subclass with a 123x123 hitbox at (2,18). f and b share Bridge1 while p and l share
 * Bridge2, so otoceni 1 matches 3 and 2 matches 4.
 */
package dormeza;

import dralatix.GamePanel;

public class Most extends Dormeza {

    public Most(GamePanel gp, int otoceni) {
        super(gp,otoceni);

        hitbox.x = 2;
        hitbox.y = 18;
        pevnyHitboxX = hitbox.x;
        pevnyHitboxY = hitbox.y;
        hitbox.width = 123;
        hitbox.height = 123;

        getMostObr();
    }

    public void getMostObr() {
        f = priprav("most/Bridge1");
        p = priprav("most/Bridge2");
        b = priprav("most/Bridge1");
        l = priprav("most/Bridge2");

    }

    @Override
    public void nastavAkci() {

    }
}
