package app.api2;

/***********************************************
 * @description. ApiConnectionListener
 ***********************************************/
public interface ApiConnectionListener extends com.google.android.gms.common.api.a_2 {
    /**
     * Called when an established connection drops.
     */
    void onConnectionLost();
}
