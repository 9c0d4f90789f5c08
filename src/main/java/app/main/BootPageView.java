/*
 * View interface for the boot page; it adds nothing to ActiveCheckable.
 */
package app.main;

import app.base.fragment.ActiveCheckable;

public interface BootPageView extends ActiveCheckable {

}
