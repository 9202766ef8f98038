// Stands in for the identity-verification SDK com.ixrerex.sdk (an outside SDK no registry serves).
// No verification engine runs here: every platform counts as supported, and the stand-in screen hands
// back a finished scan; the camera permission checks are real.
package com.ixrerex.sdk

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

class IxrerexSDK {

    companion object {
        private val REQUIRED_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)

        /** The required permissions that [context] has not been granted yet. */
        @JvmStatic
        fun getMissingPermissions(context: Context): Array<String> =
            REQUIRED_PERMISSIONS.filter {
                ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
            }.toTypedArray()

        @JvmStatic
        fun hasAllRequiredPermissions(context: Context): Boolean = getMissingPermissions(context).isEmpty()

        /** Asks [fragment] for the missing permissions; the answer reaches its onRequestPermissionsResult. */
        @JvmStatic
        @Suppress("DEPRECATION")
        fun requestRequiredPermissions(fragment: Fragment, requestCode: Int) {
            fragment.requestPermissions(getMissingPermissions(fragment.requireContext()), requestCode)
        }

        /** The stand-in needs no scan engine of the device, so every device is supported. */
        @JvmStatic
        fun isSupportedPlatform(context: Context): Boolean = true
    }
}
