package androidx.viewpager2.widget

// Whether the pager lays its pages out right to left (ViewPager2 keeps this package-private).
val ViewPager2.rtl: Boolean
    get() = isRtl()
