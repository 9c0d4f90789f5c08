package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * Adds no members; the shown callback casts getUI() to it before OrderDetailActivity.
 */
public interface OrderDetailView extends ActiveCheckable {}
