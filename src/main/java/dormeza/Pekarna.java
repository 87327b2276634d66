/*
 * Dormeza subclass with an 82x64 hitbox at (2,18) whose constructor loads four Bakery images.
 * Pekarna is not named in Dormeza.draw, so it takes the gp.velikost*2 square default.
 */
package dormeza;

import dralatix.GamePanel;

public class Pekarna extends Dormeza{

    public Pekarna(GamePanel gp, int otoceni) {
        super(gp,otoceni);

        hitbox.x = 2;
        hitbox.y = 18;
        pevnyHitboxX = hitbox.x;
        pevnyHitboxY = hitbox.y;
        hitbox.width = 82;
        hitbox.height = 64;

        getPekarnaObr();
    }

    public void getPekarnaObr() {
        f = priprav("pekarna/Bakery1");
        p = priprav("pekarna/Bakery2");
        b = priprav("pekarna/Bakery3");
        l = priprav("pekarna/Bakery4");

    }

    @Override
    public void nastavAkci() {

    }
}
