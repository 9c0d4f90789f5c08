package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * Declares no members; acts only as a view type over ActiveCheckable.
 */
public interface AssetOverviewView extends ActiveCheckable {}
