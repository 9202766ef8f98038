// Stands in for firebase-messaging's com.google.firebase.messaging.RemoteMessage (not served here): the
// data payload of one push message.
package com.google.firebase.messaging

class RemoteMessage(val data: Map<String, String>)
