package app.common

/** One named record of a record table. */
class Record(val name: String?, val data: ByteArray)

/** Records read in order; recordAt gives the one at an index, or null past the end. */
class RecordTable(val records: List<Record>) {
    fun recordAt(index: Int): Record? = records.getOrNull(index)
}
