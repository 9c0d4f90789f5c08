/*
 * Marker view type that extends ActiveCheckable and declares no members of its own.
 */
package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

public interface AnnounceView extends ActiveCheckable
{
}
