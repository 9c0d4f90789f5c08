/*
 * View type with no members of its own; ZalmeVikProjectCreatePresenter casts its view to it.
 */
package io.bhex.app.trade.presenter;

import app.base.fragment.ActiveCheckable;

public interface ZalmeVikProjectCreateView extends ActiveCheckable {
}
