/*
 * Keeps a set of unrelated behaviours in one class, DataHolder, chosen by the constructor that
 * builds an instance. Each constructor fixes kind and decides what primary, secondary and flag
 * hold: a lock, a database helper, a queue, an iterator, two thread suppliers, a creator map, and
 * so on. Every method reads those fields through casts, so it only works on an instance built by
 * the matching constructor. Many methods take the object in primary as a monitor and create their
 * secondary state lazily under it. Most database methods treat an SQLiteException as fatal and
 * remove the whole database file.
 */
package app.ui.events

import access.ReflectionHelper
import adapter.AsyncCodecAdapter
import android.app.Activity
import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteException
import android.graphics.Bitmap
import android.media.MediaCodec
import android.os.Binder
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.RemoteException
import android.text.TextUtils
import androidx.datastore.preferences.protobuf.h0_2
import app.tasks.ResultRunnable
import app.tasks.ResultTask
import app.tasks.TaskCallback
import app.tasks.TaskManager
import app.tasks.TaskRequest
import app.tasks.TaskResult
import app.tasks.TaskSession
import cache.SizedCache
import callbacks.ContextRunnable
import callbacks.ResultCallback
import checks.CreatorCheck
import codec.AsyncBufferEnqueuer
import codec.BufferEnqueuer
import codec.CodecAdapterFactory
import codec.CodecConfiguration
import codec.ThreadSupplier
import collections.CollectionUtil
import com.amazonaws.ivs.broadcast.s_2
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.google.android.gms.ads.internal.client.zze
import com.google.android.gms.internal.ads.F6_2
import com.google.android.gms.internal.ads.G2_2
import com.google.android.gms.internal.ads.H2_2
import com.google.android.gms.internal.ads.I2
import com.google.android.gms.internal.ads.OC
import com.google.android.gms.internal.ads.Ol
import com.google.android.gms.internal.ads.Pl
import com.google.android.gms.internal.ads.Qe_2
import com.google.android.gms.internal.ads.Vb_2
import com.google.android.gms.internal.ads.cc_2
import com.google.android.gms.internal.ads.d5_2
import com.google.android.gms.internal.ads.dc_2
import com.google.android.gms.internal.ads.e5_2
import com.google.android.gms.internal.ads.ic_2
import com.google.android.gms.internal.ads.t5_2
import com.google.gson.reflect.TypeToken
import compat.NotificationBuilder
import ctors.DefaultConstructorInvoker
import descriptors.Descriptor
import descriptors.TypeParameter
import dispatch.PostedTask
import equality.DescriptorEquivalence
import errors.ErrorObjectConstructor
import factories.EnumMapConstructor
import function.ValueSupplier
import hashing.HashedConstructor
import inbox.InboxMessage
import iterators.LazyEntryIterator
import lambdas.EquivalenceCallback
import listeners.CompletedTask
import listeners.CompletionListener
import lists.LinearConstructor
import logging.LogConfig
import mediautil.MediaUtil
import mediautil.TraceLog
import mime.MimeTypeUtil
import navigable.SortedConstructor
import output.CodedOutput
import proto.ExtendableMessage
import proto.ExtensionDescriptor
import proto.FieldSet
import proto.JavaType
import proto.MessageLite
import queues.OrderedConstructor
import reflection.EnumSetConstructor
import reflection.InstantiationErrorConstructor
import com.google.gson.internal.ObjectConstructor
import reflection.ReflectionFilters
import reflection.ThrowingConstructor
import requests.Request
import com.bumptech.glide.request.SingleRequest
import service.ServiceClient
import shared.AdsSettings
import shared.SyncBufferEnqueuer
import storage.DatabaseHelper
import typecheck.TypeConstructorEquality
import types.TypeConstructor
import unsafe.UnsafeConstructor
import updates.NotificationUpdate
import com.google.android.gms.dynamic.ObjectWrapper

import java.io.IOException
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.EnumMap
import java.util.EnumSet
import java.util.Queue
import java.util.SortedMap
import java.util.SortedSet
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.ConcurrentNavigableMap
import java.util.regex.Pattern

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// One holder type shared by several features; [kind] selects which behaviour an instance provides
// and what [primary], [secondary] and [flag] hold.
class DataHolder : ResultCallback, CodecAdapterFactory, TypeConstructorEquality {
    /**
     * Set once by each constructor and never changed; onResult, onFailure and toString branch on
     * it.
     */
    @JvmField val kind : Int
    /**
     * Meaning depends on kind: for example an application Context, a lock object, a creator map, a
     * set of requests or an entry iterator.
     */
    @JvmField var primary : Any? = null
    /**
     * Companion to primary: for example a DatabaseHelper, a lazily created queue or tracker, a
     * list, a future or the current map entry.
     */
    @JvmField var secondary : Any? = null
    /**
     * One-shot or state latch whose meaning depends on kind: "already failed", "already draining",
     * "registered", "paused" or "use unsafe allocation".
     */
    @JvmField var flag : Boolean = false

    companion object {
        /**
         * Both the monitor in secondary and the client in primary are read under that same
         * monitor. A second call finds primary null and does nothing. Binder.flushPendingCommands
         * pushes any queued binder calls out once the client is released.
         */
        @JvmStatic
        fun disconnectClient(holder: DataHolder) {
            synchronized(holder.secondary!!) {
                val client: ServiceClient? = holder.primary as t5_2?
                if (client != null) {
                    client.disconnect()
                    holder.primary = null
                    Binder.flushPendingCommands()
                    return
                }
            }
        }

        // Returns why the type cannot be instantiated, or null when it can.
        @JvmStatic
        fun describeNonInstantiable(type: Class<*>): String? {
            val modifiers = type.modifiers
            if (Modifier.isInterface(modifiers)) {
                return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: " + type.name
            }
            // Interfaces also carry the abstract modifier, so the interface test must run first to
            // give them their own message.
            if (Modifier.isAbstract(modifiers)) {
                return "Abstract classes can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Class name: " + type.name
            }
            return null
        }
    }

    /**
     * kind 15 holds the two descriptors that areEqual passes on to the equivalence callback, plus
     * the boolean handed to the type-parameter comparison.
     */
    constructor(
        first: Descriptor,
        second: Descriptor,
        enabled: Boolean
    ) {
        kind = 15
        flag = enabled
        primary = first
        secondary = second
    }

    /**
     * kind 12 holds the adapter info whose field a goes into error texts and the future that
     * emitResult and flush complete; flag starts false so that one failure can still be reported.
     */
    constructor(
        adapterInfo: Ol,
        future: ic_2
    ) {
        kind = 12
        primary = adapterInfo
        secondary = future
        flag = false
    }

    /**
     * marker only lets this overload differ from the one taking a Context and an Int; kind alone
     * picks the setup, and any other kind leaves all three fields at their defaults.
     */
    constructor(
        kind : Int,
        marker : Byte
    ) {
        this.kind = kind
        when (kind) {
            // kind 6 is the request tracker that removeTask, pauseTasks, cancelTasks and toString
            // use: primary is the set of all requests, secondary the list of requests held back
            // while paused.
            6 -> {
                val arraylist = ArrayList<Any?>();
                // The set is backed by a WeakHashMap, so a request that nothing else still
                // references can drop out of it by itself.
                val writebackset = Collections.newSetFromMap(WeakHashMap<Any, Boolean>());
                primary = writebackset;
                secondary = arraylist;
            }
            11 -> secondary = Vb_2.a
            // kind 8 and kind 9 only need a fresh object to lock on; the lock-based methods such
            // as enqueue, addListener and registerLifecycle create secondary later, when first
            // needed.
            8 -> primary = Any()
            9 -> {
                primary = Any()
                secondary = null
                flag = false
            }
        }

    }

    constructor(
        context: Context,
        config: CleverTapInstanceConfig
    ) {
        kind = 13
        // The logger is kept in primary; it is also handed to the helper.
        val logger = config.c()
        primary = logger
        // When config.a0 is false, config.M is appended to the file name, so configs with
        // different M values use separate database files.
        val databaseName = if (config.a0) "clevertap" else "clevertap_" + config.M
        // flag starts true and markNotificationsRead sets it back to false after a successful
        // update.
        secondary = DatabaseHelper(context, databaseName, logger)
        flag = true
    }

    constructor(
        context: Context,
        handler: Handler,
        listener: EventListener
    ) {
        kind = 0
        // The application context is kept rather than the caller's context, so the receiver is not
        // tied to a short-lived component; unregister later uses it.
        primary = context.applicationContext
        // The receiver gets this holder, the handler and the listener; unregister only removes it
        // while flag is true.
        secondary = EventReceiver(this, handler, listener)
    }

    constructor(
        list: List<Any?>,
        map: Map<Any?, Any?>,
        useUnsafe: Boolean
    ) {
        // kind 4 serves findObjectConstructor: primary maps types to registered creators,
        // secondary is the filter list passed to ReflectionFilters.check, and flag allows the
        // unsafe fallback.
        kind = 4
        primary = map
        flag = useUnsafe
        secondary = list
    }

    constructor(
        trackType: Int
    ) {
        kind = 7
        // Two suppliers for the same track type: primary gives the callback thread and secondary
        // the queueing thread that createCodec requests.
        val callbackThread = ThreadSupplier(trackType, 0)
        val queueingThread = ThreadSupplier(trackType, 1)
        primary = callbackThread
        secondary = queueingThread
        // flag true lets createCodec choose the synchronous enqueuer when the SDK level and MIME
        // type also allow it.
        flag = true
    }

    constructor(
        context: Context,
        type: Int
    ) {
        kind = type
        when (type) {
            11 -> {
                val executor = Vb_2.a
                secondary = executor
                // F6_2.b(context) runs before the settings are read, so the flag lookup below
                // happens after it.
                F6_2.b(context)
                val flagKey = F6_2.A7
                val settings = AdsSettings.instance.flags
                // With the flag on, loading runs on the executor through ContextRunnable;
                // otherwise loadClearcutLogger runs on the calling thread inside this constructor.
                if (settings.get(flagKey) as Boolean) {
                    executor.execute(ContextRunnable(this, 26, context))
                } else {
                    loadClearcutLogger(context)
                }
            }
            10 -> secondary = Any()
            else -> {
                // Any other type keeps the context together with a SizedCache created with the
                // argument 10.
                primary = context
                secondary = SizedCache(10)
            }
        }
    }

    /**
     * kind 14 walks the extension fields of message so that writeMapEntries can write them in
     * steps.
     */
    constructor(
        message: ExtendableMessage
    ) {
        kind = 14
        val fieldSet = message.extensions
        val lazy = fieldSet.hasLazyField
        val fields = fieldSet.fields
        val iterator: Iterator<*>
        // When some field is lazy, the raw entry iterator is wrapped in LazyEntryIterator, which
        // reads from it as its source.
        if (lazy) {
            val entries = (fields.entries as h0_2).iterator()
            val lazyIterator = LazyEntryIterator()
            iterator = lazyIterator
            lazyIterator.source = entries
        } else {
            iterator = (fields.entries as h0_2).iterator()
        }
        primary = iterator
        // secondary always holds the next unwritten entry, or stays null when there are no
        // extensions, so writeMapEntries returns at once.
        if (iterator.hasNext()) {
            secondary = iterator.next() as Map.Entry<*, *>
        }
        // flag false means writeMapEntries writes message extensions in the normal field encoding
        // rather than the message-set group form.
        flag = false
    }

    constructor(
        builder: NotificationBuilder,
        request: BitmapRequest
    ) {
        // kind 2 is a bitmap callback: onResult puts the loaded bitmap into the builder and posts
        // the notification through the request's manager.
        kind = 2
        primary = builder
        secondary = request
    }

    constructor(
        session: TaskSession,
        request: TaskRequest,
        enabled: Boolean
    ) {
        // kind 3 routes onResult through the session's controller handler; request is kept in
        // primary and flag is passed on to ResultRunnable.
        kind = 3
        secondary = session
        primary = request
        flag = enabled
    }

    override fun areEqual(first: TypeConstructor, second: TypeConstructor): Boolean {
        val left = primary as Descriptor
        val right = secondary as Descriptor
        val equal: Boolean
        // Identical constructors are equal without looking at their declarations.
        if (first == second) {
            equal = true
        } else {
            val firstDeclaration = first.getDeclaration()
            val secondDeclaration = second.getDeclaration()
            // Only pairs of type parameters get a structural comparison; any other pair of
            // distinct constructors is unequal.
            if (firstDeclaration is TypeParameter && secondDeclaration is TypeParameter) {
                val equivalence = DescriptorEquivalence.INSTANCE
                val firstParameter = firstDeclaration as TypeParameter
                val secondParameter = secondDeclaration as TypeParameter
                // The callback is built from the two stored descriptors, so the comparison is made
                // relative to that pair; flag is passed through unchanged.
                val callback = EquivalenceCallback(left, 2, right)
                equal = equivalence.areTypeParametersEquivalent(firstParameter, secondParameter, flag, callback)
            } else {
                equal = false
            }
        }
        return equal
    }

    /**
     * Like the other database methods, this is synchronized on the holder, so reads and writes
     * through the shared helper do not interleave.
     */
    @Synchronized
    fun recordUninstall() {
        // hasEnoughSpace decides whether a write may go ahead; when it fails, the row is skipped
        // and only the log level is read.
        if (!hasEnoughSpace()) {
            LogConfig.debugLevel
            return
        }
        val contentvalues = ContentValues()
        contentvalues.put("created_at", System.currentTimeMillis())
        try {
            val sqlitedatabase = (secondary as DatabaseHelper).getWritableDatabase()
            sqlitedatabase.insert("uninstallTimestamp", null as String?, contentvalues)
        } catch (sqliteexception: SQLiteException) {
            LogConfig.debugLevel
            deleteDatabase()
        }
    }

    @Synchronized
    fun upsertUserProfile(profile: JSONObject, id: String?): Long {
        // Return codes: -1 for a missing id or a failed write, -2 for too little space, otherwise
        // the row id from the insert.
        if (id == null) return -1
        if (!hasEnoughSpace()) {
            LogConfig.debugLevel
            return -2
        }
        val contentvalues = ContentValues()
        contentvalues.put("data", profile.toString())
        contentvalues.put("_id", id)
        try {
            val sqlitedatabase = (secondary as DatabaseHelper).getWritableDatabase()
            // Conflict mode 5 is SQLiteDatabase.CONFLICT_REPLACE, so an existing row with the same
            // _id is replaced instead of causing an error.
            return sqlitedatabase.insertWithOnConflict("userProfiles", null as String?, contentvalues, 5)
        } catch (sqliteexception: SQLiteException) {
            LogConfig.debugLevel
            deleteDatabase()
            return -1
        }
    }

    @Synchronized
    fun markNotificationsRead(dataValues: Array<String>) {
        // An empty array returns early, so the IN clause below never ends up empty.
        if (dataValues.size == 0) {
            return
        } else {
            if (!hasEnoughSpace()) {
                LogConfig.debugLevel
                return
            }
            val contentvalues = ContentValues()
            contentvalues.put("isRead", 1)
            val count = dataValues.size
            // Builds one placeholder per value: for 3 values the text is "?, ?, ?", which gives
            // "data IN (?, ?, ?)" and binds dataValues in order.
            val stringbuilder = StringBuilder()
            if (count > 0) {
                stringbuilder.append("?")
                var index = 0
                while (index < count - 1) {
                    stringbuilder.append(", ?")
                    index++
                }
            }
            val placeholders = stringbuilder.toString()
            try {
                val sqlitedatabase = (secondary as DatabaseHelper).getWritableDatabase()
                val whereClause = "data IN (" + placeholders + ")"
                sqlitedatabase.update("pushNotifications", contentvalues, whereClause, dataValues)
                // flag is cleared only after a successful update; a failed update leaves it as it
                // was.
                flag = false
            } catch (sqliteexception: SQLiteException) {
                LogConfig.debugLevel
                deleteDatabase()
            }
        }
    }

    @Synchronized
    fun saveInboxMessages(messages: ArrayList<InboxMessage>) {
        if (!hasEnoughSpace()) {
            LogConfig.debugLevel
            return
        }
        // Each message is its own insert, and a failure is caught per row, so one bad row does not
        // stop the rest. Unlike other writes, a failure here does not delete the database.
        for (message in messages) {
            val contentvalues = ContentValues()
            contentvalues.put("_id", message.id)
            contentvalues.put("data", (message.data).toString())
            contentvalues.put("wzrkParams", (message.params).toString())
            contentvalues.put("campaignId", message.campaignId)
            // Tags are stored comma-joined, for example ["a","b"] becomes "a,b"; getMessages
            // splits on the comma again, so a tag that contains a comma is read back as two tags.
            contentvalues.put("tags", TextUtils.join(",", message.tags))
            // Stored as 1 or 0; getMessages treats only 1 as read.
            contentvalues.put("isRead", if (message.isRead) 1 else 0)
            contentvalues.put("expires", message.expires)
            contentvalues.put("created_at", message.createdAt)
            contentvalues.put("messageUser", message.userId)
            try {
                val sqlitedatabase = (secondary as DatabaseHelper).getWritableDatabase()
                sqlitedatabase.insertWithOnConflict("inboxMessages", null as String?, contentvalues, 5)
            } catch (sqliteexception: SQLiteException) {
                LogConfig.debugLevel
            }
        }
    }

    // Writes the pending extension entries whose field number is below [limit].
    fun writeMapEntries(limit: Int, output: CodedOutput) {
        while (true) {
            // secondary is the pending entry set up by the kind 14 constructor or by an earlier
            // pass of this loop. The loop stops at the first entry whose number reaches limit and
            // leaves it pending. For example, with entries 3, 7 and 12 and limit 10, it writes 3
            // and 7 and keeps 12 for a later call with a higher limit.
            val entry = secondary as Map.Entry<*, *>?
            if (entry == null || (entry.key as ExtensionDescriptor).number >= limit) {
                return
            }
            val descriptor = (secondary as Map.Entry<*, *>).key as ExtensionDescriptor
            // flag true selects the message-set layout for single message-typed extensions.
            val messageSetFormat = flag
            var size = 0
            if (messageSetFormat && descriptor.type.javaType == JavaType.MESSAGE && !descriptor.isRepeated) {
                val value = (secondary as Map.Entry<*, *>).value as MessageLite
                // Tag 1 with wire type 3 starts a group, and tag 1 with wire type 4 below ends it.
                // Inside, field 2 holds the extension number as a varint and field 3 holds the
                // message.
                output.writeTag(1, 3)
                output.writeTag(2, 0)
                output.writeUInt32NoTag(descriptor.number)
                output.writeMessage(3, value)
                output.writeTag(1, 4)
            } else {
                val value = (secondary as Map.Entry<*, *>).value
                val defaults = FieldSet.DEFAULT_INSTANCE
                val fieldType = descriptor.type
                val repeated = descriptor.isRepeated
                val number = descriptor.number
                // Repeated values arrive as a List; single values go straight to writeElement with
                // their own tag.
                if (repeated) {
                    val list = value as List<*>
                    if (descriptor.isPacked) {
                        // Packed form uses one length-delimited tag (wire type 2) for the whole
                        // list, so the byte length of all elements is summed first and written
                        // before them.
                        output.writeTag(number, 2)
                        for (element in list) {
                            size += FieldSet.computeElementSizeNoTag(fieldType, element)
                        }
                        output.writeUInt32NoTag(size)
                        val iterator = list.iterator()
                        while (iterator.hasNext()) {
                            val element = iterator.next()
                            FieldSet.writeElementNoTag(output, fieldType, element)
                        }
                    } else {
                        // Unpacked form repeats the field tag for every element.
                        val iterator = list.iterator()
                        while (iterator.hasNext()) {
                            val element = iterator.next()
                            FieldSet.writeElement(output, fieldType, number, element)
                        }
                    }
                } else {
                    FieldSet.writeElement(output, fieldType, number, value)
                }
            }
            // Moves to the next entry after each write; once the iterator is exhausted, secondary
            // becomes null and the next loop pass returns.
            val iterator = primary as Iterator<*>
            if (iterator.hasNext()) {
                secondary = iterator.next() as Map.Entry<*, *>
                continue
            }
            secondary = null
        }
    }

    private fun ignore(e: Throwable) {
    }

    /**
     * Reads the tracker in secondary under the lock in primary. It returns null until addListener
     * or registerLifecycle has created the tracker, and otherwise its field M as the Activity.
     */
    fun getActivity(): Activity? {
        val mLock = primary
        synchronized(mLock!!) {
            if (secondary == null) {
                return null
            } else {
                return (secondary as d5_2?)!!.M
            }
        }
    }

    /**
     * flag makes the three fail methods one-shot: only the first call of any of them emits a
     * result. For example, code 3 yields "Error from: " plus the adapter info's field a plus ",
     * code: 3".
     */
    @Synchronized
    fun failWithCode(code: Int) {
        if (flag) {
            return
        }
        flag = true
        val str = "Error from: " + (primary as Ol).a + ", code: " + code
        emitResult(zze(code, str, "undefined", null, null))
    }

    /**
     * The queue is created on first use under the lock in primary; adding to it does not run any
     * listener, as only drainQueue does.
     */
    fun enqueue(listener: CompletionListener) {
        val mLock = primary
        synchronized(mLock!!) {
            if (secondary == null) {
                secondary = ArrayDeque<CompletionListener>()
            }
            (secondary as ArrayDeque<CompletionListener>).add(listener)
        }
    }

    /**
     * Same locking and null rule as getActivity, but returns the tracker's field N as the
     * Application.
     */
    fun getApplication(): Application? {
        val mLock = primary
        synchronized(mLock!!) {
            if (secondary == null) {
                return null
            } else {
                return (secondary as d5_2?)!!.N
            }
        }
    }

    /**
     * flag marks that a drain is running: a second caller returns at once and leaves the work to
     * the first. If no queue exists yet, nothing is drained and flag is not set.
     */
    fun drainQueue(task: CompletedTask) {
        val mLock = primary
        synchronized(mLock!!) {
            if (secondary == null) {
                return
            }
            if (flag) {
                return
            }
            flag = true
        }
        // Each listener is taken out under the lock but called outside it, so a listener may call
        // enqueue without blocking. Listeners added while the drain runs are picked up by the same
        // loop.
        while (true) {
            val mLock2 = primary
            var poll: CompletionListener?
            synchronized(mLock2!!) {
                poll = (secondary as ArrayDeque<CompletionListener>).poll()
                // flag is cleared in the same locked block that finds the queue empty, so a
                // listener added after that point waits for the next drainQueue call.
                if (poll == null) {
                    flag = false
                    return
                }
            }
            poll?.onComplete(task)
        }
    }

    /**
     * Shares the one-shot flag with failWithCode and failWithMessage; the given error is emitted
     * as it is.
     */
    @Synchronized
    fun failWithError(error: zze) {
        if (flag) {
            return
        }
        flag = true
        emitResult(error)
    }

    @Synchronized
    fun failWithMessage(code: Int, message: String?) {
        var text: String?
        if (flag) {
            return
        }
        flag = true
        // A null message falls back to the same "Error from: ..., code: ..." text as failWithCode.
        if (message == null) {
            text = "Error from: " + (primary as Ol?)!!.a + ", code: " + code
        } else {
            text = message
        }
        emitResult(zze(code, text, "undefined", null, null))
    }

    fun loadClearcutLogger(context: Context) {
        val flagKey = F6_2.z3
        val settings = AdsSettings.instance.flags
        // Loading only happens when the settings flag z3 is on; otherwise the method does nothing.
        if (settings.get(flagKey) as Boolean) {
            run {
                val clearcut: I2? = try {
                    // Loads the named module and asks it for a binder. Any exception here skips
                    // straight to the log line after the block.
                    val binder: IBinder? = OC.K(context).b("com.google.android.gms.ads.clearcut.DynamiteClearcutLogger")
                    val stub = H2_2.M
                    if (binder == null) {
                        null
                    } else {
                        // queryLocalInterface gives the object directly when the service is local;
                        // otherwise the binder is wrapped in G2_2 with the interface descriptor.
                        val iInterface = binder.queryLocalInterface("com.google.android.gms.ads.clearcut.IClearcut")
                        if (iInterface is I2) {
                            iInterface
                        } else {
                            G2_2(binder, "com.google.android.gms.ads.clearcut.IClearcut", 4)
                        }
                    }
                } catch (e: Exception) {
                    return@run
                }
                try {
                    // primary is set before the call; if p5 then throws one of the caught
                    // exceptions, primary keeps the client but flag stays false.
                    this.primary = clearcut
                    val wrapper = ObjectWrapper(context)
                    (this.primary as I2 as G2_2).p5(wrapper)
                    // flag true records a successful load, and the return skips the failure log
                    // below.
                    this.flag = true
                    return
                } catch (e: dc_2) {
                } catch (e: RemoteException) {
                } catch (e: NullPointerException) {
                } catch (e: ClassCastException) {
                }
            }
            // Reached after any caught failure or when no interface was obtained.
            cc_2.b("Cannot dynamite load clearcut")
        }
    }

    /**
     * Creates the tracker in secondary on first use under the lock in primary, then hands the
     * listener to its method a.
     */
    fun addListener(listener: e5_2) {
        val mLock = primary
        synchronized(mLock!!) {
            if (secondary == null) {
                secondary = d5_2()
            }
            (secondary as d5_2).a(listener)
        }
    }

    /**
     * Completes the future in secondary by calling c with null; this needs an instance built with
     * the future constructor.
     */
    @Synchronized
    fun flush() {
        (secondary as ic_2).c(null)
    }

    fun registerLifecycle(context: Context) {
        val mLock = primary
        var context2: Context?
        var application: Application?
        synchronized(mLock!!) {
            // flag makes registration happen at most once per holder. It is only set at the end,
            // so a call that returns early can be retried.
            if (!flag) {
                // Falls back to the given context when it has no application context; only an
                // Application can register lifecycle callbacks.
                context2 = context.getApplicationContext()
                if (context2 == null) {
                    context2 = context
                }
                if (context2 is Application) {
                    application = context2 as Application?
                } else {
                    application = null
                }
                if (application == null) {
                    cc_2.e("Can not cast Context to Application")
                    // Returns without setting flag, so a later call with a usable context tries
                    // again.
                    return
                }
                if (secondary == null) {
                    secondary = d5_2()
                }
                val tracker = secondary as d5_2
                // The tracker's field U keeps it from registering its callbacks twice, even when
                // addListener created it earlier.
                if (!tracker.U) {
                    application?.registerActivityLifecycleCallbacks(tracker)
                    // When the caller is an Activity, it is passed to the tracker's method c once,
                    // at registration.
                    if (context is Activity) {
                        tracker.c(context as Activity)
                    }
                    tracker.N = application
                    val flagKey = F6_2.F0
                    val settings = AdsSettings.instance.flags
                    // The settings value F0 is read as a Long and stored in the tracker's field V.
                    tracker.V = settings.get(flagKey) as Long
                    tracker.U = true
                }
                // flag is set only when an Application was found, on both the new and the
                // already-registered tracker path.
                flag = true
            }
        }
    }

    @Synchronized
    fun emitResult(error: zze) {
        val flagKey = F6_2.Q3
        val settings = AdsSettings.instance.flags
        // The settings flag Q3 picks a mode of 3 or 1, which is wrapped with the error in Pl.
        val mode: Int = if (settings.get(flagKey) as Boolean) 3 else 1;
        // The future from the kind 12 constructor receives the wrapped error through d; the
        // caller's synchronization keeps the emit from running twice when it comes through a fail
        // method.
        val future = secondary as ic_2?
        future!!.d(Pl(mode, error))
    }

    fun attach(listener: Qe_2) {
        val mLock = primary
        synchronized(mLock!!) {
            // Unlike addListener, this never creates the tracker; before it exists the listener is
            // dropped.
            if (secondary != null) {
                (secondary as d5_2?)!!.b(listener)
            }
        }
    }

    /**
     * A missing file always counts as enough space, so a fresh database can be created.
     */
    fun hasEnoughSpace(): Boolean {
        val file = (secondary as DatabaseHelper).databaseFile
        if (!file.exists()) {
            return true
        }
        // Usable space is raised to at least 20971520 bytes (20 MiB) before the comparison, so any
        // file up to that size always passes. For example, a 30 MiB file with 25 MiB free fails,
        // since 25 < 30.
        val usableSpace = file.usableSpace.coerceAtLeast(20971520L)
        val length = file.length()
        return usableSpace >= length
    }

    override fun onResult(result: Any?) {
        // kind 2 handles a bitmap; any other kind takes the task-result path, which needs the kind
        // 3 fields.
        when (kind) {
            2 -> {
                val bitmap = result as Bitmap?
                if (!flag) {
                    val builder = primary as NotificationBuilder
                    builder.setLargeIcon(bitmap)
                    // The built notification is wrapped with the number 1001 and sent as the
                    // update through the request's manager executor.
                    val update = NotificationUpdate(1001, builder.build())
                    val request = secondary as BitmapRequest
                    val manager = request.manager as TaskManager
                    manager.executor.execute(ResultTask(manager, request.target, request.callback as TaskCallback, update, 0))
                }
            }
            else -> {
                val taskResult = result as TaskResult?
                val controller = (secondary as TaskSession).controller
                val handler = controller.handler
                // flag from the constructor is passed on with the result, and the runnable is
                // posted on the controller's handler, or run directly, by MediaUtil.postOrRun.
                val runnable = ResultRunnable(this, taskResult, flag)
                MediaUtil.postOrRun(handler, PostedTask(controller, primary as TaskRequest, runnable))
            }
        }
    }

    fun deleteOlderThan(table: Int, age: Long) {
        // For example, age 432000000 ms (five days) removes rows whose created_at is at or before
        // now minus five days; age 0 removes every row up to now.
        val cutoff = System.currentTimeMillis() - age
        // s_2.d turns the numeric code into the table name used by the delete.
        val tableName = s_2.d(table)
        try {
            (secondary as DatabaseHelper).getWritableDatabase().delete(tableName, "created_at <= " + cutoff, null)
        } catch (sqliteexception: SQLiteException) {
            LogConfig.debugLevel
            deleteDatabase()
        }
    }

    @Synchronized
    fun clearAll() {
        // Uses deleteOlderThan with age 0 on table code 5.
        deleteOlderThan(5, 0)
    }

    @Synchronized
    fun deleteEventsUpTo(code: Int, lastId: String) {
        // With the key from fetchEvents as lastId, this removes rows whose _id is up to and
        // including that key.
        val tableName = s_2.d(code)
        try {
            (secondary as DatabaseHelper).getWritableDatabase()
                .delete(tableName, "_id <= ?", arrayOf(lastId))
        } catch (e: SQLiteException) {
            LogConfig.debugLevel
            deleteDatabase()
        }
    }

    @Synchronized
    fun recordDeletion(code: Int) {
        // Keeps only rows newer than five days, since 432000000 ms = 5 × 24 × 3600 × 1000.
        deleteOlderThan(code, 432000000)
    }

    fun removeTask(request: Request?): Boolean {
        // A null request counts as removed, so callers need no null check.
        if (request == null) return true

        // Both removals run before the results are combined, so the request leaves the set and the
        // pending list even when it is in both.
        val contains = (primary as MutableSet<Request>).remove(request)
        val contains2 = (secondary as ArrayList<Request>).remove(request)

        val removed = contains2 || contains

        // Only a request that one of the collections actually held is cleared.
        if (removed) {
            (request as SingleRequest).clear()
        }
        return removed
    }

    /**
     * Closes the helper before deleting its file, so no open connection points at the removed
     * file; a failed delete is only logged.
     */
    fun deleteDatabase() {
        val helper = secondary as DatabaseHelper
        helper.close()
        if (!helper.databaseFile.delete()) {
            LogConfig.debugLevel
        }
    }

    /**
     * For kind 6 this is the paused state that toString shows as isPaused and that pauseTasks
     * reads.
     */
    fun markPaused() {
        flag = true
    }

    // Returns up to 50 oldest rows keyed by the id of the last row read, or null when nothing was read.
    @Synchronized
    fun fetchEvents(code: Int): JSONObject? {
        val tableName = s_2.d(code)
        val events = JSONArray()
        var lastRowId: String? = null

        // Reads at most 50 rows, oldest first. For example, rows with ids 4, 5 and 6 produce {"6":
        // [three events]}.
        try {
            val cursor = (secondary as DatabaseHelper).getReadableDatabase()
                .query(tableName, null, null, null, null, null, "created_at ASC", 50.toString())
            if (cursor != null) {
                cursor.use { c ->

                    while (c.moveToNext()) {
                        // Only the last row of the batch supplies the key; its id is kept even if
                        // its data is not valid JSON.
                        if (c.isLast) {
                            lastRowId = c.getString(c.getColumnIndexOrThrow("_id"))
                        }
                        // A row whose data is not valid JSON is left out of the array but still
                        // counts toward the limit of 50.
                        try {
                            val obj = c.getString(c.getColumnIndexOrThrow("data"))
                            events.put(JSONObject(obj))
                        } catch (e: JSONException) { }

                    }
                }
            }
        } catch (e: Exception) {
            LogConfig.debugLevel
            // Any failure discards what was read, so the caller gets null instead of a partial
            // batch.
            lastRowId = null
        }

        var eventsObj: JSONObject? = null
        if (lastRowId != null) {
            try {
                eventsObj = JSONObject().put(lastRowId, events)
            } catch (e: JSONException) { }

        }

        return eventsObj
    }

    fun getNotificationData(data: String): String {
        // The result is either the argument itself, when a matching row exists, or an empty string
        // when none is found or the read fails.
        var notificationData = ""

        try {
            val cursorQuery = (secondary as DatabaseHelper).readableDatabase
                .query("pushNotifications", null, "data =?", arrayOf(data), null,
                    null as String?, null as String?)
            if (cursorQuery == null) return notificationData

            cursorQuery.use {
                // Only the first matching row is read.
                if (it.moveToFirst()) {
                    notificationData = it.getString(it.getColumnIndexOrThrow("data"))
                }
                LogConfig.debugLevel
            }
        } catch (e: Exception) {
            LogConfig.debugLevel
        }
        return notificationData
    }

    override fun onFailure(error: Throwable) {
        when (kind) {
            2 -> {
                // For kind 2, the warning is only logged when flag is not set; every other kind
                // ignores failures.
                if (!flag) {
                    TraceLog.logWarning("Failed to load bitmap: " + error.message)
                }
            }
            else -> return
        }
    }

    /**
     * Returns null for a null id, a missing row or column, a read error, or text that is not valid
     * JSON.
     */
    @Synchronized
    fun getUserProfile(id: String?): JSONObject? {
        var userProfile: String? = null
        if (id == null) return null

        try {
            val cursorQuery = (secondary as DatabaseHelper).readableDatabase
                .query("userProfiles", null as Array<String?>?, "_id = ?", arrayOf(id), null as String?, null as String?, null as String?)

            if (cursorQuery != null) {
                cursorQuery.use {
                    if (it.moveToFirst()) {
                        val columnIndex = it.getColumnIndex("data")
                        // getColumnIndex gives -1 for a missing column, so this check replaces the
                        // exception that getColumnIndexOrThrow would throw.
                        if (columnIndex >= 0) {
                            userProfile = it.getString(columnIndex)
                        }
                    }
                }
            }
        } catch (e: SQLiteException) {
            LogConfig.debugLevel
        }

        if (userProfile != null) {
            try {
                return JSONObject(userProfile);
            }
            catch (e: JSONException) {
                return null;
            }
        }

        return null
    }

    fun findObjectConstructor(token: TypeToken<*>): ObjectConstructor {
        // token.b is the full generic type and token.a its raw class; registered creators are
        // looked up under each of them.
        val type = token.b
        val creators = primary as Map<Any?, Any?>
        CreatorCheck.verify(creators[type])
        val rawType = token.a
        CreatorCheck.verify(creators[rawType])
        // EnumSet and EnumMap need element-type information, so they get dedicated constructors
        // before any reflection is tried.
        val isEnumSet = EnumSet::class.java.isAssignableFrom(rawType)
        var constructor: ObjectConstructor? = null
        val specialConstructor: ObjectConstructor?
        if (isEnumSet) {
            specialConstructor = EnumSetConstructor(type)
        } else if (rawType == EnumMap::class.java) {
            specialConstructor = EnumMapConstructor(type, 12)
        } else {
            specialConstructor = null
        }
        if (specialConstructor != null) {
            return specialConstructor
        }
        // The filter list from the kind 4 constructor is checked before a declared constructor is
        // used.
        ReflectionFilters.check(secondary as List<*>)
        val defaultConstructor: ObjectConstructor? = run {
            // Abstract types and interfaces skip this step. A concrete class with a no-args
            // constructor is created through it, even if it is a collection or map.
            if (!Modifier.isAbstract(rawType.modifiers)) {
                val declaredConstructor = try {
                    // A missing no-args constructor leads on to the collection, map and fallback
                    // choices below.
                    rawType.getDeclaredConstructor()
                } catch (e: NoSuchMethodException) {
                    return@run null
                }
                ReflectionHelper.accessor
                val failure: String? = try {
                    // If making it accessible fails, an ErrorObjectConstructor carrying the
                    // message is returned instead of falling through to other strategies.
                    declaredConstructor.isAccessible = true
                    null
                } catch (e: Exception) {
                    "Failed making constructor '" + ReflectionHelper.constructorToString(declaredConstructor) +
                        "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: " +
                        e.message
                }
                if (failure != null) {
                    return@run ErrorObjectConstructor(failure, 1)
                }
                return@run DefaultConstructorInvoker(declaredConstructor, 10)
            }
            null
        }
        if (defaultConstructor != null) {
            return defaultConstructor
        }
        // Reached only for abstract types and classes without a usable no-args constructor. For
        // example, raw type java.util.List is abstract, is a Collection but not a SortedSet, Set
        // or Queue, and so gets LinearConstructor(8).
        if (Collection::class.java.isAssignableFrom(rawType)) {
            if (SortedSet::class.java.isAssignableFrom(rawType)) {
                constructor = SortedConstructor(7)
            } else if (Set::class.java.isAssignableFrom(rawType)) {
                constructor = HashedConstructor(8)
            } else if (Queue::class.java.isAssignableFrom(rawType)) {
                constructor = OrderedConstructor(8)
            } else {
                constructor = LinearConstructor(8)
            }
        } else if (Map::class.java.isAssignableFrom(rawType)) {
            // More specific map interfaces are tested first, because a ConcurrentNavigableMap is
            // also a ConcurrentMap and a SortedMap.
            if (ConcurrentNavigableMap::class.java.isAssignableFrom(rawType)) {
                constructor = SortedConstructor(8)
            } else if (ConcurrentMap::class.java.isAssignableFrom(rawType)) {
                constructor = HashedConstructor(9)
            } else if (SortedMap::class.java.isAssignableFrom(rawType)) {
                constructor = OrderedConstructor(9)
            } else if (type is ParameterizedType &&
                !String::class.java.isAssignableFrom(TypeToken<Any>(type.actualTypeArguments[0]).a)) {
                // Maps whose key type is not a String
                constructor = LinearConstructor(9)
            } else {
                constructor = SortedConstructor(9)
            }
        }
        // Any other non-collection, non-map type goes on to the checks below.
        if (constructor != null) {
            return constructor
        }
        // Interfaces and abstract classes get an error constructor that carries the message from
        // describeNonInstantiable.
        val message = describeNonInstantiable(rawType)
        if (message != null) {
            val errorConstructor = InstantiationErrorConstructor()
            errorConstructor.message = message
            return errorConstructor
        }
        val fallback: ObjectConstructor
        // flag from the kind 4 constructor chooses between unsafe allocation and a constructor
        // that throws with the given text.
        if (flag) {
            fallback = UnsafeConstructor(rawType, 12)
        } else {
            val text = "Unable to create instance of " + rawType +
                "; usage of JDK Unsafe is disabled. Registering an InstanceCreator or a TypeAdapter for this type, adding a no-args constructor, or enabling usage of JDK Unsafe may fix this problem."
            fallback = ThrowingConstructor(text, 0)
        }
        return fallback
    }

    @Synchronized
    fun getMessages(userId: String): ArrayList<InboxMessage> {
        val list = ArrayList<InboxMessage>()
        try {
            // Rows are read newest first and only for the given user.
            val cursor = (secondary as DatabaseHelper).getReadableDatabase()
                .query("inboxMessages", null, "messageUser = ?", arrayOf(userId), null, null, "created_at DESC")
            if (cursor == null) {
                return list
            }
            // The try covers the whole loop, so an exception on one row, such as invalid JSON,
            // ends the loop; messages already read are still returned.
            cursor.use {
                while (it.moveToNext()) {
                    val message = InboxMessage()
                    val tags = ArrayList<String>()
                    message.tags = tags
                    message.id = it.getString(it.getColumnIndexOrThrow("_id"))
                    message.data = JSONObject(it.getString(it.getColumnIndexOrThrow("data")))
                    message.params = JSONObject(it.getString(it.getColumnIndexOrThrow("wzrkParams")))
                    message.createdAt = it.getLong(it.getColumnIndexOrThrow("created_at"))
                    message.expires = it.getLong(it.getColumnIndexOrThrow("expires"))
                    // Only 1 counts as read, matching the 1/0 written by saveInboxMessages.
                    val read = it.getInt(it.getColumnIndexOrThrow("isRead"))
                    message.isRead = read == 1
                    message.userId = it.getString(it.getColumnIndexOrThrow("messageUser"))
                    // Splitting reverses the comma join from saveInboxMessages; an empty tags
                    // column gives one empty-string tag.
                    tags.addAll(Arrays.asList(*Pattern.compile(",").split(it.getString(it.getColumnIndexOrThrow("tags")))))
                    message.campaignId = it.getString(it.getColumnIndexOrThrow("campaignId"))
                    list.add(message)
                }
            }
        } catch (e: Exception) {
            LogConfig.debugLevel
        }
        return list
    }

    override fun toString(): String {
        when (kind) {
            4 -> return (primary as Map<*, *>).toString()
            // numRequests counts the weak request set, and isPaused shows flag as set by
            // markPaused and pauseTasks.
            6 -> return super.toString() + "{numRequests=" + (primary as Set<*>).size + ", isPaused=" + flag + "}"
            else -> return super.toString()
        }
    }

    /**
     * Removes every row of the table named by the code; a failure deletes the database like other
     * writes.
     */
    @Synchronized
    fun clearTable(code: Int) {
        val tableName = s_2.d(code)
        try {
            (secondary as DatabaseHelper).getWritableDatabase().delete(tableName, null, null)
        } catch (e: SQLiteException) {
            LogConfig.debugLevel
            deleteDatabase()
        }
    }

    /**
     * A null id does nothing; otherwise the single profile row with that _id is removed.
     */
    @Synchronized
    fun deleteUserProfile(id: String?) {
        if (id == null) {
            return
        }
        try {
            (secondary as DatabaseHelper).getWritableDatabase().delete("userProfiles", "_id = ?", arrayOf(id))
        } catch (e: SQLiteException) {
            LogConfig.debugLevel
            deleteDatabase()
        }
    }

    fun unregister() {
        // flag means the receiver is registered, so the receiver is only unregistered when it is
        // set, and clearing it makes a second call do nothing.
        if (flag) {
            (primary as Context?)!!.unregisterReceiver(secondary as EventReceiver?)
            flag = false
        }
    }

    /**
     * Returns the table's row count after the insert, for example 10 when 9 rows existed; -1 on
     * failure and -2 when there is too little space.
     */
    @Synchronized
    fun insertEvent(obj: JSONObject, code: Int): Long {
        if (hasEnoughSpace()) {
            val tableName = s_2.d(code)
            val contentValues = ContentValues()
            contentValues.put("data", obj.toString())
            contentValues.put("created_at", System.currentTimeMillis())
            // Stays -1 if the insert or the count throws; the database is then deleted.
            var rowCount: Long = -1

            try {
                (secondary as DatabaseHelper).getWritableDatabase().insert(tableName, null as String?, contentValues)
                val countQuery = "SELECT COUNT(*) FROM $tableName"
                val stmt = (secondary as DatabaseHelper).getWritableDatabase().compileStatement(countQuery)
                // The statement is closed by use after the single count is read.
                rowCount = stmt.use { it.simpleQueryForLong() }
            } catch (e: SQLiteException) {
                LogConfig.debugLevel
                deleteDatabase()
            }

            return rowCount
        } else {
            LogConfig.debugLevel
            return -2
        }
    }

    /**
     * Clears the paused flag and begins every request that is neither complete nor already
     * running, then drops the list of held-back requests.
     */
    fun cancelTasks() {
        flag = false
        // Iterates over a snapshot, so starting requests cannot change the set that is being
        // walked.
        for (task in CollectionUtil.snapshot(primary as Set<*>)) {
            val request = task as SingleRequest
            if (!request.isComplete() && !request.isRunning()) {
                request.begin()
            }
        }
        (secondary as ArrayList<Any?>).clear()
    }

    /**
     * Each incomplete request whose status is not 6 is cleared. It is started again right away
     * when flag is false, and otherwise held in the pending list until cancelTasks runs.
     */
    fun pauseTasks() {
        for (task in CollectionUtil.snapshot(primary as Set<*>)) {
            val request = task as SingleRequest
            if (!request.isComplete()) {
                val cleared = synchronized(request.lock) {
                    // The status is read under the request's own lock, so it matches the request's
                    // state at that moment.
                    request.status == 6
                }
                if (!cleared) {
                    request.clear()
                    if (!flag) {
                        request.begin()
                        continue
                    }
                    (secondary as ArrayList<Any?>).add(request)
                }
            }
        }
    }

    /**
     * Builds an adapter around a codec opened by name. On any failure, whatever was created is
     * released and the exception is thrown again.
     */
    @Throws(IOException::class)
    override fun createCodec(configuration: CodecConfiguration): AsyncCodecAdapter {
        val name: String = configuration.codecInfo.name
        var adapter: AsyncCodecAdapter? = null
        var mediaCodec: MediaCodec? = null
        try {
            TraceLog.beginSection("createCodec:$name")
            mediaCodec = MediaCodec.createByCodecName(name)
            var flags = 0
            val enqueuer: BufferEnqueuer
            // The synchronous enqueuer needs flag, SDK 34 or higher and a supported MIME type;
            // only that path passes flags 4 to initialize, and every other case uses 0.
            if (this.flag && MediaUtil.SDK_INT >= 34 && MimeTypeUtil.isSupportedMime(configuration.format.Y)) {
                enqueuer = SyncBufferEnqueuer(mediaCodec, 21)
                flags = 4
            } else {
                // The asynchronous enqueuer runs on the queueing thread from secondary, while the
                // adapter below uses the callback thread from primary.
                enqueuer = AsyncBufferEnqueuer(mediaCodec, (secondary as ValueSupplier<*>).get() as HandlerThread)
            }
            adapter = AsyncCodecAdapter(mediaCodec, (primary as ValueSupplier<*>).get() as HandlerThread, enqueuer)
            TraceLog.endSection()
            // Initialization runs after the trace section has closed, so the time spent
            // configuring is not counted in it.
            AsyncCodecAdapter.initialize(adapter, configuration.mediaFormat, configuration.surface, configuration.crypto, flags)
            return adapter
        } catch (e: Exception) {
            // Once the adapter exists it owns the codec, so it is released instead of the codec;
            // before that, only the codec, if created, is released.
            if (adapter == null) {
                mediaCodec?.release()
            } else {
                adapter!!.release()
            }
            throw e
        }
    }
}
