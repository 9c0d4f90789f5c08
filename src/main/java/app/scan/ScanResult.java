package app.scan;

/**
 * Text decoded from one camera frame or picture; null when nothing was found.
 */
public final class ScanResult {
    public final String result;

    public ScanResult(String result) {
        this.result = result;
    }
}
