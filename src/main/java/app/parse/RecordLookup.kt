package app.parse

import app.common.Record
import java.io.EOFException

/** Looks a record up by name. */
interface RecordLookup {
    @Throws(EOFException::class)
    fun getRecord(p0: String?): Record?
}
