/*
 * Dormeza subclass with an 82x64 hitbox at (2,18) whose constructor loads four OldCottage images.
 * No size branch in Dormeza.draw names Chata, so it gets the gp.velikost*2 square default.
 */
package dormeza;

import dralatix.GamePanel;

public class Chata extends Dormeza{

    public Chata(GamePanel gp, int otoceni) {
        super(gp,otoceni);

        hitbox.x = 2;
        hitbox.y = 18;
        pevnyHitboxX = hitbox.x;
        pevnyHitboxY = hitbox.y;
        hitbox.width = 82;
        hitbox.height = 64;

        getChataObr();
    }

    public void getChataObr() {
        f = priprav("chata/OldCottage1");
        p = priprav("chata/OldCottage2");
        b = priprav("chata/OldCottage3");
        l = priprav("chata/OldCottage4");

    }

    @Override
    public void nastavAkci() {

    }
}
