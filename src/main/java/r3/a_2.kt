package r3

/** The pool that decoded bitmaps are taken from and given back to. */
typealias a_2 = com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
