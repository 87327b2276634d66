/*
 * Defines a 20-point enemy that wanders by changing smer at random every 120 calls of nastavAkci.
 * When struck, it is pushed along smerOdhozeni at speed 24 for a quarter second, then returns to
 * speed 3. vyhodnoceniUtoku sets knockback and subtracts health, and nastavAkci then runs the
 * push, timing it with a one-shot Swing timer and the casUplnul and pracuj flags. Once smrt is
 * set, nastavAkci neither pushes nor wanders, because it no longer clears knockback.
 */
package almetix;

import java.util.Random;

import javax.swing.Timer;

import dralatix.GamePanel;

public class Slime extends Almetix {

    /**
     * Set by the timer callback once the 250 ms push has elapsed; nastavAkci reads it and clears
     * it.
     */
    private boolean casUplnul = false;
    /**
     * True while no push timer is running, so casomira starts only once per push rather than on
     * every call.
     */
    private boolean pracuj = true;


    /**
     * The constructor leaves hitbox and pevnyHitboxX/Y as Almetix set them, unlike the other two
     * classes.
     */
    public Slime(GamePanel gp) {
        super(gp);
        smer = "D";
        rychlost = 3;
        zivoty = 20;
        smrt = false;
        getSlimeObr();
        nastavDialog();

    }

    public void getSlimeObr() {
        u1 = priprav("slime/SlimeU1");
        u2 = priprav("slime/SlimeU2");
        u3 = priprav("slime/SlimeU3");
        u4 = priprav("slime/SlimeU4");
        uh1 = priprav("slime/SlimeUH1");
        uh2 = priprav("slime/SlimeUH2");
        uh3 = priprav("slime/SlimeUH3");
        uh4 = priprav("slime/SlimeUH4");

        d1 = priprav("slime/SlimeD1");
        d2 = priprav("slime/SlimeD2");
        d3 = priprav("slime/SlimeD3");
        d4 = priprav("slime/SlimeD4");
        dh1 = priprav("slime/SlimeDH1");
        dh2 = priprav("slime/SlimeDH2");
        dh3 = priprav("slime/SlimeDH3");
        dh4 = priprav("slime/SlimeDH4");

        f1 = priprav("slime/SlimeF1");
        f2 = priprav("slime/SlimeF2");
        f3 = priprav("slime/SlimeF3");
        f4 = priprav("slime/SlimeF4");
        fh1 = priprav("slime/SlimeFH1");
        fh2 = priprav("slime/SlimeFH2");
        fh3 = priprav("slime/SlimeFH3");
        fh4 = priprav("slime/SlimeFH4");

        b1 = priprav("slime/SlimeB1");
        b2 = priprav("slime/SlimeB2");
        b3 = priprav("slime/SlimeB3");
        b4 = priprav("slime/SlimeB4");
        bh1 = priprav("slime/SlimeBH1");
        bh2 = priprav("slime/SlimeBH2");
        bh3 = priprav("slime/SlimeBH3");
        bh4 = priprav("slime/SlimeBH4");

        i1 = priprav("slime/SlimeI1");
        i2 = priprav("slime/SlimeI2");
        i3 = priprav("slime/SlimeI3");
        i4 = priprav("slime/SlimeI4");

        e1 = priprav("slime/SlimeE1");
        e2 = priprav("slime/SlimeE2");
        e3 = priprav("slime/SlimeE3");
        e4 = priprav("slime/SlimeE4");

    }

    /**
     * Fills only dialogy[0] to dialogy[3]; the other entries keep whatever Almetix put there.
     */
    public void nastavDialog() {
        dialogy[0] = "Cus, bus, jak se dari...";
        dialogy[1] = "Uz me to tu sere.";
        dialogy[2] = "Se tedy tocim do kolecka jako trotl.";
        dialogy[3] = "Uzicej dne, kamarade.";


    }

    @Override
    public void nastavAkci() {
        // Wandering runs only while no push is in progress. It uses the same 120-call counter and
        // four 25-wide bands as NPC, so for example i = 30 gives D.
        if (knockback == false) {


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
            }
        } else if (knockback == true) {
            // An empty smerOdhozeni skips the push entirely, and a Slime with smrt set is not
            // moved.
            if (smrt == false && "".equals(smerOdhozeni) != true) {

                // Every case runs the same steps. It sets speed 24 and sets smer to the push
                // direction, then starts the timer on the first call. Once casUplnul is set, it
                // restores speed 3, clears knockback and resets both flags so the next hit can
                // start a fresh timer. A value other than the four letters falls to default and
                // leaves knockback set.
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
    public void kecej() {

        super.kecej();

    }

    @Override
    public void vyhodnoceniUtoku() {

            // Each hit costs 5 points. Starting from 20, the fourth hit brings zivoty to 0, sets
            // smrt and drops speed to 0.
            knockback = true;
            zivoty = zivoty - 5;
            System.out.println("rozbor zivotu: " + zivoty);

            if (zivoty <= 0) {

                System.out.println("Konec nepritele");

                smrt = true;
                rychlost = 0;
            }

    }

    /**
     * Starts a non-repeating javax.swing.Timer whose action runs after 250 ms on the Swing event
     * thread and sets casUplnul. nastavAkci sees the flag on its next call.
     */
    private void casomira () {
        Timer t = new Timer(250, e -> casUplnul = true);
        t.setRepeats (false);
        t.start();
    }


}
