/*
 * Treats the device as passkey-capable only on Android P or newer, and only when Google Play
 * services reports SUCCESS.
 */
package com.belbetor.common.utils

import android.content.Context
import android.os.Build
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight

object PasskeyUtils {
    fun isPasskeySupported(context: Context): Boolean {
        // The version check runs first, so older devices never query Play services.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            false
        } else {
            val availability = GoogleApiAvailabilityLight.getInstance()
                .isGooglePlayServicesAvailable(context)
            availability == ConnectionResult.SUCCESS
        }
    }
}
