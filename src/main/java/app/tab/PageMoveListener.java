/*
 * Callback for reporting page index changes and for allowing or refusing a move of an item between
 * two positions.
 */
package app.tab;

public interface PageMoveListener {
    void onPageIndexChanged(int index);
    
    boolean canMoveItem(int from, int to);
}
