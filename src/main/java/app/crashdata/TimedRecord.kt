package app.crashdata

import com.facebook.internal.instrument.InstrumentData

/** The crash and error records the merged comparators order by time: the SDK's instrument data. */
typealias TimedRecord = InstrumentData

/** The record's time; the SDK keeps the field to itself, so it is read by name. */
val TimedRecord.timestamp: Long?
    get() = InstrumentData::class.java.getDeclaredField("timestamp").apply { isAccessible = true }.get(this) as Long?
