/*
 * Dormeza subclass with an 82x64 hitbox at (2,18) that loads four Tavern images, one per
 * orientation. Dormeza.draw gives Krcma the gp.velikost*2 square default.
 */
package dormeza;

import dralatix.GamePanel;

public class Krcma extends Dormeza{

    public Krcma(GamePanel gp, int otoceni) {
        super(gp,otoceni);

        hitbox.x = 2;
        hitbox.y = 18;
        pevnyHitboxX = hitbox.x;
        pevnyHitboxY = hitbox.y;
        hitbox.width = 82;
        hitbox.height = 64;

        getKrcmaObr();
    }

    public void getKrcmaObr() {
        f = priprav("krcma/Tavern1");
        p = priprav("krcma/Tavern2");
        b = priprav("krcma/Tavern3");
        l = priprav("krcma/Tavern4");

    }

    @Override
    public void nastavAkci() {

    }
}
