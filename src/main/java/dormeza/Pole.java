/*
 * Dormeza subclass with a 123x123 hitbox at (2,18). f loads Field while the other three
 * orientations share FieldB, and Dormeza.draw renders it gp.velikost*3 square.
 */
package dormeza;

import dralatix.GamePanel;

public class Pole extends Dormeza {

    public Pole(GamePanel gp, int otoceni) {
        super(gp,otoceni);

        hitbox.x = 2;
        hitbox.y = 18;
        pevnyHitboxX = hitbox.x;
        pevnyHitboxY = hitbox.y;
        hitbox.width = 123;
        hitbox.height = 123;

        getPoleObr();
    }

    public void getPoleObr() {
        f = priprav("pole/Field");
        p = priprav("pole/FieldB");
        b = priprav("pole/FieldB");
        l = priprav("pole/FieldB");

    }

    @Override
    public void nastavAkci() {

    }
}
