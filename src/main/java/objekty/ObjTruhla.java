/*
 * Builds the chest object with its name and a sprite prepared at the panel's tile size.
 */
package objekty;

import javax.imageio.ImageIO;

import dralatix.GamePanel;

public class ObjTruhla extends ViceObj{
    
    GamePanel gp;
    
    public ObjTruhla(GamePanel gp) {
        jmeno = "Truhla";
        
        // Any load error is swallowed silently.
        try {
        obrazky = ImageIO.read(getClass().getResourceAsStream("/img/nastroje/Chest.png"));
        oForm.pripraveni(obrazky, gp.velikost, gp.velikost);
       } catch (Exception e) {}
    }
}
