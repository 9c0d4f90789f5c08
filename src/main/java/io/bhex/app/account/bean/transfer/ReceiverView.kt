/*
 * Serializable holder for a transfer receiver's masked IDs and display name; displayUid returns a
 * non-empty masked_aid, else masked_uid, else an empty string.
 */
package io.bhex.app.account.bean.transfer

import java.io.Serializable

class ReceiverView : Serializable {
    var masked_uid: String? = null
    var masked_aid: String? = null
    var display_name: String? = null

    fun displayUid(): String {
        val aid = masked_aid
        return if (!aid.isNullOrEmpty()) aid else (masked_uid ?: "")
    }
}
