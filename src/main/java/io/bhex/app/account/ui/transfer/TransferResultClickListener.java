/*
 * Handles the two buttons on InnerTransferResultActivity, chosen by type, and branches on the
 * page's result state. For type 0, a failed transfer returns to InnerTransferAccountActivity. Any
 * other state goes back to the main page's asset tab through the static MainActivity.instance. For
 * any other type, a failed transfer reopens the main page with a cleared stack, and any other
 * state opens the transfer records.
 */
package io.bhex.app.account.ui.transfer;

import android.content.Intent;
import android.view.View;

import com.ie.exchange.R;

import app.util5.ActivityStack;
import io.bhex.app.account.ui.MyAssetFragment;
import io.bhex.app.main.ui.MainActivity;
import io.bhex.app.utils.NavigationUtils;

/**
 * Button handler of the transfer result page; the target depends on the result state.
 */
public final class TransferResultClickListener implements View.OnClickListener {

    public final InnerTransferResultActivity activity;
    public final int type;

    public TransferResultClickListener(InnerTransferResultActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                InnerTransferResultActivity act = activity;
                if (act.state == InnerTransferResultActivity.ResultState.FAILED) {
                    Intent intent = new Intent(act, InnerTransferAccountActivity.class);
                    // With CLEAR_TOP, any activities above an existing
                    // InnerTransferAccountActivity in the task are closed. The result page then
                    // finishes itself as well.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    act.startActivity(intent);
                    act.finish();
                } else if (MainActivity.instance != null) {
                    // openMainPage runs only when MainActivity is not already the top activity.
                    if (!(ActivityStack.getInstance().getTopActivity() instanceof MainActivity)) {
                        NavigationUtils.openMainPage(act);
                    }
                    // The tab is selected on the existing MainActivity instance, including right
                    // after openMainPage is called.
                    MainActivity main = MainActivity.instance;
                    main.selectTabSilently(R.id.main_asset);
                    MyAssetFragment assetFragment = main.assetFragment;
                    // The asset sub-tab is selected only if the asset fragment has been created.
                    if (assetFragment != null) {
                        assetFragment.selectAssetTabByType(99);
                    }
                }
                break;
            }
            default: {
                InnerTransferResultActivity act = activity;
                switch (act.state) {
                    case FAILED:
                        NavigationUtils.openMainPageAndClear(act);
                        break;
                    default:
                        Intent intent = new Intent(act, InnerTransferRecordActivity.class);
                        act.startActivity(intent);
                        break;
                }
            }
        }
    }

}
