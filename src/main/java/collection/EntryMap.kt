package collection

/** Cache entries by key, in access order. */
class EntryMap : LinkedHashMap<String, Any?>(16, 0.75f, true)
