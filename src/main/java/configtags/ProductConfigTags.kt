package configtags

import com.clevertap.android.sdk.CleverTapInstanceConfig

/** CleverTap product-config log tag (the SDK's ProductConfigUtil.getLogTag is package-private). */
object ProductConfigTags {
    @JvmStatic
    fun logTag(config: CleverTapInstanceConfig?): String = (config?.accountId ?: "") + "[Product Config]"
}
