package com.obvator.poloniex.main

import android.app.Service
import android.content.Intent
import android.content.SharedPreferences
import android.os.IBinder
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.device.DeviceManager
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * The app's background service: holds what [PoloServiceHandler]'s stream steps use (the customer
 * refresh, the device-token sync and the daily-activity report). It binds nothing.
 */
class PoloService : Service() {

    @Inject
    lateinit var customerManager: CustomerManager

    @Inject
    lateinit var deviceManager: DeviceManager

    @Inject
    lateinit var sharedPrefs: SharedPreferences

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        const val NO_FLAGS = 0
    }
}
