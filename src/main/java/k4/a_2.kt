package k4

import android.graphics.Bitmap

/** Told as an image decodes: k once its bounds are read, a with the decoded bitmap. */
interface a_2 {
    fun k()

    fun a(a: Bitmap?, b: r3.a_2?)
}
