/*
 * Dormeza subclass whose hitbox shape depends on otoceni, with its offset fixed at (2,18). It
 * loads four FarmHouse images, and Dormeza.draw renders it three gp.velikost wide and two tall.
 */
package dormeza;

import dralatix.GamePanel;

public class Statek extends Dormeza {

    public Statek(GamePanel gp, int otoceni) {
        super(gp,otoceni);


        hitbox.width = 123;
        hitbox.height = 64;

        // For otoceni 2 or 4 the hitbox turns upright, 64 wide and 84 tall instead of 123 by 64.
        if(otoceni == 2 || otoceni == 4) {
            hitbox.width = 64;
            hitbox.height = 84;
        }

        hitbox.x = 2;
        hitbox.y = 18;
        pevnyHitboxX = hitbox.x;
        pevnyHitboxY = hitbox.y;

        getStatekObr();
    }

    public void getStatekObr() {
        f = priprav("statek/FarmHouse1");
        p = priprav("statek/FarmHouse2");
        b = priprav("statek/FarmHouse3");
        l = priprav("statek/FarmHouse4");

    }

    @Override
    public void nastavAkci() {

    }
}
