package `in`.quaralix.prep.data.remote

import okhttp3.Interceptor
import okhttp3.Response

/** Sends the platform-style agent string (see ServiceGenerator.getDefaultUserAgent) on every request. */
class UserAgentInterceptor(private val userAgent: String = System.getProperty("http.agent") ?: "Dalvik") : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())
}
