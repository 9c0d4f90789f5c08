/*
 * Receives progress reports as a current count out of a total.
 */
package app.callback3;

public interface ProgressCallback {
    void onProgress(int current, int total);
}
