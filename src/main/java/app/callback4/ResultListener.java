/*
 * Callback contract delivering a string result along with the key of the request that produced it.
 */
package app.callback4;

public interface ResultListener {
    void onResult(String requestKey, String result);
}
