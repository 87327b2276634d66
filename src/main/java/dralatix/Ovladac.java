/*
 * Turns keyboard events into game actions. keyPressed reads gp.stavHry and either sets public
 * held-key flags that other code polls, or changes gp.stavHry, menu cursors and other GamePanel
 * fields directly. keyReleased clears the WASD flags and re-arms the pracuj latch, but only in
 * states 1 and 5. The Enter and Backspace flags clear themselves one second after each press
 * through short-lived threads, which is why those fields are volatile. The checks in keyPressed
 * run top to bottom in one call, so a block that changes gp.stavHry lets a later block for the new
 * state see the same key.
 */
package dralatix;

import java.awt.AWTException;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Ovladac implements KeyListener{

    /**
     * Held-movement flags. In states 1 and 5 W/S/A/D set them and keyReleased clears them; in
     * states 0 and 4 the arrows or W/S set up and down.
     */
    public boolean upZmac;
    public boolean downZmac;
    public boolean leftZmac;
    public boolean rightZmac;
    /**
     * Volatile because the one-second timer thread started on Enter writes it back to false.
     */
    public volatile boolean enterZmac;
    public boolean escZmac;
    public boolean spaceZmac;
    /**
     * Set only in build mode (state 5). This class never clears them.
     */
    public boolean
            arrowUpZmac,
            arrowDownZmac,
            arrowRightZmac,
            arrowLeftZmac,
            rZmac;
    
    public volatile boolean backZmac = false;
    //Poslední spuštěná vlákna; příznak ruší jen to poslední, ne starší při rychlém opakování
    volatile Thread enterNaChvili, zpetNaChvili;
    GamePanel gp;
    public boolean
    debug = false;
    boolean casVykresleni = false;
    /**
     * Latch: true while no held movement press has closed it yet. It stops key auto-repeat from
     * restarting the footstep sound on every repeated keyPressed.
     */
    boolean pracuj = true;
    /**
     * Records whether setFullScreen was the last call, so F alternates with unsetFullScreen. It
     * starts false, which assumes windowed mode.
     */
    boolean fullmod = false;
    
    public Ovladac(GamePanel gp) {
        this.gp = gp;
    }
    
    @Override
    public void keyTyped(KeyEvent e) {

    }
    
    //Zpracování stisku klávesy podle stavu hry.
    @Override
    public void keyPressed(KeyEvent e) {

        int code = e.getKeyCode(); //Identifikuj tlačítko

        // State 1 is normal play. Movement is ignored while gp.hrac.knockback is true.
        if (gp.stavHry == 1) {
            //Během knockbacku se hráč neovládá
            if (gp.hrac.knockback == false) {
                // Only the first of several overlapping W/S/A/D presses plays steps. Later presses
                // find pracuj false until a release in keyReleased sets it back to true.
                if (code == KeyEvent.VK_W) { //Tick po zmacknuti w.
                    upZmac = true;
                    if (pracuj == true) {
                        gp.prehrajKroky(); //Zahraj zvuky kroků.
                        pracuj = false;
                    }
                }
                if (code == KeyEvent.VK_S) {
                    downZmac = true;
                    if (pracuj == true) {
                        gp.prehrajKroky();
                        pracuj = false;
                    }
                }
                if (code == KeyEvent.VK_A) {
                    leftZmac = true;
                    if (pracuj == true) {
                        gp.prehrajKroky();
                        pracuj = false;
                    }
                }
                if (code == KeyEvent.VK_D) {
                    rightZmac = true;
                    if (pracuj == true) {
                        gp.prehrajKroky();
                        pracuj = false;
                    }
                }
                // Space closes the latch like movement does, but it plays no sound.
                if (code == KeyEvent.VK_SPACE) {
                    spaceZmac = true;
                    if (pracuj == true) {
                        pracuj = false;
                    }
                }
            } 
            // T sits outside the knockback check, so debug can be toggled even while the player is
            // knocked back.
            if (code == KeyEvent.VK_T) {
                //Přepnutí debug výpisu
                if (casVykresleni == false) {
                    casVykresleni = true;
                    debug = true;
                }
                else if (casVykresleni == true) {
                    casVykresleni = false;
                    debug = false;
                }
            }
        }
        if (code == KeyEvent.VK_ENTER) {
            enterZmac = true;
            // Each press starts its own timer. Example: Enter at 0 s and again at 0.5 s. The first
            // thread wakes at 1 s, sees enterNaChvili now points to the second thread, and leaves
            // the flag set. The second thread clears it at 1.5 s.
            enterNaChvili = new Thread(() -> {
                try {
                    // Spánek na 1 vteřinu
                    Thread.sleep(1000);
                }//try
                catch (InterruptedException ie) {
                    System.out.println("Vlákno bylo přerušeno.");
                    return;
                }//catch
                // Změna hodnoty proměnné po 1 vteřině.
                if (Thread.currentThread() == enterNaChvili) {
                    enterZmac = false;
                }
            });//new Thread
            // Spuštění vlákna
            enterNaChvili.start();
        }//if

        // P toggles between play (1) and pause (2). Movement flags are cleared on entry because
        // keyReleased ignores state 2, so a key let go during the pause would otherwise stay held
        // after resuming.
        if (code == KeyEvent.VK_P) {
            gp.zastavKrok();
            if (gp.stavHry == 1) {
                downZmac = false;
                upZmac = false;
                leftZmac = false;
                rightZmac = false;
                gp.stavHry = 2;
            } else if (gp.stavHry == 2) {
                gp.stavHry = 1;
            }
        }
        // M toggles state 1 and state 6. It is refused during an attack phase. The movement flags
        // are cleared through gp.hrac.ovl rather than this object's own fields.
        if (code == KeyEvent.VK_M && gp.fazeUtoku == false) {
            gp.zastavKrok();
            gp.hrac.ovl.downZmac = false;
            gp.hrac.ovl.upZmac = false;
            gp.hrac.ovl.leftZmac = false;
            gp.hrac.ovl.rightZmac = false;
            if (gp.stavHry == 1) {
                gp.stavHry = 6;
            } else if (gp.stavHry == 6) {
                gp.stavHry = 1;
            }
        }

        // ESC opens the in-game menu (state 8) from play. Closing it resets menuPruchod to 0, so
        // the next opening starts at the top level.
        if (code == KeyEvent.VK_ESCAPE) {
            if (gp.stavHry == 1) {
                gp.zastavKrok();
                downZmac = false;
                upZmac = false;
                leftZmac = false;
                rightZmac = false;
                gp.stavHry = 8;
            } else if (gp.stavHry == 8) {
                gp.stavHry = 1;
                gp.ui.menuPruchod = 0;
            }
        }
        // This runs after the ESC block, but in the same call the only keys it handles are UP,
        // DOWN and ENTER.
        if (gp.stavHry == 8) {
            if (code == KeyEvent.VK_UP) {
                gp.prehrajZvuky(20);
                // The cursor wraps over 1 to 3. For example, UP at 1 jumps to 3, and DOWN at 3
                // jumps to 1.
                if (gp.ui.ukazateleMenu <= 1) {
                    gp.ui.ukazateleMenu = 3;
                } else {
                    gp.ui.ukazateleMenu--;
                }
            }
            if (code == KeyEvent.VK_DOWN) {
                gp.prehrajZvuky(20);
                if (gp.ui.ukazateleMenu >= 3) {
                    gp.ui.ukazateleMenu = 1;
                } else {
                    gp.ui.ukazateleMenu++;
                }
            }
            // menuPruchod is the menu level: 0 is top, 1 is a confirmation step, and 3 is
            // settings. At level 0, items 1 and 3 both lead to level 1. At level 1, item 1 returns
            // to the intro and item 3 quits; item 2 does nothing there. Any Enter at level 3 goes
            // back to level 0.
            if (code == KeyEvent.VK_ENTER) {
                gp.prehrajZvuky(19);
                if (gp.ui.menuPruchod == 0) {
                    gp.zastavKrok();
                    if (gp.ui.ukazateleMenu == 1) {
                        gp.ui.menuPruchod = 1;
                    }
                    if (gp.ui.ukazateleMenu == 2) {
                        if (gp.debugVypis == true) {
                            System.out.println("nastaveni");
                        }
                        gp.ui.menuPruchod = 3;
                    }
                    if (gp.ui.ukazateleMenu == 3) {
                        if (gp.debugVypis == true) {
                            System.out.println("exit");
                        }
                        gp.ui.menuPruchod = 1;
                    }
                } else if (gp.ui.menuPruchod == 1) {
                    if (gp.ui.ukazateleMenu == 1) {
                        // Returning to the intro stops the music, rewinds intro screen otevreni[2]
                        // (its pruchod to 1 and its ukazatel to 0) and switches to state 0. In the
                        // same call the state-0 block below then runs zastavKrok.
                        gp.hudba.ukonci();
                        gp.otevreni[2].pruchod = 1;
                        gp.stavHry = 0;
                        gp.otevreni[2].ukazatel = 0;
                        enterZmac = false; // potvrzujici Enter uz nepatri uvodu
                        
                        gp.ui.menuPruchod = 0;

                    }
                    if (gp.ui.ukazateleMenu == 3) {
                        if (gp.debugVypis == true) {
                            System.out.println("exit");
                        }
                        gp.ui.menuPruchod = 0;
                        System.exit(0);
                    }

                } else if (gp.ui.menuPruchod == 3) {
                    gp.ui.menuPruchod = 0;
                }

            }
        }
        // N only leaves state 6. M toggles it both ways.
        if (code == KeyEvent.VK_N) {
            if (gp.stavHry == 6) {
                gp.stavHry = 1;

            }
        }
        if (code == KeyEvent.VK_O) {
            if (gp.stavHry == 1) {
                gp.hrac.nastavSpawn();
            }//if
        }//if
        // A also reaches the state-1 movement block above, but there stavHry is 1, not 6, so the
        // two blocks never both act.
        if (code == KeyEvent.VK_Y || code == KeyEvent.VK_A) {
            if (gp.stavHry == 6) {
                gp.stavHry = 7;
            }//if
        }//if
        // B enters build mode (state 5) from play and centres the player. During an attack phase
        // it shows message type 5 instead. Leaving build mode calls antiZnackovacBudov.
        if (code == KeyEvent.VK_B) {
            gp.zastavKrok();
            if (gp.stavHry == 1) {
                if (gp.fazeUtoku == false) {
                    gp.stavHry = 5;
                    gp.bModExit = true;
                    gp.hrac.vycentruj();
                } else {
                    gp.ui.typZpravy = 5;
                    gp.ui.ukaZpravu("");
                }//else
            }//if
            else if (gp.stavHry == 5) {
                gp.stavHry = 1;
                gp.uiBud.antiZnackovacBudov();
            }//else if
        }//if
        // State 3 is a dialog. Enter closes it and also sets enterZmac through the general Enter
        // block above.
        if (gp.stavHry == 3) {
            if (code == KeyEvent.VK_ENTER) {
                gp.stavHry = 1;
                gp.jeToDialog = false;
            }//if
            if (code == KeyEvent.VK_ESCAPE) {
                escZmac = true;
                if (gp.debugVypis == true) {
                    System.out.println("ESC zmacknuto");
                }//if
            }//if
        }//if
        if (code == KeyEvent.VK_F) {
            if (fullmod == false) {
                gp.setFullScreen();
                fullmod = true;
            }else{
                gp.unsetFullScreen();
                fullmod = false;
            }
            
            
        }//if
        // The title cursor wraps over 1 to 5. For example, DOWN at 5 gives 6, which becomes 1. UP
        // at 1 gives 0, which becomes 5.
        if (gp.stavHry == 0) {
            gp.zastavKrok();
            if (code == KeyEvent.VK_DOWN || code == KeyEvent.VK_S) {
                gp.ui.ukazatele++;
                if (gp.ui.ukazatele == 6) {
                    gp.ui.ukazatele = 1;
                }
            }
            if (code == KeyEvent.VK_UP || code == KeyEvent.VK_W) {
                gp.ui.ukazatele--;
                if (gp.ui.ukazatele == 0) {
                    gp.ui.ukazatele = 5;
                }
            }
            if (code == KeyEvent.VK_BACK_SPACE) {
                backZmac = true;
                zpetNaChvili = new Thread(() -> {
                    try {
                        // Spánek na 1 vteřinu
                        Thread.sleep(1000);
                    }//try  
                    catch (InterruptedException ie) {
                        System.out.println("Vlákno bylo přerušeno.");
                        return;
                    }//catch
                    // Změna hodnoty proměnné po 1 vteřině.
                    if (Thread.currentThread() == zpetNaChvili) {
                        backZmac = false;
                    }
                });//new Thread
                // Spuštění vlákna
                zpetNaChvili.start();
            }

        }//if
        // In state 4 only the up and down flags are set. keyReleased has no branch for this state.
        if (gp.stavHry == 4) {
            if (code == KeyEvent.VK_DOWN || code == KeyEvent.VK_S) {
                downZmac = true;
            }//if
            if (code == KeyEvent.VK_UP || code == KeyEvent.VK_W) {
                upZmac = true;
            }//if
        }//if
        if (gp.stavHry == 0) {

            if (code == KeyEvent.VK_DOWN || code == KeyEvent.VK_S) {
                downZmac = true;
            }//if
            if (code == KeyEvent.VK_UP || code == KeyEvent.VK_W) {
                upZmac = true;
            }//if
            if (code == KeyEvent.VK_BACK_SPACE) {
                backZmac = true;
                zpetNaChvili = new Thread(() -> {
                    try {
                        // Spánek na 1 vteřinu
                        Thread.sleep(1000);
                    }//try  
                    catch (InterruptedException ie) {
                        System.out.println("Vlákno bylo přerušeno.");
                        return;
                    }//catch
                    // Změna hodnoty proměnné po 1 vteřině.
                    if (Thread.currentThread() == zpetNaChvili) {
                        backZmac = false;
                    }
                });//new Thread
                // Spuštění vlákna
                zpetNaChvili.start();
            }//if
        }//if

        // Build mode: the arrows and R raise flags for other code to read, Enter asks the player
        // to build, and WASD sets movement flags like play does but plays no footsteps.
        if (gp.stavHry == 5) {
            if (code == KeyEvent.VK_DOWN) {
                arrowDownZmac = true;
            }//if
            if (code == KeyEvent.VK_UP) {
                arrowUpZmac = true;
            }//if
            if (code == KeyEvent.VK_RIGHT) {
                arrowRightZmac = true;
            }//if
            if (code == KeyEvent.VK_LEFT) {
                arrowLeftZmac = true;
            }//if
            if (code == KeyEvent.VK_R) {
                rZmac = true;
            }//if
            if (code == KeyEvent.VK_ENTER) {
                gp.hrac.buduj();
            }//if
            if (code == KeyEvent.VK_W) { //Tick po zmacknuti w.
                upZmac = true;
                if (pracuj == true) {
                    pracuj = false;
                }
            }
            if (code == KeyEvent.VK_S) {
                downZmac = true;
                if (pracuj == true) {
                    pracuj = false;
                }
            }
            if (code == KeyEvent.VK_A) {
                leftZmac = true;
                if (pracuj == true) {
                    pracuj = false;
                }
            }
            if (code == KeyEvent.VK_D) {
                rightZmac = true;
                if (pracuj == true) {
                    pracuj = false;
                }
            }
            if (code == KeyEvent.VK_SPACE) {
                spaceZmac = true;
                if (pracuj == true) {
                    pracuj = false;
                }
            }
        }//if
    }//keyPressed

    //Zpracování uvolnění klávesy.
    @Override
    public void keyReleased(KeyEvent e) {
        int code = e.getKeyCode();
        if (gp.stavHry == 1) {
            if (code == KeyEvent.VK_W) {
                upZmac = false;
                gp.zastavKrok();
                pracuj = true;
            }
            if (code == KeyEvent.VK_S) {
                downZmac = false;
                gp.zastavKrok();
                pracuj = true;
            }
            if (code == KeyEvent.VK_A) {
                leftZmac = false;
                gp.zastavKrok();
                pracuj = true;
            }
            if (code == KeyEvent.VK_D) {
                rightZmac = false;
                gp.zastavKrok();
                pracuj = true;
            }
            if (code == KeyEvent.VK_SPACE) {
                gp.zastavKrok();
                pracuj = true;
            }
        }
        if (gp.stavHry == 5) {
            if (code == KeyEvent.VK_W) {
                upZmac = false;
                gp.zastavKrok();
                pracuj = true;
            }
            if (code == KeyEvent.VK_S) {
                downZmac = false;
                gp.zastavKrok();
                pracuj = true;
            }
            if (code == KeyEvent.VK_A) {
                leftZmac = false;
                gp.zastavKrok();
                pracuj = true;
            }
            if (code == KeyEvent.VK_D) {
                rightZmac = false;
                gp.zastavKrok();
                pracuj = true;
            }
        }
    }//keyReleased

    /**
     * Robot asks the system to release A, D, W and S, so this listener receives real release
     * events. Those events clear flags only when gp.stavHry is 1 or 5. If Robot cannot be created,
     * the AWTException is logged at SEVERE and no keys are released.
     */
    public void odseknuti(KeyEvent e) {//Uvolní pohybové klávesy přes Robot
        try {
            Robot robot = new Robot();
            robot.keyRelease(KeyEvent.VK_A);
            robot.keyRelease(KeyEvent.VK_D);
            robot.keyRelease(KeyEvent.VK_W);
            robot.keyRelease(KeyEvent.VK_S);
        } catch (AWTException ex) {
            Logger.getLogger(Ovladac.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//odseknuti
}//cl
