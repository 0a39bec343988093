/*
 * Produces a Base64 encoding of the JSON form of AndroidInfo.getInfo(), built lazily when the
 * returned Single is subscribed.
 */
package com.dravalin.share.api.device

import android.content.Context
import android.util.Base64
import com.dravalin.deviceinfo.AndroidInfo
import com.dravalin.deviceinfo.ContextHolder
import com.google.gson.GsonBuilder
import io.reactivex.Maybe
import io.reactivex.Single

open class DeviceInfoProviderImpl(ctx: Context) :DeviceInfoProvider  {

    init {
        // Runs at construction, so ContextHolder has the context before any fetchDeviceInfo
        // subscription.
        ContextHolder.setContext(ctx)
    }


    companion object {

        private fun base64Encode(str: String): String {
            // Encodes UTF-8 bytes; Base64.DEFAULT wraps lines at 76 characters and ends with a
            // newline.
            return Base64.encodeToString(str.toByteArray(), Base64.DEFAULT)
        }
    }

    override fun fetchDeviceInfo(): Single<String> {
        return Single.fromCallable {
            val gson = GsonBuilder()
                .serializeNulls()
                .disableHtmlEscaping()
                .create()
            base64Encode(gson.toJson(AndroidInfo.getInfo()))
        }
    }

    override fun fetchCachedDeviceInfo(): Maybe<String> {
        return Maybe.empty()
    }
}
