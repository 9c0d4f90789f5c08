package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * View type of the margin token detail screen.
 */
public interface MarginAssetDetailView extends ActiveCheckable {
}
