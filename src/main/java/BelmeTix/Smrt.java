/*
 * Loads several table animation frame sets into arrays, then plays a timed sequence that redraws
 * one key image onto the Graphics2D given at construction. kreslimSekvenci is the entry point: it
 * fills the arrays first, then starts a Swing timer that ticks once a second, draws on every tick
 * and stops when the tick count reaches the length of the array passed in. currentIndex is an
 * instance field, so a second call resets it while an earlier timer that is still running also
 * reads it.
 */
package BelmeTix;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JPanel;
import javax.swing.Timer;

import objekty.ObjKlic;

import dralatix.GamePanel;
import dralatix.ObrFormicka;

public class Smrt extends JPanel {
    
    ObrFormicka oForm = new ObrFormicka();
    public BufferedImage[] oZaklad = new BufferedImage[4];
    public BufferedImage[] oSmrt = new BufferedImage[4];
    public BufferedImage[] oKrev = new BufferedImage[51];
    public BufferedImage[] oOtevri = new BufferedImage[16];
    public BufferedImage[] oZavrit = new BufferedImage[16];
    
    BufferedImage klicObr;
    private Timer timer;
    private int currentIndex = 0;
  
    GamePanel gp;
    /**
     * Kept from the constructor and drawn on later from the timer callback, so it must still be
     * usable when the ticks fire.
     */
    Graphics2D g2;
        
    public Smrt(GamePanel gp,Graphics2D g2){
    this.gp = gp;
    this.g2 = g2;
    }
    
    private void plnimObr(){
        try{
            BufferedImage o1 = ImageIO.read(getClass().getResourceAsStream("/img/stolniMenu/zaklad/TableEnvironment1.png"));
            BufferedImage o2 = ImageIO.read(getClass().getResourceAsStream("/img/stolniMenu/zaklad/TableEnvironment2.png"));
            BufferedImage o3 = ImageIO.read(getClass().getResourceAsStream("/img/stolniMenu/zaklad/TableEnvironment3.png"));
            BufferedImage o4 = ImageIO.read(getClass().getResourceAsStream("/img/stolniMenu/zaklad/TableEnvironment4.png"));
            
            oZaklad[0] = o1;
            oZaklad[1] = o2;
            oZaklad[2] = o3;
            oZaklad[3] = o4;
            
            // Files are numbered from 1, so slot i-1 gets file i; for the 51-slot blood array that
            // means Blood1 through Blood51.
            for(int i = 1;i < oKrev.length + 1;i++){
                oKrev[i-1] = ImageIO.read(getClass().getResourceAsStream("/img/stolniMenu/krev/TableEnvironmentBlood" + i + ".png"));
            }
            for(int i = 1;i < oOtevri.length + 1;i++){
                oOtevri[i-1] = ImageIO.read(getClass().getResourceAsStream("/img/stolniMenu/otevrit/TableEnvironmentOpen" + i + ".png"));
            }
            for(int i = 1;i < oZavrit.length + 1;i++){
                oZavrit[i-1] = ImageIO.read(getClass().getResourceAsStream("/img/stolniMenu/zavrit/TableEnvironmentClose" + i + ".png"));
            }
            // Every slot of oSmrt gets the same key image; only the array's length matters to the
            // sequence played from it.
            for(int i = 1;i < oSmrt.length + 1;i++){
                oSmrt[i-1] = ImageIO.read(getClass().getResourceAsStream("/img/nastroje/Key.png"));
            }
        }catch(IOException ex){
            System.out.println("Problem v: " + ex.getLocalizedMessage());
        }
    
    }
    public void kreslimSekvenci(){
        plnimObr();
        prehrajSekvenci(oSmrt);
   }

    /**
     * Only bi.length is used, and it sets how many ticks run. The image drawn is the one ObjKlic
     * exposes in obrazky, read once before the timer starts.
     */
    public void prehrajSekvenci(BufferedImage[] bi){
       ObjKlic klic = new ObjKlic(gp);
       klicObr = klic.obrazky;
       currentIndex = 0;
       
       timer = new Timer(1000, e -> {    
            // The index increments before the check. With four images the ticks see 1, 2, 3 and 4,
            // and the timer stops on the fourth; the draw below still runs on that tick, so there
            // are four draws in all.
            currentIndex++;
            if (currentIndex >= bi.length) {
                ((Timer) e.getSource()).stop();  // Stop the timer after as many ticks as there are images
            }
            g2.drawImage(klicObr, gp.velikost/2, gp.velikost/2+40, gp.velikost,gp.velikost,null);
        });
        timer.start();  // Start the timer
    }
}
