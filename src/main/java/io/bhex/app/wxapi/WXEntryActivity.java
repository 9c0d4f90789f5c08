/*
 * Receives the results of sharing through the WeChat Open SDK. onCreate creates the IWXAPI and
 * passes the launching intent to handleIntent through initData, and onNewIntent does the same for
 * any later intent. The SDK then calls back into this activity: onReq only finishes it, while
 * onResp shows a success or failure toast and then finishes it.
 */
package io.bhex.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import ipc.binder.TaskHandler;

import com.ie.exchange.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

import app.network.ToastUtils;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI wxApi;

    @Override
    public final void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        wxApi = WXAPIFactory.createWXAPI( this, "", false );
        new TaskHandler( 5 );
        new WeakReference<>( this );
        // This must follow the wxApi assignment, because initData calls handleIntent on that
        // field.
        initData();
    }


    @Override
    public final void onNewIntent( Intent intent ) {
        super.onNewIntent( intent );
        // setIntent is called so that later getIntent calls return this intent rather than the one
        // that first launched the activity.
        setIntent( intent );
        wxApi.handleIntent( intent, this );
    }

    @Override
    public final void onReq( BaseReq req ) {
        req.getType();
        this.finish();

    }

    @Override
    public final void onResp( BaseResp resp ) {
        int result = resp.errCode;

        // only ERR_OK counts as a successful share; every other code is reported as a failure
        switch ( result ) {
            case BaseResp.ErrCode.ERR_OK:
                ToastUtils.show( getString( R.string.string_share_success ) );
                break;

            default:
                ToastUtils.show( getString( R.string.string_share_failed ) );
                break;
        }
        // The activity closes after every response, whatever toast was shown.
        this.finish();
    }

    private void initData() {
        try {
            Intent intent = getIntent();
            wxApi.handleIntent( intent, this );
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }
}
