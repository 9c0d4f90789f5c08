/*
 * A single callback that receives the position of the selected item.
 */
package app.alertview;

public interface OnItemSelectedListener {

    void onItemSelected(int position);
}
