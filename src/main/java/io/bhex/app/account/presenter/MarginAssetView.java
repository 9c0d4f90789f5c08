/*
 * Empty view contract that extends ActiveCheckable with no members of its own.
 */
package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

public interface MarginAssetView extends ActiveCheckable {
}
