/*
 * Contract for getting device information as a string, fresh or cached.
 */
package com.dravalin.share.api.device

import io.reactivex.Maybe
import io.reactivex.Single

interface DeviceInfoProvider {
    fun fetchDeviceInfo(): Single<String>
    fun fetchCachedDeviceInfo(): Maybe<String>
}
