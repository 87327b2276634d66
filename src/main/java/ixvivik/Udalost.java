/*
 * Draws a random seasonal event and turns an event code into its heading and text. sezona picks an
 * entry from the weighted table koloOsudu. For harmful codes it gives the player one chance per
 * point of hrac.stesti to swap the event for a milder code. interpretUdalosti then maps a code,
 * including -1, to a two-element array of heading and multi-line body. The only shared state is
 * the GamePanel, read for hrac.stesti and for the debugVypis flag that switches console tracing.
 */
package ixvivik;

import dralatix.GamePanel;

public class Udalost {
    GamePanel gp;

    // Tabulka událostí, ze které se náhodně losuje; častější čísla mají větší šanci
    int [] koloOsudu = {1, 1, 8, 2, 3, 3, 10, 4, 5, 10, 9, 6, 7, 8, 8, 8, 8, 9, 9, 9, 9};

    public Udalost(GamePanel gp){
        this.gp = gp;
    }

    /**
     * Returns an event code from 1 to 10. The table has 21 entries, so before any luck rolls codes
     * 8 and 9 each have 5/21 odds, codes 1, 3 and 10 have 2/21, and codes 2, 4, 5, 6 and 7 have
     * 1/21.
     */
    public int sezona(){
        // max is exclusive, so nahoda is 0 to 20 and is always a valid index into the 21-entry
        // koloOsudu.
        int nahoda = randomInRange(0, koloOsudu.length);
        if(gp.debugVypis) System.out.println("Padlo: "+nahoda+" a to znamena: "+koloOsudu[nahoda]);

        // Špatné události lze za každý bod štěstí zkusit odvrátit na lepší
        if (koloOsudu[nahoda] == 1){
            // There is one try per point of stesti; with stesti of zero or less the loop does not
            // run and the bad code is returned unchanged. Each try succeeds on a 0 out of 0..2, a
            // one-in-three chance. With stesti 2 the drought stays with probability (2/3)^2 = 4/9.
            for (int i = 1; i <= gp.hrac.stesti ; i++) {
                if(gp.debugVypis) System.out.println("Hodme kostkou sucha");
                int zachrana = randomInRange(0, 3);
                if (zachrana == 0) {
                    if(gp.debugVypis) System.out.println("Uspech");
                    // A successful try replaces drought (1) with the good harvest event (2).
                    return 2;
                }
                if(gp.debugVypis) System.out.println("Neuspech");
            }
            return 1;
        } else if (koloOsudu[nahoda] == 2){
            return 2;
        } else if (koloOsudu[nahoda] == 3){
            for (int i = 1; i <= gp.hrac.stesti ; i++) {
                if(gp.debugVypis) System.out.println("Hodme kostkou nemoci");
                // Illness (3) becomes the festive procession (4) under the same one-in-three rule.
                int zachrana = randomInRange(0, 3);
                if (zachrana == 0) {
                    if(gp.debugVypis) System.out.println("Uspech");
                    return 4;
                }
                if(gp.debugVypis) System.out.println("Neuspech");
            }
            return 3;
        } else if (koloOsudu[nahoda] == 4){
            return 4;
        } else if (koloOsudu[nahoda] == 5){
            for (int i = 1; i <= gp.hrac.stesti ; i++) {
                if(gp.debugVypis) System.out.println("Hodme kostkou rybaru");
                // Bad fishing (5) becomes arriving supplies (6) on a one-in-three success.
                int zachrana = randomInRange(0, 3);
                if (zachrana == 0) {
                    if(gp.debugVypis) System.out.println("Uspech");
                    return 6;
                }
                if(gp.debugVypis) System.out.println("Neuspech");
            }
            return 5;
        } else if (koloOsudu[nahoda] == 6){
            return 6;
        } else if (koloOsudu[nahoda] == 7){
            return 7;
        } else if (koloOsudu[nahoda] == 8){
            for (int i = 1; i <= gp.hrac.stesti ; i++) {
                if(gp.debugVypis) System.out.println("Hodme koskou lapku");
                // Bandits use a wider die of 0..4, so each try has only a one-in-five chance, and
                // success gives 7, the quiet "nothing" event. With stesti 2 the bandits still
                // arrive with probability (4/5)^2 = 16/25.
                int zachrana = randomInRange(0, 5);
                if (zachrana == 0) {
                    if(gp.debugVypis) System.out.println("Uspech");
                    return 7;
                }
                if(gp.debugVypis) System.out.println("Neuspech");
            }
            return 8;
        } else if (koloOsudu[nahoda] == 9){
            for (int i = 1; i <= gp.hrac.stesti ; i++) {
                if(gp.debugVypis) System.out.println("Hodme kostkou plenitlu");
                // Raiders (9) follow the same one-in-five rule as code 8 and also fall back to 7.
                int zachrana = randomInRange(0, 5);
                if (zachrana == 0) {
                    if(gp.debugVypis) System.out.println("Uspech");
                    return 7;
                }
                if(gp.debugVypis) System.out.println("Neuspech");
            }
            return 9;
        } else if (koloOsudu[nahoda] == 10){
            for (int i = 1; i <= gp.hrac.stesti ; i++) {
                // Rats (10) become supplies (6) on a one-in-three try, like code 5, but without
                // debug output.
                int zachrana = randomInRange(0, 3);
                if (zachrana == 0) {
                    return 6;
                }
            }
            return 10;
        }

        // Reached only if the table held a value outside 1..10; interpretUdalosti has a text for
        // -1.
        return -1;
    }
    // Vrací číslo od min (včetně) do max (bez max)
    private int randomInRange(int min ,int max){
        // Math.random returns a value in [0,1), so the product stays below max-min and the int
        // cast truncates it downward. For (0,3) the result is 0, 1 or 2 with equal odds.
        return (int) (Math.random() * (max- min) + min);
    }

    /**
     * Puts the heading in index 0 and the body in index 1; the bodies contain \n breaks for
     * line-by-line display. A code with no case, such as 0 or 12, leaves both entries null. sezona
     * never returns 11.
     */
    public String[] interpretUdalosti(int udalost){
        String[] text = new String[2];

        switch (udalost){
            case -1:
                text[0] = "Konec Světa";
                text[1] = "Stvořitel má chybu v\nkódu, která magicky prošla\ntestováním, svět jak ho\nznáme mizí...";
                break;
            case 1:
                text[0] = "Sucho přichází";
                text[1] = "Země je tak vyprahlá,\nže i plevel to vzdal.\nTvá pole teď produkují\nhlavně prach a velmi\nsmutné pohledy tvých\nrolníků.\n\nPokles výnosů z polí\no 45%";
                break;
            case 2:
                text[0] = "Dobrá úroda";
                text[1] = "Příroda udělala většinu\npráce za tebe. Užij si\nto, protože příští měsíc\nti to pravděpodobně i s\núroky spočítá.\n\nVýnosy z polí +50%.";
                break;
            case 3:
                text[0] = "Nemoc";
                text[1] = "Tělo je jen křehká\nschránka a ta tvých\npoddaných se právě\nrozhodla stávkovat,\nčímž ti připomněla,\nže nemocný rolník\n= díra do rozpočtu\n\nPracovní síla - 30%";
                break;
            case 4:
                text[0] = "Sváteční procesí";
                text[1] = "Vzduch vibruje\nposvátnými písněmi a\nnadějí, která se šíří\nrychleji než jakákoliv\nnákaza. lid zapomněl\nna chvíli na mozoly\na na mizerný život.\n\nZa každý kostel +50\nZlatých.";
                break;
            case 5:
                text[0] = "No, neberou";
                text[1] = "Ryby se zřejmě\nkolektivně rozhodly,\nže tvůj jídelníček\nnutně potřebuje\nzměnu. Ignorují\nrybáře přímo urážlivým\nklidem.\n\nVýnos rybářů -50%.";
                break;
            case 6:
                text[0] = "Zásoby přicházejí";
                text[1] = "Z nečekaného záchvatu\nkrálovské štědrosti\ndorazily vozy s materiálem,\nkterý má tvé bídné\nosadě připomenout, že\nkoruna na tebe (zatím)\nnezapomněla.\n\nDostáváš 50 ode\nvšeho.";
                break;
            case 7:
                text[0] = "... Nic?";
                text[1] = "Dnešek je tak\nbolestivě obyčejný,\nsvět zapomněl na\ntvou vesnici, což je\npravděpodobně ta\nnejlepší zpráva.";
                break;
            case 8:
                text[0] = "Příchod lapků";
                text[1] = "Skupina podnikavých\nindividuí s velmi\npochybnou morálkou\nusoudila, že tvé hradby\njsou jen skořápka\nukrývajcí poklady.";
                break;
            case 9:
                text[0] = "Plenitelé";
                text[1] = "Zoufalství nezná\nhranic. K tvým branám\ndorazila vychrtlá smečka\ntěch, kterým je jedno\nzda zemřou hladem\nči tvým mečem.";
                break;
            case 10:
                text[0] = "Krysí pohádka";
                text[1] = "Tvé zásoby se staly\nneoficiálním sponzorem\nnejvětší krysí svatby\nv dějinách kraje.\n\n-50% zásob chleba.";
                break;
            case 11:
                text[0] = "Pochod armády";
                text[1] = "Kolo dějin se dotočilo\nk tvému největšímu\ntestu. Před branami\nstojí síla, proti\nkteré jsou tvé\ndosavadní problémy jen\ndětskou prkotinou.";
                break;
        }

        return text;
    }


}
