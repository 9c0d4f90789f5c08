/*
 * Extends ActiveCheckable without adding any members.
 */
package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

public interface MobileCodeView extends ActiveCheckable {
}
