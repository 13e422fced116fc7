/*
 * Builds one shared OkHttpClient and five Retrofit instances, and hands out service proxies for
 * callers. The client gets an app-identifier header interceptor, a logger and a backend-override
 * interceptor as application interceptors, plus a user-agent network interceptor. Connect and read
 * timeouts are 30 seconds. The Retrofit instances all share that client. They differ only in base
 * URL and in which converters decode bodies (Moshi, scalars plus Gson, a custom AdlModel converter
 * plus Gson). All setup runs in init, so the create methods just delegate to the matching
 * Retrofit.
 */
package `in`.quaralix.prep.data.remote

import android.os.Build

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import com.squareup.moshi.Moshi

import `in`.quaralix.prep.data.deserializer.AdlCustomJsonDeserializer
import `in`.quaralix.prep.data.deserializer.CustomJsonResponseConverterFactory
import `in`.quaralix.prep.data.dto.deeplink.AdlModel
import `in`.quaralix.prep.data.remote.moshiFactories.MyKotlinJsonAdapterFactory
import `in`.quaralix.prep.data.remote.moshiFactories.MyStandardJsonAdapters

import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

private const val contentType = "Content-Type"

private const val contentTypeValue = "application/json"

private const val timeoutConnect = 30

private const val timeoutRead = 30

class ServiceGenerator {
  private val okHttpBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
  private var headerInterceptor: Interceptor = Interceptor { chain ->
    val request: Interceptor.Chain = chain
    val proceed: Response = request.proceed(request.request().newBuilder().build())
    proceed
  }
  private var retrofit: Retrofit
  private val customRetrofit: Retrofit

  private val adlCustomRetrofit: Retrofit

  private val skholarRetrofit: Retrofit
  private val xmlParserRetrofit: Retrofit

  /**
   * Application interceptors run in the order added: app headers, logging, then backend override.
   * The logger therefore sees the URL before any override. The network interceptor runs after all
   * of them, on the rewritten request.
   */
  init {
    val userAgentInterceptor = UserAgentInterceptor(getDefaultUserAgent())
    okHttpBuilder.addNetworkInterceptor(userAgentInterceptor)
    val app: Interceptor = AppIdentifierInterceptor()
    okHttpBuilder.addInterceptor(app)
    val loggingInterceptor: Interceptor = getLogger()
    // HttpLoggingInterceptor's default level is NONE, so nothing is logged unless its level is
    // changed.
    okHttpBuilder.addInterceptor(loggingInterceptor)
    // Setting "quaralix.backend" (e.g. http://127.0.0.1:8080) sends every request to that server,
    // keeping path and query; unset, the app's own URLs stand.
    okHttpBuilder.addInterceptor(BackendOverrideInterceptor())

    okHttpBuilder.connectTimeout(timeoutConnect.toLong(), TimeUnit.SECONDS)
    okHttpBuilder.readTimeout(timeoutRead.toLong(), TimeUnit.SECONDS)

    val builder: OkHttpClient = okHttpBuilder.build()
    val moshiBuilder: GsonBuilder = GsonBuilder()
    moshiBuilder.enableComplexMapKeySerialization()
    val serializer: Gson = moshiBuilder.create()


    var retroFitBuilder: Retrofit.Builder = Retrofit.Builder()
    var retroFitBuilder2: Retrofit.Builder = retroFitBuilder.baseUrl("https://www.prepportal.example/android/")
    retroFitBuilder2.client(builder)
    val moshi: Moshi = this.getMoshi()
    // Lenient parsing lets Moshi accept JSON that strict mode would reject.
    retroFitBuilder2.addConverterFactory(MoshiConverterFactory.create(moshi).asLenient())
    retrofit = retroFitBuilder2.build()

    retroFitBuilder = Retrofit.Builder()
    retroFitBuilder2 = retroFitBuilder.baseUrl("https://www.prepportal.example/android/")
    retroFitBuilder2.client(builder)
    // Retrofit tries converter factories in the order added. Scalars handles String and primitive
    // bodies first, and every other type falls through to Gson.
    retroFitBuilder2.addConverterFactory(ScalarsConverterFactory.create())
    retroFitBuilder2.addConverterFactory(GsonConverterFactory.create(serializer))
    customRetrofit = retroFitBuilder2.build()

    retroFitBuilder = Retrofit.Builder()
    retroFitBuilder2 = retroFitBuilder.baseUrl("https://www.prepportal.example/android/")
    retroFitBuilder2.client(builder)
    // Registered before Gson, the AdlModel-aware factory gets the first chance to convert each
    // body.
    retroFitBuilder2.addConverterFactory(createCustomConverter())
    retroFitBuilder2.addConverterFactory(GsonConverterFactory.create(serializer))
    this.adlCustomRetrofit = retroFitBuilder2.build()

    retroFitBuilder = Retrofit.Builder()
    retroFitBuilder2 = retroFitBuilder.baseUrl("https://discuss.prepportal.example/cgi/skholar/")
    retroFitBuilder2.client(builder)
    val moshi2: Moshi = this.getMoshi()
    retroFitBuilder2.addConverterFactory(MoshiConverterFactory.create(moshi2).asLenient())
    skholarRetrofit = retroFitBuilder2.build()

    retroFitBuilder = Retrofit.Builder()
    retroFitBuilder2 = retroFitBuilder.baseUrl("https://www.prepportal.example/android/")
    retroFitBuilder2.client(builder)
    retroFitBuilder2.addConverterFactory(ScalarsConverterFactory.create())
    // Uses a default Gson, without the complex map key setting used by the other Gson converters.
    retroFitBuilder2.addConverterFactory(GsonConverterFactory.create(Gson()))
    xmlParserRetrofit = retroFitBuilder2.build()
  }

  /**
   * Retrofit.create returns a proxy, so serviceClass must be an interface. The create methods
   * below differ only in which configured Retrofit they use.
   */
  fun <S> createAdlCustomService(serviceClass: Class<S>): S {
    return this.adlCustomRetrofit.create(serviceClass)
  }

  fun <S> createCustomService(serviceClass: Class<S>): S {
    return this.customRetrofit.create(serviceClass)
  }

  fun <S> createService(serviceClass: Class<S>): S {
    return this.retrofit.create(serviceClass)
  }

  fun <S> createSkholarService(serviceClass: Class<S>): S {
    return this.skholarRetrofit.create(serviceClass)
  }

  fun <S> createXmlParserService(serviceClass: Class<S>): S {
    return this.xmlParserRetrofit.create(serviceClass)
  }

  class AppIdentifierInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
      val request: Interceptor.Chain = chain
      val requestBuilder = request.request().newBuilder()
      // addHeader appends rather than replaces, so a request that already carries these headers
      // ends up with two values.
      requestBuilder.addHeader("X-OB-package", "com.example.prepapp")
      requestBuilder.addHeader("X-OB-sdkversion", Build.VERSION.SDK_INT.toString())
      val proceed: Response = request.proceed(requestBuilder.build())
      return proceed
    }
  }

  /**
   * Replaces scheme, host and port of each request with those of the base named by the system
   * property [BACKEND_PROPERTY], when it is set; path and query are kept.
   */
  class BackendOverrideInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
      val request = chain.request()
      val base = System.getProperty(BACKEND_PROPERTY)?.toHttpUrlOrNull() ?: return chain.proceed(request)
      val url = request.url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
      return chain.proceed(request.newBuilder().url(url).build())
    }
  }

  companion object {
    /** The setting that points the app at another backend base URL. */
    const val BACKEND_PROPERTY = "quaralix.backend"

    /** What headerInterceptor does: sends the request on unchanged. */
    @JvmStatic
    fun intercept2(chain: Interceptor.Chain): Response = chain.proceed(chain.request().newBuilder().build())
  }

  /**
   * Produces "Dalvik/<vm version> (Linux; U; Android <release>; <model> Build/<id>)". An empty
   * release becomes "1.0", and the model appears only on REL builds. The formatted fallback is
   * used only if building that string throws.
   */
  fun getDefaultUserAgent(): String {
    try {
      val buffer: StringBuilder = StringBuilder(64)
      buffer.append("Dalvik/")
      buffer.append(System.getProperty("java.vm.version"))
      buffer.append(" (Linux; U; Android ")

      var version = android.os.Build.VERSION.RELEASE
      buffer.append(if (version.length > 0) version else "1.0")

      // add the model for the release build
      if (android.os.Build.VERSION.CODENAME == "REL") {
        val model = android.os.Build.MODEL
        if (model.length > 0) {
          buffer.append("; ")
          buffer.append(model)
        }
      }
      val id = android.os.Build.ID
      if (id.length > 0) {
        buffer.append(" Build/")
        buffer.append(id)
      }
      buffer.append(")")
      return buffer.toString()
    } catch (ex: Exception) {
    }

    // Fallback user agent built from the device properties.
    return String.format(Locale.US, "%s/%s (Android %s; %s; %s %s; %s)",
        android.os.Build.VERSION.CODENAME, android.os.Build.ID, android.os.Build.VERSION.RELEASE, android.os.Build.MODEL,
        android.os.Build.BRAND, android.os.Build.DEVICE, java.util.Locale.getDefault().language)
  }

  /**
   * The Gson instance decodes AdlModel through AdlCustomJsonDeserializer and every other type with
   * Gson's defaults.
   */
  private fun createCustomConverter(): Converter.Factory {
    var moshiBuilder: GsonBuilder = GsonBuilder()
    val jsonDeserializer: AdlCustomJsonDeserializer = AdlCustomJsonDeserializer()
    moshiBuilder.registerTypeAdapter(AdlModel::class.java, jsonDeserializer)

    var moshi = moshiBuilder.create()
    var converterFactory: Converter.Factory = CustomJsonResponseConverterFactory.create(moshi)
    return converterFactory
  }

  private fun getLogger(): HttpLoggingInterceptor {
    return HttpLoggingInterceptor()
  }

  /**
   * Each call builds a new Moshi instance. Added factories are consulted in order, before Moshi's
   * built-in adapters.
   */
  private fun getMoshi(): Moshi {
    val moshiBuilder = Moshi.Builder()
    moshiBuilder.add(MyKotlinJsonAdapterFactory())
    moshiBuilder.add(MyStandardJsonAdapters.FACTORY)
    return moshiBuilder.build()
  }
}
