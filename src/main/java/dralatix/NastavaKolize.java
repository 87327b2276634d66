/*
 * Handles collisions for creatures on a tile grid, the player's melee attack and the knockback
 * after the player is hit. Each collision check moves a hitbox from offsets relative to
 * svetX/svetY into world coordinates and pushes it one rychlost step along smer. It then tests for
 * overlap and sets kolizeNa on a hit. At the end it resets hitbox.x/y from pevnyHitboxX/Y, so the
 * next check starts from relative offsets again. Tile checks read gp.oblSpr.mapOblasti by column
 * and row. Creatures flagged as dobyvatel also clear tiles, gates and buildings, limited by their
 * cekaciInterval flags and timers, while player hits go through srazkaSUjmou, which lowers zivoty
 * and starts short timer threads.
 */
package dralatix;

import dormeza.Dormeza;

import almetix.Almetix;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The only state is the GamePanel reference. Everything else a call reads or changes lives in gp
 * or in the Almetix passed in, so calls for different creatures affect each other only through
 * those shared maps, arrays and the player.
 */
public class NastavaKolize {

    /**
     * Every method reaches the maps, object arrays, player, debug switch and velikost through this
     * reference; velikost is the divisor that turns world coordinates into column and row indexes.
     */
    GamePanel gp;

    /**
     * Stores the reference as given; nothing is checked here, so a null panel only fails when a
     * method first dereferences gp.
     */
    public NastavaKolize(GamePanel gp) {
        this.gp = gp;
    }

    /**
     * Metoda kontroluje kolizi pohybující se bytosti s dlaždicemi mapy. Pokud
     * je bytost mimo hrací pole, je přesunuta zpět na pevnou pozici.
     *
     * @param by Aktuálně zpracovávaná bytost
     * @param dobyvatel bytost ničí dlaždice, do kterých narazí
     */
    public void BytostKolize(Almetix by, boolean dobyvatel) {

        //Převádím souřadnice hitboxu na sloupce a řádky mapy
        int bytostBSvetX = (int) (by.svetX + by.hitbox.x);
        // The right and bottom edges add width and height, so they sit one unit past the box. With
        // velikost 48, a box at world x 100 and 40 wide gives 100/48 = 2 for BCol and 140/48 = 2
        // for FCol, the same column.
        int bytostFSvetX = (int) (by.svetX + by.hitbox.x + by.hitbox.width);
        int bytostUSvetY = (int) (by.svetY + by.hitbox.y);
        int bytostDSvetY = (int) (by.svetY + by.hitbox.y + by.hitbox.height);
        // Integer division gives the tile index. With velikost 48, svetX 720 and hitbox.x 8, the
        // left edge is 728 and the column is 728/48 = 15.
        int bytostBCol = bytostBSvetX / gp.velikost;
        int bytostFCol = bytostFSvetX / gp.velikost;
        int bytostURow = (bytostUSvetY) / gp.velikost;
        int bytostDRow = (bytostDSvetY) / gp.velikost;

        //Kontrola jestli se je bytost uvnitř hracího pole
        if ((bytostBCol > 14 && bytostBCol < 114) && (bytostURow > 14 && bytostURow < 114)) {

            // Reached only when the left column and the top row both lie in 15..113; the right
            // column and bottom row are not part of that test. Only the two hitbox corners on the
            // leading edge are probed, one rychlost step ahead. A smer other than U, D, B or F
            // matches no case, so nothing is flagged.
            switch (by.smer) {

                //Nahoru
                case "U":
                    //Řádek, do kterého by se bytost posunula o svou rychlost
                    bytostURow = (bytostUSvetY - by.rychlost) / gp.velikost;
                    //Dlaždice v rozích hitboxu ve směru pohybu
                    int bytost1 = gp.oblSpr.mapOblasti[bytostBCol][bytostURow];
                    // Moving up, the left (BCol) and right (FCol) corners of the shifted top row
                    // are looked up. The stored values index gp.oblSpr.objekt, whose kolize
                    // decides blocking and whose typ decides what a conqueror does to the tile.
                    int bytost2 = gp.oblSpr.mapOblasti[bytostFCol][bytostURow];
                    //Kontrola kolize s neprůchozí dlaždicí
                    if (gp.oblSpr.objekt[bytost1].kolize == true || gp.oblSpr.objekt[bytost2].kolize == true) {
                        by.kolizeNa = true;
                        by.hraniciKolize = false;

                        //Dobyvatel dlaždici, do které narazil, ničí
                        if (dobyvatel) {
                            // x and y name the single tile that a conqueror clears and whose
                            // neighbours are passed to zniceniZdi; by default this is the left
                            // corner's tile in the new row.
                            int x = bytostBCol;
                            int y = (bytostURow);
                            //Neprůchozí je jen druhý roh: ničí se dlaždice pod ním
                            if (gp.oblSpr.objekt[bytost1].kolize == false) {
                                // When only the right corner blocks, its tile index and column
                                // take over, so the typ tests below look at the tile that actually
                                // stopped the creature. When both corners block, the left one is
                                // used.
                                bytost1 = bytost2;
                                x = bytostFCol;
                            }

                            //Zničení dlaždice typu 1
                            if (gp.oblSpr.objekt[bytost1].typ == 1) {

                                // A tile is cleared only while cekaciInterval is true, and
                                // clearing sets it false. So at most one tile goes per interval,
                                // however often this check is called while the creature presses
                                // against a wall. Nothing in this class sets cekaciInterval back
                                // to true.
                                if (by.cekaciInterval) {

                                    // The cell is zeroed in both mapaOblehani and mapaBarKon, and
                                    // its map entry becomes tile index 10. On the next call,
                                    // objekt[10].kolize decides whether the spot still blocks.
                                    gp.mapaOblehani[x][y] = 0;
                                    gp.mapaBarKon[x][y] = 0;
                                    gp.oblSpr.mapOblasti[x][y] = 10;

                                    by.cekaciInterval = false;
                                    by.casovacZamek = true;
                                }

                                // casovacZamek makes startCasovac run once per clearing: the flag
                                // is armed just after the tile is cleared and dropped here before
                                // the timer starts. The flag is also armed when the way ahead is
                                // free, so the next contact starts the timer instead of clearing
                                // at once.
                                if (by.casovacZamek) {
                                    by.casovacZamek = false;
                                    by.startCasovac();
                                }

                            }

                            //Bourání zdi
                            if (gp.oblSpr.objekt[bytost1].typ == 2) {

                                // Type 2 tiles are cleared like type 1, and gp.budKon.zniceniZdi
                                // is then called on the four orthogonal neighbours. From tile
                                // (20,30) it receives (19,30), (20,29), (21,30) and (20,31).
                                if (by.cekaciInterval) {

                                    gp.mapaOblehani[x][y] = 0;
                                    gp.mapaBarKon[x][y] = 0;
                                    gp.oblSpr.mapOblasti[x][y] = 10;
                                    //Zničení sousedních zdí
                                    gp.budKon.zniceniZdi(x - 1, y);
                                    // The neighbour calls pass coordinates one step away with no
                                    // bounds test here, so near the map edge zniceniZdi receives
                                    // an index just outside the tile that was hit.
                                    gp.budKon.zniceniZdi(x, y - 1);
                                    gp.budKon.zniceniZdi(x + 1, y);
                                    gp.budKon.zniceniZdi(x, y + 1);

                                    by.cekaciInterval = false;
                                    by.casovacZamek = true;
                                }

                                if (by.casovacZamek) {
                                    by.casovacZamek = false;
                                    by.startCasovac();
                                }
                            }

                            // Type 3 tiles are never cleared. They only set hraniciKolize, which
                            // was reset to false when this blocking branch began, so the flag
                            // describes the most recent blocking tile. Creatures that are not
                            // conquerors never reach this test and keep it false after a hit.
                            if (gp.oblSpr.objekt[bytost1].typ == 3) {
                                by.hraniciKolize = true;
                            }

                        }

                    } else {
                        // With nothing blocking ahead, a conqueror's cekaciInterval is cleared and
                        // casovacZamek armed. The first contact after moving freely therefore
                        // starts the timer rather than destroying a tile immediately.
                        if (dobyvatel) {
                            by.cekaciInterval = false;
                            by.casovacZamek = true;
                        }
                    }
                  
                    break;

                //Dolů
                case "D":
                    //Řádek, do kterého by se bytost posunula o svou rychlost
                    bytostDRow = (bytostDSvetY + by.rychlost) / gp.velikost;

                    //Dlaždice v rozích hitboxu ve směru pohybu
                    bytost1 = gp.oblSpr.mapOblasti[bytostBCol][bytostDRow];
                    // Same as moving up, but the probed row lies below the bottom edge plus
                    // rychlost. bytost1 and bytost2 reuse the variables declared in the U case,
                    // which Java allows because all cases of one switch share a scope.
                    bytost2 = gp.oblSpr.mapOblasti[bytostFCol][bytostDRow];
                    //Kontrola kolize s neprůchozí dlaždicí
                    if (gp.oblSpr.objekt[bytost1].kolize == true || gp.oblSpr.objekt[bytost2].kolize == true) {

                        by.kolizeNa = true;
                        by.hraniciKolize = false;

                        if (dobyvatel) {
                            int x = bytostBCol;
                            // Moving down, the tile to clear is in DRow, the row the bottom edge
                            // is entering. x and y are fresh locals scoped to this block, so their
                            // names do not clash with the U case.
                            int y = (bytostDRow);
                            //Neprůchozí je jen druhý roh: ničí se dlaždice pod ním
                            if (gp.oblSpr.objekt[bytost1].kolize == false) {
                                // Fallback to the right corner when only it blocks, exactly as for
                                // upward movement.
                                bytost1 = bytost2;
                                x = bytostFCol;
                            }

                            //Zničení dlaždice typu 1
                            if (gp.oblSpr.objekt[bytost1].typ == 1) {
                                // Clearing a type 1 tile below follows the same cekaciInterval
                                // gate: one tile per interval, then the map entry becomes 10.
                                if (by.cekaciInterval) {

                                    gp.mapaOblehani[x][y] = 0;
                                    gp.mapaBarKon[x][y] = 0;
                                    gp.oblSpr.mapOblasti[x][y] = 10;

                                    by.cekaciInterval = false;
                                    by.casovacZamek = true;
                                }

                                // The timer starts here at most once per armed casovacZamek,
                                // whether the arming came from a clearing or from a free step.
                                if (by.casovacZamek) {
                                    by.casovacZamek = false;
                                    by.startCasovac();

                                }

                            }

                            //Bourání zdi
                            if (gp.oblSpr.objekt[bytost1].typ == 2) {

                                // Type 2 below: the hit tile is cleared, and the four neighbours
                                // of (x, DRow) go through zniceniZdi.
                                if (by.cekaciInterval) {

                                    gp.mapaOblehani[x][y] = 0;
                                    gp.mapaBarKon[x][y] = 0;
                                    gp.oblSpr.mapOblasti[x][y] = 10;
                                    //Zničení sousedních zdí
                                    gp.budKon.zniceniZdi(x - 1, y);
                                    // Neighbour order is left, up, right, down in every direction
                                    // case; the order matters only if zniceniZdi depends on cells
                                    // changed by the earlier calls.
                                    gp.budKon.zniceniZdi(x, y - 1);
                                    gp.budKon.zniceniZdi(x + 1, y);
                                    gp.budKon.zniceniZdi(x, y + 1);
                                    by.cekaciInterval = false;
                                    by.casovacZamek = true;
                                }

                                if (by.casovacZamek) {
                                    by.casovacZamek = false;
                                    by.startCasovac();
                                }
                            }

                            // A type 3 tile below only marks hraniciKolize.
                            if (gp.oblSpr.objekt[bytost1].typ == 3) {
                                by.hraniciKolize = true;
                            }
                        }
                    } else {
                        // Free way down rearms the timer flags for conquerors, as in the U case.
                        if (dobyvatel) {
                            by.cekaciInterval = false;
                            by.casovacZamek = true;
                        }
                    }
                    break;

                //Doleva
                case "B":

                    // Only the left column moves for a leftward probe. With velikost 48, left edge
                    // 721 and rychlost 4, the probe is 717/48 = 14, one column left of 721/48 =
                    // 15.
                    bytostBCol = (bytostBSvetX - by.rychlost) / gp.velikost;

                    bytost1 = gp.oblSpr.mapOblasti[bytostBCol][bytostURow];
                    // Moving sideways, the probes are the top and bottom rows of that one column,
                    // whereas up and down probe two columns of one row.
                    bytost2 = gp.oblSpr.mapOblasti[bytostBCol][bytostDRow];

                    if (gp.oblSpr.objekt[bytost1].kolize == true || gp.oblSpr.objekt[bytost2].kolize == true) {
                        by.kolizeNa = true;
                        by.hraniciKolize = false;

                        if (dobyvatel) {
                            int x = bytostBCol;
                            // The default target is the top row of the new left column.
                            int y = bytostURow;
                            //Neprůchozí je jen druhý roh: ničí se dlaždice pod ním
                            if (gp.oblSpr.objekt[bytost1].kolize == false) {
                                bytost1 = bytost2;
                                // For sideways moves the fallback swaps the row to DRow instead of
                                // swapping the column.
                                y = bytostDRow;
                            }

                            //Zničení dlaždice typu 1
                            if (gp.oblSpr.objekt[bytost1].typ == 1) {
                                // Type 1 on the left is cleared under the same cekaciInterval and
                                // casovacZamek rules as in the vertical cases.
                                if (by.cekaciInterval) {

                                    gp.mapaOblehani[x][y] = 0;
                                    gp.mapaBarKon[x][y] = 0;
                                    gp.oblSpr.mapOblasti[x][y] = 10;

                                    by.cekaciInterval = false;
                                    by.casovacZamek = true;
                                }

                                // Starts the tile timer once after a clearing or after the flag
                                // was armed by a free step.
                                if (by.casovacZamek) {
                                    by.casovacZamek = false;
                                    by.startCasovac();
                                }

                            }

                            //Bourání zdi
                            if (gp.oblSpr.objekt[bytost1].typ == 2) {
                                // Type 2 on the left clears the tile and its four neighbours
                                // around (x, y), where y is the corner row that blocked.
                                if (by.cekaciInterval) {

                                    gp.mapaOblehani[x][y] = 0;
                                    gp.mapaBarKon[x][y] = 0;
                                    gp.oblSpr.mapOblasti[x][y] = 10;
                                    //Zničení sousedních zdí
                                    gp.budKon.zniceniZdi(x - 1, y);
                                    gp.budKon.zniceniZdi(x, y - 1);
                                    gp.budKon.zniceniZdi(x + 1, y);
                                    gp.budKon.zniceniZdi(x, y + 1);

                                    by.cekaciInterval = false;
                                    by.casovacZamek = true;
                                }

                                if (by.casovacZamek) {
                                    by.casovacZamek = false;
                                    by.startCasovac();
                                }
                            }

                            // Type 3 on the left sets hraniciKolize only.
                            if (gp.oblSpr.objekt[bytost1].typ == 3) {
                                by.hraniciKolize = true;
                            }

                        }
                    
                    } else {
                        // Free way left rearms the conqueror's timer flags.
                        if (dobyvatel) {
                            by.cekaciInterval = false;
                            by.casovacZamek = true;
                        }
                    }
                    break;

                //Doprava
                case "F":

                    // The right edge plus rychlost gives the probe column. With edge 763, rychlost
                    // 4 and velikost 48, 767/48 = 15 stays in column 15, so no new column is
                    // entered until the edge reaches 768.
                    bytostFCol = (bytostFSvetX + by.rychlost) / gp.velikost;

                    bytost1 = gp.oblSpr.mapOblasti[bytostFCol][bytostURow];
                    // The probes are the top and bottom rows of the column ahead on the right.
                    bytost2 = gp.oblSpr.mapOblasti[bytostFCol][bytostDRow];

                    if (gp.oblSpr.objekt[bytost1].kolize == true || gp.oblSpr.objekt[bytost2].kolize == true) {
                        by.kolizeNa = true;
                        by.hraniciKolize = false;

                        if (dobyvatel) {
                            // The default target is the right column on the top row.
                            int x = bytostFCol;
                            int y = bytostURow;
                            //Neprůchozí je jen druhý roh: ničí se dlaždice pod ním
                            if (gp.oblSpr.objekt[bytost1].kolize == false) {
                                bytost1 = bytost2;
                                // When only the lower corner blocks, the bottom row becomes the
                                // target.
                                y = bytostDRow;
                            }

                            // Type 1 on the right follows the shared clearing gate.
                            if (gp.oblSpr.objekt[bytost1].typ == 1) {
                                if (by.cekaciInterval) {

                                    gp.mapaOblehani[x][y] = 0;
                                    gp.mapaBarKon[x][y] = 0;
                                    gp.oblSpr.mapOblasti[x][y] = 10;

                                    by.cekaciInterval = false;
                                    by.casovacZamek = true;
                                }

                                // Timer start for the rightward clearing, once per armed flag.
                                if (by.casovacZamek) {
                                    by.casovacZamek = false;
                                    by.startCasovac();
                                }

                            }

                            //Bourání zdi
                            if (gp.oblSpr.objekt[bytost1].typ == 2) {
                                // Type 2 on the right clears the tile and calls zniceniZdi on its
                                // four neighbours.
                                if (by.cekaciInterval) {

                                    gp.mapaOblehani[x][y] = 0;
                                    gp.mapaBarKon[x][y] = 0;
                                    gp.oblSpr.mapOblasti[x][y] = 10;
                                    //Zničení sousedních zdí
                                    gp.budKon.zniceniZdi(x - 1, y);
                                    gp.budKon.zniceniZdi(x, y - 1);
                                    gp.budKon.zniceniZdi(x + 1, y);
                                    gp.budKon.zniceniZdi(x, y + 1);
                                    by.cekaciInterval = false;
                                    by.casovacZamek = true;
                                }

                                if (by.casovacZamek) {
                                    by.casovacZamek = false;
                                    by.startCasovac();
                                }

                            }

                            // Type 3 on the right only sets hraniciKolize.
                            if (gp.oblSpr.objekt[bytost1].typ == 3) {
                                by.hraniciKolize = true;
                            }

                        }
                    
                    } else {
                        // Free way right rearms the conqueror's timer flags.
                        if (dobyvatel) {
                            by.cekaciInterval = false;
                            by.casovacZamek = true;
                        }
                    }
                    // Each case ends with break, so exactly one direction is probed per call.
                    break;
            }

        } else {
            //Bytost mimo hrací pole se přesune zpět na pevnou pozici
            if (gp.debugVypis) {
                // The message is printed only with debugVypis. The creature is always moved to
                // world position 30 * velikost on both axes, and no collision flags change on this
                // call.
                System.out.println("*** Zachranuji situaci vole - respawn ***");
            }
            by.svetX = 30 * gp.velikost;
            by.svetY = 30 * gp.velikost;
        }

    }

    /**
     * Kontrola kolize bytosti s objekty v poli obj.
     *
     * @param by Aktuálně zpracovávaná bytost
     * @param hrac jestli se má vracet index zasaženého objektu
     * @return index z pole obj[] daného objektu, 999 pokud k žádné kolizi nedošlo
     */
    public int obecnaBytostniKolize(Almetix by, boolean hrac) {

        //999 znamená žádnou kolizi
        int index = 999;
        //Projdu celé pole objektů v obj
        for (int i = 0; i < gp.obj.length; i++) {

            // Null slots in gp.obj are skipped. For every filled slot, both hitboxes are first
            // moved into world coordinates, then reset after the test, so each slot starts from
            // relative offsets.
            if (gp.obj[i] != null) {
                // nastavují se souřadnice hitboxu objektu a bytosti ve světě
                by.hitbox.x = (int) (by.svetX + by.hitbox.x);
                by.hitbox.y = (int) (by.svetY + by.hitbox.y);

                // The object's box is shifted the same way; it is never pushed by a speed, only
                // the moving creature's box is.
                gp.obj[i].hitbox.x = gp.obj[i].svetX + gp.obj[i].hitbox.x;
                gp.obj[i].hitbox.y = gp.obj[i].svetY + gp.obj[i].hitbox.y;

                // The creature's box moves one rychlost step ahead. With hitbox offset y 16, svetY
                // 500 and rychlost 4 moving up, the box top becomes 516 - 4 = 512 before the
                // overlap test.
                switch (by.smer) {
                    case "U":
                        //hitbox posunu o rychlost ve směru pohybu
                        by.hitbox.y -= by.rychlost;

                        //A teď kontrola jestli se hitboxy protínají
                        if (by.hitbox.intersects(gp.obj[i].hitbox)) {

                            // kolizeNa is set only for objects whose kolize is true; passable
                            // objects are still reported through the index.
                            if (gp.obj[i].kolize == true) {
                                by.kolizeNa = true;
                            }
                            // The index is recorded only when hrac is true. Later matches
                            // overwrite earlier ones, so the highest overlapping slot is returned.
                            if (hrac) {
                                index = i;
                            }
                        }
                        break;

                    // Moving down the box is pushed by +rychlost on y; the hit handling matches
                    // the upward case.
                    case "D":
                        by.hitbox.y += by.rychlost;
                        if (by.hitbox.intersects(gp.obj[i].hitbox)) {

                            if (gp.obj[i].kolize == true) {
                                by.kolizeNa = true;
                            }
                            if (hrac) {
                                index = i;
                            }
                        }
                        break;

                    // Moving left the box shifts by -rychlost on x.
                    case "B":
                        by.hitbox.x -= by.rychlost;
                        if (by.hitbox.intersects(gp.obj[i].hitbox)) {

                            if (gp.obj[i].kolize == true) {
                                by.kolizeNa = true;

                            }
                            if (hrac) {
                                index = i;
                            }
                        }
                        break;

                    // Moving right the box shifts by +rychlost on x.
                    case "F":
                        by.hitbox.x += by.rychlost;

                        if (by.hitbox.intersects(gp.obj[i].hitbox)) {

                            if (gp.obj[i].kolize == true) {
                                by.kolizeNa = true;

                            }
                            if (hrac) {
                                index = i;
                            }
                        }
                        break;
                }

                //Vrátím hitboxy na výchozí hodnoty
                by.hitbox.x = by.pevnyHitboxX;
                by.hitbox.y = by.pevnyHitboxY;
                // Resetting from pevnyHitboxX/Y instead of subtracting svetX means those fields
                // must always hold the relative offsets; any other value left in hitbox.x/y is
                // overwritten here.
                gp.obj[i].hitbox.x = gp.obj[i].pevnyHitboxX;
                gp.obj[i].hitbox.y = gp.obj[i].pevnyHitboxY;

            }

        }

        // Returns 999 when hrac is false, when no entry overlaps, or when gp.obj has no non-null
        // entries.
        return index;

    }

    /**
     *
     * Kontroluje jestli se protínají hitboxy bytostí.
     *
     * @param by bytost vůči které porovnávam ostatní bytosti
     * @param cBy pole bytostí, se kterými se porovnává
     * @return index kolidující bytosti, 999 pokud k žádné kolizi nedošlo
     */
    public int kolizeBytost(Almetix by, Almetix[] cBy) {

        //999 znamená žádnou kolizi
        int index = 999;

        // Each entry of cBy is tested against the creature's box, pushed one step ahead.
        for (int i = 0; i < cBy.length; i++) {

            // Null entries and creatures with smrt set are ignored, so a dead creature never
            // blocks movement.
            if (cBy[i] != null && cBy[i].smrt == false) {
                // nastavuji souřadnice viz. výše
                by.hitbox.x = (int) (by.svetX + by.hitbox.x);
                by.hitbox.y = (int) (by.svetY + by.hitbox.y);

                // The other creature's box moves into world coordinates but is not pushed; only by
                // moves ahead.
                cBy[i].hitbox.x = (int) (cBy[i].svetX + cBy[i].hitbox.x);
                cBy[i].hitbox.y = (int) (cBy[i].svetY + cBy[i].hitbox.y);

                // Unlike the object check, every overlap both sets kolizeNa and records the index,
                // and no kolize flag of the other creature is consulted.
                switch (by.smer) {
                    //hitbox posunu o rychlost ve směru pohybu
                    case "U":
                        by.hitbox.y -= by.rychlost;
                        //A teď kontrola jestli se hitboxy protínají

                        if (by.hitbox.intersects(cBy[i].hitbox)) {

                            by.kolizeNa = true;
                            // A later overlapping slot replaces an earlier one, so the result is
                            // the last colliding index in array order.
                            index = i;
                        }
                        break;

                    case "D":
                        by.hitbox.y += by.rychlost;
                        if (by.hitbox.intersects(cBy[i].hitbox)) {

                            by.kolizeNa = true;
                            index = i;

                        }
                        break;

                    case "B":
                        by.hitbox.x -= by.rychlost;
                        if (by.hitbox.intersects(cBy[i].hitbox)) {

                            by.kolizeNa = true;
                            index = i;

                        }
                        break;

                    case "F":
                        by.hitbox.x += by.rychlost;
                        if (by.hitbox.intersects(cBy[i].hitbox)) {

                            by.kolizeNa = true;
                            index = i;

                        }
                        break;
                }

                by.hitbox.x = by.pevnyHitboxX;
                by.hitbox.y = by.pevnyHitboxY;
                // Both boxes are reset from their fixed offsets before the next entry is tested.
                cBy[i].hitbox.x = cBy[i].pevnyHitboxX;
                cBy[i].hitbox.y = cBy[i].pevnyHitboxY;

            }
        }

        // Returns 999 when no live creature overlaps the shifted box.
        return index;

    }

    /**
     *
     * Kontroluje kolizi bytosti s budovami. Dobyvatel budovy a brány, do
     * kterých narazí, ničí.
     *
     * @param by bytost vůči které porovnávam budovy
     * @param cBy mapa budov, se kterými se porovnává
     * @param dobyvatel bytost ničí budovy a brány
     * @return poslední kolidující budova, jinak null
     */
    public Dormeza kolizeBudova(Almetix by, ConcurrentHashMap<String, Dormeza> cBy, boolean dobyvatel) {

        // Holds the last building whose box overlapped; it is returned whether or not anything was
        // destroyed.
        Dormeza budRe = null;
        //převod souřadnic hitboxu na sloupce a řádky mapy
        int bytostBSvetX = (int) (by.svetX + by.hitbox.x);
        int bytostFSvetX = (int) (by.svetX + by.hitbox.x + by.hitbox.width);
        int bytostUSvetY = (int) (by.svetY + by.hitbox.y);
        int bytostBCol = bytostBSvetX / gp.velikost;
        int bytostFCol = bytostFSvetX / gp.velikost;
        // Tile coordinates are taken once from the unshifted hitbox, before the loop changes
        // by.hitbox, and are used only to build the gate keys for gp.brany.
        int bytostURow = (bytostUSvetY) / gp.velikost;

        // ConcurrentHashMap's iterator is weakly consistent and does not throw
        // ConcurrentModificationException when entries are removed during the loop.
        for (Dormeza i : cBy.values()) {

            if (i != null) {
                // nastavuji souřadnice viz. výše
                by.hitbox.x = (int) (by.svetX + by.hitbox.x);
                by.hitbox.y = (int) (by.svetY + by.hitbox.y);

                // The building's box is shifted into world coordinates; the creature's box is then
                // pushed one step in the switch below.
                i.hitbox.x = (int) (i.svetX + i.hitbox.x);
                i.hitbox.y = (int) (i.svetY + i.hitbox.y);
                // Direction picks the push and the gate tile; building removal is the same in all
                // four cases.
                switch (by.smer) {
                    //hitbox posunu o rychlost ve směru pohybu
                    case "U":
                        by.hitbox.y -= by.rychlost;
                        //A teď kontrola jestli se hitboxy protínají
                        if (by.hitbox.intersects(i.hitbox)) {

                            by.kolizeNa = true;
                            // budRe is set on every overlap, including overlaps with buildings
                            // that are not destroyed.
                            budRe = i;
                            //Útok
                            if (dobyvatel) {
                                if (gp.debugVypis) {
                                    System.out.println("Nicim");
                                }

                                // Gate key moving up: the creature's left column and top row as
                                // "col-row", so column 20 and row 31 give "20-31". This is the
                                // tile under the creature's top-left corner before the push.
                                String s = bytostBCol + "-" + bytostURow;

                                // The building's tile origin. With velikost 48 and svetX 960, x is
                                // 20; every footprint cleared below is offset from this corner.
                                int x = (int) (i.svetX / gp.velikost);
                                int y = (int) (i.svetY / gp.velikost);

                                // The six keys share the origin and differ only in suffix. Each
                                // suffix is cleared with its own footprint: b 2x2, s 3 columns by
                                // 2 rows, k 3x3, v 2 columns by 3 rows, m 1 column by 2 rows, n
                                // one cell.
                                String sb = x + "-" + y + "-b";
                                String ss = x + "-" + y + "-s";
                                String sk = x + "-" + y + "-k";
                                String sv = x + "-" + y + "-v";
                                String sm = x + "-" + y + "-m";
                                String sn = x + "-" + y + "-n";

                                // A gate at the key is removed only while cekaciInterval2 is true.
                                // Its cell in both map layers is zeroed and the key is dropped
                                // from gp.brany.
                                if (gp.brany.get(s) != null) {
                                    if (by.cekaciInterval2) {

                                        gp.mapaOblehani[bytostBCol][bytostURow] = 0;
                                        gp.mapaBarKon[bytostBCol][bytostURow] = 0;
                                        gp.brany.remove(s);

                                        by.cekaciInterval2 = false;
                                        by.casovacZamek = true;
                                    }

                                    // casovacZamek is the same flag used for tile clearing in
                                    // BytostKolize, but here startCasovac2 is started. It runs
                                    // once after each removal.
                                    if (by.casovacZamek) {
                                        by.casovacZamek = false;
                                        by.startCasovac2();

                                    }

                                }

                                // Each key is tested in turn against the same cekaciInterval2, and
                                // the first removal clears it. At most one gate or building
                                // disappears per call, and the gate is tried first.
                                if (gp.dormeza.get(sb) != null) {
                                    if (by.cekaciInterval2) {

                                        // Only the map entry and the footprint cells in both
                                        // layers are cleared; the removed Dormeza object is still
                                        // what budRe returns.
                                        gp.dormeza.remove(sb);
                                        gp.mapaBarKon[x][y] = 0;
                                        gp.mapaBarKon[x + 1][y] = 0;
                                        gp.mapaBarKon[x][y + 1] = 0;
                                        gp.mapaBarKon[x + 1][y + 1] = 0;

                                        gp.mapaOblehani[x][y] = 0;
                                        gp.mapaOblehani[x + 1][y] = 0;
                                        gp.mapaOblehani[x][y + 1] = 0;
                                        gp.mapaOblehani[x + 1][y + 1] = 0;

                                        by.cekaciInterval2 = false;
                                        by.casovacZamek = true;
                                    }

                                    if (by.casovacZamek) {
                                        by.casovacZamek = false;
                                        by.startCasovac2();

                                    }

                                }

                                if (gp.dormeza.get(ss) != null) {
                                    if (by.cekaciInterval2) {

                                        gp.dormeza.remove(ss);
                                        gp.mapaBarKon[x][y] = 0;
                                        gp.mapaBarKon[x + 1][y] = 0;
                                        gp.mapaBarKon[x][y + 1] = 0;
                                        gp.mapaBarKon[x + 1][y + 1] = 0;
                                        // The s footprint adds a third column, x+2, on rows y and
                                        // y+1.
                                        gp.mapaBarKon[x + 2][y] = 0;
                                        gp.mapaBarKon[x + 2][y + 1] = 0;

                                        gp.mapaOblehani[x][y] = 0;
                                        gp.mapaOblehani[x + 1][y] = 0;
                                        gp.mapaOblehani[x][y + 1] = 0;
                                        gp.mapaOblehani[x + 1][y + 1] = 0;
                                        gp.mapaOblehani[x + 2][y] = 0;
                                        gp.mapaOblehani[x + 2][y + 1] = 0;

                                        by.cekaciInterval2 = false;
                                        by.casovacZamek = true;
                                    }

                                    if (by.casovacZamek) {
                                        by.casovacZamek = false;
                                        by.startCasovac2();

                                    }

                                }

                                if (gp.dormeza.get(sk) != null) {
                                    if (by.cekaciInterval2) {

                                        gp.dormeza.remove(sk);
                                        gp.mapaBarKon[x][y] = 0;
                                        gp.mapaBarKon[x + 1][y] = 0;
                                        gp.mapaBarKon[x][y + 1] = 0;
                                        gp.mapaBarKon[x + 1][y + 1] = 0;

                                        // k fills a full 3x3 square; from origin (20,30), cells up
                                        // to (22,32) are zeroed.
                                        gp.mapaBarKon[x + 2][y] = 0;
                                        gp.mapaBarKon[x + 2][y + 1] = 0;
                                        gp.mapaBarKon[x][y + 2] = 0;
                                        gp.mapaBarKon[x + 1][y + 2] = 0;
                                        gp.mapaBarKon[x + 2][y + 2] = 0;

                                        gp.mapaOblehani[x][y] = 0;
                                        gp.mapaOblehani[x + 1][y] = 0;
                                        gp.mapaOblehani[x][y + 1] = 0;
                                        gp.mapaOblehani[x + 1][y + 1] = 0;

                                        gp.mapaOblehani[x + 2][y] = 0;
                                        gp.mapaOblehani[x + 2][y + 1] = 0;
                                        gp.mapaOblehani[x][y + 2] = 0;
                                        gp.mapaOblehani[x + 1][y + 2] = 0;
                                        gp.mapaOblehani[x + 2][y + 2] = 0;

                                        by.cekaciInterval2 = false;
                                        by.casovacZamek = true;
                                    }

                                    if (by.casovacZamek) {
                                        by.casovacZamek = false;
                                        by.startCasovac2();

                                    }

                                }

                                if (gp.dormeza.get(sv) != null) {
                                    if (by.cekaciInterval2) {

                                        gp.dormeza.remove(sv);
                                        gp.mapaBarKon[x][y] = 0;
                                        gp.mapaBarKon[x + 1][y] = 0;
                                        gp.mapaBarKon[x][y + 1] = 0;
                                        gp.mapaBarKon[x + 1][y + 1] = 0;

                                        // v adds a third row, y+2, under the two-column base.
                                        gp.mapaBarKon[x][y + 2] = 0;
                                        gp.mapaBarKon[x + 1][y + 2] = 0;

                                        gp.mapaOblehani[x][y] = 0;
                                        gp.mapaOblehani[x + 1][y] = 0;
                                        gp.mapaOblehani[x][y + 1] = 0;
                                        gp.mapaOblehani[x + 1][y + 1] = 0;

                                        gp.mapaOblehani[x][y + 2] = 0;
                                        gp.mapaOblehani[x + 1][y + 2] = 0;

                                        by.cekaciInterval2 = false;
                                        by.casovacZamek = true;
                                    }

                                    if (by.casovacZamek) {
                                        by.casovacZamek = false;
                                        by.startCasovac2();

                                    }

                                }

                                if (gp.dormeza.get(sm) != null) {
                                    if (by.cekaciInterval2) {

                                        // m covers column x on rows y and y+1 only.
                                        gp.dormeza.remove(sm);
                                        gp.mapaBarKon[x][y] = 0;
                                        gp.mapaBarKon[x][y + 1] = 0;

                                        gp.mapaOblehani[x][y] = 0;
                                        gp.mapaOblehani[x][y + 1] = 0;

                                        by.cekaciInterval2 = false;
                                        by.casovacZamek = true;
                                    }

                                    if (by.casovacZamek) {
                                        by.casovacZamek = false;
                                        by.startCasovac2();

                                    }

                                }

                                if (gp.dormeza.get(sn) != null) {
                                    if (by.cekaciInterval2) {

                                        // n clears just the origin cell.
                                        gp.dormeza.remove(sn);
                                        gp.mapaBarKon[x][y] = 0;

                                        gp.mapaOblehani[x][y] = 0;

                                        by.cekaciInterval2 = false;
                                        by.casovacZamek = true;
                                    }

                                    if (by.casovacZamek) {
                                        by.casovacZamek = false;
                                        by.startCasovac2();

                                    }

                                }

                            }

                        }
                        // Only this direction's push is applied, so the remaining cases run
                        // nothing for this building.
                        break;

                    case "D":
                        by.hitbox.y += by.rychlost;
                        //A teď kontrola jestli se hitboxy protínají
                        if (by.hitbox.intersects(i.hitbox)) {

                            by.kolizeNa = true;
                            budRe = i;

                            if (dobyvatel) {
                                if (gp.debugVypis) {
                                    System.out.println("Nicim");
                                }

                                // Gate key moving down: the left column and the row just under the
                                // top row (URow + 1), so top row 31 gives "20-32". The same cell
                                // is zeroed in both maps.
                                String s = bytostBCol + "-" + (bytostURow + 1);
                                int x = (int) (i.svetX / gp.velikost);
                                // The building origin is derived exactly as in the upward case, so
                                // the footprints match.
                                int y = (int) (i.svetY / gp.velikost);

                                String sb = x + "-" + y + "-b";
                                String ss = x + "-" + y + "-s";
                                String sk = x + "-" + y + "-k";
                                String sv = x + "-" + y + "-v";
                                String sm = x + "-" + y + "-m";
                                String sn = x + "-" + y + "-n";

                                if (gp.brany.get(s) != null) {
                                    if (by.cekaciInterval2) {

                                        // The gate cell one row below the top row is cleared in
                                        // both layers before the key is removed.
                                        gp.mapaOblehani[bytostBCol][bytostURow + 1] = 0;
                                        gp.mapaBarKon[bytostBCol][bytostURow + 1] = 0;
                                        gp.brany.remove(s);

                                        by.cekaciInterval2 = false;
                                        by.casovacZamek = true;
                                    }

                                    if (by.casovacZamek) {
                                        by.casovacZamek = false;
                                        by.startCasovac2();

                                    }

                                }

                                // From here the six building checks repeat the upward case with
                                // the same keys, footprints and timer gate.
                                if (gp.dormeza.get(sb) != null) {
                                    if (by.cekaciInterval2) {

                                        gp.dormeza.remove(sb);
                                        gp.mapaBarKon[x][y] = 0;
                                        gp.mapaBarKon[x + 1][y] = 0;
                                        gp.mapaBarKon[x][y + 1] = 0;
                                        gp.mapaBarKon[x + 1][y + 1] = 0;

                                        gp.mapaOblehani[x][y] = 0;
                                        gp.mapaOblehani[x + 1][y] = 0;
                                        gp.mapaOblehani[x][y + 1] = 0;
                                        gp.mapaOblehani[x + 1][y + 1] = 0;

                                        by.cekaciInterval2 = false;
                                        by.casovacZamek = true;
                                    }

                                    if (by.casovacZamek) {
                                        by.casovacZamek = false;
                                        by.startCasovac2();

                                    }

                                }

                                if (gp.dormeza.get(ss) != null) {
                                    if (by.cekaciInterval2) {

                                        gp.dormeza.remove(ss);
                                        // s footprint: three columns by two rows from the origin.
                                        gp.mapaBarKon[x][y] = 0;
                                        gp.mapaBarKon[x + 1][y] = 0;
                                        gp.mapaBarKon[x][y + 1] = 0;
                                        gp.mapaBarKon[x + 1][y + 1] = 0;
                                        gp.mapaBarKon[x + 2][y] = 0;
                                        gp.mapaBarKon[x + 2][y + 1] = 0;

                                        gp.mapaOblehani[x][y] = 0;
                                        gp.mapaOblehani[x + 1][y] = 0;
                                        gp.mapaOblehani[x][y + 1] = 0;
                                        gp.mapaOblehani[x + 1][y + 1] = 0;
                                        gp.mapaOblehani[x + 2][y] = 0;
                                        gp.mapaOblehani[x + 2][y + 1] = 0;

                                        by.cekaciInterval2 = false;
                                        by.casovacZamek = true;
                                    }

                                    if (by.casovacZamek) {
                                        by.casovacZamek = false;
                                        by.startCasovac2();

                                    }

                                }

                                if (gp.dormeza.get(sk) != null) {
                                    if (by.cekaciInterval2) {

                                        gp.dormeza.remove(sk);
                                        // k footprint: the 3x3 square from the origin.
                                        gp.mapaBarKon[x][y] = 0;
                                        gp.mapaBarKon[x + 1][y] = 0;
                                        gp.mapaBarKon[x][y + 1] = 0;
                                        gp.mapaBarKon[x + 1][y + 1] = 0;

                                        gp.mapaBarKon[x + 2][y] = 0;
                                        gp.mapaBarKon[x + 2][y + 1] = 0;
                                        gp.mapaBarKon[x][y + 2] = 0;
                                        gp.mapaBarKon[x + 1][y + 2] = 0;
                                        gp.mapaBarKon[x + 2][y + 2] = 0;

                                        gp.mapaOblehani[x][y] = 0;
                                        gp.mapaOblehani[x + 1][y] = 0;
                                        gp.mapaOblehani[x][y + 1] = 0;
                                        gp.mapaOblehani[x + 1][y + 1] = 0;

                                        gp.mapaOblehani[x + 2][y] = 0;
                                        gp.mapaOblehani[x + 2][y + 1] = 0;
                                        gp.mapaOblehani[x][y + 2] = 0;
                                        gp.mapaOblehani[x + 1][y + 2] = 0;
                                        gp.mapaOblehani[x + 2][y + 2] = 0;

                                        by.cekaciInterval2 = false;
                                        by.casovacZamek = true;
                                    }

                                    if (by.casovacZamek) {
                                        by.casovacZamek = false;
                                        by.startCasovac2();

                                    }

                                }

                                if (gp.dormeza.get(sv) != null) {
                                    if (by.cekaciInterval2) {

                                        gp.dormeza.remove(sv);
                                        // v footprint: two columns by three rows.
                                        gp.mapaBarKon[x][y] = 0;
                                        gp.mapaBarKon[x + 1][y] = 0;
                                        gp.mapaBarKon[x][y + 1] = 0;
                                        gp.mapaBarKon[x + 1][y + 1] = 0;

                                        gp.mapaBarKon[x][y + 2] = 0;
                                        gp.mapaBarKon[x + 1][y + 2] = 0;

                                        gp.mapaOblehani[x][y] = 0;
                                        gp.mapaOblehani[x + 1][y] = 0;
                                        gp.mapaOblehani[x][y + 1] = 0;
                                        gp.mapaOblehani[x + 1][y + 1] = 0;

                                        gp.mapaOblehani[x][y + 2] = 0;
                                        gp.mapaOblehani[x + 1][y + 2] = 0;

                                        by.cekaciInterval2 = false;
                                        by.casovacZamek = true;
                                    }

                                    if (by.casovacZamek) {
                                        by.casovacZamek = false;
                                        by.startCasovac2();

                                    }

                                }

                                if (gp.dormeza.get(sm) != null) {
                                    if (by.cekaciInterval2) {

                                        gp.dormeza.remove(sm);
                                        // m footprint: one column by two rows.
                                        gp.mapaBarKon[x][y] = 0;
                                        gp.mapaBarKon[x][y + 1] = 0;

                                        gp.mapaOblehani[x][y] = 0;
                                        gp.mapaOblehani[x][y + 1] = 0;

                                        by.cekaciInterval2 = false;
                                        by.casovacZamek = true;
                                    }

                                    if (by.casovacZamek) {
                                        by.casovacZamek = false;
                                        by.startCasovac2();

                                    }

                                }

                                if (gp.dormeza.get(sn) != null) {
                                    if (by.cekaciInterval2) {

                                        gp.dormeza.remove(sn);
                                        // n footprint: the single origin cell.
                                        gp.mapaBarKon[x][y] = 0;

                                        gp.mapaOblehani[x][y] = 0;

                                        by.cekaciInterval2 = false;
                                        by.casovacZamek = true;
                                    }

                                    if (by.casovacZamek) {
                                        by.casovacZamek = false;
                                        by.startCasovac2();

                                    }

                                }

                            }

                        }
                        break;

                    case "B":
                        by.hitbox.x -= by.rychlost;
                        //A teď kontrola jestli se hitboxy protínají
                        if (by.hitbox.intersects(i.hitbox)) {

                            by.kolizeNa = true;
                            budRe = i;
                            if (dobyvatel) {
                                if (gp.debugVypis) {
                                    // The debug text differs from the other directions, but the
                                    // removal logic is the same.
                                    System.out.println("Nicim vole");
                                }

                                // Gate key moving left: left column and top row, the same cell as
                                // for upward movement.
                                String s = bytostBCol + "-" + bytostURow;
                                int x = (int) (i.svetX / gp.velikost);
                                int y = (int) (i.svetY / gp.velikost);

                                String sb = x + "-" + y + "-b";
                                String ss = x + "-" + y + "-s";
                                String sk = x + "-" + y + "-k";
                                String sv = x + "-" + y + "-v";
                                String sm = x + "-" + y + "-m";
                                String sn = x + "-" + y + "-n";

                                if (gp.brany.get(s) != null) {
                                    if (by.cekaciInterval2) {

                                        // The gate cell at the left column and top row is zeroed
                                        // before the key is removed.
                                        gp.mapaOblehani[bytostBCol][bytostURow] = 0;
                                        gp.mapaBarKon[bytostBCol][bytostURow] = 0;
                                        gp.brany.remove(s);

                                        by.cekaciInterval2 = false;
                                        by.casovacZamek = true;
                                    }

                                    if (by.casovacZamek) {
                                        by.casovacZamek = false;
                                        by.startCasovac2();

                                    }

                                }

                                // Building removal to the left repeats the same six keys and
                                // footprints.
                                if (gp.dormeza.get(sb) != null) {
                                    if (by.cekaciInterval2) {

                                        gp.dormeza.remove(sb);
                                        gp.mapaBarKon[x][y] = 0;
                                        gp.mapaBarKon[x + 1][y] = 0;
                                        gp.mapaBarKon[x][y + 1] = 0;
                                        gp.mapaBarKon[x + 1][y + 1] = 0;

                                        gp.mapaOblehani[x][y] = 0;
                                        gp.mapaOblehani[x + 1][y] = 0;
                                        gp.mapaOblehani[x][y + 1] = 0;
                                        gp.mapaOblehani[x + 1][y + 1] = 0;

                                        by.cekaciInterval2 = false;
                                        by.casovacZamek = true;
                                    }

                                    if (by.casovacZamek) {
                                        by.casovacZamek = false;
                                        by.startCasovac2();

                                    }

                                }

                                if (gp.dormeza.get(ss) != null) {
                                    if (by.cekaciInterval2) {

                                        gp.dormeza.remove(ss);
                                        gp.mapaBarKon[x][y] = 0;
                                        gp.mapaBarKon[x + 1][y] = 0;
                                        gp.mapaBarKon[x][y + 1] = 0;
                                        gp.mapaBarKon[x + 1][y + 1] = 0;
                                        gp.mapaBarKon[x + 2][y] = 0;
                                        gp.mapaBarKon[x + 2][y + 1] = 0;

                                        gp.mapaOblehani[x][y] = 0;
                                        gp.mapaOblehani[x + 1][y] = 0;
                                        gp.mapaOblehani[x][y + 1] = 0;
                                        gp.mapaOblehani[x + 1][y + 1] = 0;
                                        gp.mapaOblehani[x + 2][y] = 0;
                                        gp.mapaOblehani[x + 2][y + 1] = 0;

                                        by.cekaciInterval2 = false;
                                        by.casovacZamek = true;
                                    }

                                    if (by.casovacZamek) {
                                        by.casovacZamek = false;
                                        by.startCasovac2();

                                    }

                                }

                                if (gp.dormeza.get(sk) != null) {
                                    if (by.cekaciInterval2) {

                                        gp.dormeza.remove(sk);
                                        // k footprint to the left is again the 3x3 square from the
                                        // building origin, independent of direction.
                                        gp.mapaBarKon[x][y] = 0;
                                        gp.mapaBarKon[x + 1][y] = 0;
                                        gp.mapaBarKon[x][y + 1] = 0;
                                        gp.mapaBarKon[x + 1][y + 1] = 0;

                                        gp.mapaBarKon[x + 2][y] = 0;
                                        gp.mapaBarKon[x + 2][y + 1] = 0;
                                        gp.mapaBarKon[x][y + 2] = 0;
                                        gp.mapaBarKon[x + 1][y + 2] = 0;
                                        gp.mapaBarKon[x + 2][y + 2] = 0;

                                        gp.mapaOblehani[x][y] = 0;
                                        gp.mapaOblehani[x + 1][y] = 0;
                                        gp.mapaOblehani[x][y + 1] = 0;
                                        gp.mapaOblehani[x + 1][y + 1] = 0;

                                        gp.mapaOblehani[x + 2][y] = 0;
                                        gp.mapaOblehani[x + 2][y + 1] = 0;
                                        gp.mapaOblehani[x][y + 2] = 0;
                                        gp.mapaOblehani[x + 1][y + 2] = 0;
                                        gp.mapaOblehani[x + 2][y + 2] = 0;

                                        by.cekaciInterval2 = false;
                                        by.casovacZamek = true;
                                    }

                                    if (by.casovacZamek) {
                                        by.casovacZamek = false;
                                        by.startCasovac2();

                                    }

                                }

                                if (gp.dormeza.get(sv) != null) {
                                    if (by.cekaciInterval2) {

                                        gp.dormeza.remove(sv);
                                        gp.mapaBarKon[x][y] = 0;
                                        gp.mapaBarKon[x + 1][y] = 0;
                                        gp.mapaBarKon[x][y + 1] = 0;
                                        gp.mapaBarKon[x + 1][y + 1] = 0;

                                        gp.mapaBarKon[x][y + 2] = 0;
                                        gp.mapaBarKon[x + 1][y + 2] = 0;

                                        gp.mapaOblehani[x][y] = 0;
                                        gp.mapaOblehani[x + 1][y] = 0;
                                        gp.mapaOblehani[x][y + 1] = 0;
                                        gp.mapaOblehani[x + 1][y + 1] = 0;

                                        gp.mapaOblehani[x][y + 2] = 0;
                                        gp.mapaOblehani[x + 1][y + 2] = 0;

                                        by.cekaciInterval2 = false;
                                        by.casovacZamek = true;
                                    }

                                    if (by.casovacZamek) {
                                        by.casovacZamek = false;
                                        by.startCasovac2();

                                    }

                                }

                                if (gp.dormeza.get(sm) != null) {
                                    if (by.cekaciInterval2) {

                                        gp.dormeza.remove(sm);
                                        gp.mapaBarKon[x][y] = 0;
                                        gp.mapaBarKon[x][y + 1] = 0;

                                        gp.mapaOblehani[x][y] = 0;
                                        gp.mapaOblehani[x][y + 1] = 0;

                                        by.cekaciInterval2 = false;
                                        by.casovacZamek = true;
                                    }

                                    if (by.casovacZamek) {
                                        by.casovacZamek = false;
                                        by.startCasovac2();

                                    }

                                }

                                if (gp.dormeza.get(sn) != null) {
                                    if (by.cekaciInterval2) {

                                        gp.dormeza.remove(sn);
                                        gp.mapaBarKon[x][y] = 0;

                                        gp.mapaOblehani[x][y] = 0;

                                        by.cekaciInterval2 = false;
                                        by.casovacZamek = true;
                                    }

                                    if (by.casovacZamek) {
                                        by.casovacZamek = false;
                                        by.startCasovac2();

                                    }

                                }

                            }

                        }
                        break;

                    case "F":
                        by.hitbox.x += by.rychlost;
                        //A teď kontrola jestli se hitboxy protínají

                        if (by.hitbox.intersects(i.hitbox)) {
                            by.kolizeNa = true;
                            budRe = i;

                            if (dobyvatel) {
                                if (gp.debugVypis) {
                                    System.out.println("Nicim");
                                }

                                // Gate key moving right: the right column FCol on the top row, for
                                // example "21-31" when the right edge is in column 21.
                                String s = bytostFCol + "-" + bytostURow;
                                int x = (int) (i.svetX / gp.velikost);
                                int y = (int) (i.svetY / gp.velikost);

                                String sb = x + "-" + y + "-b";
                                String ss = x + "-" + y + "-s";
                                String sk = x + "-" + y + "-k";
                                String sv = x + "-" + y + "-v";
                                String sm = x + "-" + y + "-m";
                                String sn = x + "-" + y + "-n";

                                if (gp.brany.get(s) != null) {
                                    if (by.cekaciInterval2) {

                                        // The right-hand gate cell is zeroed in both layers.
                                        gp.mapaOblehani[bytostFCol][bytostURow] = 0;
                                        gp.mapaBarKon[bytostFCol][bytostURow] = 0;
                                        gp.brany.remove(s);

                                        by.cekaciInterval2 = false;
                                        by.casovacZamek = true;
                                    }

                                    if (by.casovacZamek) {
                                        by.casovacZamek = false;
                                        by.startCasovac2();

                                    }

                                }

                                // Building removal to the right repeats the same six keys and
                                // footprints.
                                if (gp.dormeza.get(sb) != null) {
                                    if (by.cekaciInterval2) {

                                        gp.dormeza.remove(sb);
                                        gp.mapaBarKon[x][y] = 0;
                                        gp.mapaBarKon[x + 1][y] = 0;
                                        gp.mapaBarKon[x][y + 1] = 0;
                                        gp.mapaBarKon[x + 1][y + 1] = 0;

                                        gp.mapaOblehani[x][y] = 0;
                                        gp.mapaOblehani[x + 1][y] = 0;
                                        gp.mapaOblehani[x][y + 1] = 0;
                                        gp.mapaOblehani[x + 1][y + 1] = 0;

                                        by.cekaciInterval2 = false;
                                        by.casovacZamek = true;
                                    }

                                    if (by.casovacZamek) {
                                        by.casovacZamek = false;
                                        by.startCasovac2();

                                    }

                                }

                                if (gp.dormeza.get(ss) != null) {
                                    if (by.cekaciInterval2) {

                                        gp.dormeza.remove(ss);
                                        gp.mapaBarKon[x][y] = 0;
                                        gp.mapaBarKon[x + 1][y] = 0;
                                        gp.mapaBarKon[x][y + 1] = 0;
                                        gp.mapaBarKon[x + 1][y + 1] = 0;
                                        gp.mapaBarKon[x + 2][y] = 0;
                                        gp.mapaBarKon[x + 2][y + 1] = 0;

                                        gp.mapaOblehani[x][y] = 0;
                                        gp.mapaOblehani[x + 1][y] = 0;
                                        gp.mapaOblehani[x][y + 1] = 0;
                                        gp.mapaOblehani[x + 1][y + 1] = 0;
                                        gp.mapaOblehani[x + 2][y] = 0;
                                        gp.mapaOblehani[x + 2][y + 1] = 0;

                                        by.cekaciInterval2 = false;
                                        by.casovacZamek = true;
                                    }

                                    if (by.casovacZamek) {
                                        by.casovacZamek = false;
                                        by.startCasovac2();

                                    }

                                }

                                if (gp.dormeza.get(sk) != null) {
                                    if (by.cekaciInterval2) {

                                        gp.dormeza.remove(sk);
                                        gp.mapaBarKon[x][y] = 0;
                                        gp.mapaBarKon[x + 1][y] = 0;
                                        gp.mapaBarKon[x][y + 1] = 0;
                                        gp.mapaBarKon[x + 1][y + 1] = 0;

                                        gp.mapaBarKon[x + 2][y] = 0;
                                        gp.mapaBarKon[x + 2][y + 1] = 0;
                                        gp.mapaBarKon[x][y + 2] = 0;
                                        gp.mapaBarKon[x + 1][y + 2] = 0;
                                        gp.mapaBarKon[x + 2][y + 2] = 0;

                                        gp.mapaOblehani[x][y] = 0;
                                        gp.mapaOblehani[x + 1][y] = 0;
                                        gp.mapaOblehani[x][y + 1] = 0;
                                        gp.mapaOblehani[x + 1][y + 1] = 0;

                                        gp.mapaOblehani[x + 2][y] = 0;
                                        gp.mapaOblehani[x + 2][y + 1] = 0;
                                        gp.mapaOblehani[x][y + 2] = 0;
                                        gp.mapaOblehani[x + 1][y + 2] = 0;
                                        gp.mapaOblehani[x + 2][y + 2] = 0;

                                        by.cekaciInterval2 = false;
                                        by.casovacZamek = true;
                                    }

                                    if (by.casovacZamek) {
                                        by.casovacZamek = false;
                                        by.startCasovac2();

                                    }

                                }

                                if (gp.dormeza.get(sv) != null) {
                                    if (by.cekaciInterval2) {

                                        gp.dormeza.remove(sv);
                                        gp.mapaBarKon[x][y] = 0;
                                        gp.mapaBarKon[x + 1][y] = 0;
                                        gp.mapaBarKon[x][y + 1] = 0;
                                        gp.mapaBarKon[x + 1][y + 1] = 0;

                                        gp.mapaBarKon[x][y + 2] = 0;
                                        gp.mapaBarKon[x + 1][y + 2] = 0;

                                        gp.mapaOblehani[x][y] = 0;
                                        gp.mapaOblehani[x + 1][y] = 0;
                                        gp.mapaOblehani[x][y + 1] = 0;
                                        gp.mapaOblehani[x + 1][y + 1] = 0;

                                        gp.mapaOblehani[x][y + 2] = 0;
                                        gp.mapaOblehani[x + 1][y + 2] = 0;

                                        by.cekaciInterval2 = false;
                                        by.casovacZamek = true;
                                    }

                                    if (by.casovacZamek) {
                                        by.casovacZamek = false;
                                        by.startCasovac2();

                                    }

                                }

                                if (gp.dormeza.get(sm) != null) {
                                    if (by.cekaciInterval2) {

                                        gp.dormeza.remove(sm);
                                        gp.mapaBarKon[x][y] = 0;
                                        gp.mapaBarKon[x][y + 1] = 0;

                                        gp.mapaOblehani[x][y] = 0;
                                        gp.mapaOblehani[x][y + 1] = 0;

                                        by.cekaciInterval2 = false;
                                        by.casovacZamek = true;
                                    }

                                    if (by.casovacZamek) {
                                        by.casovacZamek = false;
                                        by.startCasovac2();

                                    }

                                }

                                if (gp.dormeza.get(sn) != null) {
                                    if (by.cekaciInterval2) {

                                        gp.dormeza.remove(sn);
                                        gp.mapaBarKon[x][y] = 0;

                                        gp.mapaOblehani[x][y] = 0;

                                        by.cekaciInterval2 = false;
                                        by.casovacZamek = true;
                                    }

                                    if (by.casovacZamek) {
                                        by.casovacZamek = false;
                                        by.startCasovac2();

                                    }

                                }

                            }
                    
                        }
                        break;
                }

                by.hitbox.x = by.pevnyHitboxX;
                by.hitbox.y = by.pevnyHitboxY;
                // The building's box is reset from its fixed offsets so the next value in the map
                // starts from relative coordinates.
                i.hitbox.x = i.pevnyHitboxX;
                i.hitbox.y = i.pevnyHitboxY;

            }
        }

        // Returns null when no building overlapped the shifted box or when cBy is empty.
        return budRe;
    }

    /**
     * Metoda pro kontrolu kolize mezi nepřítelem a hráčem. Kontroluje jestli se
     * protínají hitboxy.
     *
     * @param by bytost, která se porovnává s hráčem
     * @param zraneni 1 - při srážce je hráč zraněn a odhozen, jinak jen kolize
     * @param volanoZ Která bytost kontroluje kolizi
     */
    public void kolizeSHracem(Almetix by, int zraneni, String volanoZ) {
        //Mrtvá bytost s hráčem nekoliduje
        if (by.smrt == false) {
            by.hitbox.x = (int) (by.svetX + by.hitbox.x);
            by.hitbox.y = (int) (by.svetY + by.hitbox.y);

            // The player's box moves into world coordinates alongside the creature's, and both are
            // reset at the end, even when nothing overlapped.
            gp.hrac.hitbox.x = (int) (gp.hrac.svetX + gp.hrac.hitbox.x);
            gp.hrac.hitbox.y = (int) (gp.hrac.svetY + gp.hrac.hitbox.y);

            // Only the creature's box is pushed one rychlost step; the player's stays at its
            // current world position.
            switch (by.smer) {
                // postupuju stejně jako výše s porovnáním hitboxů
                case "U":
                    by.hitbox.y -= by.rychlost;

                    if (by.hitbox.intersects(gp.hrac.hitbox)) {
                        by.kolizeNa = true;
                        // Only zraneni 1 hurts; any other value just sets kolizeNa and blocks the
                        // creature. volanoZ is passed through unchanged to choose the damage.
                        if (zraneni == 1) {
                            srazkaSUjmou(by, volanoZ);
                        }

                    }

                    break;

                case "D":
                    by.hitbox.y += by.rychlost;

                    if (by.hitbox.intersects(gp.hrac.hitbox)) {

                        by.kolizeNa = true;
                        if (zraneni == 1) {
                            srazkaSUjmou(by, volanoZ);
                        }

                    }

                    break;

                case "B":

                    by.hitbox.x -= by.rychlost;
                    if (by.hitbox.intersects(gp.hrac.hitbox)) {
                        by.kolizeNa = true;
                        if (zraneni == 1) {
                            srazkaSUjmou(by, volanoZ);
                        }

                    }

                    break;

                case "F":

                    by.hitbox.x += by.rychlost;
                    if (by.hitbox.intersects(gp.hrac.hitbox)) {
                        by.kolizeNa = true;
                        if (zraneni == 1) {
                            srazkaSUjmou(by, volanoZ);
                        }

                    }

                    break;

            }

            by.hitbox.x = by.pevnyHitboxX;
            by.hitbox.y = by.pevnyHitboxY;

            // Resetting the player's box here means the player's own collision code sees relative
            // offsets again.
            gp.hrac.hitbox.x = gp.hrac.pevnyHitboxX;
            gp.hrac.hitbox.y = gp.hrac.pevnyHitboxY;

        }

    }

    /**
     * Srážka nepřítele s hráčem: zranění hráče, krátká nesmrtelnost a
     * odhození.
     *
     * @param by bytost, která do hráče narazila
     * @param volanoZ typ bytosti, podle kterého se určí zranění
     */
    public void srazkaSUjmou(Almetix by, String volanoZ) {

        // The whole hit is skipped while godMod is true. The hit turns godMod on itself, so
        // overlapping on many consecutive calls costs zivoty only once per 500 ms window.
        if (gp.hrac.godMod == false) {
            if (gp.debugVypis) {
                System.out.println("VolanoZ: " + volanoZ);
            }
            if (gp.debugVypis) {
                System.out.println("kolize");
            }
            if (gp.debugVypis) {
                System.out.println("pozice hrac: " + gp.hrac.svetX / gp.velikost + " x a " + gp.hrac.svetY / gp.velikost + " y");
            }
            if (gp.debugVypis) {
                System.out.println("pozice slime: " + by.svetX / gp.velikost + " x a " + by.svetY / gp.velikost + " y");
            }

            //Rozdíly pozic pro výpočet směru odhození
            //Y je obrácené, protože v herní mapě Y roste směrem dolů
            double rozdilX = (gp.hrac.svetX / gp.velikost) - (by.svetX / gp.velikost);
            // rozdilY is negated so that a positive value means the player is above the creature:
            // player row 10 and creature row 12 give (10 - 12) * -1 = 2.
            double rozdilY = ((gp.hrac.svetY / gp.velikost) - (by.svetY / gp.velikost)) * -1;

            if (gp.debugVypis) {
                System.out.println("rozdilX: " + rozdilX);
            }
            if (gp.debugVypis) {
                System.out.println("rozdilY: " + rozdilY);
            }

            //ZVUK
            gp.auToBoli();

            //ZRANENI
            if ("Valecnik".equals(volanoZ)) {

                // Damage by volanoZ: Valecnik 15, Hornik 10, Lapka 5, and any other string or null
                // 1. Calling equals on the literal keeps a null volanoZ from throwing.
                gp.hrac.zivoty = gp.hrac.zivoty - 15;

            } else if ("Hornik".equals(volanoZ)) {

                gp.hrac.zivoty = gp.hrac.zivoty - 10;

            } else if ("Lapka".equals(volanoZ)) {

                gp.hrac.zivoty = gp.hrac.zivoty - 5;

            } else {

                gp.hrac.zivoty = gp.hrac.zivoty - 1;

            }

            // zivoty may drop below zero. At 0 or less, the music and step sound stop,
            // prehrajZvuky(21) is called and stavHry becomes 4, yet the knockback below still
            // runs.
            if (gp.hrac.zivoty <= 0) {
                if (gp.debugVypis) {
                    System.out.println("Umiras");
                }
                gp.hudba.ukonci();
                gp.zastavKrok();
                gp.prehrajZvuky(21);
                gp.stavHry = 4;
            }

            //Krátká nesmrtelnost po zásahu
            gp.hrac.godMod = true;
            // Invulnerability is ended by a separate thread after 500 ms, so the caller is not
            // blocked. If that thread is interrupted, it returns without clearing godMod.
            Thread vlaknoGodMod = new Thread(() -> {
                try {

                    Thread.sleep(500);
                } catch (InterruptedException ie) {
                    System.out.println("Vlákno bylo přerušeno.");
                    return;
                }
                gp.hrac.godMod = false;
            });

            vlaknoGodMod.start();

            //ODHOZENI
            if (Math.abs(rozdilX) >= Math.abs(rozdilY)) {

                // Horizontal knockback wins ties because the test is |rozdilX| >= |rozdilY|, so
                // (2, -2) goes sideways. rozdilX <= 0 means the player's tile is left of or equal
                // to the creature's, so the push goes left.
                if (rozdilX <= 0) {
                    if (gp.debugVypis) {
                        System.out.println("knockback doleva");
                    }
                    gp.hrac.ovl.leftZmac = true;
                    gp.hrac.knockback = true;
                    // rychlost -21 is set together with leftZmac and knockback. After 100 ms the
                    // thread restores rychlostZarucena and releases both flags.
                    gp.hrac.rychlost = -21;

                    Thread pohybZpet1 = new Thread(() -> {
                        try {

                            Thread.sleep(100);
                        } catch (InterruptedException ie) {
                            System.out.println("Vlákno bylo přerušeno.");
                            return;
                        }
                        gp.hrac.rychlost = gp.hrac.rychlostZarucena;
                        gp.hrac.ovl.leftZmac = false;
                        gp.hrac.knockback = false;
                    });
                    // The restore thread runs apart from this call; a second hit within 100 ms
                    // starts another thread, and whichever finishes last leaves the restored
                    // values.
                    pohybZpet1.start();

                } else {
                    if (gp.debugVypis) {
                        System.out.println("knockback doprava");
                    }
                    gp.hrac.ovl.rightZmac = true;
                    gp.hrac.knockback = true;
                    // The rightward push uses +21 with rightZmac, and its restore thread mirrors
                    // the leftward one.
                    gp.hrac.rychlost = 21;

                    Thread pohybZpet2 = new Thread(() -> {
                        try {

                            Thread.sleep(100);
                        } catch (InterruptedException ie) {
                            System.out.println("Vlákno bylo přerušeno.");
                            return;
                        }
                        gp.hrac.rychlost = gp.hrac.rychlostZarucena;
                        gp.hrac.ovl.rightZmac = false;
                        gp.hrac.knockback = false;
                    });
                    pohybZpet2.start();
                }

            } else if (rozdilY <= 0) {

                // rozdilY <= 0 means the player is level with or below the creature, so the push
                // goes down: player row 12 and creature row 10 give (12 - 10) * -1 = -2.
                if (gp.debugVypis) {
                    System.out.println("knockback dolu");
                }

                gp.hrac.ovl.downZmac = true;
                gp.hrac.knockback = true;
                // Downward knockback uses +21 with downZmac, restored after 100 ms.
                gp.hrac.rychlost = 21;

                Thread pohybZpet3 = new Thread(() -> {
                    try {

                        Thread.sleep(100);
                    } catch (InterruptedException ie) {
                        System.out.println("Vlákno bylo přerušeno.");
                        return;
                    }
                    gp.hrac.rychlost = gp.hrac.rychlostZarucena;
                    gp.hrac.ovl.downZmac = false;
                    gp.hrac.knockback = false;
                });
                pohybZpet3.start();
            } else {
                if (gp.debugVypis) {
                    System.out.println("koncback nahoru");
                }
                // Remaining case: the player is above the creature, so the push goes up with
                // upZmac.
                gp.hrac.ovl.upZmac = true;
                gp.hrac.knockback = true;

                // The upward push uses -21, matching the sign used for the leftward push.
                gp.hrac.rychlost = -21;

                Thread pohybZpet4 = new Thread(() -> {
                    try {

                        Thread.sleep(100);
                    } catch (InterruptedException ie) {
                        System.out.println("Vlákno bylo přerušeno.");
                        return;
                    }
                    gp.hrac.rychlost = gp.hrac.rychlostZarucena;
                    gp.hrac.ovl.upZmac = false;
                    gp.hrac.knockback = false;
                });
                // The same 100 ms restore returns rychlostZarucena and clears upZmac and
                // knockback.
                pohybZpet4.start();
            }

        }
    }

  
    /**
     * Metoda pro útok hráče na nepřátele v okolí. Nastavuje také smerOdhozeni
     * pro další zpracování útoku.
     *
     * @param dosah maximální vzdálenost nepřítele v dlaždicích
     */
    public void utokHrace(int dosah) {

        if (gp.debugVypis) {
            System.out.println("-----------------------------------");
        }
        if (gp.debugVypis) {
            System.out.println("Utok zahajen");
        }

        //Nepřátelé v dosahu hráče
        ArrayList<Almetix> kandidati = new ArrayList<>();
        // First pass: collects every non-null enemy whose Manhattan tile distance to the player is
        // below dosah. Facing is not considered yet.
        for (int i = 0; i < gp.nepratele.length; i++) {

            if (gp.nepratele[i] != null) {
                if (okolniSouradnice(gp.nepratele[i], dosah) == true) {
                    kandidati.add(gp.nepratele[i]);
                }
            }
        }

        // Second pass: runs over kandidati and shrinks it in place. remove(i--) steps the index
        // back so the element that slides into slot i is not skipped.
        for (int i = 0; i < kandidati.size(); i++) {

            // An enemy with smrt set skips the whole direction test and stays in kandidati, so the
            // final loop also sets its knockback.
            Almetix b = kandidati.get(i);

            if (gp.debugVypis) {
                System.out.println(".................................");
            }
            if (gp.debugVypis) {
                System.out.println("*** Rozbor nepratel ***");
            }
            if (gp.debugVypis) {
                System.out.println(b);

            }

            //Útok zasáhne jen nepřítele ve směru, kam se hráč naposledy díval
            if (b.smrt == false) {
                // The direction tests compare world coordinates, so an enemy exactly level with
                // the player (difference 0) is hit when facing F or D but not when facing B or U.
                if ("F".equals(gp.hrac.posledniSmer) && b.svetX - gp.hrac.svetX >= 0) {

                    b.smerOdhozeni = gp.hrac.posledniSmer;
                    // smerOdhozeni is set before vyhodnoceniUtoku is called, so the evaluation
                    // sees the player's current facing.
                    b.vyhodnoceniUtoku();

                } else if ("B".equals(gp.hrac.posledniSmer) && b.svetX - gp.hrac.svetX < 0) {

                    b.smerOdhozeni = gp.hrac.posledniSmer;
                    b.vyhodnoceniUtoku();
                } else if ("U".equals(gp.hrac.posledniSmer) && b.svetY - gp.hrac.svetY < 0) {

                    b.smerOdhozeni = gp.hrac.posledniSmer;
                    b.vyhodnoceniUtoku();
                } else if ("D".equals(gp.hrac.posledniSmer) && b.svetY - gp.hrac.svetY >= 0) {

                    b.smerOdhozeni = gp.hrac.posledniSmer;
                    b.vyhodnoceniUtoku();
                } else {

                    // Reached when the enemy is behind the player's facing or posledniSmer is not
                    // one of the four strings. The enemy is removed from kandidati and gets no
                    // knockback.
                    if (gp.debugVypis) {
                        System.out.println("Jsem bliz?");
                    }
                    if (gp.debugVypis) {
                        System.out.println("koncim");
                    }
                    //Nepřítel za hráčem se nezasáhne ani neodhodí, ostatní kandidáti ano
                    kandidati.remove(i--);
                }

            }
        }

        if (gp.debugVypis) {
            System.out.println(".................................");
        }
        if (gp.debugVypis) {
            System.out.println("Finalni delka pole je takovato: " + kandidati.size());
        }
        if (gp.debugVypis) {
            System.out.println("-----------------------------------");
        }

        //Nastavím požadavek na odhození všem kandidátům
        for (int i = 0; i < kandidati.size(); i++) {
           
            Almetix b = kandidati.get(i);
            // knockback is set only after filtering, on every remaining candidate, including the
            // ones that were not checked because smrt was set.
            b.knockback = true;
        }
    }

    /**
     * Kontrola, jestli je bytost v okolí hráče. Používá se při útoku.
     *
     * @param by Bytost proti které se kontroluje jestli je v okolí
     * @param i velikost okolí v dlaždicích
     * @return true, pokud je bytost v okolí hráče
     */
    public boolean okolniSouradnice(Almetix by, int i) {

        //Rozdíly pozic v dlaždicích
        double rozdilX = (gp.hrac.svetX / gp.velikost) - (by.svetX / gp.velikost);
        // Example: player tile (10,10) and creature (12,9) give rozdilX -2 and rozdilY (10 - 9) *
        // -1 = -1, a distance of 3. With i = 3 the result is false because the comparison is
        // strict.
        double rozdilY = ((gp.hrac.svetY / gp.velikost) - (by.svetY / gp.velikost)) * -1;

        //Součet absolutních rozdílů (manhattanská vzdálenost)
        if (Math.abs(rozdilX) + Math.abs(rozdilY) < i) {

            return true;
        }

        // Also false whenever i is 0 or below, since a sum of absolute values is never negative.
        return false;
    }

}
