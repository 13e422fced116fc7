/*
 * Puts four unrelated setups into one abstract type. The constructor picks the setup and records
 * it in mode: a class-to-factory map for key primitives, a RemoteViews layout bound to a
 * NotificationRenderer, a store/listener/holder triple, or a WorkSpec under a random id for a
 * worker class. The untyped fields view, config and context mean different things in each setup.
 * Every concrete method except toString casts them to the types its own setup stored, so calling
 * it on an instance built another way throws. The notification binders write into the RemoteViews,
 * build checks and re-identifies the WorkSpec, and getPrimitive dispatches through the factory
 * map.
 */
package app.notification

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.format.DateUtils
import android.view.View
import android.widget.RemoteViews
import app.analytics2.QuizRecyclerListener
import com.google.android.gms.internal.ads.Sw
import com.google.android.gms.internal.ads.bx
import com.google.android.gms.internal.ads.h_2
import com.google.android.gms.internal.ads.uu
import compat.HtmlFormat
import keys.KeyInfo
import model.Holder
import renderer.NotificationRenderer
import spec.WorkSpec
import store.Store
import textutil.CloseableUtils
import work.Constraints
import work.ContentUriTriggers
import work.WorkData
import work.WorkRequestBuilder
import java.security.GeneralSecurityException
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.UUID

abstract class NotificationTemplate {

    // Tells which constructor built this instance; toString depends on it.
    @JvmField
    val mode: Int
    /**
     * Per mode: view is the first factory's a (2), the RemoteViews (1), the holder (0) or a
     * HashSet of class names (3). config is the read-only factory map, the renderer, the listener
     * or the WorkSpec. context is the key class, the Android Context, the store or the UUID that
     * names the spec.
     */
    @JvmField
    val view: Any?
    @JvmField
    var config: Any?
    @JvmField
    var context: Any?


    constructor(keyClass: Class<*>?, factories: Array<uu>) {
        this.mode = 2
        this.context = keyClass
        // Elements are keyed by their a value. A second element with the same a stops construction
        // with IllegalArgumentException instead of replacing the first.
        val factoriesByClass = HashMap<Class<*>, uu>()
        var i = 0
        while (i < factories.size) {
            val factory = factories[i]
            if (factoriesByClass.containsKey(factory.a)) {
                val canonicalName = factory.a.canonicalName
                throw IllegalArgumentException(
                    "KeyTypeManager constructed with duplicate factories for primitive " + canonicalName
                )
            }
            factoriesByClass[factory.a] = factory
            i++
        }
        // An empty array skips the loop and then throws ArrayIndexOutOfBoundsException here.
        this.view = factories[0].a
        // The backing HashMap is referenced nowhere else, so the map that getPrimitive reads
        // cannot change after construction.
        this.config = Collections.unmodifiableMap(factoriesByClass)
    }

    constructor(context: Context, layoutId: Int, renderer: NotificationRenderer) {
        this.mode = 1
        this.context = context
        this.config = renderer
        // The layout is inflated from this app's own package, and every binder below writes into
        // this RemoteViews.
        this.view = RemoteViews(context.packageName, layoutId)
    }

    constructor(store: Store?, listener: QuizRecyclerListener?, holder: Holder?) {
        this.mode = 0
        this.context = store
        this.config = listener
        this.view = holder
    }

    constructor(workerClass: Class<*>) {
        this.mode = 3
        this.view = HashSet<String>()
        // The random UUID string becomes the WorkSpec id, and the worker class name is the first
        // entry in the view set.
        this.context = UUID.randomUUID()
        this.config = WorkSpec((context as UUID).toString(), workerClass.name)
        val name = workerClass.name
        (view as HashSet<String>).add(name)
    }

    abstract fun buildRequest(): WorkRequestBuilder

    abstract fun createKey(keyFormat: bx?): Sw

    abstract fun wrapper(): KeyInfo?

    abstract fun getKeyType(): String?

    @Throws(GeneralSecurityException::class)
    abstract fun validateKey(key: Sw?)

    abstract fun materialType(): Int

    open val version: Int
        get() = 1

    /**
     * Only valid for the worker setup, since config must hold a WorkSpec. buildRequest is called
     * before anything else. After the checks, this instance gets a fresh UUID and a copied
     * WorkSpec under that id, so later edits through config land on the copy, not on the spec
     * object that existed when buildRequest ran.
     */
    fun build(): WorkRequestBuilder {
        val request = buildRequest()
        val constraints = (config as WorkSpec).constraints
        val sdk = Build.VERSION.SDK_INT
        // && binds tighter than ||. The result is true when content URI triggers exist on API 24+,
        // battery-not-low or charging is required, or device idle is required on API 23+. For
        // example, triggers alone on API 23 give false. Network type and storage-not-low are never
        // checked here.
        val hasOtherConstraints = sdk >= 24 && constraints.contentUriTriggers.triggers.size > 0 ||
            constraints.requiresBatteryNotLow || constraints.requiresCharging ||
            sdk >= 23 && constraints.requiresDeviceIdle
        val spec = config as WorkSpec
        // Expedited specs are rejected if any constraint above is set or initialDelay is positive.
        // Non-expedited specs skip both checks.
        if (spec.expedited) {
            if (hasOtherConstraints) {
                throw IllegalArgumentException("Expedited jobs only support network and storage constraints")
            }
            if (spec.initialDelay > 0L) {
                throw IllegalArgumentException("Expedited jobs cannot be delayed")
            }
        }
        // A new id is drawn on every call, so two builds give their copies different ids.
        context = UUID.randomUUID()
        // Copy the spec; the copy gets the new id
        val source = config as WorkSpec
        val copy = WorkSpec()
        copy.state = 1
        copy.input = WorkData.EMPTY
        copy.output = WorkData.EMPTY
        copy.constraints = Constraints.NONE
        copy.backoffPolicy = 1
        copy.backoffDelayDuration = 30000L
        copy.scheduleRequestedAt = -1L
        copy.outOfQuotaPolicy = 1
        copy.id = source.id
        copy.workerClassName = source.workerClassName
        copy.state = source.state
        copy.inputMergerClassName = source.inputMergerClassName
        copy.input = WorkData(source.input)
        copy.output = WorkData(source.output)
        copy.initialDelay = source.initialDelay
        copy.intervalDuration = source.intervalDuration
        copy.flexDuration = source.flexDuration
        val sourceConstraints = source.constraints
        // Constraints are rebuilt field by field, but contentUriTriggers is assigned by reference,
        // so the copy and the source share one triggers object.
        val constraintsCopy = Constraints(0)
        constraintsCopy.networkType = 1
        constraintsCopy.triggerContentUpdateDelay = -1L
        constraintsCopy.triggerMaxContentDelay = -1L
        constraintsCopy.contentUriTriggers = ContentUriTriggers()
        constraintsCopy.requiresCharging = sourceConstraints.requiresCharging
        constraintsCopy.requiresDeviceIdle = sourceConstraints.requiresDeviceIdle
        constraintsCopy.networkType = sourceConstraints.networkType
        constraintsCopy.requiresBatteryNotLow = sourceConstraints.requiresBatteryNotLow
        constraintsCopy.requiresStorageNotLow = sourceConstraints.requiresStorageNotLow
        constraintsCopy.contentUriTriggers = sourceConstraints.contentUriTriggers
        copy.constraints = constraintsCopy
        copy.runAttemptCount = source.runAttemptCount
        copy.backoffPolicy = source.backoffPolicy
        copy.backoffDelayDuration = source.backoffDelayDuration
        copy.periodStartTime = source.periodStartTime
        copy.minimumRetentionDuration = source.minimumRetentionDuration
        copy.scheduleRequestedAt = source.scheduleRequestedAt
        copy.expedited = source.expedited
        copy.outOfQuotaPolicy = source.outOfQuotaPolicy
        config = copy
        // Set last, this replaces the source.id copied above, so the copy carries the UUID
        // generated before copying began.
        copy.id = (context as UUID).toString()
        return request
    }

    /**
     * Subclasses that do not override this make every caller receive
     * UnsupportedOperationException.
     */
    open fun createKeyFormat(): h_2? {
        throw UnsupportedOperationException("Creating keys is not supported.")
    }

    /**
     * Only valid for the factory setup. It looks up the factory registered for cls and returns the
     * result of its a applied to keyFormat. An unregistered class throws IllegalArgumentException.
     * A null cls with no null entry throws NullPointerException from cls!! instead.
     */
    open fun getPrimitive(keyFormat: Sw?, cls: Class<*>?): Any? {
        val factory = (config as Map<*, *>)[cls] as uu?
        if (factory == null) {
            throw IllegalArgumentException("Requested primitive class " + cls!!.canonicalName + " not supported.")
        }
        return factory.a(keyFormat)
    }

    override fun toString(): String {
        return when (mode) {
            // Mode 0 prints the simple class name followed by whatever wrapper() returns. Modes 1
            // to 3 use the default identity string.
            0 -> this.javaClass.simpleName + ": " + this.wrapper()
            else -> super.toString()
        }
    }

    /**
     * Only valid for the notification setup. It fills the app name, the current time of day, and
     * the renderer's HTML, then applies optional tinting.
     */
    fun bindText() {
        val view = this.view as RemoteViews
        val context = this.context as Context
        view.setTextViewText(2131361949, CloseableUtils.getAppName(context))
        // Current time in view
        view.setTextViewText(
            R.id.index,
            DateUtils.formatDateTime(
                context,
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME
            )
        )
        // HTML text in view
        val renderer = config as NotificationRenderer
        val rawText = renderer.html
        // Null or empty HTML hides two views. Non-empty HTML is parsed with HtmlFormat on API 24
        // (N) and up, and with the framework Html.fromHtml below that.
        if (rawText == null || rawText.isEmpty()) {
            view.setViewVisibility(2131363996, View.GONE)
            view.setViewVisibility(2131363866, View.GONE)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            view.setTextViewText(2131363996, HtmlFormat.parse(rawText))
        } else {
            view.setTextViewText(2131363996, Html.fromHtml(rawText))
        }
        // Tint text in layout with theme color
        val themeHex = renderer.colorHex
        // Tinting runs only when colorHex is non-empty. The name, time and HTML views all get the
        // same color, with "#A6A6A6" passed to parseColor as the fallback.
        if (themeHex != null && themeHex.isNotEmpty()) {
            view.setTextColor(2131361949, CloseableUtils.parseColor(themeHex, "#A6A6A6"))
            view.setTextColor(R.id.index, CloseableUtils.parseColor(themeHex, "#A6A6A6"))
            view.setTextColor(2131363996, CloseableUtils.parseColor(themeHex, "#A6A6A6"))
            // The separator drawable is found by name at run time. A NullPointerException while
            // resolving or tinting it is swallowed, which leaves the dot in its layout color.
            try {
                CloseableUtils.tintDrawable(context,
                    context.resources.getIdentifier("pt_dot_sep", "drawable", context.packageName),
                    themeHex)
            } catch (e: NullPointerException){
                // Unable to change dot color
            }
        }
    }

    /**
     * RemoteViews invokes setBackgroundColor by name on the target view when it is applied. Null
     * or empty hex leaves the layout's background, and "#FFFFFF" is the parse fallback.
     */
    fun setTopBackgroundColor(hex: String?) {
        if (hex != null && hex.isNotEmpty()) {
           (view as RemoteViews).setInt(
               R.id.layout_entry_top, "setBackgroundColor",
               CloseableUtils.parseColor(hex, "#FFFFFF")
            )
        }
    }

    fun setBottomBackgroundColor(hex: String?) {
        if (hex != null && hex.isNotEmpty()) {
            (view as RemoteViews).setInt(R.id.layout_entry_bottom, "setBackgroundColor",
                CloseableUtils.parseColor(hex, "#FFFFFF"))
        }
    }

    fun bindIcon(icon: String?) {
        val view = this.view as RemoteViews
        // Null or empty input hides the icon view. Otherwise the URL, the view and the context are
        // handed to bindIconUrl, so context must be a Context here.
        if (icon.isNullOrEmpty()) {
            view.setViewVisibility(R.id.icon, View.GONE)
        } else {
            CloseableUtils.bindIconUrl(R.id.icon, icon, view, context as Context)
        }
    }

    /**
     * Set the body text from HTML.
     * Does nothing if the HTML text is null or empty.
     * @param htmlBody Body HTML text.
     */
    fun setBodyText(htmlBody: String?) {
        // Nothing to show.
        if (htmlBody.isNullOrEmpty()) return
        val view = this.view as RemoteViews
        // This is the same API-level split as in bindText, targeting the body view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            view.setTextViewText(
                R.id.text,
                HtmlFormat.parse(htmlBody)
            )
        } else {
            @Suppress("DEPRECATION")
            view.setTextViewText(
                R.id.text,
                Html.fromHtml(htmlBody)
            )
        }
    }

    /**
     * Set the color of the body text.
     * Does nothing if the hex string is null or empty.
     * @param hex Hex string for the desired color.
     */
    fun setBodyTextColor(hex: String?) {
        // "#000000" is the fallback here, unlike the grey used for the header text.
        if (!hex.isNullOrEmpty()) {
            (view as RemoteViews).setTextColor(
                R.id.text,
                CloseableUtils.parseColor(hex, "#000000")
            )
        }
    }

    /**
     * Show the large icon bitmap, or the icon resource when there is no bitmap.
     */
    fun setImage() {
        val renderer = config as NotificationRenderer
        val view = this.view as RemoteViews
        if (renderer.largeIcon != null) view.setImageViewBitmap(R.id.image, renderer.largeIcon)
        else view.setImageViewResource(R.id.image, renderer.iconRes)
    }

    /**
     * Set the subtitle text from HTML.
     * Does nothing if the HTML text is null or empty.
     * @param htmlSubtitle Subtitle HTML text.
     */
    fun setSubtitleText(htmlSubtitle: String?) {
        // Nothing to show.
        if (htmlSubtitle.isNullOrEmpty()) return
        val view = this.view as RemoteViews
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Nougat and above method
            view.setTextViewText(
                R.id.big_text_subtitle,
                HtmlFormat.parse(htmlSubtitle)
            )
        } else {
            @Suppress("DEPRECATION")
            view.setTextViewText(
                R.id.big_text_subtitle,
                Html.fromHtml(htmlSubtitle)
            )
        }
    }

    /**
     * Set the color of the subtitle text.
     * Does nothing if the hex string is null or empty.
     * @param hex Hex string for the desired color.
     */
    fun setSubtitleTextColor(hex: String?) {
        if (!hex.isNullOrEmpty()) {
            (view as RemoteViews).setTextColor(
                R.id.big_text_subtitle,
                CloseableUtils.parseColor(hex, "#000000")
            )
        }
    }
}
