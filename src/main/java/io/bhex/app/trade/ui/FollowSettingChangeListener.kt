package io.bhex.app.trade.ui

import com.google.android.gms.common.api.internal.zabq

/**
 * A Google API client holder's sign-out callback: once sign-out completes, DelayedTask kind 17
 * disconnects the client of [target].
 */
class FollowSettingChangeListener(@JvmField val target: zabq<*>)
