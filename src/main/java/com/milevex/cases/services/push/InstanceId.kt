/*
 * Starts TokenSender whenever Firebase reports a refreshed instance token.
 */
package com.milevex.cases.services.push

import android.content.Intent
import com.google.firebase.iid.FirebaseInstanceIdService

class InstanceId : FirebaseInstanceIdService() {
    override fun onTokenRefresh() {
        val intent = Intent(this, TokenSender::class.java)
        startService(intent)
    }
}
