/*
 * Fills the lookup once, when the class loads: CAMERA maps to 1, GALLERY maps to 2, and any other
 * type stays at 0.
 */
package io.bhex.app.otc.ui;

import io.bhex.app.utils.PhotoPickerHelper;

/**
 * Maps the ordinals of {@link PhotoPickerHelper.PhotoType} to switch case indices.
 */
public abstract class PhotoPickerTypeMapHolder {

    public static final int[] PHOTO_TYPE_SWITCH_MAP;

    static {
        int[] map = new int[PhotoPickerHelper.PhotoType.values().length];
        // Each entry is set in its own try block, so a missing enum constant only leaves its own
        // slot at 0.
        try {
            map[PhotoPickerHelper.PhotoType.CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[PhotoPickerHelper.PhotoType.GALLERY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        PHOTO_TYPE_SWITCH_MAP = map;
    }
}
