/*
 * Declares no members; implementers need only what ActiveCheckable requires.
 */
package io.bhex.app.trade.presenter;

import app.base.fragment.ActiveCheckable;

public interface ZalmeVikBaseView extends ActiveCheckable {
}
