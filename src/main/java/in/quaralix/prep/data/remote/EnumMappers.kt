/*
 * Maps small integer codes to fixed display names and numeric values, and wraps a few platform and
 * library calls. It also holds string, arithmetic, bundle, map and argument-check helpers. Each
 * method is a stateless @JvmStatic function, so Java callers can use them without an instance. The
 * name mappers handle unknown codes in one of two ways. Some return the text "null", and the
 * others throw NullPointerException. Callers must know which kind they are calling.
 */
package `in`.quaralix.prep.data.remote

import android.content.Context
import android.graphics.Path
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.media3.common.util.Consumer
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.Subtitle
import androidx.media3.extractor.text.SubtitleParser
import androidx.recyclerview.widget.RecyclerView

import com.google.common.collect.ImmutableList

import kotlin.jvm.internal.Intrinsics

import startup.ContextInitializer

object EnumMappers {
    /**
     * Any code other than 1 or 2, including 0 or a negative value, yields the four-letter string
     * "null" rather than a null reference. The other mappers below that end in else -> "null" work
     * the same way.
     */
    @JvmStatic
    fun configStatusName(i: Int): String {
        return when (i) {
            1 -> "OK"
            2 -> "BAD_CONFIG"
            else -> "null"
        }
    }

    @JvmStatic
    fun authStatusName(i: Int): String {
        return when (i) {
            1 -> "OK"
            2 -> "BAD_CONFIG"
            3 -> "AUTH_ERROR"
            else -> "null"
        }
    }

    @JvmStatic
    fun imageResultName(i: Int): String {
        return when (i) {
            1 -> "NO_IMAGE"
            2 -> "SUCCESS"
            3 -> "DOWNLOAD_FAILED"
            4 -> "NO_NETWORK"
            5 -> "INIT_ERROR"
            6 -> "SIZE_LIMIT_EXCEEDED"
            else -> "null"
        }
    }

    @JvmStatic
    fun dataSourceName(i: Int): String {
        return when (i) {
            1 -> "LOCAL"
            2 -> "REMOTE"
            3 -> "DATA_DISK_CACHE"
            4 -> "RESOURCE_DISK_CACHE"
            5 -> "MEMORY_CACHE"
            else -> "null"
        }
    }

    @JvmStatic
    fun transformStateName(i: Int): String {
        return when (i) {
            1 -> "SOURCE"
            2 -> "TRANSFORMED"
            3 -> "NONE"
            else -> "null"
        }
    }

    @JvmStatic
    fun decodeStepName(i: Int): String {
        return when (i) {
            1 -> "INITIALIZE"
            2 -> "SWITCH_TO_SOURCE_SERVICE"
            3 -> "DECODE_DATA"
            else -> "null"
        }
    }

    @JvmStatic
    fun runStageName(i: Int): String {
        return when (i) {
            1 -> "INITIALIZE"
            2 -> "RESOURCE_CACHE"
            3 -> "DATA_CACHE"
            4 -> "SOURCE"
            5 -> "ENCODE"
            6 -> "FINISHED"
            else -> "null"
        }
    }

    /**
     * Always parses the whole array from offset 0. Cues are not returned; the parser hands them to
     * dispatcher under the given output options.
     */
    @JvmStatic
    fun decodeInto(decoder: SubtitleParser, bytes: ByteArray, listener: SubtitleParser.OutputOptions, dispatcher: Consumer<CuesWithTiming>) {
        decoder.parse(bytes, 0, bytes.size, listener, dispatcher)
    }

    @JvmStatic
    fun decodeBytes(decoder: SubtitleParser, bytes: ByteArray, size: Int): Subtitle {
        // Only the first size bytes are parsed, so size must not exceed bytes.size. All cues are
        // collected in emitted order.
        return decoder.parseToLegacySubtitle(bytes, 0, size)
    }

    /**
     * Codes 1 to 5 shift down by one, so code 3 gives 2. Codes 6 to 9 jump to 15, 26, 27 and 28,
     * so code 7 gives 26. Any other code throws NullPointerException instead of returning a
     * default.
     */
    @JvmStatic
    fun toCodeValue(code: Int): Int {
        return when (code) {
            1 -> 0
            2 -> 1
            3 -> 2
            4 -> 3
            5 -> 4
            6 -> 15
            7 -> 26
            8 -> 27
            9 -> 28
            else -> throw NullPointerException()
        }
    }

    /**
     * Uses the same names as imageResultName, but an unknown code throws NullPointerException
     * instead of returning "null".
     */
    @JvmStatic
    fun imageStatusName(i: Int): String {
        return when (i) {
            1 -> "NO_IMAGE"
            2 -> "SUCCESS"
            3 -> "DOWNLOAD_FAILED"
            4 -> "NO_NETWORK"
            5 -> "INIT_ERROR"
            6 -> "SIZE_LIMIT_EXCEEDED"
            else -> throw NullPointerException()
        }
    }

    /**
     * Like renderingIntentName below, this throws on codes outside 1 to 9 rather than falling back
     * to a string.
     */
    @JvmStatic
    fun frequencyName(i: Int): String {
        return when (i) {
            1 -> "ever"
            2 -> "session"
            3 -> "seconds"
            4 -> "minutes"
            5 -> "hours"
            6 -> "days"
            7 -> "weeks"
            8 -> "onEvery"
            9 -> "onExactly"
            else -> throw NullPointerException()
        }
    }

    @JvmStatic
    fun renderingIntentName(i: Int): String {
        return when (i) {
            1 -> "AbsoluteColorimetric"
            2 -> "RelativeColorimetric"
            3 -> "Saturation"
            4 -> "Perceptual"
            else -> throw NullPointerException()
        }
    }

    /**
     * Division happens first, so (6, 3, 1, 1) gives 2 + 1 + 1 = 4. A zero b follows float rules
     * and yields Infinity or NaN rather than throwing.
     */
    @JvmStatic
    fun divideAndAdd(a: Float, b: Float, c: Float, d: Float): Float {
        val quotient = a / b
        val sum = quotient + c
        return sum + d
    }

    /**
     * Plain Int addition, so a sum past Int.MAX_VALUE wraps around to a negative value without an
     * error.
     */
    @JvmStatic
    fun sumFour(a: Int, b: Int, c: Int, d: Int): Int {
        val ab = a + b
        val abc = ab + c
        return abc + d
    }

    /**
     * Computes (first + value.hashCode()) * second in Int arithmetic. Overflow wraps, and a zero
     * second always gives 0.
     */
    @JvmStatic
    fun hashMix(first: Int, second: Int, value: String): Int {
        val h = value.hashCode()
        val sum = first + h
        return sum * second
    }

    /**
     * If key1 equals key2, the string put replaces the int entry. A null value2 is stored as a
     * null string under key2.
     */
    @JvmStatic
    fun makeBundle(key1: String, value1: Int, key2: String, value2: String?): Bundle {
        val b = Bundle()
        b.putInt(key1, value1)
        b.putString(key2, value2)
        return b
    }

    /**
     * The inflater takes its context from view, while root supplies the layout params. When
     * attachToRoot is true, LayoutInflater returns root itself rather than the new child.
     */
    @JvmStatic
    fun inflateView(view: RecyclerView, layoutRes: Int, root: RecyclerView, attachToRoot: Boolean): View {
        val ctx = view.context
        return LayoutInflater.from(ctx).inflate(layoutRes, root, attachToRoot)
    }

    /** Same inflation under the name the Java adapters call. */
    @JvmStatic
    fun inflate(view: RecyclerView, layoutRes: Int, root: RecyclerView, attachToRoot: Boolean): View =
        inflateView(view, layoutRes, root, attachToRoot)

    /**
     * Counts back from the end, so i must lie in 1..size. With size 5, i = 1 reads index 4 (the
     * last item), and i = 0 throws IndexOutOfBoundsException.
     */
    @JvmStatic
    fun getFromEnd(i: Int, list: ArrayList<Any?>): Any? {
        val index = list.size - i
        return list[index]
    }

    /**
     * The long goes after the prefix, so (42, "id=") gives "id=42".
     */
    @JvmStatic
    fun appendLong(value: Long, s: String): String {
        val sb = StringBuilder(s)
        sb.append(value)
        return sb.toString()
    }

    @JvmStatic
    fun concat(a: String, b: String): String {
        return a + b
    }

    @JvmStatic
    fun concat3(a: String, b: String, c: String): String {
        return a + b + c
    }

    /**
     * Returns the builder itself, not a String, so the caller can keep appending before calling
     * toString.
     */
    @JvmStatic
    fun newStringBuilder(s0: String, s1: String, s2: String, s3: String, s4: String): StringBuilder {
        val sb = StringBuilder(s0)
        sb.append(s1)
        sb.append(s2)
        sb.append(s3)
        sb.append(s4)
        return sb
    }

    /**
     * Draws a line to (f2, f + f1), then closes the contour back to its starting point.
     */
    @JvmStatic
    fun lineToAndClose(f: Float, f1: Float, path: Path, f2: Float) {
        val y = f1 + f
        path.lineTo(f2, y)
        path.close()
    }

    /**
     * Nothing happens unless index is 0. In that case it builds a NullPointerException whose
     * message names the calling method and the parameter.
     */
    @JvmStatic
    fun throwIfNullParameter(index: Int, name: String) {
        if (index == 0) {
            val stackTrace = Thread.currentThread().stackTrace
            val className = Intrinsics::class.java.name
            // The caller is the first frame after the run of Intrinsics frames. If no Intrinsics
            // frame is on the stack, i runs to the end and getOrNull yields null, so the message
            // reads null.null.
            var i = 0
            while (i < stackTrace.size && stackTrace[i].className != className) i++
            while (i < stackTrace.size && stackTrace[i].className == className) i++
            val caller = stackTrace.getOrNull(i)
            val methodName = caller?.methodName
            val callerClass = caller?.className
            val exception = NullPointerException(
                "Parameter specified as non-null is null: method $callerClass.$methodName, parameter $name"
            )
            // Drop the check's own frames so the trace starts at the caller.
            val frames = exception.stackTrace
            // last stays -1 when no Intrinsics frame is present, and copyOfRange(0, size) then
            // keeps the whole trace.
            var last = -1
            for (j in frames.indices) if (frames[j].className == className) last = j
            exception.stackTrace = frames.copyOfRange(last + 1, frames.size)
            throw exception
        }
    }

    /**
     * key1 receives value and key2 receives value1. If the two keys are equal, value1 overwrites
     * value.
     */
    @JvmStatic
    fun putTwoEntries(value: Int, map: HashMap<String, Int>, key1: String, value1: Int, key2: String) {
        map[key1] = value
        map[key2] = value1
    }

    @JvmStatic
    fun initWithData(data: RemoteData) {
        // Only the context held by data.contextModule is passed on.
        ContextInitializer.initialize(data.contextModule.context)
    }

    /**
     * getBoolean returns default when key is absent from the preferences file named name.
     */
    @JvmStatic
    fun getPrefBoolean(context: Context, name: String, mode: Int, key: String, default: Boolean): Boolean {
        val prefs = context.getSharedPreferences(name, mode)
        prefs.edit()
        return prefs.getBoolean(key, default)
    }

    /**
     * Division binds tighter than subtraction, so (6, 3, 10, 1) gives 10 - 2 - 1 = 7.
     */
    @JvmStatic
    fun computeDifference(a: Float, b: Float, c: Float, d: Float): Float {
        val quotient = c - a / b
        val result = quotient - d
        return result
    }

    /**
     * Like throwIfNullParameter, this throws only when index is 0, but the message uses name alone
     * without looking up the caller.
     */
    @JvmStatic
    fun checkNotNullArg(index: Int, name: String) {
        if (index == 0) {
            val exception = NullPointerException("$name must not be null")
            // Drop the check's own frames so the trace starts at the caller.
            val className = Intrinsics::class.java.name
            val frames = exception.stackTrace
            var last = -1
            for (j in frames.indices) if (frames[j].className == className) last = j
            exception.stackTrace = frames.copyOfRange(last + 1, frames.size)
            throw exception
        }
    }

    /**
     * As with the other string mappers, codes outside 1 to 9 return "null".
     */
    @JvmStatic
    fun comparisonName(value: Int): String {
        return when (value) {
            1 -> "GreaterThan"
            2 -> "Equals"
            3 -> "LessThan"
            4 -> "Contains"
            5 -> "Between"
            6 -> "NotEquals"
            7 -> "Set"
            8 -> "NotSet"
            9 -> "NotContains"
            else -> "null"
        }
    }

    @JvmStatic
    fun boundsName(value: Int): String {
        return when (value) {
            1 -> "INFLEXIBLE"
            2 -> "FLEXIBLE_UPPER_BOUND"
            3 -> "FLEXIBLE_LOWER_BOUND"
            else -> "null"
        }
    }

    /**
     * Codes 1 to 5 map to names, and anything else returns "null".
     */
    @JvmStatic
    fun registrationStatusName(i: Int): String {
        return when (i) {
            1 -> "ATTEMPT_MIGRATION"
            2 -> "NOT_GENERATED"
            3 -> "UNREGISTERED"
            4 -> "REGISTERED"
            5 -> "REGISTER_ERROR"
            else -> "null"
        }
    }
}
