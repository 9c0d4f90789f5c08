package pool

// Glide's resetter of pooled objects, for objects of any type.
typealias PoolResetter = com.bumptech.glide.util.pool.FactoryPools.Resetter<Any>
