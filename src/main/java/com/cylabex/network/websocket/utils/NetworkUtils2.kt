package com.cylabex.network.websocket.utils

import android.content.Context
import android.net.ConnectivityManager

/**
 * Connectivity state for the socket layer; init with the application context before use.
 */
object NetworkUtils2 {

    private var connectivity: ConnectivityManager? = null

    fun init(context: Context) {
        connectivity = context.applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    @Suppress("DEPRECATION")
    fun isConnected(): Boolean = connectivity?.activeNetworkInfo?.isConnected == true
}
