/*
 * Supplies the Firebase instance ID token as the cached device info, and reads it only when the
 * returned Maybe is subscribed.
 */
package com.milevex.cases.helpers

import android.content.Context
import com.dravalin.share.api.device.DeviceInfoProviderImpl
import com.milevex.cases.di.scopes.ForApp
import com.google.firebase.iid.FirebaseInstanceId
import io.reactivex.Maybe
import javax.inject.Inject

class ExtInfoProviderImpl @Inject constructor(@ForApp context: Context)
	: DeviceInfoProviderImpl(context) {

	override fun fetchCachedDeviceInfo(): Maybe<String> {
		// A null token makes the Maybe complete empty; any other token is emitted as the single
		// value.
		return Maybe.fromCallable {
			FirebaseInstanceId.getInstance().token
		}
	}

}
