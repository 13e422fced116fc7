/*
 * Runs one of several unrelated jobs on a worker thread, chosen by type, and casts target and
 * payload to whatever that job expects. Types 0 and 1 decode a bitmap; type 1 first reads every
 * byte from a source made by the target's factory. Type 2 runs a callable and releases a latch,
 * type 3 recovers from a failed install-referrer call, type 4 downloads a bitmap, type 5 queues an
 * intent and starts a messaging service, type 6 runs a context job, and any other type filters
 * push providers. Pairing a type with the wrong target or payload throws a ClassCastException when
 * call runs.
 */
package app.media

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.RemoteException
import app.analytics.MetaData
import app.analytics.SdkLogger
import app.binding.DetailBinding
import app.bitmaps.BitmapDownloadRequest
import app.bitmaps.BitmapDownloader
import app.download2.ContextJob
import app.extractor.DurationUtil
import app.push.RecordLayoutBinding
import com.android.installreferrer.api.InstallReferrerClient
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.clevertap.android.sdk.pushnotification.fcm.FcmPushProvider
import com.google.android.gms.internal.ads.Oh
import com.google.android.gms.internal.measurement.g1_2
import com.google.firebase.messaging.k_2
import com.google.firebase.messaging.s_2
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

class BackgroundTask(
  val target: Any?,
  val type: Int,
  val payload: Any?,
): Callable<Any?> {
  /**
   * Each branch's last expression becomes the value returned by call. Branches run only for their
   * side effects return null.
   */
  override fun call(): Any? = when(type) {
    0 -> {
      target as PageChangeListener
      PageChangeListener.decodeBytes(payload as ByteArray, null)
    }
    1 -> {
      val uri = payload as Uri
      // The source is closed on both paths below: in the catch before the exception is rethrown,
      // and after the loop on success.
      val dataSource = (target as PageChangeListener).dataSourceFactory.createSource()
      val bitmap: Bitmap
      try {
        dataSource.open(DataSpec(uri, 0L, 1, null, Collections.emptyMap(), 0L, -1L, null, 0, null))
        // Read the whole stream, doubling the buffer whenever it fills up.
        var bytes = ByteArray(1024)
        var read = 0
        var length = 0
        while (read != -1) {
          // The buffer grows only once length has reached its size, so each read always gets a
          // non-empty window. For example, after 1024 bytes the next pass doubles it to 2048 and
          // reads from offset 1024.
          if (length == bytes.size) {
            bytes = Arrays.copyOf(bytes, bytes.size * 2)
          }
          read = dataSource.read(bytes, length, bytes.size - length)
          if (read != -1) {
            length += read
          }
        }
        // Only the filled prefix up to length is decoded. The unused tail of the buffer is dropped
        // by the copy.
        bitmap = PageChangeListener.decodeBytes(Arrays.copyOf(bytes, length), null)
      }
      catch (e: Throwable) {
        dataSource.close()
        throw e
      }
      dataSource.close()
      bitmap
    }
    2 -> {
      val task = target as Oh
      val latch = task.O as CountDownLatch?
      val callable = payload as Callable<*>

      try {
        task.N = callable.call()
      }
      finally {
        // Counting down in finally releases any thread waiting on the latch even when the callable
        // throws. The exception still propagates out of call, and task.N then keeps its earlier
        // value.
        latch?.countDown()
      }
      null
    }
    3 -> {
      val client = payload as InstallReferrerClient
      val holder = target as g1_2

      // On success the value returned by client.b() is the result. A RemoteException instead runs
      // the recovery steps below, clears referrerDataSent and yields null.
      try {
        client.b()
      }
      catch(e: RemoteException) {
        val binding = holder.O as DetailBinding
        (binding.config as CleverTapInstanceConfig).c()
        SdkLogger.log("Remote exception caused by Google Play Install Referrer library - ${e.message}")
        client.a()
        (binding.metaData as MetaData).referrerDataSent = false
        null
      }
    }
    4 -> {
      val util = target as DurationUtil
      val request = payload as BitmapDownloadRequest
      (util.bitmapDownloader as BitmapDownloader).downloadBitmap(request)
    }
    5 -> {
      val context = target as Context
      val intent = payload as Intent
      // The intent is queued on the shared instance from k_2.w() before the service is started.
      val starter = k_2.w()
      (starter.Q as ArrayDeque<Intent>).offer(intent)
      val serviceIntent = Intent("com.google.firebase.MESSAGING_EVENT")
      serviceIntent.setPackage(context.packageName)
      // The resolved service class name is cached on the shared instance.
      val className: String? = synchronized(starter) {
        val cached = starter.N as String?
        if (cached != null) {
          cached
        }
        else {
          // The lookup runs inside the lock, so only a successful resolution is stored. A failed
          // lookup caches nothing and is tried again on the next call.
          val info: ResolveInfo? = context.packageManager.resolveService(serviceIntent, 0)
          val serviceInfo: ServiceInfo? = info?.serviceInfo
          val name = serviceInfo?.name
          // Only a service declared in this app's own package is accepted. A relative name gets
          // the package prepended; for example, package p.q with name .Svc gives p.q.Svc.
          if (serviceInfo != null && context.packageName == serviceInfo.packageName && name != null) {
            starter.N = if (name.startsWith(".")) context.packageName + serviceInfo.name else serviceInfo.name
            starter.N as String?
          }
          else {
            null
          }
        }
      }
      if (className != null) {
        serviceIntent.setClassName(context.packageName, className)
      }
      // 401 stays the result if a SecurityException is caught. An IllegalStateException gives 402,
      // a null component gives 404, and a non-null component gives -1.
      var result = 401
      try {
        // starter.H(context) chooses between s_2.c and a plain startService. Either result is
        // treated as a component that may be null.
        val component = if (starter.H(context)) s_2.c(context, serviceIntent) else context.startService(serviceIntent)
        result = if (component == null) 404 else -1
      }
      catch (e: SecurityException) {
      }
      catch (e: IllegalStateException) {
        e.toString()
        result = 402
      }
      result
    }
    6 -> {
      (target as ContextJob).action.execute(payload as Context)
      null
    }
    else -> {
      val pushProviders = target as RecordLayoutBinding
      val providers = payload as List<FcmPushProvider>
      val config = pushProviders.config as CleverTapInstanceConfig

      // An empty list only logs an error, and nothing is added to availableProviders.
      if (providers.isEmpty()) {
        config.e("PushProvider", "No push providers found!. Make sure to install at least one push provider")
      }
      else {
        for (provider in providers) {
          // A provider whose minSDKSupportVersionCode is above 60201 skips every other check. It
          // is logged as a version mismatch and then as invalid.
          if (60201 >= provider.minSDKSupportVersionCode()) {
            val ordinal = provider.getPushType().ordinal
            // Each push type may only be delivered on its own platform.
            val platformValid = if (ordinal != 0 && ordinal != 1 && ordinal != 2) {
              if (ordinal == 3 && provider.getPlatform() != 2) {
                config.e(
                  "PushProvider",
                  "Invalid Provider: ${provider.javaClass} ADM delivery is only available for Amazon platforms.${provider.getPushType()}",
                )
                false
              }
              else {
                true
              }
            }
            else if (provider.getPlatform() != 1) {
              config.e(
                "PushProvider",
                "Invalid Provider: ${provider.javaClass} delivery is only available for Android platforms.${provider.getPushType()}",
              )
              false
            }
            else {
              true
            }
            // A valid provider is logged as unsupported, available or unavailable, and only an
            // available one is added. The continue keeps it out of the generic invalid log below.
            if (platformValid) {
              if (!provider.isSupported()) {
                config.e("PushProvider", "Unsupported Provider: ${provider.javaClass}")
              }
              else if (provider.isAvailable()) {
                config.e("PushProvider", "Available Provider: ${provider.javaClass}")
                (pushProviders.availableProviders as ArrayList<FcmPushProvider>).add(provider)
              }
              else {
                config.e("PushProvider", "Unavailable Provider: ${provider.javaClass}")
              }
              continue
            }
          }
          else {
            config.e(
              "PushProvider",
              "Provider: %s version %s does not match the SDK version %s. Make sure all CleverTap dependencies are the same version.",
            )
          }
          // Only providers that failed the version check or the platform check reach this line.
          config.e("PushProvider", "Invalid Provider: ${provider.javaClass}")
        }
      }
      null
    }
  }
}
