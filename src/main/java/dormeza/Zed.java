/*
 * Wall building: a 48x48 hitbox at offset 0,0 (copied into pevnyHitboxX/Y), the same zed/Wall
 * image loaded into f, p, b and l, and an empty nastavAkci.
 */
package dormeza;

import dralatix.GamePanel;

public class Zed extends Dormeza {

    public Zed(GamePanel gp, int otoceni) {
        super(gp, otoceni);

        hitbox.x = 0;
        hitbox.y = 0;
        pevnyHitboxX = hitbox.x;
        pevnyHitboxY = hitbox.y;
        hitbox.width = 48;
        hitbox.height = 48;

        getZedObr();
    }

    public void getZedObr() {
        f = priprav("zed/Wall");
        p = priprav("zed/Wall");
        b = priprav("zed/Wall");
        l = priprav("zed/Wall");

    }

    @Override
    public void nastavAkci() {

    }
}
