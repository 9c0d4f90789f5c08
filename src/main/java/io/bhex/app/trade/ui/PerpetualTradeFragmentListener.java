package io.bhex.app.trade.ui;

import io.bhex.app.utils.CompleteCallback;

/**
 * Told by the perpetual page's GuideStepManager when its guide has finished; the page drops the
 * manager so a later request builds a fresh one.
 */
public final class PerpetualTradeFragmentListener implements CompleteCallback {

    public final PerpetualContractTradeV2Fragment fragment;

    public PerpetualTradeFragmentListener(PerpetualContractTradeV2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {
        fragment.guideManager = null;
        fragment.guideShowing = false;
    }
}
