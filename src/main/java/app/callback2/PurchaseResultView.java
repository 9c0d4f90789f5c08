/*
 * Declares no members of its own and only extends ActiveCheckable.
 */
package app.callback2;

import app.base.fragment.ActiveCheckable;

public interface PurchaseResultView extends ActiveCheckable {

}
