/*
 * Dormeza subclass with an 82x64 hitbox at (2,18) whose constructor loads four StandartHouse
 * images. Dum is not named in Dormeza.draw, so it gets the gp.velikost*2 square default.
 */
package dormeza;

import dralatix.GamePanel;

public class Dum extends Dormeza{

    public Dum(GamePanel gp, int otoceni) {
        super(gp,otoceni);

        hitbox.x = 2;
        hitbox.y = 18;
        pevnyHitboxX = hitbox.x;
        pevnyHitboxY = hitbox.y;
        hitbox.width = 82;
        hitbox.height = 64;

        getDumObr();
    }

    public void getDumObr() {
        f = priprav("dum/StandartHouse1");
        p = priprav("dum/StandartHouse2");
        b = priprav("dum/StandartHouse3");
        l = priprav("dum/StandartHouse4");

    }

    @Override
    public void nastavAkci() {

    }
}
