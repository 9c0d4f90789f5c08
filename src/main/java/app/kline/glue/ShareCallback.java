/*
 * Gives KlineActivity's share flow its callbacks: confirm and cancel both show the share-failed
 * toast, and a changed URI is passed with the activity to processScreenshot.
 */
package app.kline.glue;

import android.net.Uri;

import com.ie.exchange.R;

import app.network.ToastUtils;
import app.uri.UriListener;
import io.bhex.app.kline.ui.KlineActivity;
import io.bhex.app.utils.ActionCallback;

public final class ShareCallback implements ActionCallback, UriListener {
	public final KlineActivity activity;

	public ShareCallback(KlineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		ToastUtils.show(this.activity.getString(R.string.string_share_failed));
	}

	@Override
	public void onUriChanged(Uri uri) {
		KlineActivity.processScreenshot(this.activity, uri);
	}

	@Override
	public void onCancel2() {
		ToastUtils.show(this.activity.getString(R.string.string_share_failed));
	}
}
