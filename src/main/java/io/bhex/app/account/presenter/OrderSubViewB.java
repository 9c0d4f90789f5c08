package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * Marker view type; AccountDataCallback casts the UI to it before casting to AccountActivity.
 */
public interface OrderSubViewB extends ActiveCheckable
{
}
