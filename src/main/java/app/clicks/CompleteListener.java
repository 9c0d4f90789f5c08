package app.clicks;

/**
 * Listener the password field takes for a fully typed password; the field does not report to it yet.
 */
public interface CompleteListener {
}
