package app.sdk

import com.facebook.FacebookSdk
import java.util.concurrent.Executor

/** The SDK's Graph API version and executor. */
object SdkConfig {
    @JvmStatic
    fun graphApiVersion(): String = FacebookSdk.getGraphApiVersion()

    @JvmStatic
    fun executor(): Executor = FacebookSdk.getExecutor()
}
