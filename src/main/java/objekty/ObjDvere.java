/*
 * Builds the door object with its name, a tile-sized sprite and collision on.
 */
package objekty;

import javax.imageio.ImageIO;

import dralatix.GamePanel;

public class ObjDvere extends ViceObj{
    GamePanel gp;
    
    public ObjDvere(GamePanel gp){
        jmeno = "Dvere";
        
        // Any exception from loading or preparing is dropped, so a missing image leaves obrazky
        // null.
        try{
            obrazky = ImageIO.read(getClass().getResourceAsStream("/img/nastroje/Door.png"));
            oForm.pripraveni(obrazky, gp.velikost, gp.velikost);
        } catch (Exception e){}
        
        kolize = true;
    }
}
