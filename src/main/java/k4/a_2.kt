package k4

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

/** Told as an image decodes: k once its bounds are read, a with the decoded bitmap. */
interface a_2 {
    fun k()

    fun a(a: Bitmap?, b: BitmapPool?)
}
