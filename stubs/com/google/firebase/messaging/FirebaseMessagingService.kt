// Stands in for firebase-messaging's com.google.firebase.messaging.FirebaseMessagingService (not served
// here): a bound-less Service whose hooks receive new tokens and incoming messages.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    open fun onNewToken(token: String) {}

    open fun onMessageReceived(message: RemoteMessage) {}
}
