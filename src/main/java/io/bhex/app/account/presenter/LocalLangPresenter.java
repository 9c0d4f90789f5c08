/*
 * Fills the language picker screen once its view is ready. onUIReady reads every local kind and
 * records the current one from GeneralHelper. It reorders the kinds so zh_cn, zh_hk and en lead,
 * then hands that list to the screen's adapter. The adapter is built and attached to languageList
 * on the first call and only given new data after that, while the click listener is set on every
 * call.
 */
package io.bhex.app.account.presenter;

import com.ie.exchange.R;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.dispatch.ActionDispatcher2;
import app.network.ToastUtils;
import io.bhex.app.account.ui.LocalLangSelectActivity;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.sdk.data_manager.GeneralHelper;
import io.bhex.sdk.data_manager.RateAndLocalManager$LocalKind;

import java.util.ArrayList;
import java.util.Arrays;

public final class LocalLangPresenter extends BaseAppCompatActivity {
    public RateAndLocalManager$LocalKind currentKind;
    /**
     * Every constant of the kind enum, in declaration order.
     */
    public RateAndLocalManager$LocalKind[] allKinds;

    @Override
    public final void onUIReady(BaseCoreActivity baseCoreActivity, ActiveCheckable activeCheckable) {
        super.onUIReady(baseCoreActivity, (WithdrawRecordView) activeCheckable);

        allKinds = RateAndLocalManager$LocalKind.values();
        currentKind = (RateAndLocalManager$LocalKind) GeneralHelper.getInstance((BaseCoreActivity) activity).secondary;

        LocalLangSelectActivity localLangSelectActivity = (LocalLangSelectActivity) getUI();

        if (allKinds == null)
            return;

        // A mutable copy is needed because km is removed from it below, and the fixed-size
        // Arrays.asList view does not support remove.
        ArrayList<RateAndLocalManager$LocalKind> remainingKinds = new ArrayList<>(Arrays.asList(allKinds));

        // Preferred languages come first, the rest keep their original order
        RateAndLocalManager$LocalKind[] kinds = new RateAndLocalManager$LocalKind[4];
        kinds[0] = RateAndLocalManager$LocalKind.zh_cn;
        kinds[1] = RateAndLocalManager$LocalKind.zh_hk;
        kinds[2] = RateAndLocalManager$LocalKind.en;
        kinds[3] = RateAndLocalManager$LocalKind.km;

        // Removing km here means it is never shown. The first loop skips it because it is no
        // longer in remainingKinds, and the second loop walks only remainingKinds. For example,
        // kinds en, km, zh_cn give zh_cn then en.
        remainingKinds.remove(RateAndLocalManager$LocalKind.km);
        ArrayList<RateAndLocalManager$LocalKind> orderedKinds = new ArrayList<>();
        for (RateAndLocalManager$LocalKind kind : kinds) if (remainingKinds.contains(kind)) orderedKinds.add(kind);
        // The contains check keeps kinds already placed by the first loop from appearing twice.
        for (RateAndLocalManager$LocalKind aLocalKind : remainingKinds) if (!orderedKinds.contains(aLocalKind)) orderedKinds.add(aLocalKind);

        if (localLangSelectActivity.localsAdapter == null) {
            LocalLangSelectActivity.LocalsListAdapter localsAdapter = new LocalLangSelectActivity.LocalsListAdapter(R.layout.item_rate_list_layout, orderedKinds);
            localLangSelectActivity.localsAdapter = localsAdapter;
            localsAdapter.isFirstOnly(false);
            localsAdapter.activity = localLangSelectActivity;

            ToastUtils.setupList(localLangSelectActivity.languageList, 1);
            localLangSelectActivity.languageList.setAdapter(localLangSelectActivity.localsAdapter);
        } else {
            localLangSelectActivity.localsAdapter.setNewData(orderedKinds);
        }

        // Set after either branch, so the listener is in place whether the adapter was just built
        // or reused.
        localLangSelectActivity.localsAdapter.setOnItemClickListener(new ActionDispatcher2(13, localLangSelectActivity));
    }
}
