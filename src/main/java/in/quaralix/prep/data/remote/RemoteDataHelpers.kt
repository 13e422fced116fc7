package `in`.quaralix.prep.data.remote

import android.content.Context

// R8 outlines of RemoteData's small accessors, called by the RemoteData*Closure classes: each
// returns the application context held by the remote data source's ContextModule.

object RemoteDataContext {
    @JvmStatic fun of(remoteData: RemoteData): Context = remoteData.contextModule.context
}

object RemoteDataHeaders {
    @JvmStatic fun appVersion(remoteData: RemoteData): Context = remoteData.contextModule.context
}

object RemoteDataHelper {
    @JvmStatic fun resolveContext(remoteData: RemoteData): Context = remoteData.contextModule.context
}

object RemoteDataInfo {
    @JvmStatic fun appVersion(remoteData: RemoteData): Context = remoteData.contextModule.context
}

object RemoteDataSupport {
    @JvmStatic fun getContext(remoteData: RemoteData): Context = remoteData.contextModule.context
    @JvmStatic fun prepareVersion(remoteData: RemoteData): Context = remoteData.contextModule.context
}

object RemoteDataUtils {
    @JvmStatic fun initWithData(remoteData: RemoteData): Context = remoteData.contextModule.context
}

object RemoteHelpers {
    @JvmStatic fun contextOf(remoteData: RemoteData): Context = remoteData.contextModule.context
    @JvmStatic fun getPrefBoolean(context: Context, name: String, mode: Int, key: String, default: Boolean): Boolean =
        EnumMappers.getPrefBoolean(context, name, mode, key, default)
}
