/*
 * Dormeza subclass whose hitbox size depends on otoceni, with its offset fixed at (2,18). It loads
 * four LumberMill images, and Dormeza.draw renders it three gp.velikost wide and two tall.
 */
package dormeza;

import dralatix.GamePanel;

public class Pila extends Dormeza {

    public Pila(GamePanel gp, int otoceni) {
        super(gp,otoceni);

        hitbox.width = 123;
        hitbox.height = 64;

        // otoceni 2 and 4 shrink the width from 123 to 84; the height stays 64.
        if(otoceni == 2 || otoceni == 4) {
            hitbox.width = 84;
            hitbox.height = 64;
        }

        hitbox.x = 2;
        hitbox.y = 18;
        pevnyHitboxX = hitbox.x;
        pevnyHitboxY = hitbox.y;

        getPilaObr();
    }

    public void getPilaObr() {
        f = priprav("pila/LumberMill1");
        p = priprav("pila/LumberMill2");
        b = priprav("pila/LumberMill3");
        l = priprav("pila/LumberMill4");

    }

    @Override
    public void nastavAkci() {

    }
}
