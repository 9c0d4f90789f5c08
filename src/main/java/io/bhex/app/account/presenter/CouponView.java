/*
 * Declares no members of its own, only extending ActiveCheckable.
 */
package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

public interface CouponView extends ActiveCheckable {
}
