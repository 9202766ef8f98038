/*
 * Drives the launcher and the main screen through Robolectric's activity lifecycle, with no
 * server. The first test reads the intent that WelcomeActivity records as started and feeds that
 * same intent into a MainActivity, so the second half checks exactly what the launcher handed
 * over. The second test calls the permission callback twice on one activity, granted and then
 * denied, and reads the snackbar's text view after each call. The granted case runs first because
 * a snackbar from the denied answer would still be on screen afterwards.
 */
package com.obvator.poloniex.main

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.TextView
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.main.bottomnavigation.BottomNavigationController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The launcher forwards to the main screen, which opens on its bottom navigation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class LauncherTest {

    @Test
    fun launcherReachesMainActivityAndItsBottomNavigation() {
        // setup() runs create, start and resume. Idling the main looper then runs any posted work,
        // so the forward has happened before nextStartedActivity is read.
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(welcome).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // A finishing launcher means it removed itself and does not stay beneath the main screen.
        assertTrue(welcome.isFinishing)

        // Building from the recorded intent keeps whatever data and extras the launcher put on it.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The first entry of the router's backstack is its root controller. A non-null view means
        // that controller's layout was inflated.
        val root = main.router.backstack.first().controller
        assertTrue(root is BottomNavigationController)
        assertNotNull(root.view)
    }

    @Test
    fun grantedStorageShowsNoSettingsSnackbarWhileDeniedStorageDoes() {
        // This activity is built without the launcher's intent, so it starts as if launched
        // directly.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val storage = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // The expected text is read from resources, so the assertion follows whatever the string
        // resource holds.
        val settingsPrompt = main.getString(R.string.sideload_force_update_permission_snackbar)

        // the answer to the storage request (425), as the system dialog hands it back
        main.onRequestPermissionsResult(425, storage, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        // Idling lets any snackbar that the callback posted reach the view hierarchy before the
        // lookup.
        shadowOf(Looper.getMainLooper()).idle()
        // A null lookup means no snackbar view is attached, so a granted answer shows no prompt.
        assertNull(main.findViewById<TextView>(com.google.android.material.R.id.snackbar_text))

        main.onRequestPermissionsResult(425, storage, intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
        // If no snackbar is shown, findViewById returns null and this line fails on .text, not on
        // the comparison.
        assertEquals(settingsPrompt, main.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun deviceKeyStore() = DeviceKeyStore.install()
    }
}
