/*
 * Bundles many unrelated roles into one class, where the constructor picks a role by setting
 * `kind` and `index` and `payload` take a role-specific meaning. The roles are a case-insensitive
 * string cursor over a String payload, a bitmap-to-bytes transcoder, media notification and
 * media-button PendingIntent builders around a Service, three variable-length integer readers over
 * scratch buffers, a floor lookup and ordered append on a SparseArray, a size-limited cache
 * writer, a request builder, and UI callbacks for date pickers, a bottom sheet and a course list.
 * Most methods cast `payload` to the type their role expects and never check `kind`. Calling a
 * method on an instance built for another role therefore fails with a ClassCastException. The
 * cursor, SparseArray, integer-reader and notification methods also move `index` between calls, so
 * one instance carries state from one call to the next.
 */
package app.sort

import androidx.core.view.accessibility.AccessibilityViewCommand
import app.notifications.NotificationRouter as ActionHandler
import app.adapter.CourseSkillItemsAdapter as CoursesAdapter
import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.util.Base64OutputStream
import android.util.JsonWriter
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.drawable.IconCompat
import com.bumptech.glide.load.resource.bytes.BytesResource as ByteArrayResource
import cache.SizedCache
import collection.EntryMap
import com.google.android.gms.internal.ads.BB
import com.google.android.gms.internal.ads.CC
import com.google.android.gms.internal.ads.LB
import com.google.android.gms.internal.ads.OC
import com.google.android.gms.internal.ads.Z2_2
import com.google.android.gms.internal.ads.ac_2
import com.google.android.gms.internal.ads.bc_2
import com.google.android.gms.internal.ads.cc_2
import com.google.android.gms.internal.ads.h4_2
import com.google.android.gms.internal.ads.i5_2
import com.google.android.gms.internal.ads.j5_2
import com.google.android.gms.internal.ads.k4
import com.google.android.gms.internal.ads.o1_2
import com.google.android.gms.internal.ads.oe_2
import com.google.android.gms.internal.ads.s1
import com.google.android.gms.internal.ads.t3_2
import com.google.android.gms.internal.ads.w_2
import com.google.android.gms.internal.ads.xr
import com.google.android.gms.internal.ads.zA
import com.google.android.material.bottomsheet.BottomSheetBehavior
import compat.ForegroundServiceIntents
import app.binding.ArticlesBinding
import databinding.QuizSolutionBinding
import com.bumptech.glide.load.engine.Resource
import androidx.media3.extractor.ExtractorInput
import `in`.quaralix.prep.data.dto.tortera.SkvCoursesModel
import `in`.quaralix.prep.skholar.ui.component.articles.ArticlesActivity
import `in`.quaralix.prep.skholar.ui.component.zenranix.ZenraNixSolutionActivity
import `in`.quaralix.prep.skholar.ui.component.news.NewsActivity
import `in`.quaralix.prep.skholar.ui.component.news.SkholarNewsViewModel
import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.PriorityQueue
import java.util.regex.Pattern
import com.google.gson.Gson
import com.squareup.moshi.JsonAdapter.Factory as AdapterFactory
import app.datepicker.OnItemViewListener as ItemClickListener
import androidx.media3.common.util.Util
import androidx.media3.common.util.Assertions as Preconditions
import androidx.media3.common.util.ParsableByteArray
import androidx.core.app.NotificationCompat.Action as NotificationAction
import com.bumptech.glide.load.Options as LoadOptions
import org.json.JSONException
import org.json.JSONObject
import request.ParamsRequest
import request.RequestParams
import request.RetrySettings
import segments.Segment
import androidx.media3.session.CommandButton as ControlButton
import androidx.media3.session.MediaSession
import androidx.media3.session.impl
import androidx.media3.session.uri
import app.media.CryptHandler as SignalUpload
import sizing.Sizes
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import org.jsoup.internal.StringUtil
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.google.android.material.snackbar.Snackbar
import org.jsoup.helper.Validate as Checks

class DateSelectListener : ResourceTranscoder<Bitmap, ByteArray>, h4_2, ac_2, Continuation<Any?, Any?>, AccessibilityViewCommand, ItemClickListener {
    /**
     * Fixed per instance by the constructor. Only onDateSelected and toString branch on it; every
     * other method trusts the caller to match the payload type.
     */
    @JvmField
    val kind: Int

    // Position or parameter whose meaning depends on kind.
    @JvmField
    var index: Int = 0

    /**
     * The role object: a String, Service, SparseArray, SizedCache, scratch buffer, activity,
     * adapter and so on. Its runtime type must match whatever the called method casts it to.
     */
    @JvmField
    var payload: Any? = null

    /**
     * Differs from the (payload, index, kind) constructor only in argument order, and stores the
     * same three fields.
     */
    constructor(index: Int, payload: Any?, kind: Int) {
        this.kind = kind
        this.index = index
        this.payload = payload
    }

    /**
     * Request role. buildRequest passes index 2 to RetrySettings and converts these params into
     * the request's URL parameters.
     */
    constructor(params: RequestParams) {
        this.kind = 7
        payload = params
        index = 2
    }

    constructor(payload: Any?, index: Int, kind: Int) {
        this.kind = kind
        this.payload = payload
        this.index = index
    }

    /**
     * Kind 16 holds an i5_2, which encodeLineHashes uses to encode each queue entry; there index
     * also becomes the initial queue capacity and the limit passed to OC.X. Every other kind gets
     * a SizedCache built from index, and putOrRemoveByKey reuses index as its per-value size
     * limit.
     */
    constructor(index: Int, kind: Int) {
        this.kind = kind
        when (kind) {
            16 -> {
                payload = i5_2()
                this.index = index
            }

            else -> {
                val cache = SizedCache(index)
                this.index = index
                payload = cache
            }
        }
    }

    /**
     * String-cursor role, used by the read, peek and consume methods and by extractBalanced. A
     * null type is rejected before storing, and index is the read position, starting at the first
     * character.
     */
    constructor(type: String) {
        this.kind = 26
        index = 0
        Checks.notNull(type)
        payload = type
    }

    /**
     * Notification role. createCustomAction pre-increments index, so the custom actions get
     * request codes 1, 2, 3 and so on from this instance.
     */
    constructor(service: Service) {
        this.kind = 2
        index = 0
        payload = service
    }

    constructor(index: Int, segment: Segment) {
        this.kind = 9
        this.index = index
        payload = arrayOf(segment)
    }

    constructor(path1: Segment, path2: Segment) {
        this.kind = 9
        index = 62
        payload = arrayOf(path1, path2)
    }

    constructor(index: Int, notification: Notification) {
        this.kind = 3
        this.index = index
        payload = notification
    }

    /**
     * Only the overload is chosen by `marker`; its value is never read. Kind 4 leaves payload null
     * and index 0.
     */
    constructor(kind: Int, marker: Byte) {
        this.kind = kind
        when (kind) {
            4 -> {
            }

            5 -> {
                // transcode reads this format and quality 100 from payload and index.
                payload = Bitmap.CompressFormat.JPEG
                index = 100
            }

            // Scratch buffers that readVintFromReader and readVintFromStream fill through their b
            // array.
            12 -> payload = w_2(8, 3)
            13 -> payload = w_2(8, 2)
            21 -> {
                // An index of -1 means the cursor was never used. findFloorValue resets it to 0,
                // and appendSorted first requires the array to still be empty.
                payload = SparseArray<Any?>()
                index = -1
            }

            // Eight bytes hold the first vint byte plus the largest width the reader can compute,
            // 7 continuation bytes, when only the lowest bit of the first byte is set.
            25 -> payload = ParsableByteArray(8)
            else -> {
                // List role for add. Index is the next insertion position.
                payload = ArrayList<Any?>()
                index = 0
            }
        }
    }

    companion object {
        /**
         * Removes backslash escapes; a doubled backslash yields one backslash.
         */
        @JvmStatic
        fun unescape(text: String): String {
            // releaseBuilder both produces the result string and hands the builder back to jsoup's
            // pool, so the builder must not be used after the return.
            val builder = StringUtil.borrowBuilder()
            // last tracks the previous character and is cleared after an escaped backslash. For
            // example, four backslashes become two.
            var last = 0.toChar()
            for (c in text.toCharArray()) {
                // A single backslash is dropped. It is only written when the previous character
                // was also an unpaired backslash, so the input a\b becomes ab.
                if (c == '\\') {
                    if (last == '\\') {
                        builder.append(c)
                        last = 0.toChar()
                        continue
                    }
                } else {
                    builder.append(c)
                }
                last = c
            }
            return StringUtil.releaseBuilder(builder)
        }
    }

    /**
     * Compresses the bitmap with the format in payload and the quality in index (JPEG at 100 for
     * the kind 5 constructor). The result wraps only the copied bytes, so the bitmap resource is
     * recycled before returning.
     */
    override fun transcode(
        bitmap: Resource<Bitmap>,
        resource: LoadOptions
    ): Resource<ByteArray>? {
        val outputByteArrayStream = ByteArrayOutputStream()
        (bitmap?.get() as Bitmap).
                compress(payload as Bitmap.CompressFormat?, index, outputByteArrayStream)
        bitmap?.recycle()
        return ByteArrayResource(outputByteArrayStream.toByteArray())
    }

    /**
     * Returns the character at the cursor and then advances. At the end it throws
     * StringIndexOutOfBoundsException, so callers test isAtEnd first.
     */
    fun nextChar(): Char {
        val queue = payload as String
        val i = index++
        return queue[i]
    }

    /**
     * Advances over letters, digits, '-' and '_'. Reading "ab-1 c" from position 0 returns "ab-1"
     * and leaves index at 4; a non-matching first character returns an empty string without
     * moving.
     */
    fun readIdentifier(): String {
        val start = index
        val queueStr = payload as String

        while (!isAtEnd() && (peekLetterOrDigit() || peekOneOf(charArrayOf('-', '_')))) {
            index++
        }
        return queueStr.substring(start, index)
    }

    /**
     * On "abc)def" at 0, parenEnd is 3, so the method returns "abc" and tryConsume moves index
     * past ')' to 4. With no ')' it returns the rest of the string, and the tryConsume call finds
     * nothing to consume.
     */
    fun readUntilParen(): String {
        val start = index
        val queueStr = payload as String
        val parenEnd = queueStr.indexOf(")", start)
        val entry = if (parenEnd != -1) {
            index = start + (parenEnd - start)
            queueStr.substring(start, parenEnd)
        } else {
            readRemaining()
        }
        tryConsume(")")
        return entry
    }

    /**
     * Consumes everything, so isAtEnd is true afterwards.
     */
    fun readRemaining(): String {
        val start = index
        val queueStr = payload as String
        index = queueStr.length
        return queueStr.substring(start)
    }

    /**
     * Matches case-insensitively. The cursor only moves on a match, so a failed attempt leaves the
     * position unchanged.
     */
    fun tryConsume(sequence: String): Boolean {
        return if (startsWithIgnoreCase(sequence)) {
            index += sequence.length
            true
        } else false
    }

    fun startsWithAny(vararg sequences: String): Boolean {
        for (sequence in sequences) {
            if (startsWithIgnoreCase(sequence)) {
                return true
            }
        }
        return false
    }

    /**
     * regionMatches returns false when the sequence would run past the end of the string, so no
     * bounds check is needed here.
     */
    fun startsWithIgnoreCase(sequence: String): Boolean {
        val queueStr = payload as String
        return queueStr.regionMatches(index, sequence, 0, sequence.length, ignoreCase = true)
    }

    fun peekLetterOrDigit(): Boolean {
        return !isAtEnd() && Character.isLetterOrDigit((payload as String)[index])
    }

    fun isAtEnd(): Boolean {
        return (payload as String).length - index == 0
    }

    /**
     * Kind selects the host: 6 for ArticlesActivity, 10 for ZenraNixSolutionActivity, anything
     * else for NewsActivity. Index selects the action. For action 0, key looks up a list of date
     * strings, and its last element is searched for in the host's date list. If it is found, the
     * host scrolls to that position; otherwise an error is shown.
     */
    fun onDateSelected(
        key: String,
        monthYear: String
    ) {
        when (kind) {
            6 -> {
                val articlesActivity = payload as ArticlesActivity
                when (index) {
                    0 -> {
                        val articles = articlesActivity.articlesFiltered[key] as List<String>?
                        val cta =
                            if (!articles.isNullOrEmpty()) articles[articles.size - 1] else ""
                        val articlePosition =
                            if (articlesActivity.dateList.isNotEmpty()) articlesActivity.dateList.indexOf(cta) else -1

                        if (articlePosition != -1) {
                            articlesActivity.onSchedule(
                                articlePosition,
                                articlesActivity.parseDate(cta as String),
                                true
                            )

                        } else {
                            // A duration of -1 is Snackbar.LENGTH_SHORT.
                            Snackbar.make(
                                (articlesActivity.getBinding() as ArticlesBinding).toolbarLayout.dateLayout,
                                "Could not load news for selected date",
                                -1
                            )
                                .show()
                        }
                    }

                    // Month action, only for ArticlesActivity. It stores the chosen month, appends
                    // "-01" before calling parseDate, and shows the parsed date in "MMM, yyyy"
                    // form with English month names.
                    1 -> {
                        articlesActivity.showLoading(true)
                        articlesActivity.selected_month = monthYear

                        val inputFormat = SimpleDateFormat("MMM, yyyy", Locale.ENGLISH)
                        val dateFilter = articlesActivity.parseDate("$monthYear-01")

                        (articlesActivity.getBinding() as ArticlesBinding).toolbarLayout.monthText.text = inputFormat.format(dateFilter)
                    }

                }

            }


            10 -> {
                val zenraNixSolutionActivity = payload as ZenraNixSolutionActivity
                when (index) {
                    0 -> {
                        val articles = zenraNixSolutionActivity.quizzesByMonth[key]
                        val cta =
                            if (!articles.isNullOrEmpty()) articles[articles.size - 1] else ""
                        val articlePosition =
                            if (zenraNixSolutionActivity.quizDates.isNotEmpty()) zenraNixSolutionActivity.quizDates.indexOf(
                                cta
                            ) else -1

                        if (articlePosition != -1) {
                            zenraNixSolutionActivity.scrollToDate(
                                articlePosition, zenraNixSolutionActivity.parseDate(cta as String),
                                true
                            )

                        } else {
                            Snackbar.make(
                                (zenraNixSolutionActivity.getBinding() as QuizSolutionBinding).header.icon as ImageView,
                                "Could not load news for selected date",
                                -1
                            )
                                .show()
                        }
                    }

                }


            }

            else -> {
                val newsActivity = payload as NewsActivity
                when (index) {
                    0 -> {
                        val articles = newsActivity.sortedDateList[key]
                        val cta =
                            if (!articles.isNullOrEmpty()) articles[articles.size - 1] else ""
                        val articlePosition =
                            if (newsActivity.dateList.isNotEmpty()) newsActivity.dateList.indexOf(cta) else -1

                        if (articlePosition != -1) {
                            val date = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(cta as String)
                            newsActivity.selectPosition(articlePosition, true)
                        } else {
                            (newsActivity.getViewModel() as SkholarNewsViewModel).postError(
                                -120
                            )
                        }
                    }

                }
            }

        }
    }

    /**
     * For the string cursor, this returns the unread remainder, leaving the cursor where it is;
     * every other role uses the default Object.toString.
     */
    override fun toString(): String {
        return when (kind) {
            26 -> (payload as String).
            substring(index).
            toString()

            else -> super.toString()
        }
    }


    /**
     * Returns false at the end instead of indexing past the string.
     */
    private fun peekOneOf(chars: CharArray): Boolean {
        if (isAtEnd()) {
            return false
        }

        for (ch in chars) {
            if ((payload as String)[index] == ch) {
                return true
            }
        }
        return false
    }

    /**
     * Asserts that the head of the queue starts with the provided sequence, and removes it.
     *
     * @throws IllegalStateException if the queue did not start with the provided sequence.
     */
    fun consume(sequence: String?) {
        // A null sequence throws NullPointerException through the !! before any matching. The
        // match is case-insensitive, like tryConsume.
        check(startsWithIgnoreCase(sequence!!)) { "Queue did not match expected sequence" }
        val length = sequence.length
        check(length <= (payload as String).length - index) { "Queue not long enough to consume sequence" }
        index += length
    }

    /**
     * Extracts from the front of the queue a balanced markup tag, or an empty string if one cannot
     * be found.
     */
    fun extractBalanced(leftPartial: Char, rightPartial: Char): String {
        // Reads with nextChar, so the cursor always moves past what is scanned, including a first
        // character that is not leftPartial. In that case depth stays 0, the loop stops after one
        // character, and the method returns an empty string.
        var inAccentedLetter = false
        var inDoubleQuotes = false
        var inSingleQuotes = false
        var lastConsumed = 0.toChar()
        var offset = -1
        var positiveCount = 0
        var start = -1

        while (!this.isAtEnd()) {
            val next = this.nextChar()
            // After a backslash, the character is neither a quote nor a bracket. Only Q and E are
            // acted on, opening and closing the section in which brackets are not counted.
            if (lastConsumed != 92.toChar()) {
                // A quote character that equals leftPartial counts as a bracket instead of
                // toggling quote state. Each quote kind is ignored while inside the other.
                if (next == 39.toChar() && next != leftPartial && !inDoubleQuotes) {
                    inSingleQuotes = !inSingleQuotes
                } else if (next == 34.toChar() && next != leftPartial && !inSingleQuotes) {
                    inDoubleQuotes = !inDoubleQuotes
                }

                // Inside quoted or \Q...\E sections neither the depth nor the end position changes.
                if (!inSingleQuotes && !inDoubleQuotes && !inAccentedLetter) {
                    if (next == leftPartial) {
                        positiveCount++
                        if (start == -1) {
                            // Index has already moved past the opening character, so start
                            // excludes it.
                            start = index
                        }
                    } else if (next == rightPartial) {
                        positiveCount--
                    }

                    // Offset tracks the position after each character read while the depth is
                    // positive, skipping the very first character. Tracing "(a)": '(' sets start
                    // to 1, 'a' sets offset to 2, and ')' drops the depth to 0 without updating
                    // offset, so the result is "a". For "()" offset stays -1 and the result is an
                    // empty string.
                    if (positiveCount > 0 && lastConsumed != 0.toChar()) {
                        offset = index
                    }
                }
            } else {
                if (next == 81.toChar()) {
                    inAccentedLetter = true
                } else if (next == 69.toChar()) {
                    inAccentedLetter = false
                }

                if (positiveCount > 0 && lastConsumed != 0.toChar()) {
                    offset = index
                }
            }

            // Stops right after the closing character. Index then points just past it.
            if (positiveCount <= 0) {
                break
            }

            lastConsumed = next
        }

        val entry =
        if (offset >= 0) (payload as String).
        substring(start, offset) else ""
        // Input that runs out before the depth returns to 0 throws, having consumed the rest of
        // the string.
        if (positiveCount > 0) {
            throw IllegalArgumentException("Did not find balanced marker at '$entry'")
        }
        return entry
    }


    /**
     * Skips whitespace at the front of the queue and reports whether any was skipped.
     */
    fun skipWhitespace(): Boolean {
        var hasSkippedWhitespace = false
        // Reports whether the cursor moved, so callers can detect required separators.
        while (!isAtEnd() && StringUtil.isWhitespace((payload as String)[index].code)) {
            index++
            hasSkippedWhitespace = true
        }
        return hasSkippedWhitespace
    }

    /**
     * Only custom commands (commandCode 0) are accepted. Putting the session URI in the data makes
     * intents of different sessions unequal for PendingIntent matching. Because ++index gives each
     * call a fresh request code, FLAG_UPDATE_CURRENT does not overwrite the extras of an action
     * built earlier for the same session.
     */
    fun createCustomAction(
        player: MediaSession,
        startTime: ControlButton
    ): NotificationAction {
        val customCommand = startTime.sessionCommand
        Preconditions.checkArgument(customCommand != null && customCommand.commandCode == 0)
        customCommand!!
        val service = payload as Service
        val icon = IconCompat.createWithResource(service, startTime.iconResId)
        val intent = Intent("androidx.media3.session.CUSTOM_NOTIFICATION_ACTION")
        intent.setData((player as MediaSession).impl.uri)
        intent.setComponent(ComponentName(service, service.javaClass))
        intent.putExtra("androidx.media3.session.EXTRAS_KEY_CUSTOM_NOTIFICATION_ACTION", customCommand.customAction)
        intent.putExtra(
                "androidx.media3.session.EXTRAS_KEY_CUSTOM_NOTIFICATION_ACTION_EXTRAS",
                customCommand.customExtras
        )
        // FLAG_IMMUTABLE exists only from API 23, so older devices get just FLAG_UPDATE_CURRENT.
        val pendingIntent = PendingIntent.getService(
                service,
                ++index,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or (if (Util.SDK_INT >= 23) PendingIntent.FLAG_IMMUTABLE else 0)
        )
        return NotificationAction(icon, startTime.displayName, pendingIntent)
    }

    /**
     * Creates a media button [PendingIntent] for the given player command; commands without a
     * matching media key use [KeyEvent.KEYCODE_UNKNOWN].
     */
    fun createMediaButtonIntent(mediaSession: MediaSession, command: Long): PendingIntent {
        // Maps player command codes to media keys: 1 play/pause, 3 stop, 6 and 7 previous, 8 and 9
        // next, 11 rewind, 12 fast forward. The keycode doubles as the request code, so each key
        // gets its own PendingIntent while calls for the same key share one.
        val keycode: Int =
                if (command == 8L || command == 9L) {
                    KeyEvent.KEYCODE_MEDIA_NEXT
                } else if (command == 6L || command == 7L) {
                    KeyEvent.KEYCODE_MEDIA_PREVIOUS
                } else if (command == 3L) {
                    KeyEvent.KEYCODE_MEDIA_STOP
                } else if (command == 12L) {
                    KeyEvent.KEYCODE_MEDIA_FAST_FORWARD
                } else if (command == 11L) {
                    KeyEvent.KEYCODE_MEDIA_REWIND
                } else if (command == 1L) {
                    KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                } else {
                    KeyEvent.KEYCODE_UNKNOWN
                }
        val intent = Intent(Intent.ACTION_MEDIA_BUTTON)
        intent.setData((mediaSession as MediaSession).impl.uri)
        val service = payload as Service
        val component: ComponentName =
            ComponentName(service, service.javaClass)

        intent.setComponent(component)
        // Only the ACTION_DOWN event is sent.
        intent.putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, keycode))
        var pendingFlags = 0
        if (Util.SDK_INT >= 23) {
            pendingFlags = pendingFlags or PendingIntent.FLAG_IMMUTABLE
        }
        if (Util.SDK_INT >= 26 && command == 1L && !mediaSession.getPlayer().getPlayWhenReady()) {
            // Use a foreground service start to make sure the service can call startForeground().
            return ForegroundServiceIntents.create(
                    service,  /* requestCode= */keycode,  /* intent= */intent)
        }
        return PendingIntent.getService(
                service,  /* requestCode= */keycode,  /* intent= */intent, pendingFlags)
    }

    /**
     * Walks the cursor left from its last position while the key there is greater than the
     * requested key, then right while the next key is not greater. On keys [0, 10, 20] with the
     * cursor at 0, a lookup of 15 moves to position 1 and returns the value for 10. Keys below the
     * first fall back to position 0. Lookups in nearby or rising order take only a few steps.
     */
    fun findFloorValue(key: Int): Any? {
        val array = payload as SparseArray<*>
        if(index == -1) {
            index = 0
        }
        while (index > 0 && key < array.keyAt(index)) {
            index--
        }
        while (index < array.size() - 1 && key >= array.keyAt(index + 1)) {
            index++
        }
        return array.valueAt(index)
    }

    /**
     * The first append requires an empty array. Keys are expected in non-decreasing order, so
     * SparseArray.append can add at the end; an equal key replaces the last value.
     */
    fun appendSorted(key: Int, value: BB) {
        val array = payload as SparseArray<BB>
        if (index == -1) {
            oe_2.b0(array.size() == 0)
            index = 0
        }
        if (array.size() > 0) {
            val lastKey = array.keyAt(array.size() - 1)
            oe_2.W(key >= lastKey)
            if (lastKey == key) {
                array.valueAt(array.size() - 1).javaClass
                zA.a
            }
        }
        array.append(key, value)
    }

    /**
     * Insertion happens at index, which then advances, so factories stay in call order and come
     * before items already in the list from that position on.
     */
    fun add(factory: AdapterFactory?) {
        if (factory == null) {
            throw IllegalArgumentException("factory == null")
        }
        (payload as ArrayList<Any?>).add(index++, factory)
    }

    /**
     * Hashes every line over six-token windows into a bounded queue and writes the encoded
     * entries as Base64.
     */
    fun encodeLineHashes(lines: ArrayList<*>): String {
        // Lines are lowercased and joined with newlines, then split again. Pattern.split drops
        // trailing empty strings, and lines OC.F tokenizes to nothing are skipped.
        val builder = StringBuilder()
        val size = lines.size
        for (i in 0 until size) {
            builder.append((lines[i] as String).lowercase(Locale.US))
            builder.append('\n')
        }
        val parts = Pattern.compile("\n").split(builder.toString())
        val length = parts.size
        val result = ""
        if (length != 0) {
            val stream = ByteArrayOutputStream(4096)
            val encoder = Base64OutputStream(stream, 10)
            val comparator = LB(12)
            val capacity = index
            val queue = PriorityQueue<j5_2>(capacity, comparator)
            outer@ for (i in parts.indices) {
                val tokens = OC.F(parts[i], false)
                if (tokens.size != 0) {
                    val tokenCount = tokens.size
                    val limit = index
                    // A line with at least 6 tokens is hashed over sliding 6-token windows. Window
                    // p covers tokens p through p+5, so 8 tokens give windows at 0, 1 and 2, which
                    // is count minus 5. Such lines leave through continue@outer and never reach
                    // the whole-line hash below.
                    if (tokenCount >= 6) {
                        var hash = OC.b0(6, tokens)
                        OC.X(limit, hash, OC.A(0, 6, tokens), 6, queue)
                        val power = OC.e(5, 16785407L)
                        var position = 1
                        while (true) {
                            val count = tokens.size
                            if (position >= count - 5) {
                                continue@outer
                            }
                            // Rolling update: remove the oldest token's term scaled by power,
                            // multiply by the base, then add the newest token, all modulo
                            // 1073807359. This way each window costs constant work instead of
                            // rehashing six tokens.
                            val rolled = (hash + 1073807359L
                                    - (OC.c(tokens[position - 1]) + 2147483647L) % 1073807359L * power % 1073807359L) % 1073807359L * 16785407L % 1073807359L
                            hash = ((OC.c(tokens[position + 5]) + 2147483647L) % 1073807359L + rolled) % 1073807359L
                            OC.X(limit, hash, OC.A(position, 6, tokens), count, queue)
                            position++
                        }
                    }
                    // Only lines with 1 to 5 tokens get here, and each is hashed as a single
                    // window.
                    OC.X(limit, OC.b0(tokenCount, tokens), OC.A(0, tokenCount, tokens), tokenCount, queue)
                }
            }
            val iterator = queue.iterator()
            while (true) {
                if (iterator.hasNext()) {
                    val entry = iterator.next()
                    try {
                        // An entry whose write fails is skipped, and encoding continues with the
                        // next entry.
                        encoder.write((payload as i5_2).p1(entry.b))
                        continue
                    } catch (e: IOException) {
                        cc_2.a
                    }
                }
                // Closing the Base64 stream flushes its final characters, so this must happen
                // before reading the byte stream. A failure while closing the byte stream returns
                // an empty string.
                try {
                    encoder.close()
                } catch (e: IOException) {
                    cc_2.a
                }
                try {
                    stream.close()
                    return stream.toString()
                } catch (e: IOException) {
                    cc_2.a
                    return ""
                }
            }
        }
        return result
    }

    /**
     * The count of leading zero bits in the first byte is the number of extra bytes. The marker
     * bit is cleared, then the bytes are joined most-significant first. For 0x41 0x02 the width is
     * 1, the first byte leaves 1, and the value is (1 shl 8) or 2 = 258, with index advanced by 2.
     * A zero first byte returns Long.MIN_VALUE after reading that one byte, and index does not
     * move.
     */
    @Throws(EOFException::class, InterruptedException::class)
    fun readVintFromReader(input: t3_2): Long {
        val scratch = payload as w_2
        input.b(scratch.b, 0, 1)
        val vintFirstByte: Int = scratch.b[0].toInt() and 0xFF
        if (vintFirstByte == 0) {
            // Unsupported VINT_DATA
            return Long.MIN_VALUE
        }
        var vintMask = 0x80
        var vintWidth = 0
        while ((vintFirstByte and vintMask) == 0) {
            vintMask = vintMask shr 1
            vintWidth++
        }
        // mask VINT_WIDTH
        var vintValue: Int = vintFirstByte and vintMask.inv()
        input.b(scratch.b, 1, vintWidth)
        for (i in 0..<vintWidth) {
            vintValue = (vintValue shl 8) or (scratch.b[i + 1].toInt() and 0xFF)
        }
        // Index accumulates the total bytes consumed across calls.
        index += vintWidth + 1
        return vintValue.toLong()
    }

    /**
     * Same decoding as readVintFromReader, reading through CC.F into the w_2 scratch bytes.
     */
    fun readVintFromStream(input: CC): Long {
        val scratch = payload as w_2
        input.F(0, scratch.b, 1, /* allowEndOfInput= */false)
        val vintFirstByte: Int = scratch.b[0].toInt() and 0xFF
        if (vintFirstByte == 0) {
            // Unsupported VINT_DATA
            return Long.MIN_VALUE
        }
        var vintMask = 0x80
        var vintWidth = 0
        while ((vintFirstByte and vintMask) == 0) {
            vintMask = vintMask shr 1
            vintWidth++
        }
        // mask VINT_WIDTH
        var vintValue: Int = vintFirstByte and vintMask.inv()
        input.F(1, scratch.b, vintWidth, /* allowEndOfInput= */false)
        for (i in 0..<vintWidth) {
            vintValue = (vintValue shl 8) or (scratch.b[i + 1].toInt() and 0xFF)
        }
        index += vintWidth + 1
        return vintValue.toLong()
    }

    @Throws(IOException::class)
    fun readVintFromInput(input: ExtractorInput): Long {
        val scratch = payload as ParsableByteArray
        input.readFully(scratch.data, 0, 1, /* allowEndOfInput= */false)
        val vintFirstByte: Int = scratch.data[0].toInt() and 0xFF
        if (vintFirstByte == 0) {
            // Unsupported VINT_DATA
            return Long.MIN_VALUE
        }
        var vintMask = 0x80
        var vintWidth = 0
        while ((vintFirstByte and vintMask) == 0) {
            vintMask = vintMask shr 1
            vintWidth++
        }
        // mask VINT_WIDTH
        var vintValue: Int = vintFirstByte and vintMask.inv()
        input.readFully(scratch.data, 1, vintWidth, /* allowEndOfInput= */false)
        for (i in 0..<vintWidth) {
            vintValue = (vintValue shl 8) or (scratch.data[i + 1].toInt() and 0xFF)
        }
        index += vintWidth + 1
        return vintValue.toLong()
    }

    /**
     * A value whose estimated size is above the limit in index is not stored, and it also removes
     * any older entry under the key, so that entry cannot outlive an oversized update. A size
     * equal to the limit is stored.
     */
    fun putOrRemoveByKey(value: Any?, key: String) {
        val size = Sizes.estimate(value)
        val i = index
        val cache = payload as SizedCache
        if (size > i) {
            (cache.entries as EntryMap).remove(key)
            return
        }
        (cache.entries as EntryMap).put(key, value)
    }

    fun buildRequest(): ParamsRequest {
        val urlParameters = (payload as RequestParams).toMap()
        val retry = RetrySettings(index)
        val request = ParamsRequest(urlParameters)
        request.retrySettings = retry
        return request
    }

    /**
     * Expects the writer to be inside an object, since it starts with name(). It emits "params"
     * holding a "firstline" object with index as the code, followed by the payload map's entries
     * as written by bc_2.e.
     */
    @Throws(IOException::class)
    override fun d(jsonWriter: JsonWriter) {
        jsonWriter.name("params")
        jsonWriter.beginObject()
        jsonWriter.name("firstline")
        jsonWriter.beginObject()
        jsonWriter.name("code").value(index.toLong())
        jsonWriter.endObject()
        bc_2.e(jsonWriter, (payload as Map<*, *>))
        jsonWriter.endObject()
    }

    /**
     * Only while no failure is stored in S: the entry at index is removed from N, update is kept
     * in Q when index is 0, and P.e receives Q once N is empty.
     */
    override fun e(update: Z2_2) {
        if ((payload as k4).S == null) {
            for (i in 0..0) {
                update.e(i, (payload as k4).O)
            }


            (payload as k4).S =
                when ((payload as k4).R) {
                    -1 -> {
                        (payload as k4).R = 1
                        null
                    }

                    1 -> null
                    else -> SetupFailure()
                }
        }

        if ((payload as k4).S == null) {
            val comparator = (payload as k4).N
            val renderer = (payload as k4).M[index]
            comparator.remove(renderer)

            if (index == 0) {
                (payload as k4).Q = update
            }


            if (comparator.isEmpty()) {
                (payload as k4).P.e((payload as k4).Q)
            }
        }
    }

    /**
     * Builds a notification button whose tap sends the media key mapped from command, through the
     * same PendingIntent rules as createMediaButtonIntent.
     */
    fun createNotificationAction(
        player: MediaSession,
        icon: IconCompat,
        title: CharSequence,
        command: Int
    ): NotificationAction {
        return NotificationAction(
                icon, title,
                createMediaButtonIntent(player, command.toLong())
        )
    }

    /**
     * On success, builds a SignalUpload from the task result and the payload's metrics, gives it
     * index as its position, and flushes. It returns true then and false on failure, and a failed
     * task's exception is not rethrown.
     */
    override fun then(permission: Task<Any?>): Any? {
        if (permission.isSuccessful()) {
            val frameCallback = (permission.getResult() as xr)
            val metrics = ((payload as o1_2).d() as s1).d()
            val handler =
                SignalUpload(
                    frameCallback, metrics
                )
            handler.position = this.index
            handler.flushQuietly()
            return true
        }
        return false
    }

    /**
     * Index holds the target BottomSheetBehavior state. The command always reports that it was
     * handled.
     */
    override fun perform(viewCompat: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val bottomSheetBehavior = payload as BottomSheetBehavior<*>
        bottomSheetBehavior.setState(this.index)
        return true
    }

    /**
     * The clicked position comes from index, not from menuItem. The item's action is serialized
     * with Gson and parsed into a JSONObject for routing; a JSONException is printed and otherwise
     * ignored, and items with no action do nothing.
     */
    override fun onItemView(menuItem: Int, view: View) {
        val dialog = payload as CoursesAdapter
        val dialogView = dialog.items!![this.index]
        try {
            val skvCoursesModel = dialogView as SkvCoursesModel
            val action = skvCoursesModel.action
            if (action != null) {
                val actionName = Gson().toJson(action)
                val actionObj = ActionHandler()
                val cta = JSONObject(actionName)
                actionObj.routeNotification(dialog.context, cta)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
