/*
 * Margin order detail view type, adding nothing beyond ActiveCheckable.
 */
package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

public interface MarginOrderDetailView extends ActiveCheckable {
}
