package io.bhex.app.account.ui;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;

import org.robolectric.RuntimeEnvironment;

import io.bhex.app.StandInTest;
import io.bhex.app.main.ui.MainActivity;
import io.bhex.sdk.data_manager.DataManager;
import standin.ExchangeStandIn;

/** Base of the asset screens' tests: the way in through the Assets tab, and a tap on a list row. */
public abstract class AssetScreensTest extends StandInTest {

    /** The user signed in by openAssets. */
    static ExchangeStandIn.User user;

    static MyAssetFragment openAssets() {
        return openAssets(false);
    }

    /** Signs in from the main screen and opens its Assets tab, as a person does; verified: KYC passed. */
    static MyAssetFragment openAssets(boolean verified) {
        MainActivity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        user = signIn(main);
        user.verified = verified;
        waitFor("the app config", () -> DataManager.getInstance().getFunctions() != null);
        click(main.findViewById(R.id.main_asset));
        assertNotNull(main.assetFragment);
        return main.assetFragment;
    }

    /** Taps the row of a quick adapter's item, as a person does after scrolling the list to it. */
    static void clickRow(RecyclerView list, int index) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        int position = adapter.getHeaderLayoutCount() + index;
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        if (row == null) throw new AssertionError("no row " + index + " in the list");
        click(row.itemView);
    }
}
