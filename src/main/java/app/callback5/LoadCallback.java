/*
 * Callback with one method for failure, carrying an exception, and one for success, carrying a
 * string.
 */
package app.callback5;

public interface LoadCallback {
    void onError2(Exception exc);

    void onSuccess(String str);
}
