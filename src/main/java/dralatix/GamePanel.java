/*
 * Swing panel that owns all game state, the world maps and every subsystem, and runs the game
 * loop. spustHru starts a Swing Timer whose ticks call update() and then repaint(), so logic and
 * painting both run on the event-dispatch thread, one after the other. stavHry picks what moves
 * and what is drawn, and the screens in otevreni handle intro (slot 2), death (0), month end (1)
 * and game end (3). Setup order matters: nastavVychodisko creates zvuky, and nastavHru must run
 * before any state other than 0 or 9 is painted, because it creates oblSpr.
 */
package dralatix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JPanel;
import javax.swing.Timer;

import BelmeTix.UI;
import BelmeTix.UIBud;

import almetix.Almetix;
import almetix.Hrac;

import dormeza.Dormeza;
import dormeza.Stavitel;

import jalsavia.Jalsavia;

import lanlavio.CestoHledac;
import lanlavio.Nasleduj;

import oblast.oblastniSpravce;

import objekty.ViceObj;

import tordalin.Prechody;

import ulozeni.Nacitac;
import ulozeni.Ukladac;

/**
 * Herni panel: drzi cely stav hry a pusti herni smycku,
 * ktera kazdy snimek vola update() a prekresli panel.
 */
public class GamePanel extends JPanel {

    // NASTAVENI OBRAZOVKY
    final int puvodniVelikost = 16; // dlazdice 16x16 px
    final int meritko = 3;
    public final int velikost = puvodniVelikost * meritko; // 48x48 px
    public final int maxOknoSloupcu = 24;
    public final int maxOknoRadku = 15;
    public final int sirkaOkna = velikost * maxOknoSloupcu; // 1152 px
    public final int vyskaOkna = velikost * maxOknoRadku; // 720 px
    public final int maxIndexMapy = 127;
    /**
     * The timer delay is 1000 / FPS in integer math, which is 16 ms, so the loop actually ticks
     * about 62.5 times per second.
     */
    final int FPS = 60;

    // STAV HRY: 0 uvod, 1 hra, 2 pauza, 3 dialog, 4 smrt, 5 stavba,
    // 6 dotaz na konec mesice, 7 konec mesice, 8 menu, 9 konec hry
    public int stavHry = 0;
    public boolean debugVypis = false;
    /**
     * When true, nastavHru builds a fresh world and saves it at once; when false, it first reads
     * the player state from saves/.
     */
    public boolean tvoreniNoveMapy = true;
    public boolean orientaceMapy = false;
    public boolean fazeUtoku = false;
    public boolean finalniUtok = false;
    public boolean bModExit = false;
    public boolean jeToDialog = false;
    public boolean hudbaVPozadi = true;
    public boolean existenceUkazatelu = false;
    /**
     * Reset to 0 in restart, together with the enemy array.
     */
    public int pocetNepratel = 0;
    public int indexVeze = -1;

    // MAPY SVETA [sloupec][radek]
    public int[][] mapaOblehani;
    public int[][] mapaOdolnost;
    public int[][] mapaBarKon;
    public int[][] mapaBaraku;
    /**
     * Keyed maps of placed objects; paintComponent draws each map whole, and Vyhodnot reads every
     * value in dormeza as a building that has a table row.
     */
    public ConcurrentHashMap<String, Dormeza> dormeza = new ConcurrentHashMap<>();
    public ConcurrentHashMap<String, Dormeza> pruchodaku = new ConcurrentHashMap<>();
    public ConcurrentHashMap<String, Dormeza> most = new ConcurrentHashMap<>();
    public ConcurrentHashMap<String, Dormeza> brany = new ConcurrentHashMap<>();
    public ConcurrentHashMap<String, Prechody> prechod = new ConcurrentHashMap<>();
    public ArrayList<Dormeza> strazniVez = new ArrayList<>();

    // SYSTEM
    public Ovladac keyH = new Ovladac(this);
    public NastavaKolize nKolize = new NastavaKolize(this);
    public PokladacVeci pokladac = new PokladacVeci(this);
    public CestoHledac cestoHledac = new CestoHledac(this);
    public Ukladac ukladac = new Ukladac(this);
    public Nacitac nacti = new Nacitac(this);
    public Prehravac hudba = new Prehravac();
    /**
     * Null until nastavVychodisko runs, so the sound methods below need that call first.
     */
    Zvuky zvuky;
    public UI ui = new UI(this);
    public UIBud uiBud = new UIBud(this);
    public Stavitel budKon = new Stavitel(this);
    /**
     * Created in nastavHru; paintComponent uses it in every state except 0 and 9.
     */
    public oblastniSpravce oblSpr;
    Timer herniSmycka;

    // BYTOSTI A PREDMETY
    public Hrac hrac = new Hrac(this, keyH);
    /**
     * Fixed-size slot arrays in which an empty slot is null; update and paintComponent skip null
     * slots.
     */
    public Almetix[] npc = new Almetix[1];
    public Almetix[] nepratele = new Almetix[20];
    public ViceObj[] obj = new ViceObj[10];
    /**
     * Slots by state: 0 is the death screen (state 4), 1 the month end (state 7), 2 the intro
     * (state 0) and 3 the game end (state 9).
     */
    public Jalsavia[] otevreni = new Jalsavia[4];
    public Dormeza[] budPatern = new Dormeza[28];

    public GamePanel() {
        setPreferredSize(new Dimension(sirkaOkna, vyskaOkna));
        setBackground(Color.black);
        setDoubleBuffered(true);
        addKeyListener(keyH);
        setFocusable(true);
        // Run here so the screens and building patterns exist before the first tick; restart calls
        // setJalsavia again.
        pokladac.setJalsavia();
        pokladac.setBudPatern();
    }

    /**
     * Pripravi zvuky a uvodni obrazovku pred spustenim smycky
     */
    public void nastavVychodisko() {
        zvuky = new Zvuky();
        stavHry = 0;
    }

    public void spustHru() {
        // Each tick updates and then repaints; repaint only queues a paint, which Swing performs
        // later on the same thread.
        herniSmycka = new Timer(1000 / FPS, e -> {
            update();
            repaint();
        });
        herniSmycka.start();
    }

    /**
     * Pripravi svet: novy (tvoreniNoveMapy) nebo nacteny z posledniho ulozeni
     */
    public void nastavHru() {
        // A new region manager is made on every call, before any saved state is read.
        oblSpr = new oblastniSpravce(this);
        if (!tvoreniNoveMapy) {
            nacti.nactiStav();
        }
        Nasleduj.aktualizujStatickouMapu(this);
        // A fresh 10-slot array, so objects from an earlier game are gone before setObjekt places
        // new ones.
        obj = new ViceObj[10];
        pokladac.setObjekt();
        pokladac.setNPC();
        // A new world is saved immediately; a loaded world is not rewritten here.
        if (tvoreniNoveMapy) {
            ukladac.uloz();
        }
    }

    /**
     * Hrac pokracuje v nastavenem svete: plne zivoty, zadny utok, hudba
     */
    public void restart() {
        // Speed returns to rychlostZarucena and knockback is cleared, so no effect from the last
        // game stays on the player.
        hrac.zivoty = hrac.maxZivoty;
        hrac.rychlost = hrac.rychlostZarucena;
        hrac.knockback = false;
        // The held-direction flags are cleared so that no direction stays pressed from before the
        // restart.
        keyH.upZmac = false;
        keyH.downZmac = false;
        keyH.leftZmac = false;
        keyH.rightZmac = false;
        fazeUtoku = false;
        finalniUtok = false;
        // A new empty array drops all enemies, and pocetNepratel restarts at 0 with it.
        nepratele = new Almetix[20];
        pocetNepratel = 0;
        pokladac.setJalsavia();
        stavHry = 1;
        if (hudbaVPozadi) {
            // predchozi hudba se jeste muze ztlumovat
            Timer t = new Timer(3000, e -> hudba.start());
            // One-shot timer: without setRepeats(false), the music would be started again every 3
            // s.
            t.setRepeats(false);
            t.start();
        }
    }

    public void update() {
        // These are separate ifs, not else-if. If an enemy sets state 9 during the state-1 branch,
        // the remaining enemies still update this tick. States 2, 3, 6, 8 and 9 update nothing, so
        // the world stays frozen in them.
        if (stavHry == 0) {
            otevreni[2].update();
        }
        if (stavHry == 1) {
            hrac.update();
            for (Almetix n : npc) {
                if (n != null) {
                    n.update();
                }
            }
            for (Almetix n : nepratele) {
                if (n != null) {
                    n.update();
                    // Any single enemy with nastavaKonec ends the game, and the loop still runs
                    // over the later slots.
                    if (n.nastavaKonec) {
                        stavHry = 9;
                    }
                }
            }
        }
        if (stavHry == 4) {
            otevreni[0].update();
        }
        // In build mode the player and the build UI update, but no other creature does.
        if (stavHry == 5) {
            hrac.update();
            uiBud.update();
        }
        if (stavHry == 7) {
            otevreni[1].update();
        }
    }

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;
        // Start of the timing shown in debug mode; only this method's drawing is measured.
        long zacatek = System.nanoTime();

        if (stavHry == 0) {
            otevreni[2].draw(g2);
        } else if (stavHry == 9) {
            otevreni[3].draw(g2);
        } else {
            // Draw order sets the layers: oblSpr, prechod, most, pruchodaku, dormeza, brany, obj,
            // npc, nepratele, the player, uiBud, ui and then the overlays, each later layer
            // covering the earlier ones.
            oblSpr.paintComponent(g2);
            for (Prechody p : prechod.values()) {
                p.draw(g2);
            }
            for (Dormeza d : most.values()) {
                d.draw(g2);
            }
            for (Dormeza d : pruchodaku.values()) {
                d.draw(g2);
            }
            for (Dormeza d : dormeza.values()) {
                d.draw(g2);
            }
            for (Dormeza d : brany.values()) {
                d.draw(g2);
            }
            for (ViceObj o : obj) {
                if (o != null) {
                    o.draw(g2, this);
                }
            }
            for (Almetix n : npc) {
                if (n != null) {
                    n.draw(g2);
                }
            }
            for (Almetix n : nepratele) {
                if (n != null) {
                    n.draw(g2);
                }
            }
            hrac.draw(g2);
            if (stavHry == 5) {
                uiBud.draw(g2);
            }
            ui.draw(g2);
            // The death and month-end screens are overlays painted above the world and the UI,
            // unlike states 0 and 9, which replace the world.
            if (stavHry == 4) {
                otevreni[0].draw(g2);
            }
            if (stavHry == 7) {
                otevreni[1].draw(g2);
            }
        }

        if (keyH.debug) {
            g2.setColor(Color.white);
            g2.setFont(ui.pixelak);
            // The nanoTime difference divided by 1000 gives whole microseconds; for example,
            // 2,345,678 ns shows as 2345 µs.
            g2.drawString("Čas vykreslení: " + (System.nanoTime() - zacatek) / 1000 + " µs", 10, vyskaOkna - 20);
        }
    }

    public void prehrajKroky() {
        zvuky.prehrajZvukLoop(5);
    }

    public void zastavKrok() {
        zvuky.zastavSmycku();
    }

    public void prehrajZvuky(int i) {
        zvuky.prehrajZvuk(i);
    }

    //hrac je zranen, prehraje se jeden ze zvuku 6-9
    public void auToBoli() {
        // Math.random() lies in [0,1), so multiplying by 4 and truncating gives 0 to 3; for
        // example, 0.8 gives 3.2, which becomes index 9.
        prehrajZvuky(6 + (int) (Math.random() * 4));
    }

    public void setFullScreen() {
        // Dralatix.okno becomes the full-screen window; passing null in unsetFullScreen returns to
        // windowed mode.
        GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().setFullScreenWindow(Dralatix.okno);
    }

    public void unsetFullScreen() {
        GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().setFullScreenWindow(null);
    }
}
