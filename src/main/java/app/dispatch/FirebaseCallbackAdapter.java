package app.dispatch;

/**
 * A marker whose kind tells its reader what it stands for: 11, 12 and 13 pick the app value a
 * library version entry reports (target SDK, min SDK, device form factor), 22 is the crash
 * handler's report adapter.
 */
public final class FirebaseCallbackAdapter {

    public final int kind;

    public FirebaseCallbackAdapter(int kind) {
        this.kind = kind;
    }
}
