package app.player

import com.bumptech.glide.util.pool.FactoryPools

/** Merged resetter; kind 23 clears a pooled list before it goes back to the pool. */
class PlayerConfig(val kind: Int) : FactoryPools.Resetter<Any> {
    override fun reset(instance: Any) {
        // Pooled non-lists (digest holders of the key digest pool) need no reset.
        if (instance !is MutableList<*>) return
        (instance as MutableList<*>).clear()
    }
}
