/*
 * Base for placed map objects, holding a world position, an orientation, four orientation images
 * and a hitbox. Subclass constructors call super first, then set hitbox and copy its offset into
 * pevnyHitboxX/Y, then call priprav to fill f, p, b and l. update advances a frame counter, and
 * draw maps the world position to the screen relative to gp.hrac, sizing the image by the runtime
 * class name.
 */
package dormeza;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

import dralatix.GamePanel;
import dralatix.ObrFormicka;

public class Dormeza {
    GamePanel gp;
    public double svetX,svetY;
    public int rychlost;
    public int otoceni;
    public int pohybovost;
    public int zamek;
    boolean ukazatel = true;
    public BufferedImage f,p,b,l;
    public String smer;
    public int cslPct=0,cslObr=1;
    /**
     * Default is 48x48 at (0,0); every subclass shown overwrites both position and size in its
     * constructor.
     */
    public Rectangle hitbox = new Rectangle(0,0,48,48);
    public int pevnyHitboxX,pevnyHitboxY;
    public boolean kolizeNa = false;
    public boolean pracuj = true;
    public boolean pracuj2 = true;
    public Dormeza(GamePanel gp, int otoceni) {
        this.gp=gp;
        this.otoceni=otoceni;
    }
    public void nastavAkci() {

    }

    public void update() {
        // cslPct counts calls. On the 13th call it exceeds 12, so cslObr steps 1->2->3->4->1 and
        // cslPct returns to 0; a cslObr outside 1..4 never changes.
        if(ukazatel) {
            cslPct++;
            if(cslPct > 12) {
                if(cslObr == 1) {
                    cslObr = 2;
                }
                else if(cslObr == 2) {
                    cslObr = 3;
                }
                else if(cslObr == 3) {
                    cslObr = 4;
                }
                else if(cslObr == 4) {
                    cslObr = 1;
                }
                cslPct = 0;
            }
        }
    }
    public void draw(Graphics2D g2) {
        BufferedImage img = null;
        String nazevTridy = this.getClass().getSimpleName();

        // Screen position is the offset from the player's world position plus the player's screen
        // position. For example, svetX 500, hrac.svetX 400 and hrac.oknoX 300 give oknoX 400; the
        // cast truncates.
        int oknoX = (int)(svetX - gp.hrac.svetX + gp.hrac.oknoX);
        int oknoY = (int)(svetY - gp.hrac.svetY + gp.hrac.oknoY);
        // otoceni 1 shows f, 2 shows l, 3 shows b and 4 shows p; any other value leaves img null.
        if(otoceni == 1) {
            img = f;
            if(pracuj) {
                pevnyHitboxY -= 0;
                hitbox.height += 0;
                pracuj = false;
            }

        }
        if(otoceni == 2) {
            img = l;
        }
        if(otoceni == 3) {
            img = b;
            if(pracuj2) {
                pevnyHitboxY -= 0;
            hitbox.height += 0;
            pracuj2 = false;
            }
        }
        if(otoceni == 4) {
            img = p;
        }
        // Draw size is a multiple of gp.velikost picked by getSimpleName, so a new or renamed
        // subclass falls to the 2x2 default unless it is added here.
        if("Statek".equals(nazevTridy) || "KamenDum".equals(nazevTridy) || "Ubytko".equals(nazevTridy) || "Pila".equals(nazevTridy) || "Stanek".equals(nazevTridy)) {
            g2.drawImage(img,oknoX,oknoY,gp.velikost*3,gp.velikost*2,null);
        }
        else if("Pole".equals(nazevTridy) || "Lom".equals(nazevTridy) || "Dul".equals(nazevTridy) || "Cviciste".equals(nazevTridy) || "Sklad".equals(nazevTridy) || "MostStart".equals(nazevTridy) || "Most".equals(nazevTridy)) {
            g2.drawImage(img,oknoX,oknoY,gp.velikost*3,gp.velikost*3,null);
        }
        else if("Vapenka".equals(nazevTridy)) {
            g2.drawImage(img,oknoX,oknoY,gp.velikost*1,gp.velikost*2,null);
        }
        else if("Mlyn".equals(nazevTridy) || "StrazniVez".equals(nazevTridy)) {
            g2.drawImage(img,oknoX,oknoY,gp.velikost*2,gp.velikost*3,null);
        }
        else if("Brana".equals(nazevTridy) || "Znacka".equals(nazevTridy)) {
            g2.drawImage(img,oknoX,oknoY,gp.velikost*1,gp.velikost*1,null);
        }
        // Cesta, Strom and Zed are not drawn here
        else if(!"Cesta".equals(nazevTridy) && !"Strom".equals(nazevTridy) && !"Zed".equals(nazevTridy)) {
            g2.drawImage(img,oknoX,oknoY,gp.velikost*2,gp.velikost*2,null);
        }
    }
    public BufferedImage priprav(String cesta) {
        // Reads /img/dormeza/<cesta>.png from the classpath and passes it to
        // ObrFormicka.pripraveni with gp.velikost*2 for both sides. It needs gp, which super(gp,
        // otoceni) sets before subclasses call this. On IOException it prints the error and
        // returns null.
        ObrFormicka oForm = new ObrFormicka();
        BufferedImage finObr = null;
        try {
            finObr = ImageIO.read(getClass().getResource("/img/dormeza/"+cesta+".png"));
            finObr = oForm.pripraveni(finObr,gp.velikost*2, gp.velikost*2);
        }catch(IOException ex) {
            System.out.println(ex);
        }
        return finObr;
    }
}
