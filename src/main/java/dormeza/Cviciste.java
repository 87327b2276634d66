/*
 * Dormeza subclass with a 123x123 hitbox at (2,18). f gets TreiningArea and the other three
 * orientations share TreiningAreaB, so otoceni 2, 3 and 4 look alike; the inherited draw renders
 * it gp.velikost*3 square.
 */
package dormeza;

import dralatix.GamePanel;

public class Cviciste extends Dormeza{

    public Cviciste(GamePanel gp, int otoceni) {
        super(gp,otoceni);

        hitbox.x = 2;
        hitbox.y = 18;
        pevnyHitboxX = hitbox.x;
        pevnyHitboxY = hitbox.y;
        hitbox.width = 123;
        hitbox.height = 123;

        getCvicisteObr();
    }

    public void getCvicisteObr() {
        f = priprav("cviciste/TreiningArea");
        p = priprav("cviciste/TreiningAreaB");
        b = priprav("cviciste/TreiningAreaB");
        l = priprav("cviciste/TreiningAreaB");

    }

    @Override
    public void nastavAkci() {

    }
}
