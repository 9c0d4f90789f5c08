package app.listener;

/** Told when its action happens. */
public interface ActionListener {
    void a();
}
