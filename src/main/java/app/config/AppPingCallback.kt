package app.config

import android.util.Log
import `in`.quaralix.prep.data.dto.playerview.NativeSuccessModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The answer to the periodic app ping: only logged; the next tick pings again. */
class AppPingCallback : Callback<NativeSuccessModel> {
    override fun onResponse(call: Call<NativeSuccessModel>, response: Response<NativeSuccessModel>) {
        Log.d("AppPing", "ping: ${response.code()} ${response.body()?.status}")
    }

    override fun onFailure(call: Call<NativeSuccessModel>, t: Throwable) {
        Log.w("AppPing", "ping failed", t)
    }
}
