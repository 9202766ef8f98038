/*
 * Builds SecurityVerifyActivity from its own newIntent for a withdrawal with chosen SecurityItems,
 * runs it under Robolectric and checks which factor inputs are visible. Each test gets a fresh
 * activity from open, which drives the lifecycle and then drains the main looper so posted view
 * changes have landed before visibility is read. The key-store provider goes in once for the
 * class, the startup provider before each test.
 */
package com.belbetor.securityverify

import android.os.Looper
import android.view.View
import androidx.startup.InitializationProvider
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.PoloniexApplication
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.SecurityItems
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A sensitive action opens the verify screen with the account's security items; it asks for the
 * factors those items call for.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class SecurityVerifyActivityTest {

    // Robolectric installs none of the manifest's providers: start androidx.startup's as the
    // device does, so the Application's process-lifecycle observers run.
    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    private fun open(items: SecurityItems): SecurityVerifyActivity {
        val intent = SecurityVerifyActivity.newIntent(
            RuntimeEnvironment.getApplication(), items, BizType.WITHDRAW
        )
        // setup() carries the activity through create, start and resume; the idle on the next line
        // then runs whatever those steps posted to the main looper, without which visibility could
        // still show the layout's first state.
        val activity = Robolectric.buildActivity(SecurityVerifyActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun SecurityVerifyActivity.visibility(id: Int) = findViewById<View>(id).visibility

    @Test
    fun oneFactorAsksForTheAuthenticatorBeforeEmailAndPhone() {
        // With needVerifyAll false and all three factors bound, exactly one input must show, and
        // it is the authenticator rather than e-mail or phone.
        val activity = open(SecurityItems(needVerifyAll = false, email = true, google = true, phone = true))

        assertEquals(View.VISIBLE, activity.visibility(R.id.authenticator))
        assertEquals(View.GONE, activity.visibility(R.id.emailLayout))
        assertEquals(View.GONE, activity.visibility(R.id.phoneLayout))
    }

    @Test
    fun verifyAllAsksForEveryBoundFactor() {
        // needVerifyAll true shows each bound factor: e-mail and phone are bound here and google
        // is not, so the authenticator stays gone.
        val activity = open(SecurityItems(needVerifyAll = true, email = true, google = false, phone = true))

        assertEquals(View.VISIBLE, activity.visibility(R.id.emailLayout))
        assertEquals(View.VISIBLE, activity.visibility(R.id.phoneLayout))
        assertEquals(View.GONE, activity.visibility(R.id.authenticator))
    }

    @Test
    fun withoutSecurityItemsTheScreenCloses() {
        val intent = SecurityVerifyActivity.newIntent(
            RuntimeEnvironment.getApplication(),
            SecurityItems(needVerifyAll = false, email = true, google = false, phone = false),
            BizType.WITHDRAW
        ).apply { removeExtra("item") }
        // With the "item" extra removed the intent carries no security items, and the activity
        // must already be finishing after create() alone.
        val activity = Robolectric.buildActivity(SecurityVerifyActivity::class.java, intent).create().get()

        assertTrue(activity.isFinishing)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun deviceKeyStore() = DeviceKeyStore.install()
    }
}
