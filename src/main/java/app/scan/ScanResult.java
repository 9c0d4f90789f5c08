package app.scan;

/**
 * The text a scan found, null when nothing was found.
 */
public final class ScanResult {
    public final String result;

    public ScanResult(String result) {
        this.result = result;
    }
}
