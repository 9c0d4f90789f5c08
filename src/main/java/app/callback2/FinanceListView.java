package app.callback2;

import app.base.fragment.ActiveCheckable;

/**
 * View type the list presenter casts to in onUIReady; declares nothing of its own.
 */
public interface FinanceListView extends ActiveCheckable {

}
