/*
 * Abstract factory whose subclasses build a Play services Api.Client from a context, a looper, a
 * settings object, an extra untyped object, and the connection and failure callbacks that the
 * client reports to.
 */
package app.api2;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.OtcFinanceApi;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import io.bhex.sdk.data_manager.SettingsManager;

/***********************************************
 * @description. ClientBuilder
 ***********************************************/
public abstract class ClientBuilder extends OtcFinanceApi {
    public abstract Api.Client createClient(Context context, Looper looper, SettingsManager clientSettings, Object object, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener);
}
