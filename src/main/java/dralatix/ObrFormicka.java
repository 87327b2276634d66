package dralatix;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Pripravuje obrazky do hry: zmensi nebo zvetsi je na pozadovanou velikost,
 * aby se pri kazdem vykresleni nemusely znovu prepocitavat.
 */
public class ObrFormicka {

    /**
     * Vrati obrazek prekresleny na danou velikost
     * @param puvodni nacteny obrazek
     * @param sirka pozadovana sirka v px
     * @param vyska pozadovana vyska v px
     * @return upraveny obrazek
     */
    public BufferedImage pripraveni(BufferedImage puvodni, int sirka, int vyska) {
        // Always ARGB so a transparent source stays transparent; a width or height below 1 makes
        // this constructor throw.
        BufferedImage upraveny = new BufferedImage(sirka, vyska, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2 = upraveny.createGraphics();
        g2.drawImage(puvodni, 0, 0, sirka, vyska, null);
        g2.dispose();
        return upraveny;
    }

    /**
     * Stejne jako pripraveni, ale dlazdici hranice jeste ztmavi,
     * aby hrac poznal, kde konci hraci pole
     */
    public BufferedImage pripraveniHranice(BufferedImage puvodni, int sirka, int vyska) {
        BufferedImage upraveny = pripraveni(puvodni, sirka, vyska);
        Graphics2D g2 = upraveny.createGraphics();
        // Black at alpha 110 of 255, about 43 %, over the whole tile, so transparent pixels also
        // turn semi-dark.
        g2.setColor(new Color(0, 0, 0, 110));
        g2.fillRect(0, 0, sirka, vyska);
        g2.dispose();
        return upraveny;
    }
}
