package collection

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.collection.SimpleArrayMap

/** Keyed callbacks and lists (a small array map). */
typealias CallbackHolder = SimpleArrayMap<Any?, Any?>

/** A compact map of any keys to values. */
typealias CompactMap = ArrayMap<Any?, Any?>

/** Values by long key. */
typealias LongKeyedArray = LongSparseArray<Any?>
