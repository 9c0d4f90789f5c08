/*
 * Option position view type; declares nothing beyond ActiveCheckable.
 */
package io.bhex.app.trade.presenter;

import app.base.fragment.ActiveCheckable;

public interface OptionPositionView extends ActiveCheckable {


}
