/*
 * Builds the heart object with its name and a sprite prepared at tile size gp.velikost.
 */
package objekty;

import javax.imageio.ImageIO;

import dralatix.GamePanel;

public class ObjSrdce extends ViceObj{
    GamePanel gp;
    
    public ObjSrdce(GamePanel gp){
        jmeno = "Srdce";
        
        // Load failures are caught and ignored.
        try{
            obrazky = ImageIO.read(getClass().getResourceAsStream("/img/nastroje/Heart.png"));
            oForm.pripraveni(obrazky, gp.velikost, gp.velikost);
        } catch (Exception e) {}
    }
}
