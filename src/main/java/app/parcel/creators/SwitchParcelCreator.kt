/*
 * Builds many unrelated library types from a Parcel, with the integer kind given at construction
 * picking which type a SwitchParcelCreator instance produces. Most kinds hand the parcel to the
 * target class's own Parcel constructor. Some read plain values in a fixed order and pass them to
 * a constructor or set them on a new object. The rest walk a header-prefixed field stream through
 * the SafeParcelReader alias NumberUtils. newArray follows the same kind-to-type mapping, so an
 * instance built for one kind creates and sizes arrays of that same type.
 */
package app.parcel.creators

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentSender
import android.location.Location
import android.media.MediaDescription
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.media3.container.MdtaMetadataEntry
import androidx.media3.container.Mp4LocationData
import androidx.media3.container.Mp4TimestampData
import androidx.media3.exoplayer.hls.HlsTrackMetadataEntry
import androidx.versionedparcelable.ParcelImpl
import com.facebook.AccessToken
import com.facebook.FacebookRequestError
import com.facebook.GraphRequest
import com.facebook.Profile
import com.github.mikephil.charting.data.Entry
import com.google.android.flexbox.FlexboxLayout
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.ClientIdentity
import com.google.android.gms.common.internal.zat
import com.google.android.gms.common.internal.zav
import com.google.android.gms.gcm.OneoffTask
import com.google.android.gms.gcm.PendingCallback
import com.google.android.gms.internal.location.zzaa
import com.google.android.gms.internal.location.zzba
import com.google.android.gms.internal.location.zzbc
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.zzbo
import com.google.android.gms.signin.internal.zaa
import com.google.android.gms.signin.internal.zag
import com.google.android.gms.signin.internal.zai
import com.google.android.gms.signin.internal.zak
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader as NumberUtils

/**
 * kind is fixed for the life of the instance and is read again on every createFromParcel and
 * newArray call; values 0 to 28 select a named type and any other value, negative ones included,
 * falls through to the FlexboxLayout.LayoutParams branch.
 */
class SwitchParcelCreator(val kind: Int) : Parcelable.Creator<Any> {

    /**
     * Reads from the parcel's current position and leaves it after the last value consumed, so the
     * order of reads in each branch has to match the order in which the matching writer wrote
     * them.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        // Each branch yields its built object directly as the when's value, so no branch shares
        // state with another and a bad kind cannot fail here; it just takes the else path.
        return when (kind) {
            0 -> MdtaMetadataEntry(parcel)
            1 -> Mp4LocationData(parcel)
            2 -> Mp4TimestampData(parcel)
            // Reads two floats and an int flag in that order, then an optional nested Parcelable;
            // the initial assignments of M, N and O happen before any read.
            3 -> {
                val entry = Entry()
                entry.M = 0.0f
                entry.N = null
                entry.O = 0.0f
                // The first float read goes to O and the second to M, so swapping these lines
                // would swap the two values for every parcel.
                entry.O = parcel.readFloat()
                entry.M = parcel.readFloat()
                // Only a flag of exactly 1 means a nested Parcelable follows; for a flag of 0, or
                // any other value, nothing more is read and N stays null.
                if (parcel.readInt() == 1) {
                    entry.N = parcel.readParcelable<Parcelable>(Any::class.java.classLoader)
                }
                entry
            }
            4 -> AccessToken(parcel)
            // Three ints then four strings are read in constructor order, while the last three
            // constructor arguments are fixed to null, null and false and are never taken from the
            // parcel.
            5 -> FacebookRequestError(
                parcel.readInt(), parcel.readInt(), parcel.readInt(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), null, null,
                false
            )
            6 -> GraphRequest.ParcelableResourceWithMimeType<Parcelable>(parcel)
            7 -> Profile(parcel)
            8 -> OneoffTask(parcel)
            9 -> PendingCallback(parcel)
            10 -> HlsTrackMetadataEntry(parcel)
            11 -> {
                // The returned position bounds the field loop below, so fields are read only while
                // dataPosition is before it; the same pattern repeats in every header-based branch
                // down to kind 22.
                val end = NumberUtils.readHeaderEnd(parcel)
                var status: Status? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    // the field id sits in the low 16 bits of each header
                    when (header and 0xFFFF) {
                        1 -> status = NumberUtils.readParcelable(parcel, header, Status.CREATOR)
                        else -> NumberUtils.skipField(parcel, header)
                    }
                }
                // checkEnd receives the same end position after the loop, tying the finished read
                // back to the bound taken from the header.
                NumberUtils.checkEnd(parcel, end)
                zzaa(status)
            }
            12 -> {
                val end = NumberUtils.readHeaderEnd(parcel)
                // clients starts as zzba.X and is replaced only when field 5 is present, so a
                // parcel without that field still passes a non-reassigned list to the constructor.
                var clients = zzba.X
                var request: LocationRequest? = null
                var tag: String? = null
                var moduleId: String? = null
                var attributionTag: String? = null
                // These initial values are what the constructor gets for any field id the parcel
                // omits; for example a parcel holding only field 1 yields maxAge Long.MAX_VALUE
                // and all five flags false.
                var maxAge = Long.MAX_VALUE
                var hideAppOps = false
                var forceCoarseLocation = false
                var exemptFromThrottle = false
                var ignoreSettings = false
                var delayInaccurate = false
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> request = NumberUtils.readParcelable(parcel, header, LocationRequest.CREATOR)
                        5 -> clients = NumberUtils.readTypedList(parcel, header, ClientIdentity.CREATOR)
                        6 -> tag = NumberUtils.readString(parcel, header)
                        7 -> hideAppOps = NumberUtils.readBoolean(parcel, header)
                        8 -> forceCoarseLocation = NumberUtils.readBoolean(parcel, header)
                        9 -> exemptFromThrottle = NumberUtils.readBoolean(parcel, header)
                        10 -> moduleId = NumberUtils.readString(parcel, header)
                        11 -> ignoreSettings = NumberUtils.readBoolean(parcel, header)
                        12 -> delayInaccurate = NumberUtils.readBoolean(parcel, header)
                        13 -> attributionTag = NumberUtils.readString(parcel, header)
                        14 -> maxAge = NumberUtils.readLong(parcel, header)
                        else -> NumberUtils.skipField(parcel, header)
                    }
                }
                NumberUtils.checkEnd(parcel, end)
                // Arguments are passed in ascending field-id order, from request (1) and clients
                // (5) through attributionTag (13) and maxAge (14).
                zzba(
                    request, clients, tag, hideAppOps, forceCoarseLocation, exemptFromThrottle, moduleId,
                    ignoreSettings, delayInaccurate, attributionTag, maxAge
                )
            }
            13 -> {
                val end = NumberUtils.readHeaderEnd(parcel)
                var request: zzba? = null
                var listener: IBinder? = null
                var pendingIntent: PendingIntent? = null
                var callback: IBinder? = null
                var fusedCallback: IBinder? = null
                // operation defaults to 1, so a parcel that lacks field 1 still produces a zzbc
                // built with operation 1.
                var operation = 1
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> operation = NumberUtils.readInt(parcel, header)
                        // The nested request is read with zzba.CREATOR, which is this same class's
                        // kind 12 entry point only if that CREATOR is bound to kind 12; the field
                        // layout must then match the branch above.
                        2 -> request = NumberUtils.readParcelable(parcel, header, zzba.CREATOR)
                        3 -> listener = NumberUtils.readBinder(parcel, header)
                        4 -> pendingIntent = NumberUtils.readParcelable(parcel, header, PendingIntent.CREATOR)
                        5 -> callback = NumberUtils.readBinder(parcel, header)
                        6 -> fusedCallback = NumberUtils.readBinder(parcel, header)
                        else -> NumberUtils.skipField(parcel, header)
                    }
                }
                NumberUtils.checkEnd(parcel, end)
                zzbc(operation, request, listener, pendingIntent, callback, fusedCallback)
            }
            14 -> {
                val end = NumberUtils.readHeaderEnd(parcel)
                // When fields 1, 2 or 4 are absent the object gets firstStatus 1, secondStatus 1
                // and status 1000 from these starting values.
                var status = 1000
                var time = 0L
                var entries: Array<zzbo>? = null
                var firstStatus = 1
                var secondStatus = 1
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> firstStatus = NumberUtils.readInt(parcel, header)
                        2 -> secondStatus = NumberUtils.readInt(parcel, header)
                        3 -> time = NumberUtils.readLong(parcel, header)
                        4 -> status = NumberUtils.readInt(parcel, header)
                        // readTypedArray's result is cast to Array<zzbo>?, and a parcel without
                        // field 5 leaves entries null.
                        5 -> entries = NumberUtils.readTypedArray(parcel, header, zzbo.CREATOR) as Array<zzbo>?
                        else -> NumberUtils.skipField(parcel, header)
                    }
                }
                NumberUtils.checkEnd(parcel, end)
                // Field ids do not map to setters in order: field 4 goes to P, fields 1 and 2 to M
                // and N, field 3 to O, and field 5 to Q.
                val locAv = LocationAvailability()
                locAv.P = status
                locAv.M = firstStatus
                locAv.N = secondStatus
                locAv.O = time
                locAv.Q = entries
                locAv
            }
            15 -> {
                val end = NumberUtils.readHeaderEnd(parcel)
                // Nine starting values cover every field the loop can set; a header whose low 16
                // bits are 2 replaces only interval, and the other eight keep these values.
                var priority = 102
                var interval = 3600000L
                var fastestInterval = 600000L
                var explicitFastestInterval = false
                var expirationTime = Long.MAX_VALUE
                var maxWaitTime = 0L
                var waitForAccurateLocation = false
                var maxUpdates = Int.MAX_VALUE
                var minDistance = 0.0f
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> priority = NumberUtils.readInt(parcel, header)
                        2 -> interval = NumberUtils.readLong(parcel, header)
                        3 -> fastestInterval = NumberUtils.readLong(parcel, header)
                        4 -> explicitFastestInterval = NumberUtils.readBoolean(parcel, header)
                        5 -> expirationTime = NumberUtils.readLong(parcel, header)
                        6 -> maxUpdates = NumberUtils.readInt(parcel, header)
                        7 -> {
                            // Unlike the other fields, minDistance is read with a raw readFloat;
                            // checkSize is first handed the header and 4, the byte width of a
                            // float, before that read.
                            NumberUtils.checkSize(parcel, header, 4)
                            minDistance = parcel.readFloat()
                        }
                        8 -> maxWaitTime = NumberUtils.readLong(parcel, header)
                        9 -> waitForAccurateLocation = NumberUtils.readBoolean(parcel, header)
                        else -> NumberUtils.skipField(parcel, header)
                    }
                }
                NumberUtils.checkEnd(parcel, end)
                // The object is built with 0 and then each parsed value is set on it; fields 6, 7
                // and 8 land in R, S and T, so the setter order is not the field-id order.
                val locReq = LocationRequest(0)
                locReq.M = priority
                locReq.N = interval
                locReq.O = fastestInterval
                locReq.P = explicitFastestInterval
                locReq.Q = expirationTime
                locReq.R = maxUpdates
                locReq.S = minDistance
                locReq.T = maxWaitTime
                locReq.U = waitForAccurateLocation
                locReq
            }
            16 -> {
                val end = NumberUtils.readHeaderEnd(parcel)
                // locations starts as LocationResult.N and is replaced only when field 1 holds a
                // typed list of Location.
                var locations = LocationResult.N
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> locations = NumberUtils.readTypedList(parcel, header, Location.CREATOR)
                        else -> NumberUtils.skipField(parcel, header)
                    }
                }
                NumberUtils.checkEnd(parcel, end)
                LocationResult(locations)
            }
            17 -> {
                val end = NumberUtils.readHeaderEnd(parcel)
                // startTime and endTime default to -1 and status and type to 1, and the
                // constructor takes them as status, type, start, end, matching field ids 1 to 4.
                var startTime = -1L
                var endTime = -1L
                var status = 1
                var type = 1
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> status = NumberUtils.readInt(parcel, header)
                        2 -> type = NumberUtils.readInt(parcel, header)
                        3 -> startTime = NumberUtils.readLong(parcel, header)
                        4 -> endTime = NumberUtils.readLong(parcel, header)
                        else -> NumberUtils.skipField(parcel, header)
                    }
                }
                NumberUtils.checkEnd(parcel, end)
                zzbo(status, type, startTime, endTime)
            }
            // ParcelImpl and the other constructors that take a Parcel read their own layout, so
            // this class does not fix what they consume.
            18 -> ParcelImpl(parcel)
            19 -> {
                val end = NumberUtils.readHeaderEnd(parcel)
                var version = 0
                var resolution: Intent? = null
                var resultCode = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        // Field 1 is the version and field 2 the result code; the constructor gets
                        // version, resultCode and resolution in that order.
                        1 -> version = NumberUtils.readInt(parcel, header)
                        2 -> resultCode = NumberUtils.readInt(parcel, header)
                        3 -> resolution = NumberUtils.readParcelable(parcel, header, Intent.CREATOR)
                        else -> NumberUtils.skipField(parcel, header)
                    }
                }
                NumberUtils.checkEnd(parcel, end)
                zaa(version, resultCode, resolution)
            }
            20 -> {
                val end = NumberUtils.readHeaderEnd(parcel)
                // scopes stays null unless field 1 is present, and token stays null unless field 2
                // is present.
                var scopes: ArrayList<String>? = null
                var token: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> scopes = NumberUtils.readArrayList(parcel, header)
                        2 -> token = NumberUtils.readString(parcel, header)
                        else -> NumberUtils.skipField(parcel, header)
                    }
                }
                NumberUtils.checkEnd(parcel, end)
                // The constructor takes token before scopes, the reverse of their field ids 2 and
                // 1, so the argument order here must not be made to follow the ids.
                zag(token, scopes)
            }
            21 -> {
                val end = NumberUtils.readHeaderEnd(parcel)
                var version = 0
                // version defaults to 0 when field 1 is absent, and request stays null without
                // field 2.
                var request: zat? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> version = NumberUtils.readInt(parcel, header)
                        2 -> request = NumberUtils.readParcelable(parcel, header, zat.CREATOR)
                        else -> NumberUtils.skipField(parcel, header)
                    }
                }
                NumberUtils.checkEnd(parcel, end)
                zai(version, request)
            }
            22 -> {
                val end = NumberUtils.readHeaderEnd(parcel)
                var version = 0
                var result: ConnectionResult? = null
                // result and response are each read with their own CREATOR and stay null when
                // fields 2 or 3 are absent.
                var response: zav? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> version = NumberUtils.readInt(parcel, header)
                        2 -> result = NumberUtils.readParcelable(parcel, header, ConnectionResult.CREATOR)
                        3 -> response = NumberUtils.readParcelable(parcel, header, zav.CREATOR)
                        else -> NumberUtils.skipField(parcel, header)
                    }
                }
                NumberUtils.checkEnd(parcel, end)
                zak(version, result, response)
            }
            23 -> MediaBrowserCompat.MediaItem(parcel)
            // The parcel is read as a platform MediaDescription through its CREATOR and then
            // converted, so the object returned is a MediaDescriptionCompat even though the bytes
            // follow the platform layout.
            24 -> MediaDescriptionCompat.fromMediaDescription(MediaDescription.CREATOR.createFromParcel(parcel))
            25 -> MediaMetadataCompat(parcel)
            26 -> {
                // An int is read and then a float, and they are passed to RatingCompat in that
                // order.
                val rating = RatingCompat(parcel.readInt(), parcel.readFloat())
                rating
            }
            27 -> ActivityResult(parcel)
            28 -> {
                val intentSender =
                    parcel.readParcelable<IntentSender?>(IntentSender::class.java.classLoader)!!
                val fillInIntent = parcel.readParcelable<Intent>(Intent::class.java.classLoader)
                val flagsMask = parcel.readInt()
                val flagsValues = parcel.readInt()
                IntentSenderRequest(intentSender, fillInIntent, flagsMask, flagsValues)
            }
            else -> {
                // Reached for any kind outside 0 to 28; the object is made with 0, 0, 0 and nine
                // fields get starting values before the parcel is read.
                val params = FlexboxLayout.LayoutParams(0, 0, 0)
                params.M = 1
                params.N = 0.0f
                params.O = 1.0f
                params.P = -1
                params.Q = -1.0f
                params.R = -1
                params.S = -1
                params.T = 16777215
                params.U = 16777215
                // Nine values are read for M through U in a fixed int, float, float, int, float,
                // int, int, int, int pattern, and each replaces the starting value set above.
                params.M = parcel.readInt()
                params.N = parcel.readFloat()
                params.O = parcel.readFloat()
                params.P = parcel.readInt()
                params.Q = parcel.readFloat()
                params.R = parcel.readInt()
                params.S = parcel.readInt()
                params.T = parcel.readInt()
                params.U = parcel.readInt()
                // A single byte holds V, where 0 gives false and any other byte value gives true;
                // the four margins follow in bottom, left, right, top order, then height and
                // width.
                params.V = parcel.readByte().toInt() != 0
                params.bottomMargin = parcel.readInt()
                params.leftMargin = parcel.readInt()
                params.rightMargin = parcel.readInt()
                params.topMargin = parcel.readInt()
                params.height = parcel.readInt()
                params.width = parcel.readInt()
                params
            }
        }
    }

    /**
     * Creates an array of the given size filled with nulls whose element type matches what
     * createFromParcel builds for the same kind.
     */
    override fun newArray(size: Int): Array<out Any?> {
        // This mapping must stay in step with createFromParcel: a kind added or moved there needs
        // the same change here, or arrays would hold a different type than the objects the creator
        // returns, and any kind outside 0 to 28 again falls to FlexboxLayout.LayoutParams.
        return when (kind) {
            0 -> arrayOfNulls<MdtaMetadataEntry>(size)
            1 -> arrayOfNulls<Mp4LocationData>(size)
            2 -> arrayOfNulls<Mp4TimestampData>(size)
            3 -> arrayOfNulls<Entry>(size)
            4 -> arrayOfNulls<AccessToken>(size)
            5 -> arrayOfNulls<FacebookRequestError>(size)
            6 -> arrayOfNulls<GraphRequest.ParcelableResourceWithMimeType<*>>(size)
            7 -> arrayOfNulls<Profile>(size)
            8 -> arrayOfNulls<OneoffTask>(size)
            9 -> arrayOfNulls<PendingCallback>(size)
            10 -> arrayOfNulls<HlsTrackMetadataEntry>(size)
            11 -> arrayOfNulls<zzaa>(size)
            12 -> arrayOfNulls<zzba>(size)
            13 -> arrayOfNulls<zzbc>(size)
            14 -> arrayOfNulls<LocationAvailability>(size)
            15 -> arrayOfNulls<LocationRequest>(size)
            16 -> arrayOfNulls<LocationResult>(size)
            17 -> arrayOfNulls<zzbo>(size)
            18 -> arrayOfNulls<ParcelImpl>(size)
            19 -> arrayOfNulls<zaa>(size)
            20 -> arrayOfNulls<zag>(size)
            21 -> arrayOfNulls<zai>(size)
            22 -> arrayOfNulls<zak>(size)
            23 -> arrayOfNulls<MediaBrowserCompat.MediaItem>(size)
            24 -> arrayOfNulls<MediaDescriptionCompat>(size)
            25 -> arrayOfNulls<MediaMetadataCompat>(size)
            26 -> arrayOfNulls<RatingCompat?>(size)
            27 -> arrayOfNulls<ActivityResult>(size)
            28 -> arrayOfNulls<IntentSenderRequest?>(size)
            else -> arrayOfNulls<FlexboxLayout.LayoutParams?>(size)
        }
    }

}
