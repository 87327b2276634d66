/*
 * A road tile whose picture is the SandC image and which takes no action.
 */
package tordalin;

import dralatix.GamePanel;

public class Cesta extends Prechody {


    public Cesta(GamePanel gp, double x, double y) {
        super(gp, x, y);
        this.getCestaObr();


    }

    public void getCestaObr() {
        i = priprav("SandC");

    }
    @Override
    public void nastavAkci(){
        //nic

    }
}
