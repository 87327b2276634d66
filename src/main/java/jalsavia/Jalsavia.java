/*
 * Drives a frame-by-frame table animation using a 1-based frame number into obr, which nactiStul
 * fills through priprav and kresliStul draws. update chooses one of three frame scripts by the
 * runtime class's simple name and does nothing until cas(2) has set its flag. After that it
 * advances one frame every few calls. Within a script, pruchod selects the phase, and pracuj
 * triggers a one-time jump to that phase's start frame. obr must be assigned before update,
 * nactiStul or kresliStul run, because all three use its length or contents.
 */
package jalsavia;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.Timer;

import dralatix.GamePanel;
import dralatix.ObrFormicka;

public class Jalsavia {
    GamePanel gp;
    public double svetX;
    public double svetY;
    public BufferedImage[] obr;
    boolean pracuj = true;
    /**
     * When true, each phase loops over its own frames instead of restarting from frame 1, and in
     * some phases reaching the loop point moves pruchod on.
     */
    boolean zacatek = false;
    /**
     * Set when a phase reaches its text frame, and cleared again in some phases when the frame
     * leaves that phase's range.
     */
    boolean textoPisar = false;
    boolean textoKontrola = false;
    public int pruchod = 1;//urcuje prubeh kroku jalsavia vzdy o nastaveni sekvence obrazku
    public int ukazatel = 0;
    /**
     * One-shot flags: slot k is set by cas(k+1). update only runs its frame logic once slot 1 has
     * been set by cas(2).
     */
    boolean[] casovac = {false,false,false,false,false,false};
    public BufferedImage o1,o2,o3,o4,o5,o6,o7,o8,o9,o10,o11,o12,o13,o14,o15,o16; 
    /**
     * Counts the calls to update since the last frame change.
     */
    public int cslPct = 0;
    /**
     * 1-based frame number. kresliStul draws obr[cslObr - 1], so this must stay between 1 and
     * obr.length.
     */
    public int cslObr = 1;
    
public Jalsavia(GamePanel gp){
     this.gp = gp;
}

public void update(){
    // The branch is picked from the runtime class's simple name, so only subclasses named Smrt,
    // Epocha or Intro animate; a plain Jalsavia instance does nothing here.
    String volanoZ = this.getClass().getSimpleName();
    if("Smrt".equals(volanoZ)){
        
        if(casovac[1] == true){
            cslPct++;
            // Runs on the first counted call after pracuj is set and puts cslObr on the phase's
            // start frame. Phases without a case here keep the current frame, and pracuj is still
            // cleared.
            if(pracuj){//spusti zmenu nastaveneho prubehu
                if(pruchod == 2){
                    cslObr = 87;
                }
                if(pruchod == 3){
                    cslObr = 91;
                }
                if(pruchod == 4){
                    cslObr = 32;
                }
                if(pruchod == 5){
                    cslObr = 92;
                }
                pracuj = false;//nastaven prubeh se zobrazi jen jednou, je treba jej hned ukoncit.
            }
            int hranice = 5;
            // With a limit of 5, the frame advances on every sixth counted call, because cslPct
            // must exceed the limit and is reset to 0 afterwards.
            if(cslPct > hranice){//posun na dalsi snimek
                // Wraps the 1-based frame: with 120 frames, 120 becomes 1 and 5 becomes 6.
                cslObr = (cslObr % obr.length) + 1;
                if(pruchod == 0){
                    if(cslObr == 36 && !textoPisar){
                        textoPisar = true;
                    }              
                    // Reaching the last frame restarts the sequence at 1, or at 32 once zacatek is
                    // set.
                    if(cslObr == obr.length){//uvitaci sekvence
                        if(!zacatek){
                            cslObr = 1;
                        }else if(zacatek){
                            cslObr = 32;
                        }
                    }
                }
                // The phase blocks are separate ifs, not else-ifs, so a block that raises pruchod
                // lets the next block act on the same frame. At frame 91 with zacatek set, phase 1
                // becomes 2, and the phase 2 block then sets frame 87 in the same tick.
                if(pruchod == 1){
                    if(cslObr == 36 && !textoPisar){
                        textoPisar = true;
                    }
                    if(cslObr == 91){//kontejner
                        
                        if(!zacatek){
                            cslObr = 1;
                        }else if(zacatek){
                            pruchod ++;
                            pracuj = true;
                        }
                    }
                }                     
                if(pruchod == 2){
                    if(cslObr == 36 && !textoPisar){
                        textoPisar = true;
                    }
                    if(cslObr == 91){//kontejner-vybava
                        if(!zacatek){
                            cslObr = 1;
                        }else if(zacatek){
                            cslObr = 87;
                        }
                    }                    
                }
                // Phase 3 starts at 91, runs up to 107 and jumps back to 16. On reaching 36 it
                // hands over to phase 4, whose block below sets frame 32 in the same tick.
                if(pruchod == 3){
                    if(cslObr == 107){//tabulka
                        cslObr = 16;
                    }else if(cslObr == 36){
                        pruchod ++;
                        pracuj = true;
                    }
                }
                if(pruchod == 4){
                    if(cslObr == 36 && !textoPisar){
                        textoPisar = true;
                    }
                    if(cslObr == 36){
                        cslObr = 32;
                    }                  
                }
                // Phase 5 starts at 92, runs up to 111 and then cycles through frames 107 to 111.
                if(pruchod == 5){
                    if(cslObr == 111){//tabulka
                        cslObr = 107;
                    }
                }                
                cslPct = 0;
            }
        }
    }
    else if("Epocha".equals(volanoZ)){
        if(casovac[1] == true){
            cslPct++;
            // In this script the start frames are 32 for phase 2, 68 for phase 3 and 108 for phase
            // 4.
            if(pracuj){//spusti zmenu nastaveneho prubehu
                if(pruchod == 2){
                    cslObr = 32;
                }
                if(pruchod == 3){
                    cslObr = 68;
                }
                if(pruchod == 4){
                    cslObr = 108;
                }
                pracuj = false;//nastavena prubeh se zobrazi jen jednou, je treba jej hned ukoncit.
            }
            int hranice = 5;
            if(cslPct > hranice){//posun na dalsi snimek
                cslObr = (cslObr % obr.length) + 1;
                if(pruchod == 0){//uvitaci sekvence
                    if(cslObr == 32 && !textoPisar){
                        textoPisar = true;
                    }
                    if(cslObr == obr.length){
                        if(!zacatek){
                            cslObr = 1;
                        }else if(zacatek){
                            cslObr = 32;
                        }
                    }
                }
                if(pruchod == 1){//menu prihlaseni
                    // The unbraced if covers only the next line, so the checks after it run on
                    // every frame. Phase 1 cycles through 32 to 36 whether or not zacatek is set;
                    // with zacatek it also sets pracuj, which has no start-frame case for phase 1.
                    if(cslObr < 32 || cslObr > 36)
                        textoPisar = false;
                    if(cslObr == 36 && !textoPisar){
                        textoPisar = true;
                    }
                    if(cslObr == 36){
                        
                    
                        if(!zacatek){
                            cslObr = 32;
                        }else if(zacatek){
                            cslObr = 32;
                            pracuj = true;
                        }
                    }
                }
                // Phase 2 starts at 32 and runs to 72. From there it cycles through 68 to 72 when
                // zacatek is set, or restarts at 1 otherwise.
                if(pruchod == 2){//evoluce
                    if(cslObr < 66 || cslObr > 72){
                        textoPisar = false;
                    }
                    if(cslObr == 72){//kontejner
                        if(!textoPisar){
                            textoPisar = true;
                        }
                        if(!zacatek){
                            cslObr = 1;
                        }else if(zacatek){
                            cslObr = 68;
                        }
                    }                    
                } 
                if(pruchod == 3){//evoluce
                    // Only the textoPisar reset depends on this unbraced condition. The frame-108
                    // check below runs regardless, so phase 3, starting at 68, settles into
                    // cycling 104 to 108.
                    if(cslObr < 104 || cslObr > 108)
                        textoPisar = false;
                        if(cslObr == 108){
                            cslObr = 104;
                                if(!textoPisar){
                                    textoPisar = true;
                                }
                        }else if(cslObr == 36){
                            pruchod ++;
                            pracuj = true;
                        }
                }
                // Phase 4 starts at 108 and, after reaching 128, cycles through 124 to 128.
                if(pruchod == 4){//evoluce
                    if(cslObr < 108)
                        textoPisar = false;   
                    if(cslObr == 128 && !textoPisar){
                        textoPisar = true;
                    }                      
                    if(cslObr == 128){
                        cslObr = 124;
                    }                  
                }                                  
                cslPct = 0;
            }
        }        
    }else if("Intro".equals(volanoZ)){
        if(casovac[1] == true){
        cslPct++;
            if(pracuj){//spusti zmenu nastaveneho prubehu
                if(pruchod == 2){
                    cslObr = 32;
                }
                pracuj = false;//nastavena prubeh se zobrazi jen jednou, je treba jej hned ukoncit.
            }
            // This script advances faster, on every fifth counted call.
            int hranice = 4;
            if(cslPct > hranice){//posun na dalsi snimek
                cslObr = (cslObr % obr.length) + 1;
                if(pruchod == 0){
                    if(cslObr == 32 && !textoPisar){
                        textoPisar = true;
                    }
                    if(cslObr == obr.length){
                        if(!zacatek){
                            cslObr = 1;
                        }else if(zacatek){
                            cslObr = 32;
                        }
                    }
                }
                if(pruchod == 1){
                    if(cslObr < 32 || cslObr > 36){
                        textoPisar = false;
                    }
                    if(cslObr == 36 && !textoPisar){
                        textoPisar = true;
                    }
                    if(cslObr == 36){
                    
                    
                        if(!zacatek){
                            cslObr = 32;
                        }else if(zacatek){
                            cslObr = 32;
                            pracuj = true;
                        }
                    }
                }
                // Phase 2 begins at 32 and, once zacatek is set, loops 68 to 72 after reaching 72.
                if(pruchod == 2){
                    if(cslObr < 66 || cslObr > 72){
                        textoPisar = false;
                    }
                    if(cslObr == 72){//kontejner
                        if(!textoPisar){
                            textoPisar = true;
                        }
                        if(!zacatek){
                            cslObr = 1;
                        }else if(zacatek){
                            cslObr = 68;
                        }
                    }                    
                } 
                if(pruchod == 3){//evoluce
                    
                }                                  
                cslPct = 0;
            }
        }
    }    
}

public void draw(Graphics2D g2){
}

/**
 * Nacte snimky stolu: zacatek, otevrit, zaklad a dale dokola
 * listovani (zavrit, otevrit, zaklad) az do delky pole obr
 */
public void nactiStul(){
    // Frames after 36 repeat in blocks of 36 chosen by j. For example, i = 37 gives j = 0 and
    // Close1, i = 53 gives j = 16 and Open1, i = 69 gives j = 32 and TableEnvironment1, and i = 73
    // starts the next block. The length of obr sets how many files are read.
    for(int i = 1; i <= obr.length; i++){
        // Computed for every i but only read once i exceeds 36, where it runs from 0 to 35; below
        // 37 it is negative and ignored.
        int j = (i - 37) % 36;
        if(i <= 16){
            obr[i - 1] = priprav("zacatek/TableEnvironmentStart" + i);
        }else if(i <= 32){
            obr[i - 1] = priprav("otevrit/TableEnvironmentOpen" + (i - 16));
        }else if(i <= 36){
            obr[i - 1] = priprav("zaklad/TableEnvironment" + (i - 32));
        }else if(j < 16){
            obr[i - 1] = priprav("zavrit/TableEnvironmentClose" + (j + 1));
        }else if(j < 32){
            obr[i - 1] = priprav("otevrit/TableEnvironmentOpen" + (j - 15));
        }else{
            obr[i - 1] = priprav("zaklad/TableEnvironment" + (j - 31));
        }
    }
}

//vykresli aktualni snimek stolu pres celou vysku okna
public void kresliStul(Graphics2D g2){
    // The width keeps the frames' 72:48 shape scaled to the window height: a height of 960 gives a
    // factor of 20 and a width of 1440. The image starts at x = gp.velikost.
    double koeficient = gp.vyskaOkna / 48;
    g2.drawImage(obr[cslObr - 1], gp.velikost, 0, (int) (72 * koeficient), gp.vyskaOkna, null);
}

//vypise text po radcich oddelenych \n
public void pisRadky(Graphics2D g2, String text, int x, int y){
    for(String line : text.split("\n")){
        g2.drawString(line, x, y);
        // Each following line's baseline sits 26 pixels below the previous one, and the caller's y
        // is the first baseline.
        y += 26;
    }
}

/**
 * Reads /img/stolniMenu/<cesta>.png and passes it, with 72 and 48, to ObrFormicka.pripraveni. On
 * IOException the error is printed and null is returned, which leaves that frame slot null.
 */
public BufferedImage priprav(String cesta){
    ObrFormicka oForm = new ObrFormicka();
    BufferedImage finObr =  null;
        try{
            finObr = ImageIO.read(getClass().getResource("/img/stolniMenu/" +cesta +".png"));
            finObr = oForm.pripraveni(finObr,72,48);
        }catch(IOException ex){
            System.out.println(ex);
        }
    return finObr;
}

//casovac jednou po case nastavi svuj priznak; dokud priznak stoji, novy se nespousti
public void cas(int roz){
    // roz must be 1 to 6 because it indexes casovac at roz - 1; other values throw
    // ArrayIndexOutOfBoundsException here. Calls made before the flag is set each start another
    // timer, and all of them set the same flag.
    if(casovac[roz - 1]) return;
    if(roz == 1){
        // The delays per roz are 250 ms for 1, 2500 ms for 2 and 3, 1000 ms for 4 and 5, and 5000
        // ms for 6. Each timer fires once on the Swing event thread.
        Timer timer1 = new Timer(250, e -> casovac[0] = true);
        timer1.setRepeats(false);
        timer1.start();
    }
    else if(roz == 2){
        Timer timer1 = new Timer(2500, e -> casovac[1] = true);
        timer1.setRepeats(false);
        timer1.start();
    }
    else if(roz == 3){
        Timer timer2 = new Timer(2500, e -> casovac[2] = true);
        timer2.setRepeats(false);
        timer2.start();
    }
    else if(roz == 4){
        Timer timer2 = new Timer(1000, e -> casovac[3] = true);
        timer2.setRepeats(false);
        timer2.start();
    }
    if(roz == 5){
        Timer timer2 = new Timer(1000, e -> casovac[4] = true);
        timer2.setRepeats(false);
        timer2.start();
    }
    if(roz == 6){
        Timer timer2 = new Timer(5000, e -> casovac[5] = true);
        timer2.setRepeats(false);
        timer2.start();
    }    
}

 //vygeneruje nahodne cislo z rozsahu <min, max)
    public int randomInRange(int min, int max) {
    // For min 15 and max 19, Math.random below 1 gives values from 15.0 up to just under 19.0,
    // which the cast truncates to 15 through 18.
    return (int) (Math.random() * (max - min) + min);
    }
    //prehraje nahodny zvuk listu
    public void vyvolejZvukListu(){
        // Passes sound numbers 15 to 18 to gp.prehrajZvuky.
        gp.prehrajZvuky(randomInRange(15,19));
    }
}
