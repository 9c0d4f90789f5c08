package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * Marker interface that adds no methods to ActiveCheckable.
 */
public interface OrderSubView extends ActiveCheckable
{
}
