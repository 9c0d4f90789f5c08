package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * Adds no members; the shown callback casts j() to it before OrderDetailActivity.
 */
public interface OrderDetailView extends ActiveCheckable {}
