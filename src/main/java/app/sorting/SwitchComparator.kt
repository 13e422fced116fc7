/*
 * Provides many unrelated sort orders behind one Comparator; the order used is picked by the
 * integer passed at construction and stays fixed for the instance. Each case casts both arguments
 * to the type it expects, so pairing a code with the wrong element type throws ClassCastException
 * during the sort. Some cases build further instances of this class; for example, code 11 creates
 * comparators with codes 13 and 14 to pick each list's best candidate. Cases 20 to 22 delegate to
 * private helpers at the bottom. Any code without its own case, such as 24 or a negative value,
 * falls to the priority-descending default.
 */
package app.sorting

import app.home.adapters.LabelSpec

import app.selection.IndexedTrack
import app.selection.RatedTrack
import app.selection.ScoredTrack
import app.selection.TrackCandidate
import app.selection.TrackChooser

import app.ordering.ResultChain

import android.util.Size

import androidx.media3.common.Format
import app.crashdata.TimedRecord
import app.crashdata.timestamp
import app.crashhandling.ReportHandler
import app.crashreport.CrashReporter
import stream.ServerEndpoint as RankedName
import app.errors.ErrorReport as ErrorRecord
import app.priority.PriorityItem
import app.ranking.WeightedItem
import com.amazonaws.ivs.broadcast.CameraSource
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence

import `in`.quaralix.prep.data.dto.wordcloud.WordCloudWordModel

import java.io.File
import java.util.Collections
import java.util.Comparator

/**
 * which is read on every compare call, so a sorted collection must always use the same instance
 * code for its order to stay consistent.
 */
class SwitchComparator(val which: Int) :
    Comparator<Any?> {
    @Suppress("NAME_SHADOWING")
    override fun compare(o1: Any?, o2: Any?): Int {
        when (which) {
            // Ascending by preset.rank; Integer.compare avoids the overflow that subtraction could
            // hit.
            0 -> return Integer.compare(
                (o1 as GamingPresetSelector).preset.rank,
                (o2 as GamingPresetSelector).preset.rank
            )

            // Ascending by timestamp, so the earliest task sorts first.
            1 -> return java.lang.Long.compare(
                (o1 as FrameTask).timestamp,
                (o2 as FrameTask).timestamp
            )

            // Ascending by rank, with ties broken by the natural string order of name.
            2 -> {
                val first = o1 as RankedName
                val second = o2 as RankedName
                val c = Integer.compare(first.rank, second.rank)
                return if (c == 0) first.name.compareTo(second.name) else c
            }

            // Weight is descending because the arguments are swapped: for weights 5 and 3,
            // Integer.compare(3, 5) gives -1, so 5 comes first. Ties then go to ascending label,
            // then ascending key.
            3 -> {
                val a1 = o1 as LabelSpec
                val a2 = o2 as LabelSpec
                var result = Integer.compare(a2.weight, a1.weight)
                if (result == 0) {
                    result = a1.label.compareTo(a2.label)
                    if (result == 0) {
                        result = a1.key.compareTo(a2.key)
                    }
                }
                return result
            }

            // The same three keys as case 3, but all descending: priority, then label, then key.
            4 -> {
                val a1 = o1 as LabelSpec
                val a2 = o2 as LabelSpec
                var result = Integer.compare(a2.priority, a1.priority)
                if (result == 0) {
                    result = a2.label.compareTo(a1.label)
                    if (result == 0) {
                        result = a2.key.compareTo(a1.key)
                    }
                }
                return result
            }

            // A shorter array always sorts first, whatever it contains. Arrays of equal length
            // compare byte by byte as signed values, so for [1, 2] against [1, 5] the result is
            // -3, and -1 sorts before 1.
            5 -> {
                val firstBytes = o1 as ByteArray
                val secondBytes = o2 as ByteArray
                if (firstBytes.size != secondBytes.size) {
                    return firstBytes.size - secondBytes.size
                }
                for (i in firstBytes.indices) {
                    val diff = firstBytes[i] - secondBytes[i]
                    if (diff != 0) return diff
                }
                return 0
            }

            // Higher bitrate first, because o1 is subtracted from o2. A bitrate of -1
            // (Format.NO_VALUE) sorts after any non-negative one: for -1 against 1000, the result
            // 1001 puts it later.
            6 -> return (o2 as Format).bitrate - (o1 as Format).bitrate
            // -1 sorts before every other value, and two -1s are equal; otherwise the order is
            // ascending by difference. For example, (3, 7) gives -4 and (5, -1) gives 1.
            7 -> {
                val i1 = o1 as Int
                val i2 = o2 as Int
                if (i1 == -1) return if (i2 == -1) 0 else -1
                if (i2 == -1) return 1
                return i1 - i2
            }

            // Because every pair compares as equal, a stable sort such as Collections.sort keeps
            // the input order.
            8 -> {
                // Every pair compares as equal.
                val ordering = TrackChooser.ordering
                return 0
            }

            // Lists are ordered by the index of their first element; an empty list throws
            // IndexOutOfBoundsException.
            9 -> return Integer.compare(
                ((o1 as List<*>)[0] as IndexedTrack).index,
                ((o2 as List<*>)[0] as IndexedTrack).index
            )

            // Each list is reduced to its largest ScoredTrack under natural ordering, and the two
            // maxima are compared with compareScore; an empty list makes Collections.max throw
            // NoSuchElementException.
            10 -> return (Collections.max(o1 as MutableList<ScoredTrack>) as ScoredTrack).compareScore(
                Collections.max(o2 as MutableList<ScoredTrack>) as ScoredTrack
            )

            11 -> {
                // Three comparisons are passed to ResultChain in this order: the
                // best-by-preference candidate of each list (code 13), the list sizes, and the
                // best-by-quality candidate (code 14).
                val list1 = o1 as MutableList<TrackCandidate>
                val list2 = o2 as MutableList<TrackCandidate>
                return ResultChain.of(
                    TrackCandidate.compareByPreference(
                        Collections.max(
                            list1,
                            SwitchComparator(13)
                        ) as TrackCandidate,
                        Collections.max(
                            list2,
                            SwitchComparator(13)
                        ) as TrackCandidate
                    )
                )
                    .compareInts(list1.size, list2.size)
                    .compareWith(
                        Collections.max(list1, SwitchComparator(14)) as TrackCandidate,
                        Collections.max(list2, SwitchComparator(14)) as TrackCandidate,
                        SwitchComparator(14)
                    )
                    .result()
            }

            // Only the first element of each list is compared, by compareRating; an empty list
            // throws.
            12 -> return (o1 as MutableList<RatedTrack>)[0].compareRating(
                (o2 as MutableList<RatedTrack>)[0]
            )

            13 -> return TrackCandidate.compareByPreference(
                o1 as TrackCandidate, o2 as TrackCandidate
            )

            14 -> return TrackCandidate.compareByQuality(
                o1 as TrackCandidate, o2 as TrackCandidate
            )

            // Ascending by position, using subtraction.
            15 -> return (o1 as WeightedItem).position - (o2 as WeightedItem).position
            // Ascending by weight; Float.compare gives a total order, placing -0.0 before 0.0 and
            // NaN above every other value.
            16 -> return java.lang.Float.compare(
                (o1 as WeightedItem).weight,
                (o2 as WeightedItem).weight
            )

            // Newer timestamps first: for c1 = 10 and c2 = 5, c2 < c1 returns -1, so 10 leads. A
            // null first timestamp gives -1, and a null second timestamp with a non-null first
            // gives 1.
            18 -> {
                val first = o1 as TimedRecord
                val second = o2 as TimedRecord
                val c1 = first.timestamp
                if (c1 != null) {
                    val c2 = second.timestamp
                    if (c2 != null) {
                        if (c2 < c1) {
                            return -1
                        }
                        if (c2 == c1) {
                            return 0
                        }
                    }
                    return 1
                }
                return -1
            }

            17 -> {
                val first = o1 as TimedRecord
                val second = o2 as TimedRecord
                // While ReportHandler is tracked, every pair compares as equal, so a stable sort
                // leaves the order unchanged.
                if (CrashReporter.isTracked(ReportHandler::class.java)) {
                    return 0
                }
                try {
                    // signum of c2.compareTo(c1) gives a descending order. A null first timestamp
                    // gives -1, and a null second timestamp gives 1.
                    return (first.timestamp?.let { c1 ->
                        second.timestamp?.let { c2 ->
                            Integer.signum(
                                c2.compareTo(
                                    c1
                                )
                            )
                        } ?: 1
                    } ?: -1)
                } catch (th: Throwable) {
                    // Any exception during the comparison is reported and the pair is treated as
                    // equal, so the sort itself does not fail.
                    CrashReporter.reportCrash(ReportHandler::class.java, th)
                    return 0
                }
            }

            19 -> {
                val first = o1 as ErrorRecord
                val second = o2 as ErrorRecord
                // Same order as case 18, applied to ErrorRecord; the return inside let leaves
                // compare directly.
                first.timestamp?.let { c1 ->
                    second.timestamp?.let { c2 ->
                        if (c2 < c1) {
                            return -1
                        }
                        if (c2 == c1) {
                            return 0
                        }
                    }
                    return 1
                }
                return -1
            }

            20 -> return largestAreaFirst(
                o1 as Size,
                o2 as Size
            )

            21 -> return latestSessionIdFirst(
                o1 as File, o2 as File
            )

            22 -> return oldestEventFileFirst(
                o1 as File, o2 as File
            )

            // Compares the string form of weight, so 10 sorts before 9 because "1" comes before
            // "9".
            23 -> {
                return (o1 as WordCloudWordModel).weight.toString().compareTo(
                    (o2 as WordCloudWordModel).weight.toString()
                )
            }

            else -> return Integer.compare(
                (o2 as PriorityItem).priority,
                (o1 as PriorityItem).priority
            )
        }
    }

    // The library's own comparators (CameraSource's capture-size sort, CrashlyticsReportPersistence's
    // file orders) are private there, so their bodies are repeated here.
    private fun largestAreaFirst(size1: Size, size2: Size): Int =
        -Integer.compare(size1.width * size1.height, size2.width * size2.height)

    /**
     * File names are compared as strings in descending order, so the name that sorts last
     * lexicographically comes first.
     */
    private fun latestSessionIdFirst(f1: File, f2: File): Int = f2.name.compareTo(f1.name)

    // Event file names are "event" + a 10-digit counter + an optional priority suffix "_".
    private fun oldestEventFileFirst(f1: File, f2: File): Int =
        f1.name.take(15).compareTo(f2.name.take(15))
}
