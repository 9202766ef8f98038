package com.belbetor.passkey

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import com.belbetor.securitycenter.SecurityScreens.waitFor
import com.belbetor.securityverify.SecurityVerifyActivity
import com.google.android.gms.common.GoogleApiAvailabilityLight
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The phone that the passkey tests run on, and what a person does on its passkey sheets. */
object PasskeyPhone {

    /** Installs Google Play services, with which the app offers passkeys on this phone. */
    fun withPlayServices() {
        val gms = "com.google.android.gms"
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
            packageName = gms
            longVersionCode = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE.toLong()
            applicationInfo = ApplicationInfo().apply { packageName = gms; enabled = true }
        })
    }

    /**
     * Passes the verification that a screen of [launcher] started, by passkey: the verify page opens
     * the phone's passkey sheet at once, and the person agrees; its result goes back to the screen.
     */
    fun verifyByPasskey(launcher: Activity) {
        val asked = waitFor("the verify screen") { shadowOf(launcher).nextStartedActivityForResult }
        val verify = Robolectric.buildActivity(SecurityVerifyActivity::class.java, asked.intent).setup().get()
        waitFor("the verified action") { verify.takeIf { it.isFinishing } }
        shadowOf(launcher).receiveResult(asked.intent, shadowOf(verify).resultCode, shadowOf(verify).resultIntent)
    }
}
