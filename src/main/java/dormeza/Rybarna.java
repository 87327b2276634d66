/*
 * Dormeza subclass with an 82x64 hitbox at (2,18). Its getPekarnaObr loads FishermanBasement into
 * all four orientations, so otoceni never changes the image, and draw uses the gp.velikost*2
 * square default.
 */
package dormeza;

import dralatix.GamePanel;

public class Rybarna extends Dormeza{

    public Rybarna(GamePanel gp, int otoceni) {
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
        f = priprav("rybarna/FishermanBasement");
        p = priprav("rybarna/FishermanBasement");
        b = priprav("rybarna/FishermanBasement");
        l = priprav("rybarna/FishermanBasement");

    }

    @Override
    public void nastavAkci() {

    }
}
