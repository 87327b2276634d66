package oblast;

import java.awt.image.BufferedImage;

public class Oblast { // typ objektu
  
    public BufferedImage obr; // image objektu
    /**
     * Map cells index an array of these, so kolize applies to every such cell.
     */
    public boolean kolize = false; // zda se jedna o prekazku
    
    public int typ = 0; // 1=strom, 2=zeď, 3=voda / hranice
    
}
