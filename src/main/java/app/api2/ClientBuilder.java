package app.api2;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.e_2;
import com.google.android.gms.common.api.d_2;

import io.bhex.sdk.data_manager.DataManager2;

/***********************************************
 * @description. ClientBuilder
 ***********************************************/
public abstract class ClientBuilder extends e_2 {
    /**
     * Subclasses build the client bound to the given looper, passing the callbacks and listener
     * on.
     */
    public abstract com.google.android.gms.common.api.a_2 createClient(Context context, Looper looper, DataManager2 clientSettings, Object object, com.google.android.gms.common.api.c callbacks, d_2 listener);
}
