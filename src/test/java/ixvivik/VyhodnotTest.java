/*
 * Tests monthly evaluation by placing buildings in the panel's dormeza map and calling
 * vyhodnotMesic with a month number. It then checks the returned change array and the lidi, prace,
 * vykon and pracovnici fields. Calls within one test keep acting on the same panel, so their
 * results build on each other.
 */
package ixvivik;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import dralatix.GamePanel;

class VyhodnotTest {

    /**
     * JUnit 5 creates a new test instance per method by default, so each test starts with a fresh
     * panel.
     */
    GamePanel gp = new GamePanel();
    Vyhodnot vyhodnot = new Vyhodnot(gp);

    void postav(String nazev, int col) {
        // The key is the column plus row 20; for example, column 25 gives "25-20-b", which the
        // second test later removes.
        gp.dormeza.put(col + "-20-b", gp.budKon.novaBudova(nazev, 1, col, 20));
    }

    @Test
    void vyrobaUdrzbaAJidloLidi() {
        postav("Chata", 20);
        postav("Pila", 22);
        postav("Kaple", 25);
        int[] zmena = vyhodnot.vyhodnotMesic(7);
        // 4 lidi na 5 mist: vykon 80 %
        assertEquals(4, vyhodnot.lidi);
        assertEquals(5, vyhodnot.prace);
        assertArrayEquals(new int[]{-4, -10, 24, 0, 0, 0}, zmena);
    }

    @Test
    void hladALidiMaloProVsechnaMista() {
        postav("Chata", 20);
        postav("Pila", 22);
        postav("Pole", 25);
        gp.hrac.pocetJidla = 2;
        int[] zmena = vyhodnot.vyhodnotMesic(7);
        // 4 lidi na 8 mist a jidlo jen pro pulku: vykon 25 %
        assertEquals(0.25, vyhodnot.vykon);
        assertEquals(8, zmena[2]);
        // pole da 5, lide snedi 4
        assertEquals(1, zmena[0]);

        gp.hrac.pocetJidla = 0;
        // With the field removed and the stock at zero, the expected food change is 0 rather than
        // negative.
        gp.dormeza.remove("25-20-b");
        assertEquals(0, vyhodnot.vyhodnotMesic(7)[0], "zasoby neklesnou pod nulu");
    }

    @Test
    void udalostiMeniVynosy() {
        postav("Chata", 17); // 4 lidi
        postav("Statek", 20); // 8 lidi, 2 mista, 10 jidla
        postav("Pole", 24); // 4 mista, 20 jidla
        postav("Rybarna", 28); // 2 mista, 15 jidla
        postav("Kaple", 31); // 1 misto
        gp.hrac.pocetJidla = 100;
        // The producers yield 10 + 20 + 15 = 45 food, and the 4 + 8 = 12 people eat 12, leaving
        // 33.
        assertEquals(45 - 12, vyhodnot.vyhodnotMesic(7)[0]);
        assertEquals(10 + 11 + 15 - 12, vyhodnot.vyhodnotMesic(1)[0], "sucho: pole -45 %");
        assertEquals(10 + 30 + 15 - 12, vyhodnot.vyhodnotMesic(2)[0], "dobra uroda: pole +50 %");
        assertEquals(10 + 20 + 8 - 12, vyhodnot.vyhodnotMesic(5)[0], "ryby neberou");
        assertEquals(40, vyhodnot.vyhodnotMesic(4)[1], "procesi: +50 za kapli");
        assertArrayEquals(new int[]{83, 40, 50, 50, 50, 50}, vyhodnot.vyhodnotMesic(6));
        assertEquals(33 - (100 + 33) / 2, vyhodnot.vyhodnotMesic(10)[0], "krysy snedi pulku chleba");
        vyhodnot.vyhodnotMesic(3);
        assertEquals(8, vyhodnot.pracovnici, "nemoc: pracovni sila -30 %");
    }
}
