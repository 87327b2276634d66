/*
 * Loads fixed sets of icon images from classpath resources and returns each set as an array in a
 * fixed slot order that callers index into: five hearts, seven symbols and eight materials. Each
 * loader is independent and reads its files again on every call, since nothing is cached in the
 * instance. On an IOException the loader prints the message and still returns its array.
 */
package BelmeTix;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

import dralatix.GamePanel;
import dralatix.ObrFormicka;

public class PomocnaUI {
    
    ObrFormicka oForm = new ObrFormicka();
    GamePanel gp;
    
    public PomocnaUI(GamePanel gp){
    this.gp = gp;
    }
    
    public BufferedImage[] nactiSrdce(){
        // All five reads run before any slot is assigned. If one read throws IOException, the
        // returned array stays all null rather than partly filled. The same holds for the other
        // two loaders.
        BufferedImage[] pbf = {null,null,null,null,null};
        try {
            var s1 = ImageIO.read(getClass().getResourceAsStream("/img/nastroje/Heart1.png"));
            var s2 = ImageIO.read(getClass().getResourceAsStream("/img/nastroje/Heart2.png"));
            var s3 = ImageIO.read(getClass().getResourceAsStream("/img/nastroje/Heart3.png"));
            var s4 = ImageIO.read(getClass().getResourceAsStream("/img/nastroje/Heart4.png"));
            var s5 = ImageIO.read(getClass().getResourceAsStream("/img/nastroje/Heart5.png"));
            pbf[0] = s1;
            pbf[1] = s2;
            pbf[2] = s3;
            pbf[3] = s4;
            pbf[4] = s5;
        } catch (IOException ex) {
            // The failure is only printed and the array is returned anyway, so callers may get
            // null slots.
            System.out.println("Problem v: " +ex.getLocalizedMessage());
        }
        return pbf;
    }
    /**
     * Slots 0 to 5 hold the six images from /img/symboly in the order read, and slot 6 holds the
     * image from /img/dormeza.
     */
    public BufferedImage[] nactiBudovSymboly(){
        BufferedImage[] psm = new BufferedImage[7];
        try {
            var s1 = ImageIO.read(getClass().getResourceAsStream("/img/symboly/Domecek.png"));
            var s2 = ImageIO.read(getClass().getResourceAsStream("/img/symboly/Sekyra.png"));
            var s3 = ImageIO.read(getClass().getResourceAsStream("/img/symboly/Pullitr.png"));
            var s4 = ImageIO.read(getClass().getResourceAsStream("/img/symboly/Stit.png"));
            var s5 = ImageIO.read(getClass().getResourceAsStream("/img/symboly/Strom.png"));
            var s6 = ImageIO.read(getClass().getResourceAsStream("/img/symboly/Kladivo.png"));
            var s7 = ImageIO.read(getClass().getResourceAsStream("/img/dormeza/Question.png"));
            
            psm[0] = s1;
            psm[1] = s2;
            psm[2] = s3;
            psm[3] = s4;
            psm[4] = s5;
            psm[5] = s6;
            psm[6] = s7;
        } catch (IOException ex) {
            System.out.println("Problem v: " +ex.getLocalizedMessage());
        }
        return psm;
    }
    public BufferedImage[] nactiMaterial(){
        // Slot order follows the reads: slot 0 is Bread.png, slot 1 Coin.png and so on, through
        // slot 7, which is Workers.png.
        BufferedImage[] psm = new BufferedImage[8];
        try {
            var s1 = ImageIO.read(getClass().getResourceAsStream("/img/material/Bread.png"));
            var s2 = ImageIO.read(getClass().getResourceAsStream("/img/material/Coin.png"));
            var s3 = ImageIO.read(getClass().getResourceAsStream("/img/material/Wood.png"));
            var s4 = ImageIO.read(getClass().getResourceAsStream("/img/material/Stone.png"));
            var s5 = ImageIO.read(getClass().getResourceAsStream("/img/material/Ore.png"));
            var s6 = ImageIO.read(getClass().getResourceAsStream("/img/material/Lime.png"));
            var s7 = ImageIO.read(getClass().getResourceAsStream("/img/material/People.png"));
            var s8 = ImageIO.read(getClass().getResourceAsStream("/img/material/Workers.png"));
            
            psm[0] = s1;
            psm[1] = s2;
            psm[2] = s3;
            psm[3] = s4;
            psm[4] = s5;
            psm[5] = s6;
            psm[6] = s7;
            psm[7] = s8;
        } catch (IOException ex) {
            System.out.println("Problem v: " +ex.getLocalizedMessage());
        }
        return psm;
    }
    /**
     * Prints a fixed line to standard output and touches no state.
     */
    public static void pokus(){
        System.out.println("Zdar");
    }    
}
