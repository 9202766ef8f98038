/*
 * Declares what a security center host must offer: a weak activity reference, showing and leaving
 * the center, and building the verification intent.
 */
package com.belbetor.securitycenter

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

interface SecurityCenterActionProvider {
    fun registerActivityRef(weakReference: WeakReference<out Activity?>)
    fun showSecurityCenter(currentActivity: FragmentActivity)
    fun exitSecurityCenter(currentActivity: FragmentActivity)
    fun buildVerifyIntent(currentActivity: FragmentActivity, source: String, extra: String): Intent
}
