/*
 * One grid cell: its column and row, move weight, blocking flag, search costs and parent link.
 */
package lanlavio;

public class Bod {
    
    Bod rodic;
    public int col, row;
    int gCost, hCost, fCost;
    public boolean pevny;
    public int vaha = 0;
    boolean otevreny, zkontrolovan;
    
    public Bod(int col, int row){
        this.col = col;
        this.row = row;
    }
}
