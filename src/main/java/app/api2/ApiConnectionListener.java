/*
 * Extends the Play services API client contract with a single callback for a lost connection.
 */
package app.api2;

/***********************************************
 * @description. ApiConnectionListener
 ***********************************************/
public interface ApiConnectionListener extends com.google.android.gms.common.api.Api.Client {
    void onConnectionLost();
}
