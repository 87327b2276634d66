/*
 * Base for objects placed on the map at world coordinates. A subclass fills i through priprav, and
 * draw paints it three tiles wide and high. nastavAkci and update do nothing here unless
 * overridden.
 */
package tordalin;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

import dralatix.GamePanel;
import dralatix.ObrFormicka;

public class Prechody {
    GamePanel gp;
    public double x,y;
    public int rychlost,otoceni,  pohybovost;
    public int zamek;
    public BufferedImage i;

    public Prechody(GamePanel gp, double x, double y){
        this.gp = gp;
        this.x = x;
        this.y = y;

    }
    public void nastavAkci(){
        // přepisují potomci

    }
    public void update(){

    }
    public void draw(Graphics2D g2){
        // Shifts by the player's world position and window position, e.g. x 300, svetX 200, oknoX
        // 400 gives screenX 500.
        int screenX = (int) ( x - gp.hrac.svetX + gp.hrac.oknoX);
        int screenY = (int) ( y - gp.hrac.svetY + gp.hrac.oknoY);

        g2.drawImage(i,screenX, screenY, gp.velikost*3, gp.velikost*3,null );

    }
    public BufferedImage priprav(String cesta){
        ObrFormicka oForm = new ObrFormicka();
        BufferedImage finObr =null;
        try {
            finObr = ImageIO.read(getClass().getResource("/img/oblasti/"+cesta+".png"));
            finObr = oForm.pripraveni(finObr, gp.velikost*3, gp.velikost*3);
        }catch(IOException ex){System.out.println(ex);}
        return finObr;
    }
}
