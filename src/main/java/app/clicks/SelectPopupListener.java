package app.clicks;

/**
 * Receives the layout position and text of the row picked in a SelectPopup.
 */
public interface SelectPopupListener {
    void onSelected(int position, String value);
}
