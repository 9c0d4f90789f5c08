package io.bhex.app.account.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import io.bhex.sdk.invite.bean.InviteResponse;

/**
 * The invitation poster: opens the poster screen with the invitation's share link and text from
 * the "shareInfo" extra, and closes itself.
 */
public class SharePosterActivity extends Activity {

    public static final int NONE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, BrokerSharePosterActivity.class);
        InviteResponse shareInfo = (InviteResponse) getIntent().getSerializableExtra("shareInfo");
        if (shareInfo != null) {
            intent.putExtra("shareUrl", shareInfo.getShareUrl());
            intent.putExtra("shareContent", shareInfo.getShareContent());
        }
        startActivity(intent);
        finish();
    }
}
