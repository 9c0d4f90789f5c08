package margin.presenter;

import app.base.fragment.BaseAppCompatActivity;

/**
 * Declares no members; everything the callbacks use here comes from BaseAppCompatActivity.
 */
public final class RepayPresenter extends BaseAppCompatActivity {
}
