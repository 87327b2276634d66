/*
 * Fills GamePanel arrays with their starting content: items in gp.obj, the first NPC, the opening
 * screens in gp.otevreni, and one template per building type in gp.budPatern. setValecnik also
 * starts an attack wave. Every position is a tile coordinate multiplied by gp.velikost, and each
 * method writes directly into arrays owned by gp.
 */
package dralatix;

import jalsavia.Epocha;
import jalsavia.Intro;
import jalsavia.Outro;
import jalsavia.Smrt;

import dormeza.Brana;
import dormeza.Cesta;
import dormeza.Chata;
import dormeza.Cviciste;
import dormeza.Dul;
import dormeza.Dum;
import dormeza.KamenDum;
import dormeza.Kamenak;
import dormeza.Kaple;
import dormeza.Kovarna;
import dormeza.Krcma;
import dormeza.Kurzor;
import dormeza.Lom;
import dormeza.Mlyn;
import dormeza.Most;
import dormeza.MostStart;
import dormeza.Pekarna;
import dormeza.Pila;
import dormeza.Pole;
import dormeza.Rybarna;
import dormeza.Sklad;
import dormeza.Stanek;
import dormeza.Statek;
import dormeza.StrazniVez;
import dormeza.Strom;
import dormeza.Ubytko;
import dormeza.Vapenka;
import dormeza.Zed;

import almetix.Almetix;
import almetix.NPC;
import almetix.Valecnik;

import objekty.ObjDvere;
import objekty.ObjKlic;
import objekty.ObjRychlost;
import objekty.ObjTruhla;

public class PokladacVeci {
    GamePanel gp;
    
    public PokladacVeci (GamePanel gp){
        this.gp = gp;
    }
    //předmety
    public void setObjekt(){
        // Example: obj[0] sits on tile (23, 7), so svetX is 23 * gp.velikost and svetY is 7 *
        // gp.velikost. Eight slots, 0 to 7, are filled in total.
        gp.obj[0] = new ObjKlic(gp);
        gp.obj[0].svetX = 23 * gp.velikost;
        gp.obj[0].svetY = 7 * gp.velikost;
        gp.obj[1] = new ObjKlic(gp);
        gp.obj[1].svetX = 23 * gp.velikost;
        gp.obj[1].svetY = 40 * gp.velikost;
        gp.obj[2] = new ObjKlic(gp);
        gp.obj[2].svetX = 38 * gp.velikost;
        gp.obj[2].svetY = 8 * gp.velikost;
        gp.obj[3] = new ObjDvere(gp);
        gp.obj[3].svetX = 10 * gp.velikost;
        gp.obj[3].svetY = 12 * gp.velikost;
        
        gp.obj[4] = new ObjDvere(gp);
        gp.obj[4].svetX = 8 * gp.velikost;
        gp.obj[4].svetY = 28 * gp.velikost;
        gp.obj[5] = new ObjDvere(gp);
        gp.obj[5].svetX = 12 * gp.velikost;
        gp.obj[5].svetY = 23 * gp.velikost;
        
        gp.obj[6] = new ObjTruhla(gp);
        gp.obj[6].svetX = 10 * gp.velikost;
        gp.obj[6].svetY = 8 * gp.velikost;
        gp.obj[7] = new ObjRychlost(gp);
        gp.obj[7].svetX = 37 * gp.velikost;
        gp.obj[7].svetY = 42 * gp.velikost;
    }
    
    public void setNPC(){
        gp.npc[0] = new NPC(gp);
        // The boolean from prvniSpawn chooses between two mirrored spots: tile (63, 15) when true,
        // or tile (15, 63) when false.
        boolean orientace = gp.hrac.prvniSpawn(gp);
        if (orientace ==true){
            gp.npc[0].svetX = gp.velikost*63;
            gp.npc[0].svetY = gp.velikost*15; 
        }else if (orientace == false){
            gp.npc[0].svetX = gp.velikost*15;
            gp.npc[0].svetY = gp.velikost*63;
        }
        
    }
    
    public void setSlime(){
        
    }
    //utok: valecnici prijdou po ceste, ktera vede pres hranici na hracove strane reky
    public void setValecnik(){
        // The count comes from the current array length before the array is replaced below. In the
        // final attack it is that whole length; otherwise it is two per month, capped by that
        // length. Example: length 20 and pocetMesicu 3 give 6 warriors.
        int pocet = gp.finalniUtok ? gp.nepratele.length : Math.min(gp.nepratele.length, 2 * gp.hrac.pocetMesicu);
        int vjezd = (gp.hrac.orientace ? gp.hrac.svetY : gp.hrac.svetX) < gp.velikost*63 ? 16 : 109;
        gp.nepratele = new Almetix[20];
        for (int i = 0; i < pocet; i++) {
            gp.nepratele[i] = new Valecnik(gp);
            if (gp.hrac.orientace) {
                gp.nepratele[i].svetX = gp.velikost*63;
                gp.nepratele[i].svetY = gp.velikost*vjezd;
            } else {
                gp.nepratele[i].svetX = gp.velikost*vjezd;
                gp.nepratele[i].svetY = gp.velikost*63;
            }
        }
        // The count is stored in gp.pocetNepratel, and the attack phase and its music start after
        // the wave has been placed.
        gp.pocetNepratel = pocet;
        gp.fazeUtoku = true;
        gp.hudba.utokStart();
    }
    public void setHornik(){
        
    }
    public void setLapka(){
        
    
    }
    
    /**
     * All four screens share tile (28, 40). Index 2, the intro, is the one Ovladac rewinds when
     * returning from the menu.
     */
    public void setJalsavia(){
        gp.otevreni[0] = new Smrt(gp);
        gp.otevreni[0].svetX = 28*gp.velikost;
        gp.otevreni[0].svetY = 40*gp.velikost;
        
        gp.otevreni[1] = new Epocha(gp);
        gp.otevreni[1].svetX = 28*gp.velikost;
        gp.otevreni[1].svetY = 40*gp.velikost;
        
        gp.otevreni[2] = new Intro(gp);
        gp.otevreni[2].svetX = 28*gp.velikost;
        gp.otevreni[2].svetY = 40*gp.velikost;
        
        gp.otevreni[3] = new Outro(gp);
        gp.otevreni[3].svetX = 28*gp.velikost;
        gp.otevreni[3].svetY = 40*gp.velikost;
        
    }
    
    public void setDormeza(){
        
    }
    
    public void setPrechody(){
        
    }
    
    /**
     * Twenty-eight templates fill indices 0 to 27, each built with second argument 1, so
     * gp.budPatern must hold at least 28 slots.
     */
    public void setBudPatern(){
        gp.budPatern[0] = new Chata(gp, 1);
        gp.budPatern[1] = new Kamenak(gp, 1);
        gp.budPatern[2] = new Dum(gp, 1);
        gp.budPatern[3] = new Statek(gp, 1);
        gp.budPatern[4] = new KamenDum(gp, 1);
        gp.budPatern[5] = new Ubytko(gp, 1);
        gp.budPatern[6] = new Pole(gp, 1);
        gp.budPatern[7] = new Pila(gp, 1);
        gp.budPatern[8] = new Lom(gp, 1);
        gp.budPatern[9] = new Dul(gp, 1);
        gp.budPatern[10] = new Vapenka(gp, 1);
        gp.budPatern[11] = new Mlyn(gp, 1);
        gp.budPatern[12] = new Rybarna(gp, 1);
        gp.budPatern[13] = new Stanek(gp, 1);
        gp.budPatern[14] = new Pekarna(gp, 1);
        gp.budPatern[15] = new Kovarna(gp, 1);
        gp.budPatern[16] = new Krcma(gp, 1);
        gp.budPatern[17] = new Kaple(gp, 1);
        gp.budPatern[18] = new Zed(gp, 1);
        gp.budPatern[19] = new Brana(gp, 1);
        gp.budPatern[20] = new Cviciste(gp, 1);
        gp.budPatern[21] = new Sklad(gp, 1);
        gp.budPatern[22] = new StrazniVez(gp, 1);
        gp.budPatern[23] = new Cesta(gp, 1);
        gp.budPatern[24] = new Strom(gp, 1);
        gp.budPatern[25] = new MostStart(gp, 1);
        gp.budPatern[26] = new Most(gp, 1);
        gp.budPatern[27] = new Kurzor(gp, 1);
    }
}
