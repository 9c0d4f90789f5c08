/*
 * Turns a chosen list position into a photo source. Position 0 means the camera, and every other
 * position, negatives included, means the gallery. The result is passed to onSelected.
 */
package io.bhex.app.utils

class PhotoTypeSelectedCallback(
    private val onSelected: (PhotoPickerHelper.PhotoType) -> Unit
) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        val photoType = if (position == 0) PhotoPickerHelper.PhotoType.CAMERA 
                       else PhotoPickerHelper.PhotoType.GALLERY
        onSelected(photoType)
    }
}
