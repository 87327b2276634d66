/*
 * Plays the death screen. After a delay the screen fades to black, kresliStul draws the table
 * scene, and a message fades in, is re-wrapped, fades out, and then a menu with Načíst and Konec
 * fades in. Enter advances pruchod through these pages, Up and Down move ukazatel between the two
 * entries, and Enter on the menu calls pockejDelej, which sets zamekKonce. That flag starts a
 * final fade to black, after which the chosen entry either exits the program or resets and
 * restarts the game. Every step runs inside draw, one frame at a time.
 */
package jalsavia;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import dralatix.GamePanel;

public class Smrt extends Jalsavia{
    
	double zatmavenost = 0.05;
	/**
	 * zatmavenost2 to zatmavenost4 stay at 0.05, and each fade steps its matching svetelost
	 * counter instead. So one step moves the alpha by 12.75 of 255, and 20 steps reach full
	 * opacity.
	 */
	double zatmavenost2 = 0.05;
	double zatmavenost3 = 0.05;
	double zatmavenost4 = 0.05;
	boolean zamekKonce = false;
	boolean zamekKoncePracuj = true;
	boolean konec = false;
	int svetelost = 1;
	int svetelost2 = 1;
	int svetelost3 = 1;
	int svetelost4 = 1;
	int ukazatel = 0;

	public Smrt(GamePanel gp) {
		super(gp);

		// These 111 slots are filled in order by getOtevreniObr.
		obr = new BufferedImage[111];
		zacatek = true;

		getOtevreniObr();
	}

	/**
	 * Loads the frames in seven consecutive groups of 16, 16, 4, 51, 4, 16 and 4, each numbered
	 * from 1 within its folder. For example, i = 37 is the first blood frame and is stored in
	 * obr[36] as krev/TableEnvironmentBlood1. The group bounds add up to obr.length, 111.
	 */
	public void getOtevreniObr() {
		for (int i = 1; i < obr.length + 1; i++) {
			if (i <= 16) {
				obr[i - 1] = priprav("zacatek/TableEnvironmentStart" + i);
			} else if (i <= 16 + 16) {
				obr[i - 1] = priprav("otevrit/TableEnvironmentOpen" + (i - 16));
			} else if (i <= 16 + 16 + 4) {
				obr[i - 1] = priprav("zaklad/TableEnvironment" + (i - 32));
			} else if (i <= 36 + 51) {
				obr[i - 1] = priprav("krev/TableEnvironmentBlood" + (i - 36));
			} else if (i <= 87 + 4) {
				obr[i - 1] = priprav("smrt/TableEnvironmentSkull" + (i - 87));
			} else if (i <= 91 + 16) {
				obr[i - 1] = priprav("zavrit/TableEnvironmentClose" + (i - 91));
			} else if (i <= 107 + 4) {
				obr[i - 1] = priprav("konec/TableEnvironmentEnd" + (i - 107));
			}
		}
	}

	public void draw(Graphics2D g2) {
		
		// The whole screen waits for casovac[0], and cas(1) is called each frame before the check.
		cas(1); //Mezera pred animaci
		if(casovac[0]) {
			Color b = new Color(0, 0, 0, (int) (255 * zatmavenost));

			if (zatmavenost < 1) {
				zatmavenost += 0.05;
			}
			
			g2.setColor(b);
			g2.fillRect(0, 0, gp.sirkaOkna, gp.vyskaOkna);
			
			cas(2); //Cekani
			if(casovac[1]) { //Prvni dodelane
				kresliStul(g2);

				if (textoPisar) {
					// Pages 0 to 2 show the first wrapping of the message. svetelost2 steps from 1
					// to 20, so the text alpha climbs by about 13 per frame up to 255.
					if( pruchod < 3) {
						int x = gp.velikost*17 + 10;
						int y = gp.velikost*5;
						String text = "Tvé dobrodružství se\n"
								+ "právě změnilo v legendu,\n"
								+ "kterou si budou štamgasti\n"
								+ "v hospodě vyprávět u piva\n"
								+ "– pravděpodobně jako\n"
								+ "odstrašující příklad.";

						b = new Color(0, 0, 0, (int) (255 * zatmavenost2 * svetelost2));

						if (zatmavenost2 * svetelost2 < 1) {
							svetelost2++;
						}

						g2.setColor(b);
						g2.setFont(gp.ui.pixelak);
						g2.setFont(g2.getFont().deriveFont(14F));
						for(String line : text.split("\n")) {
							g2.drawString(line, x, y);
							y += 40;
						}
						g2.setFont(gp.ui.pixelak);
						g2.setFont(g2.getFont().deriveFont(14F));
						g2.drawString("[ENTER] další", x, y +60);
					}
					
					// Page 3 re-wraps the same message at 20-pixel spacing and counts svetelost2
					// down while the product is above 0. The text fades from 255 to alpha 0 and
					// then stays invisible.
					if (pruchod == 3) {
						int x = gp.velikost*17 + 10;
						int y = gp.velikost*5;
						String text = "Tvé dobrodružství se\n"
								+ "právě změnilo v\n"
								+ "legendu, kterou si\n"
								+ "budou štamgasti v\n"
								+ "hospodě vyprávět u\n"
								+ "piva – pravděpodobně\n"
								+ "jako odstrašující\n"
								+ "příklad.";

						b = new Color(0, 0, 0, (int) (255 * zatmavenost2 * svetelost2));

						if (zatmavenost2 * svetelost2 > 0) {
							svetelost2--;
						}

						g2.setColor(b);
						g2.setFont(gp.ui.pixelak);
						g2.setFont(g2.getFont().deriveFont(14F));
						for(String line : text.split("\n")) {
							g2.drawString(line, x, y);
							y += 20;
						}
						g2.setFont(gp.ui.pixelak);
						g2.setFont(g2.getFont().deriveFont(14F));
						g2.drawString("[ENTER] další", x, y +80);
					}
					
					// Page 4 is the menu. ukazatel 1 bolds Načíst and 2 bolds Konec. 0, the value
					// before any arrow key, draws both plain and leaves out the Enter hint.
					if (pruchod == 4) {
						int x = gp.velikost*17 + 10;
						int y = gp.velikost*5;
						String text = "Takhle jsi to asi\n"
								+ "úplně neplánoval, co?\n"
								+ "Máme to zkusit\n"
								+ "přepsat, nebo\n"
								+ "to pro dnešek\n"
								+ "vzdáš?";
						String textVyber = "Vyber krok:";
						String textNacist = "Načíst";
						String textKonec = "Konec";
						
						b = new Color(0, 0, 0, (int) (255 * zatmavenost3 * svetelost3));

						if (zatmavenost3 * svetelost3 < 1) {
							svetelost3++;
						}

						g2.setColor(b);
						g2.setFont(gp.ui.pixelak);
						g2.setFont(g2.getFont().deriveFont(14F));
						for(String line : text.split("\n")) {
							g2.drawString(line, x, y);
							y += 20;
						}
						
						g2.setColor(b);
						g2.setFont(gp.ui.pixelakBold);
						g2.setFont(g2.getFont().deriveFont(14F));
						
						g2.drawString(textVyber, x, y);
						y += 40;
						
						g2.setFont(gp.ui.pixelak);
						if(ukazatel == 1) {
							g2.setFont(gp.ui.pixelakBold);
							g2.setFont(g2.getFont().deriveFont(14F));
							g2.drawString(textNacist, x, y);
							y += 20;
							
							g2.setFont(gp.ui.pixelak);
							g2.setFont(g2.getFont().deriveFont(14F));
							g2.drawString(textKonec, x, y);
							y += 20;
							
							g2.setFont(gp.ui.pixelak);
							g2.setFont(g2.getFont().deriveFont(14F));
							g2.drawString("[ENTER] další", x, y +40);
							
						} else if (ukazatel == 2){
							g2.setFont(g2.getFont().deriveFont(14F));
							g2.drawString(textNacist, x, y);
							y += 20;
							
							g2.setFont(gp.ui.pixelakBold);
							g2.setFont(g2.getFont().deriveFont(14F));
							g2.drawString(textKonec, x, y);
							y += 20;
							
							g2.setFont(gp.ui.pixelak);
							g2.setFont(g2.getFont().deriveFont(14F));
							g2.drawString("[ENTER] další", x, y +40);
							
						} else if (ukazatel == 0 ) {
							
							g2.setFont(g2.getFont().deriveFont(14F));
							g2.drawString(textNacist, x, y);
							y += 20;
							
							g2.setFont(g2.getFont().deriveFont(14F));
							g2.drawString(textKonec, x, y);
							y += 20;
						}
						
					}
					
					// Runs once pockejDelej has set zamekKonce. Its first frame also moves pruchod
					// past 4, so the menu is no longer drawn, and after casovac[2] the screen
					// darkens until konec.
					if(zamekKonce) {//Konec
						if(zamekKoncePracuj) {//provede se jen jednou
							svetelost = 0;
							pracuj = true;
							zamekKoncePracuj = false;
							pruchod++;
						}
						cas(3);
						if(casovac[2]) {
						ztmavSroluj(g2);
							if(konec) {
								casovac[3] = true;
								if(true) {
									// ukazatel 2 clears the player's held movement flags and
									// exits. Any other value stops the music, rebuilds the game
									// with nastavHru and restarts it in stavHry 1.
									if (ukazatel == 2) {
										gp.hrac.ovl.downZmac = false;
										gp.hrac.ovl.upZmac = false;
										gp.hrac.ovl.leftZmac = false;
										gp.hrac.ovl.rightZmac = false;
										System.exit(0);
									} else {
										gp.tvoreniNoveMapy = false;
										gp.stavHry = 1;
										gp.hudba.ukonci();
										gp.nastavHru();
										gp.restart();
									}
								}
								
							}
						}
					}
					// On the menu page, Enter plays the page sound and passes ukazatel to
					// pockejDelej, which does nothing for 0. On any other page it advances
					// pruchod, wrapping 6 back to 1.
					if(gp.keyH.enterZmac) { //posunuti na dalsi
						pracuj = true;
						
						if(pruchod == 4) {
							if ((ukazatel < 5 || ukazatel > 0)) {

								vyvolejZvukListu();
								pockejDelej(ukazatel, g2);
								
							}
						}else {
							if(pruchod == 6) {
								pruchod = 0;
							}
							vyvolejZvukListu();
							pruchod++;
						}
						
						gp.keyH.enterZmac = false;
					}
					
					// Up and Down only toggle between 1 and 2. From 0, Up gives 2 and Down gives
					// 1, and from either entry both keys switch to the other. The keys are read on
					// every page, not just the menu.
					if(gp.keyH.upZmac) {
						gp.keyH.upZmac = false;
						
						if (ukazatel - 1 <= 0) {
							ukazatel = 2;
						}else {
							ukazatel--;
						}
					}
					
					if(gp.keyH.downZmac) {
						gp.keyH.downZmac = false;
						
						if (ukazatel + 1 == 3) {
							ukazatel = 1;
						}else {
							ukazatel++;
						}
					}
					
				}
				
			}
		}
	}

	/*
	 * Co se bude delat, kada se klikne na vybrany krok
	 */
	public void pockejDelej(int akce, Graphics2D g2) {
		// Each case from 1 to 4 sets zamekKonce, printing its label only when gp.debugVypis is on.
		// Any other value leaves all state unchanged.
		switch (akce) {
		case 1:
			if (gp.debugVypis) {
				System.out.println("Akce prvni");
			}
			zamekKonce = true;
			break;
		case 2:
			if (gp.debugVypis) {
				System.out.println("Akce druha");
			}
			zamekKonce = true;

			break;
		case 3:
			if (gp.debugVypis) {
				System.out.println("Akce treti");
			}
			zamekKonce = true;
			break;
		case 4:
			if (gp.debugVypis) {
				System.out.println("Akce ctvrta");
			}
			zamekKonce = true;
			break;
		}
	}
	
	/**
	 * Alpha is 255 * 0.05 * svetelost4, rising by about 13 per call. Once svetelost4 reaches 20
	 * the product is 1, the overlay is opaque and konec is set, which the end block waits for.
	 */
	private void ztmavSroluj(Graphics2D g2){
        Color b = new Color(0, 0, 0, (int) (255 * zatmavenost4 * svetelost4));
        if (zatmavenost4 * svetelost4 < 1) {
            svetelost4++;
        } else {
            konec = true;
        }

        g2.setColor(b);
        g2.fillRect(0, 0, gp.sirkaOkna, gp.vyskaOkna);
    }
	
}
