/*
 * View contract that declares nothing beyond what ActiveCheckable already requires.
 */
package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

public interface AllFuturesOrdersView extends ActiveCheckable {
}
