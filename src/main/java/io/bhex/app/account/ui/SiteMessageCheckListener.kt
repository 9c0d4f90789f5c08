/*
 * Reloads the site message list with false whenever the checkbox changes, whatever its new state.
 */
package io.bhex.app.account.ui

import android.widget.CompoundButton

class SiteMessageCheckListener(
    private val activity: SiteMessageListActivity
): CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        activity.loadMessages(false)
    }
}
