/*
 * Dormeza subclass with a 123x123 hitbox at (2,18). It loads SandRoad into f, b and l and Sand
 * into p. Dormeza.draw skips the Cesta class name, so the base draw never renders it.
 */
package dormeza;

import dralatix.GamePanel;

public class Cesta extends Dormeza {



    public Cesta(GamePanel gp, int otoceni) {
        super(gp,otoceni);

        hitbox.x = 2;
        hitbox.y = 18;
        pevnyHitboxX = hitbox.x;
        pevnyHitboxY = hitbox.y;
        hitbox.width = 123;
        hitbox.height = 123;


        getCestaObr();
    }

    public void getCestaObr() {
        f = priprav("ostatni/SandRoad");
        p = priprav("ostatni/Sand");
        b = priprav("ostatni/SandRoad");
        l = priprav("ostatni/SandRoad");

    }

    @Override
    public void nastavAkci() {

    }
}
