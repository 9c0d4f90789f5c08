package digest

// Glide's option cache-key updater, for values of any type.
typealias DigestUpdater = com.bumptech.glide.load.Option.CacheKeyUpdater<Any>
