package app.otc.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * View of the ad publishing form (OtcPublishAdsActivity); it adds nothing beyond ActiveCheckable.
 */
public interface OtcPublishAdsView extends ActiveCheckable {
}
