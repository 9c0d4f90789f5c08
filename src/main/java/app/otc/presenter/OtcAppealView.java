package app.otc.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * View of the order appeal form (OtcAppealActivity); it adds nothing beyond ActiveCheckable.
 */
public interface OtcAppealView extends ActiveCheckable {
}
