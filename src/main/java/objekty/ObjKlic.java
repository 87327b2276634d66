/*
 * Builds the key object with its name and a sprite prepared at tile size.
 */
package objekty;

import javax.imageio.ImageIO;

import dralatix.GamePanel;

public class ObjKlic extends ViceObj{
    GamePanel gp;
    
    public ObjKlic(GamePanel gp){
        jmeno = "Klic";
        
        // Errors are ignored; kolize keeps the ViceObj default of true.
        try{
            obrazky = ImageIO.read(getClass().getResourceAsStream("/img/nastroje/Key.png"));
            oForm.pripraveni(obrazky, gp.velikost, gp.velikost);
        } catch (Exception e){}
    }
}
