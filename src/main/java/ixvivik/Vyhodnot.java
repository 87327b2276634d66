/*
 * Month settlement. vyhodnotMesic sums residents and jobs over every building in gp.dormeza, using
 * the TABULKA row for each building's class simple name. It then derives the worker count, satiety
 * and output, and returns the signed change of the six stocks without touching them. The
 * intermediate values stay in public fields for the month-end screen. uplatni then adds the
 * changes to the player and copies residents and jobs, so it must follow vyhodnotMesic. Production
 * scales with output and events, but upkeep never does.
 */
package ixvivik;

import java.util.Map;

import dormeza.Dormeza;

import dralatix.GamePanel;

/**
 * Vyhodnoceni mesice: co budovy vyrobi a co stoji, kolik lide snedi
 * a jestli je dost pracovniku na pracovni mista. Vysledek meni udalost mesice.
 */
public class Vyhodnot {
    GamePanel gp;

    /**
     * Jedina tabulka budov.
     * Sloupce: cena stavby {penize, drevo, kamen, ruda, vapno},
     * za mesic {jidlo, penize, drevo, kamen, ruda, vapno} (zaporne = udrzba),
     * obyvatele, pracovni mista.
     */
    public static final Map<String, int[]> TABULKA = Map.ofEntries(
            Map.entry("Chata", new int[]{20, 20, 0, 0, 0, 0, 0, 0, 0, 0, 0, 4, 0}),
            Map.entry("Kamenak", new int[]{40, 10, 20, 0, 0, 0, 0, 0, 0, 0, 0, 6, 0}),
            Map.entry("Dum", new int[]{40, 30, 10, 0, 0, 0, 0, 0, 0, 0, 0, 6, 0}),
            Map.entry("Statek", new int[]{60, 40, 20, 0, 0, 10, 0, 0, 0, 0, 0, 8, 2}),
            Map.entry("KamenDum", new int[]{80, 20, 40, 0, 10, 0, 0, 0, 0, 0, 0, 10, 0}),
            Map.entry("Ubytko", new int[]{100, 40, 40, 0, 10, 0, 0, 0, 0, 0, 0, 14, 0}),
            Map.entry("Pole", new int[]{20, 10, 0, 0, 0, 20, 0, 0, 0, 0, 0, 0, 4}),
            Map.entry("Pila", new int[]{40, 20, 10, 0, 0, 0, 0, 30, 0, 0, 0, 0, 4}),
            Map.entry("Lom", new int[]{40, 20, 0, 0, 0, 0, 0, 0, 20, 0, 0, 0, 4}),
            Map.entry("Dul", new int[]{80, 30, 20, 0, 0, 0, 0, 0, 0, 15, 0, 0, 6}),
            Map.entry("Vapenka", new int[]{60, 10, 30, 0, 0, 0, 0, -5, 0, 0, 10, 0, 3}),
            Map.entry("Mlyn", new int[]{60, 30, 20, 0, 0, 15, 0, 0, 0, 0, 0, 0, 3}),
            Map.entry("Rybarna", new int[]{30, 20, 0, 0, 0, 15, 0, 0, 0, 0, 0, 0, 2}),
            Map.entry("Stanek", new int[]{40, 20, 0, 0, 0, 0, 40, 0, 0, 0, 0, 0, 2}),
            Map.entry("Pekarna", new int[]{50, 20, 20, 0, 0, 10, 20, 0, 0, 0, 0, 0, 3}),
            Map.entry("Kovarna", new int[]{60, 20, 20, 0, 0, 0, 40, 0, 0, -5, 0, 0, 3}),
            Map.entry("Krcma", new int[]{60, 30, 10, 0, 0, -5, 50, 0, 0, 0, 0, 0, 3}),
            Map.entry("Kaple", new int[]{80, 10, 40, 0, 10, 0, -10, 0, 0, 0, 0, 0, 1}),
            Map.entry("Zed", new int[]{2, 0, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}),
            Map.entry("Brana", new int[]{10, 10, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}),
            Map.entry("Cviciste", new int[]{60, 30, 0, 5, 0, 0, -10, 0, 0, 0, 0, 0, 2}),
            Map.entry("Sklad", new int[]{60, 40, 20, 0, 0, 0, -10, 0, 0, 0, 0, 0, 2}),
            Map.entry("StrazniVez", new int[]{80, 20, 40, 5, 0, 0, -10, 0, 0, 0, 0, 0, 2}),
            Map.entry("Cesta", new int[]{1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}),
            Map.entry("Strom", new int[]{1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}),
            Map.entry("MostStart", new int[]{30, 30, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}),
            Map.entry("Most", new int[]{30, 30, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}),
            Map.entry("Kurzor", new int[]{10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}));

    // posledni vyhodnoceni, zobrazuje ho Epocha
    public int lidi, prace, pracovnici;
    /**
     * Both lie in [0,1]: nasyceni is food per resident capped at 1, and vykon is that value times
     * the filled share of jobs.
     */
    public double nasyceni, vykon;

    public Vyhodnot(GamePanel gp) {
        this.gp = gp;
    }

    /**
     * Spocita zmeny zasob za mesic
     * @param udalost udalost mesice (Udalost.sezona)
     * @return zmeny {jidlo, penize, drevo, kamen, ruda, vapno}
     */
    public int[] vyhodnotMesic(int udalost) {
        // Same order as TABULKA columns 5 to 10 and the player stocks: jidlo, penize, drevo,
        // kamen, ruda, vapno.
        int[] zmena = new int[6];
        // Stocks before the month, used by event 10 and by the floor at the end.
        int[] zasoby = {gp.hrac.pocetJidla, gp.hrac.pocetPenez, gp.hrac.pocetDreva,
            gp.hrac.pocetKamene, gp.hrac.pocetRudy, gp.hrac.pocetVapna};

        // Reset because the fields keep the previous month's values.
        lidi = 0;
        prace = 0;
        for (Dormeza d : gp.dormeza.values()) {
            // Row layout: 0-4 building cost, 5-10 monthly change, 11 residents, 12 jobs; for
            // example, Pila gives 30 wood a month and 4 jobs. Every class stored in gp.dormeza
            // needs a row, or get returns null and the indexing throws.
            int[] radek = TABULKA.get(d.getClass().getSimpleName());
            lidi += radek[11];
            prace += radek[12];
        }
        // Nemoc: pracovni sila -30 %
        pracovnici = udalost == 3 ? lidi * 7 / 10 : lidi;
        // Hladovi lide se flakaji, malo lidi nezastane vsechna mista
        nasyceni = lidi == 0 ? 1 : Math.min(1.0, (double) gp.hrac.pocetJidla / lidi);
        // With no jobs, the job factor is 1. Example: 25 residents under event 3 give pracovnici
        // 25*7/10 = 17, which fills 20 jobs to 0.85. With 30 bread for 25 people, nasyceni is
        // capped at 1, so vykon is 0.85.
        vykon = (prace == 0 ? 1 : Math.min(1.0, (double) pracovnici / prace)) * nasyceni;

        for (Dormeza d : gp.dormeza.values()) {
            String nazev = d.getClass().getSimpleName();
            int[] radek = TABULKA.get(nazev);
            for (int m = 0; m < 6; m++) {
                int hodnota = radek[5 + m];
                // Zero and negative values are upkeep and are added unscaled, so a hungry or
                // understaffed village still pays them in full.
                if (hodnota <= 0) {
                    zmena[m] += hodnota;
                    continue;
                }
                double koeficient = vykon;
                // Event multipliers apply on top of vykon only for Pole and Rybarna: events 1 and
                // 2 scale field output by 0.55 and 1.5, and event 5 halves fishing.
                if ("Pole".equals(nazev) && udalost == 1) {
                    koeficient *= 0.55;
                }
                if ("Pole".equals(nazev) && udalost == 2) {
                    koeficient *= 1.5;
                }
                if ("Rybarna".equals(nazev) && udalost == 5) {
                    koeficient *= 0.5;
                }
                // Rounded per building and resource; for example, Pila at vykon 0.85 gives 30*0.85
                // = 25.5, rounded to 26 wood.
                zmena[m] += (int) Math.round(hodnota * koeficient);
            }
            // Event 4 adds a flat 50 money per chapel, not scaled by vykon.
            if ("Kaple".equals(nazev) && udalost == 4) {
                zmena[1] += 50;
            }
        }

        // Kazdy obyvatel sni jednu porci
        zmena[0] -= lidi;
        // Event 6 adds 50 to every stock, after the bread for all residents has been taken.
        if (udalost == 6) {
            for (int m = 0; m < 6; m++) {
                zmena[m] += 50;
            }
        }
        if (udalost == 10) {
            // Event 10 then takes half of the food left after eating. With 100 in stock and -30 so
            // far, 70 is left, so 35 more is lost, for a total of -65. If nothing is left, nothing
            // more is lost.
            zmena[0] -= Math.max(0, zasoby[0] + zmena[0]) / 2;
        }
        // Zasoby neklesnou pod nulu
        for (int m = 0; m < 6; m++) {
            // Caps each loss at the current stock; for example, 10 wood with -15 becomes -10.
            zmena[m] = Math.max(zmena[m], -zasoby[m]);
        }
        return zmena;
    }

    /**
     * Pricte zmeny k zasobam hrace a zapise obyvatele a pracovni mista
     */
    public void uplatni(int[] zmena) {
        // Stocks stay non-negative only if they have not changed since vyhodnotMesic computed
        // zmena.
        gp.hrac.pocetJidla += zmena[0];
        gp.hrac.pocetPenez += zmena[1];
        gp.hrac.pocetDreva += zmena[2];
        gp.hrac.pocetKamene += zmena[3];
        gp.hrac.pocetRudy += zmena[4];
        gp.hrac.pocetVapna += zmena[5];
        // Residents and jobs come from the last vyhodnotMesic call, not from zmena.
        gp.hrac.pocetObyvatel = lidi;
        gp.hrac.pocetZamestnani = prace;
    }
}
