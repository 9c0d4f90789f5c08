/*
 * Callback contract with one method for received objects and one for error text.
 */
package socket;

public interface SocketListener {
    void onMessage(Object t);

    void onError(String errMsg);
}
