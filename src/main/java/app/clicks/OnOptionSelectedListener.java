package app.clicks;

/**
 * Told which option of a list the user picked: its position and its text.
 */
public interface OnOptionSelectedListener {

    void onSelected(int position, String option);
}
