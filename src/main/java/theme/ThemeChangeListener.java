package theme;

/**
 * A view that restyles itself when the app theme changes.
 */
public interface ThemeChangeListener {

    void onThemeChanged();
}
