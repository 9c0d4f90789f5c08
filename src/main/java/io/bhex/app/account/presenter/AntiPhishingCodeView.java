/*
 * Marker view type that declares nothing beyond ActiveCheckable.
 */
package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

public interface AntiPhishingCodeView extends ActiveCheckable {
}
