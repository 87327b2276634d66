/*
 * Builds the object named Rylektvar with a one-tile sprite read from SpeedPotion.png.
 */
package objekty;

import javax.imageio.ImageIO;

import dralatix.GamePanel;

public class ObjRychlost extends ViceObj{
    GamePanel gp;
    
    public ObjRychlost(GamePanel gp){
        jmeno = "Rylektvar";
        
        // If reading fails, the exception is dropped and obrazky stays null.
        try{
            obrazky = ImageIO.read(getClass().getResourceAsStream("/img/nastroje/SpeedPotion.png"));
            oForm.pripraveni(obrazky, gp.velikost, gp.velikost);
        } catch (Exception e) {}
    }
}
