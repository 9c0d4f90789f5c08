package io.bhex.app.utils;

/**
 * Where a photo is taken from when the user picks one.
 */
public final class PhotoPickerHelper {

    public enum PhotoType {
        CAMERA,
        GALLERY
    }

    private PhotoPickerHelper() {
    }
}
