/*
 * Dormeza subclass with an 82x64 hitbox at (2,18) whose constructor loads four Forge images.
 * Kovarna falls through to the gp.velikost*2 square default in Dormeza.draw.
 */
package dormeza;

import dralatix.GamePanel;

public class Kovarna extends Dormeza{

    public Kovarna(GamePanel gp, int otoceni) {
        super(gp,otoceni);

        hitbox.x = 2;
        hitbox.y = 18;
        pevnyHitboxX = hitbox.x;
        pevnyHitboxY = hitbox.y;
        hitbox.width = 82;
        hitbox.height = 64;

        getKovarnaObr();
    }

    public void getKovarnaObr() {
        f = priprav("kovarna/Forge1");
        p = priprav("kovarna/Forge2");
        b = priprav("kovarna/Forge3");
        l = priprav("kovarna/Forge4");

    }

    @Override
    public void nastavAkci() {

    }
}
