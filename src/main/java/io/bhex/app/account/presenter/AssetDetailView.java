/*
 * Declares nothing beyond ActiveCheckable, which it extends.
 */
package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

public interface AssetDetailView extends ActiveCheckable {
}
