/*
 * Subclass of BaseAppCompatActivity that declares no members and changes no inherited behaviour.
 */
package app.callback2;

import app.base.fragment.BaseAppCompatActivity;

public final class PlaceholderPresenter extends BaseAppCompatActivity {

}
