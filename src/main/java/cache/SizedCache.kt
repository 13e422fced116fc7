package cache

import collection.EntryMap

/** A cache whose entries may each be at most maxSize in estimated size (see sizing.Sizes). */
class SizedCache(val maxSize: Int) {
    val entries: Any = EntryMap()
}
