/*
 * Defines a 20-point enemy that either wanders like the Slime or chases the player through tapej.
 * It switches to chasing when jeBlizko(20, this) returns true or gp.dormeza is non-empty. While it
 * chases, the antiGlitch state machine checks every 10 s whether svetX/svetY have changed, and if
 * not, sets rekolize for 3 s. Hits push it back as in the Slime, with damage that grows with
 * gp.hrac.testPotencial. The death that takes gp.pocetNepratel to zero clears gp.fazeUtoku, may
 * set nastavaKonec, and may schedule the music to restart; background java.util.Timer tasks drive
 * antiGlitch and the wait flags.
 */
package almetix;

import java.awt.Rectangle;
import java.util.Random;
import java.util.TimerTask;

import javax.swing.Timer;

import dralatix.GamePanel;

public class Valecnik extends Almetix {

    /**
     * Set by the Swing timer callback when the 250 ms push ends; nastavAkci reads it and clears
     * it.
     */
    private boolean casUplnul = false;
    /**
     * True while no push timer is running, so casomira starts once per push.
     */
    private boolean pracuj = true;


    public Valecnik(GamePanel gp) {
        super(gp);
        smer = "D";
        rychlost = 3;
        zivoty = 20;
        // Uses the same 26x32 box at offset (11, 16) as NPC, with the offset copied to
        // pevnyHitboxX/Y.
        hitbox = new Rectangle();
        hitbox.x = 11;
        hitbox.y = 16;
        pevnyHitboxX = hitbox.x;
        pevnyHitboxY = hitbox.y;
        hitbox.width = 26;
        hitbox.height = 32;
        // cekaciInterval starts false; startCasovac sets it to true 2 s after being called.
        cekaciInterval = false;
        getValecnikObr();
        nastavDialog();

    }

    /**
     * Loads the same 40-frame layout as the Slime (four each for U, UH, D, DH, F, FH, B, BH, I, E)
     * from the valecnik folder.
     */
    public void getValecnikObr() {
        u1 = priprav("valecnik/WarriorU1");
        u2 = priprav("valecnik/WarriorU2");
        u3 = priprav("valecnik/WarriorU3");
        u4 = priprav("valecnik/WarriorU4");
        uh1 = priprav("valecnik/WarriorUH1");
        uh2 = priprav("valecnik/WarriorUH2");
        uh3 = priprav("valecnik/WarriorUH3");
        uh4 = priprav("valecnik/WarriorUH4");

        d1 = priprav("valecnik/WarriorD1");
        d2 = priprav("valecnik/WarriorD2");
        d3 = priprav("valecnik/WarriorD3");
        d4 = priprav("valecnik/WarriorD4");
        dh1 = priprav("valecnik/WarriorDH1");
        dh2 = priprav("valecnik/WarriorDH2");
        dh3 = priprav("valecnik/WarriorDH3");
        dh4 = priprav("valecnik/WarriorDH4");

        f1 = priprav("valecnik/WarriorF1");
        f2 = priprav("valecnik/WarriorF2");
        f3 = priprav("valecnik/WarriorF3");
        f4 = priprav("valecnik/WarriorF4");
        fh1 = priprav("valecnik/WarriorFH1");
        fh2 = priprav("valecnik/WarriorFH2");
        fh3 = priprav("valecnik/WarriorFH3");
        fh4 = priprav("valecnik/WarriorFH4");

        b1 = priprav("valecnik/WarriorB1");
        b2 = priprav("valecnik/WarriorB2");
        b3 = priprav("valecnik/WarriorB3");
        b4 = priprav("valecnik/WarriorB4");
        bh1 = priprav("valecnik/WarriorBH1");
        bh2 = priprav("valecnik/WarriorBH2");
        bh3 = priprav("valecnik/WarriorBH3");
        bh4 = priprav("valecnik/WarriorBH4");

        i1 = priprav("valecnik/WarriorI1");
        i2 = priprav("valecnik/WarriorI2");
        i3 = priprav("valecnik/WarriorI3");
        i4 = priprav("valecnik/WarriorI4");

        e1 = priprav("valecnik/WarriorE1");
        e2 = priprav("valecnik/WarriorE2");
        e3 = priprav("valecnik/WarriorE3");
        e4 = priprav("valecnik/WarriorE4");

    }


    /**
     * Fills dialogy[0] to dialogy[3] with the same four lines as the Slime.
     */
    public void nastavDialog() {
        dialogy[0] = "Cus, bus, jak se dari...";
        dialogy[1] = "Uz me to tu sere.";
        dialogy[2] = "Se tedy tocim do kolecka jako trotl.";
        dialogy[3] = "Uzicej dne, kamarade.";


    }

    @Override
    public void nastavAkci() {
        if (knockback == false) {
            // Once set, jduPoNem is cleared in this class only on death, so the chase continues
            // until then.
            if (jduPoNem) {
                int cilCol = ((int) gp.hrac.svetX + gp.hrac.hitbox.x) / gp.velikost;
                int cilRow = ((int) gp.hrac.svetY + gp.hrac.hitbox.y) / gp.velikost;
                // tapej runs when kolizeNa is false, or when it is true and hraniciKolize is also
                // set. A collision without hraniciKolize skips the chase step for that call.
                if (kolizeNa == false) {
                    tapej(cilCol, cilRow);
                } else {
                    if (hraniciKolize) {
                        tapej(cilCol, cilRow);
                    }
                }
                // proti glitch system od toho, aby nepritel odchazel z cile.
                if (antiGlitch == 0) {
                    // antiGlitch cycles 0, then 1 (position saved, 10 s timer running), 2 (timer
                    // fired), 3 (stuck, rekolize on, 3 s timer running), 4, and back to 0. States
                    // 1 and 3 only wait for their timer.
                    antiGlSouradky[0] = svetX;
                    antiGlSouradky[1] = svetY;
                    startCasovac3();
                    antiGlitch = 1;
                }
                //casovac je spusten
                if (antiGlitch == 2) {
                    // Exact equality after 10 s means no movement at all. A saved (480, 240) that
                    // is still (480, 240) triggers rekolize. Any change resets to 0, and the next
                    // call starts a new 10 s window.
                    if (antiGlSouradky[0] == svetX && antiGlSouradky[1] == svetY) {
                        if (gp.debugVypis) {
                            System.out.println("***ANTIGLITCH AKTIVOVAN***");
                        }
                        antiGlitch = 3;
                        rekolize = true;
                        startCasovac4();
                    } else {
                        // casovac je spusten, nepritel se hnul, takze vse je v poradku
                        antiGlitch = 0;
                    }
                }
                if (antiGlitch == 4) {
                    // konec casovace antiglitch
                    antiGlitch = 0;
                    rekolize = false;
                }
            } else {
                // Wandering uses the same 120-call counter and bands as NPC. jduPoNem is refreshed
                // on that same call, so the switch to chasing is checked only once per 120 calls.
                zamek++;
                if (zamek == 120) {
                    zamek = 0;
                    Random random = new Random();
                    int i = random.nextInt(100) + 1;

                    if (i <= 25) {
                        smer = "U";
                    }
                    if ((i > 25) && (i <= 50)) {
                        smer = "D";
                    }
                    if ((i > 50) && (i <= 75)) {
                        smer = "B";
                    }
                    if ((i > 75) && (i <= 100)) {
                        smer = "F";
                    }
                    jduPoNem = jeBlizko(20, this);
                    // A non-empty gp.dormeza overrides the jeBlizko result and forces the chase.
                    if (gp.dormeza.isEmpty() == false) {
                        jduPoNem = true;
                    }
                }
            }
        } else if (knockback == true) {
            // Knockback works as in the Slime: push at speed 24 along smerOdhozeni, start the 250
            // ms timer once, then restore speed 3 and clear the flags. No chase step or antiGlitch
            // check runs during the push.
            if (smrt == false && "".equals(smerOdhozeni) != true) {

                switch (smerOdhozeni) {
                    case "F":
                        rychlost = 24;
                        smer = smerOdhozeni;

                        if (pracuj) {
                            casomira();
                            pracuj = false;
                        }
                        if (casUplnul) {
                            rychlost = 3;
                            knockback = false;
                            casUplnul = false;
                            pracuj = true;
                        }

                        break;
                    case "B":
                        rychlost = 24;
                        smer = smerOdhozeni;

                        if (pracuj) {
                            casomira();
                            pracuj = false;
                        }
                        if (casUplnul) {
                            rychlost = 3;
                            knockback = false;
                            casUplnul = false;
                            pracuj = true;
                        }

                        break;
                    case "U":
                        rychlost = 24;
                        smer = smerOdhozeni;

                        if (pracuj) {
                            casomira();
                            pracuj = false;
                        }
                        if (casUplnul) {
                            rychlost = 3;
                            knockback = false;
                            casUplnul = false;
                            pracuj = true;
                        }

                        break;
                    case "D":
                        rychlost = 24;
                        smer = smerOdhozeni;

                        if (pracuj) {
                            casomira();
                            pracuj = false;
                        }
                        if (casUplnul) {
                            rychlost = 3;
                            knockback = false;
                            casUplnul = false;
                            pracuj = true;
                        }
                        break;
                    default:
                        break;
                }
            }

        }
    }


    @Override
    public void vyhodnoceniUtoku() {

        knockback = true;
        // Damage is 5 plus gp.hrac.testPotencial. With testPotencial 0 it takes four hits from 20;
        // with 5 it takes two (20, then 10, then 0).
        zivoty = zivoty - 5 - gp.hrac.testPotencial;
        // vyvolejZvukBolesti runs on every hit, including the fatal one.
        vyvolejZvukBolesti();

        if (zivoty <= 0) {

            if (gp.debugVypis) {
                System.out.println("Konec nepritele");
            }

            smrt = true;
            jduPoNem = false;
            rychlost = 0;
            // Each death decrements gp.pocetNepratel, and only the death that takes it to exactly
            // 0 runs the steps below.
            gp.pocetNepratel--;
            if (gp.pocetNepratel == 0) {
                gp.hudba.ukonci();
                zmenHracoviStaty();
                gp.indexVeze = -1;
                gp.fazeUtoku = false;
                gp.prehrajZvuky(24);
                // When gp.finalniUtok is set, it also calls gp.zastavKrok and sets nastavaKonec,
                // on top of the other zero-count steps.
                if (gp.finalniUtok) {
                    gp.zastavKrok();
                    nastavaKonec = true;
                    if (gp.debugVypis) {
                        System.out.println("Vyvolej konec");
                    }
                }
                // The music restarts 3 s later through startCasovac5, and only if gp.hudbaVPozadi
                // is set.
                if (gp.hudbaVPozadi) {
                    startCasovac5();
                }
            }
        }

    }




    @Override
    public void kecej() {

        super.kecej();

    }


    /**
     * Uses the same one-shot 250 ms Swing timer as the Slime; its callback sets casUplnul on the
     * event thread.
     */
    private void casomira () {
        Timer t = new Timer(250, e -> casUplnul = true);
        t.setRepeats (false);
        t.start();
    }

    @Override
    public void startCasovac() {
        java.util.Timer timer = new java.util.Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                cekaciInterval = true;
                timer.cancel();
            }
        }, 2000 /* 2 sec za x ms */);
    }

    /**
     * Sets cekaciInterval2 after 5 s, using the same one-shot pattern.
     */
    @Override
    public void startCasovac2() {
        java.util.Timer timer = new java.util.Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                cekaciInterval2 = true;
                timer.cancel();
            }
        }, 5000 /* 5 sec za x ms */);
    }

    /**
     * Moves antiGlitch from 1 to 2 after 10 s. The write comes from the timer thread, and
     * nastavAkci acts on it at its next call.
     */
    @Override
    public void startCasovac3() {
        java.util.Timer timer = new java.util.Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                antiGlitch = 2;
                timer.cancel();
            }
        }, 10000 /* 10 sec za x ms */);
    }

    /**
     * Moves antiGlitch from 3 to 4 after 3 s, which lets nastavAkci end the rekolize window.
     */
    @Override
    public void startCasovac4() {
        java.util.Timer timer = new java.util.Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                antiGlitch = 4;
                timer.cancel();
            }
        }, 3000 /* 3 sec za x ms */);
    }


    // ozivi hudbu po zniceni nepratele

    @Override
    public void startCasovac5() {
        java.util.Timer timer = new java.util.Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                // gp.hudba.start() runs on the timer's thread, 3 s after the fatal hit.
                gp.hudba.start();
                timer.cancel();
            }
        }, 3000 /* 3 sec za x ms */);
    }
}
