package listener;

/** Told of the text the user entered. */
public interface ViewActionListener {
    void onInput(String value);
}
