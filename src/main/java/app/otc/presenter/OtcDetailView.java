package app.otc.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * View of the OTC ad detail / order form (OtcDetailActivity); it adds nothing beyond ActiveCheckable.
 */
public interface OtcDetailView extends ActiveCheckable {
}
