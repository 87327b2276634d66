package objekty;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import dralatix.GamePanel;
import dralatix.ObrFormicka;

/**
 * Base for map objects: a named image placed at world coordinates, blocking by default.
 */
public class ViceObj {
    public BufferedImage obrazky;
    public String jmeno;
    
    public boolean kolize = true;
    
    public int svetX, svetY; // pozice mapy ve ktere se momlentalne nachazi
    
    public Rectangle hitbox = new Rectangle(0,0,48,48); // vytvori pole pro colidovani predmetu (objektu)
    public int pevnyHitboxX = 0;
    public int pevnyHitboxY = 0;
    
    ObrFormicka oForm = new ObrFormicka();
    
    public void draw(Graphics2D g2, GamePanel gp) { // metoda zajistuje vykresleni obrazku v okne
        
        // World to window: object at svetX 600, player at svetX 500 drawn at oknoX 384, so the
        // object lands at 484.
        int oknoX = (int) (svetX - gp.hrac.svetX + gp.hrac.oknoX); // prepocet pozice ve svete na pozici v okne
        int oknoY = (int) (svetY - gp.hrac.svetY + gp.hrac.oknoY);
        
        // Draws only within one tile of the area visible around the player.
        if (svetX + gp.velikost > gp.hrac.svetX - gp.hrac.oknoX && // vykresleni obrazku v okne
            svetX - gp.velikost < gp.hrac.svetX + gp.hrac.oknoX &&
            svetY + gp.velikost > gp.hrac.svetY - gp.hrac.oknoY &&
            svetY - gp.velikost < gp.hrac.svetY + gp.hrac.oknoY) {
            g2.drawImage(obrazky, oknoX, oknoY, gp.velikost, gp.velikost, null); // vykresleni obrazku
        }
    }
}
