/*
 * Receives key-value data from an incoming remote message.
 */
package com.milevex.cases.side_interactors

interface RemoteMessagesInteractor {

    fun onMessageReceived(data: Map<String, Any?>)
}
