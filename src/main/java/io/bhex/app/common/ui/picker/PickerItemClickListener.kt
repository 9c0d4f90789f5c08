/*
 * Handles a picker item click: the item goes to the owner's dismissListener when one is set, and
 * the owner is dismissed when its config sets dismissOnItemClick.
 */
package io.bhex.app.common.ui.picker

    /**
     * 列表项点击回调
     */
class PickerItemClickListener
    (private val owner: CommonPickerBottomSheet<PickerItem>) : (PickerItem) -> Unit {

        override fun invoke(item: PickerItem) {
            // 如果配置了点击回调，则调用
            owner.dismissListener?.onItemChosen(item)
            // 如果配置不需要保持打开，则关闭
            if (owner.config.dismissOnItemClick) {
                owner.dismiss()
            }
        }
    }
