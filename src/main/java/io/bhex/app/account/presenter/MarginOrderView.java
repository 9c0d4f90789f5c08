/*
 * Declares no members; it extends ActiveCheckable and nothing more.
 */
package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

public interface MarginOrderView extends ActiveCheckable {
}
