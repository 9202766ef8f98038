/*
 * Exercises NotificationUtils.requestNotificationPermissionIfNeeded on a Robolectric activity with
 * notifications switched off. The first call shows a PushPermissionDialog and stores when it
 * asked. A second call right after adds no new dialog. Pressing allow records the choice in the
 * preferences and requests POST_NOTIFICATIONS from the activity.
 */
package com.obvator.poloniex.utils

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.widget.TextView
import com.obvator.poloniex.R
import com.obvator.poloniex.main.message.PushPermissionDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class NotificationUtilsTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * A private preferences file, so the stored request time and choice are read back from the
     * same place the code wrote them.
     */
    private val prefs = activity.getSharedPreferences("test", Context.MODE_PRIVATE)

    @Test
    fun permissionPromptShowsOnceInFourteenDaysAndAllowAsksForThePermission() {
        // With notifications off, a prompt is needed at all.
        shadowOf(activity.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)

        NotificationUtils.requestNotificationPermissionIfNeeded(activity, prefs)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is PushPermissionDialog && dialog.isShowing)
        // -1 is the default when nothing was stored, so a positive value shows that the request
        // time was saved.
        assertTrue(prefs.getLong("last_date_request_notification_permission", -1) > 0)

        // Asked again at once: no second prompt.
        NotificationUtils.requestNotificationPermissionIfNeeded(activity, prefs)
        // The latest dialog is still the first one, so the stored time suppressed a second prompt.
        assertSame(dialog, ShadowDialog.getLatestDialog())

        dialog.findViewById<TextView>(R.id.btn_allow)!!.performClick()
        // Runs the work posted by the click before the stored choice and the permission request
        // are checked.
        ShadowLooper.idleMainLooper()
        assertTrue(prefs.getBoolean("allow_notification_permission", false))
        assertEquals(
            listOf("android.permission.POST_NOTIFICATIONS"),
            shadowOf(activity).lastRequestedPermission.requestedPermissions.toList()
        )
    }
}
