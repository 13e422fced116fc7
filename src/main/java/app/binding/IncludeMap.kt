package app.binding

import android.media.MediaCodec
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.util.Pools
import app.player.PlayerConfig
import codec.CodecSession
import com.google.android.gms.internal.measurement.g1_2
import `in`.quaralix.prep.R
import profile.ProfileLoader

/**
 * Merged holder: a started codec handed out by the codec factory (IncludeMap(codec)), or the
 * included-layout table of a data binding (IncludeMap(count): for each binding index the included
 * layout names, their view indexes and their layout ids), or a list pool (IncludeMap(17, pool,
 * factory, resetter, false): lists come from the pool, or from the factory when it is empty, and
 * are reset on release), or the binding of ContentAdapter's card row (inflate), or three values
 * kept for a later step (IncludeMap(a, b, c, kind): a content uri, its description and link uri
 * for kind 20).
 */
class IncludeMap : CodecSession, Pools.Pool<Any> {
    private var startedCodec: MediaCodec? = null

    override val codec: MediaCodec
        get() = startedCodec ?: throw IllegalStateException("No codec held")

    @JvmField
    var layouts: Any? = null

    @JvmField
    var indexes: Any? = null

    @JvmField
    var layoutIds: Any? = null

    constructor(codec: MediaCodec) {
        startedCodec = codec
    }

    constructor(count: Int) {
        layouts = arrayOfNulls<Array<String>>(count)
        indexes = arrayOfNulls<IntArray>(count)
        layoutIds = arrayOfNulls<IntArray>(count)
    }

    private var pool: Pools.Pool<Any>? = null
    private var factory: ProfileLoader? = null
    private var resetter: PlayerConfig? = null

    constructor(kind: Int, pool: Pools.Pool<Any>, factory: ProfileLoader, resetter: PlayerConfig, logged: Boolean) {
        this.pool = pool
        this.factory = factory
        this.resetter = resetter
    }

    /** A pooled list, or a new one from the factory when the pool is empty. */
    override fun acquire(): Any? = pool?.acquire() ?: factory?.createList()

    override fun release(instance: Any): Boolean {
        resetter?.reset(instance)
        return pool?.release(instance) ?: false
    }

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    @JvmField
    var kind: Int = 0

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.first = first
        this.second = second
        this.third = third
        this.kind = kind
    }

    /* The card row binding (layout item_content_card). */
    @JvmField
    var cardView: View? = null

    lateinit var titleText: TextView

    lateinit var detailText: TextView

    val root: View get() = cardView!!

    private constructor(card: CardView) {
        cardView = card
        titleText = card.findViewById(R.id.title_text)
        detailText = card.findViewById(R.id.description)
    }

    /* A toString helper (IncludeMap(className)): a chain of g1_2 holders, N the value and O the next. */
    @JvmField
    var className: String? = null

    private var head: g1_2? = null

    @JvmField
    var tail: Any? = null

    constructor(className: String) {
        this.className = className
        head = g1_2(10)
        tail = head
    }

    /** "className{v1, v2}" for a toString helper; the default text otherwise. */
    override fun toString(): String {
        val name = className ?: return super.toString()
        val text = StringBuilder(name).append('{')
        var holder = head?.O as g1_2?
        var separator = ""
        while (holder != null) {
            text.append(separator).append(holder.N)
            separator = ", "
            holder = holder.O as g1_2?
        }
        return text.append('}').toString()
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): IncludeMap {
            val card = inflater.inflate(R.layout.item_content_card, parent, false) as CardView
            if (attachToParent) parent?.addView(card)
            return IncludeMap(card)
        }
    }
}
