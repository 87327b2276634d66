/*
 * Plays the closing sequence. Each draw call darkens the screen a little more, then types out a
 * story page and later a thank-you and credits page one character at a time. Enter moves from the
 * story page to the credits page, and from the credits page it exits the program. A Swing Timer
 * appends characters from text to textFin while draw splits textFin on '-' and paints it each
 * frame, so the two share text, textFin, i, pisar and pojistka. The pruchod value picks the page:
 * 1 is the story and 2 is the credits.
 */
package jalsavia;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.Timer;

import dralatix.GamePanel;

import ixvivik.Udalost;
import ixvivik.Vyhodnot;

public class Outro extends Jalsavia{
    
	double zatmavenost = 0.05;
	double zatmavenost2 = 0.05;
	double zatmavenost3 = 0.05;
	double zatmavenost4 = 0.05;
	double zatmavenost5 = 0.05;
	boolean zamekKonce = false;
	boolean zamekKoncePracuj = true;
	boolean konec = false;
	boolean provedJednou = true;
	boolean pojistka = false;
	boolean provedJednouProSezonu = true;
	int svetelost = 1;
	int svetelost2 = 1;
	int svetelost3 = 1;
	int svetelost4 = 1;
	int svetelost5 = 1;
	int ukazatel = 0;
	Vyhodnot vyhodnot = new Vyhodnot(gp);
	Udalost udalost = new Udalost(gp);
	int[] pole = new int[6];
	String poleUdalosti[] = new String[2];
	int nastalaUdalost = 0;
	boolean volamNastaveni = false;
	/**
	 * pisar stays true while the current page is still being typed. pojistka turns true only after
	 * the last character, and both the Enter check and the white hint colour depend on it.
	 */
	boolean pisar = true;
	JPanel textPanel;
    JTextArea textArea;
    String text;
    /**
     * textFin grows by one character per timer tick, and i is the index of the next character of
     * text to copy.
     */
    String textFin = "";
    int i = 0;

	public Outro(GamePanel gp) {
		super(gp);

		obr = new BufferedImage[128];
		zacatek = true;

		getOtevreniObr();
	}

	public void getOtevreniObr() {
	}

	public void draw(Graphics2D g2) {
		
		
		// Nothing is painted until casovac[4] is set, and cas(5) is called every frame right
		// before the check.
		cas(5);
		if(casovac[4]) {
			Color b = new Color(0, 0, 0, (int) (255 * zatmavenost));

			// Adds 0.05 per frame, so starting from 0.05 the overlay reaches full black after
			// about 19 frames and then stays opaque.
			if (zatmavenost < 1) {
				zatmavenost += 0.05;
			}
			
			g2.setColor(b);
			g2.fillRect(0, 0, gp.sirkaOkna, gp.vyskaOkna);
			
			cas(2); //Cekani
			if(casovac[1]) { //Prvni dodelane
				int x = gp.velikost*2 + 10;
				int y = gp.velikost*2;
				
				if(pruchod == 1) {
					// "-" v textu oddeluje radky
					text = "Poslední bouře oceli, kterou Vesperie vyslala, se konečně roztříštila o tvé hradby. "
							+ "Celý jeden-rok jsi budoval, plánoval a potil se, abys v tento rozhodující den "
							+ "mohl pohlédnout do očí vojsku, jež mělo-tvé dílo srovnat se zemí."
							+ "--Zprávy z pomezí byly sice černé – nepřítel na mnoha místech obranný pás prorazil a naše vesnice lehly"
							+ "-popelem, avšak tvá osada u řeky Marnavy vytrvala jako nezdolný útes v příboji. Právě zde se osud Vesperie"
							+ "-zlomil. Tvá nedobytná výspa se stala trnem v jejich patě; odtud vyrážely naše královské oddíly k nečekaným"
							+ "-výpadům, řezaly jejich zásobovací trasy a nedopřály útočníkům chvíli klidu. Vyčerpaná a vykrvácená Vesperie,"
							+ "-neschopná zlomit náš odpor, nakonec potupně sklonila prapory a prosila o mír."
							+ "--Krajina našeho králoství si oddychla a ty jsi byl oslavován jako zachránce vnitrozemí. "
							+ "Leč inkoust v -kronikách málokdy stačí zaschnout. Zatímco na západě slunce vítězství hřeje, "
							+ "kdesi na severních hranicích,-v mrazivých stínech Království Nordgardu, se již nyní kují pikle. "
							+ "Jejich král se prý s velkým zájmem dívá-na naše bohatnoucí kraje a šeptá se, že mír, který jsi vykoupil "
							+ "krví, potrvá jen do příštího jara...";

					
					// The timer is started on every frame while pisar holds, and it stops itself
					// once the whole text is copied.
					if(pisar) {
						timer.start();
					}

					x = gp.velikost*2 + 10;
					y = gp.velikost*2;
					
					g2.setColor(b);
					g2.fillRect(0, 0, gp.sirkaOkna, gp.vyskaOkna);
					
					g2.setColor(Color.WHITE);
					g2.setFont(gp.ui.pixelak);
					g2.setFont(g2.getFont().deriveFont(12F));
					
					// Each '-' in text becomes a line break, so '--' gives an empty line. Lines
					// are drawn 30 pixels apart, starting two tiles in from the top-left corner.
					for(String line : textFin.split("-")) {
						g2.drawString(line, x, y);
						y += 30;
					}

					// The Enter hint is gray while typing and turns white once pojistka marks the
					// page as complete.
					if(pojistka) {
						g2.setColor(Color.white);
						g2.setFont(g2.getFont().deriveFont(18F));
					}else {
						g2.setColor(Color.gray);
						g2.setFont(g2.getFont().deriveFont(18F));
					}
					
					g2.drawString("Pokračovat[ENTER]", gp.velikost*17, gp.velikost*14);

				}
				
				if(pruchod == 2) {
					text = "Děkuji za hraní, doufám, že jste si to užili"
							+ "--Použité audio:"
							+ "-     > zvuky interaxci ... soundly, OpenGameArt.org"
							+ "-     > hudba ... MelodyFox"
							+ "--Specialni diky:"
							+ "-     > týmu testerů"
							+ "-         * Zatím se stále testuje"
							+ "-     > Petrovi Novákovi"
							+ "-         * konzultace hudby"
							+ "--Vyrobil v roce 2026 Jan Dvořák pro účely maturitní práce.";
							
					if(pisar) {
						timer.start();
					}
					
					x = gp.velikost*2 + 10;
					y = gp.velikost*2;
					
					g2.setColor(b);
					g2.fillRect(0, 0, gp.sirkaOkna, gp.vyskaOkna);
					
					g2.setColor(Color.WHITE);
					g2.setFont(gp.ui.pixelak);
					g2.setFont(g2.getFont().deriveFont(12F));
					
					for(String line : textFin.split("-")) {
						g2.drawString(line, x, y);
						y += 30;
					}

					if(pojistka) {
						g2.setColor(Color.white);
						g2.setFont(g2.getFont().deriveFont(18F));
					}else {
						g2.setColor(Color.gray);
						g2.setFont(g2.getFont().deriveFont(18F));
					}
					
					g2.drawString("Pokračovat[ENTER]", gp.velikost*17, gp.velikost*14);

				}
				
			}
			
			// First frame after zamekKonce: resets svetelost and sets pracuj. After casovac[2] the
			// screen darkens until konec, then the game clock is zeroed, stavHry becomes 1 and
			// gp.restart() runs.
			if(zamekKonce) {//Konec
				if(zamekKoncePracuj) {//provede se jen jednou
					svetelost = 0;
					pracuj = true;
					zamekKoncePracuj = false;
				}
				cas(3);
				if(casovac[2]) {
				ztmavSroluj(g2);
					if(konec) {
						casovac[3] = true;
						if(true) {
							gp.ui.herniCas = 0;
							gp.stavHry = 1;
							gp.restart();
						}
						
					}
				}
			}
			
			// Enter is accepted only once pojistka is true. Page 1 clears textFin, i and pojistka
			// and sets pisar so page 2 types from its start, while page 2 exits.
			if(gp.keyH.enterZmac && pojistka) {
				pracuj = true;
				if(pruchod == 1) {
					pruchod++;
					pisar = true;
					textFin = "";
					i = 0;
					pojistka = false;
				} else if (pruchod == 2) {
					System.exit(0);
				}
				gp.keyH.enterZmac = false;
			}
			
		}
	}
	
	// postupne vypisuje text po jednom znaku
	Timer timer = new Timer(10, new ActionListener() {

        // Each 10 ms tick copies the character at i into textFin. After the last one (i equals
        // text.length()) it stops the timer, clears pisar so draw does not start it again, and
        // sets pojistka to enable Enter.
        @Override
        public void actionPerformed(ActionEvent e) {
            textFin += text.charAt(i);
            
            i++;

            if(i == text.length()){
                pisar = false;
                pojistka = true;
                i = 0;
                timer.stop();
            }

        }
    });
	
	/**
	 * Alpha is 255 * 0.05 * svetelost5, and svetelost5 grows by one per call. At 19 the alpha is
	 * 242. At 20 the product is 1, giving alpha 255, and the else branch sets konec.
	 */
	private void ztmavSroluj(Graphics2D g2){
        Color b = new Color(0, 0, 0, (int) (255 * zatmavenost5 * svetelost5));
        if (zatmavenost5 * svetelost5 < 1) {
            svetelost5++;
        } else {
            provedJednou = true;
            provedJednouProSezonu = true;
            konec = true;
        }

        g2.setColor(b);
        g2.fillRect(0, 0, gp.sirkaOkna, gp.vyskaOkna);
    }
}
