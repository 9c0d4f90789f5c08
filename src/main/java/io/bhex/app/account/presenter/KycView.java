package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * Declares no members of its own and only extends ActiveCheckable.
 */
public interface KycView extends ActiveCheckable {
}
