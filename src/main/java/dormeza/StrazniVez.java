/*
 * Dormeza subclass with a 64x123 hitbox at (2,18) that loads four Watchtower images, one per
 * orientation. Dormeza.draw renders StrazniVez two gp.velikost wide and three tall, like Mlyn.
 */
package dormeza;

import dralatix.GamePanel;

public class StrazniVez extends Dormeza {

    public StrazniVez(GamePanel gp, int otoceni) {
        super(gp,otoceni);

        hitbox.x = 2;
        hitbox.y = 18;
        pevnyHitboxX = hitbox.x;
        pevnyHitboxY = hitbox.y;
        hitbox.width = 64;
        hitbox.height = 123;

        getStrazniVezObr();
    }

    public void getStrazniVezObr() {
        f = priprav("strazniVez/Watchtower1");
        p = priprav("strazniVez/Watchtower2");
        b = priprav("strazniVez/Watchtower3");
        l = priprav("strazniVez/Watchtower4");

    }

    @Override
    public void nastavAkci() {

    }
}
