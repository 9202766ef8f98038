/*
 * Runs the security centre and the lock screen under Robolectric against one local server, which
 * the companion starts before all tests. Each test signs in its own account, so the accounts on
 * the shared server do not collide. The helpers type digits on the PIN keypad, open the centre's
 * security page, and send the process to the background and back, which makes MainActivity start
 * the lock screen. The tests either drive the keypad or write the "lock_screen_pin" and
 * "lock_screen_locked" preferences directly. They then check the lock screen, the stored
 * preferences, or the session on the server.
 */
package com.obvator.poloniex.main.security

import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import com.belbetor.securitycenter.SecurityCenterActivity
import com.belbetor.securitycenter.SecurityScreens.idle
import com.belbetor.securitycenter.SecurityScreens.signIn
import com.belbetor.securitycenter.SecurityScreens.waitFor
import com.belbetor.securitycenter.databinding.FragmentSecurityBinding
import com.belbetor.securitycenter.security.SecurityFragment
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.domain.security.SecurityManager
import com.obvator.poloniex.main.ConductorControllerActivity
import com.obvator.poloniex.main.MainActivity
import com.velrivex.design.view.PinKeypadView
import exchange.ExchangeServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

/**
 * A PIN set from the security centre (typed twice) locks the app once the person leaves it;
 * on return the lock screen opens, and typing the PIN there unlocks the app. A third wrong PIN
 * signs the account out instead. Biometrics turned on there lock it with the fingerprint.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class AppLockTest {

    /**
     * Runs the androidx.startup initializers before each test, ahead of any activity.
     */
    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /**
     * Clicks one keypad button per character and then runs the queued main-looper work.
     */
    private fun PinKeypadView.type(pin: String) {
        val keys = listOf(binding.designButton0, binding.designButton1, binding.designButton2, binding.designButton3,
            binding.designButton4, binding.designButton5, binding.designButton6, binding.designButton7,
            binding.designButton8, binding.designButton9)
        // Subtracting '0' turns a digit into its button index: "2580" clicks buttons 2, 5, 8 and
        // 0. Any character other than a digit falls outside the ten-element list.
        pin.forEach { keys[it - '0'].performClick() }
        idle()
    }

    /** Signs a new account in and opens the security centre on its page. */
    private fun openSecurityCentre(email: String): Pair<ActivityController<SecurityCenterActivity>, FragmentSecurityBinding> {
        // The account is opened on the server and then signed in before the centre starts, so the
        // centre opens for a signed-in user.
        server.state.open(email, null, null, PASSWORD)
        signIn(email, PASSWORD)
        val centre = Robolectric.buildActivity(
            SecurityCenterActivity::class.java, SecurityCenterActivity.newIntent(RuntimeEnvironment.getApplication())
        ).setup()
        idle()
        // The security page is the nav host's primary fragment; its binding is cast to reach the
        // PIN and biometric switches.
        val host = centre.get().supportFragmentManager
            .findFragmentById(com.belbetor.securitycenter.R.id.navHostFragment) as NavHostFragment
        val page = (host.childFragmentManager.primaryNavigationFragment as SecurityFragment).binding as FragmentSecurityBinding
        return centre to page
    }

    /** The person leaves the app, then comes back to it: the lock screen that opens. */
    private fun leaveAndComeBack(centre: ActivityController<*>): Pair<MainActivity, Intent> {
        // Stopping the centre and moving the process lifecycle through start to stop stands for
        // the person leaving the app. The cast to LifecycleRegistry is what allows the events to
        // be sent by hand.
        centre.pause().stop()
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        // A fresh MainActivity stands for the return. The lock screen is the next activity it
        // starts whose class is ScreenLockActivity.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return main to waitFor("the lock screen") {
            shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == ScreenLockActivity::class.java.name }
        }
    }

    @Test
    fun aPinSetInTheSecurityCentreLocksTheAppUntilItIsTyped() {
        val (centre, page) = openSecurityCentre(EMAIL)
        // Tapping the PIN switch starts the PIN-setting activity, which is built from the centre's
        // next started intent.
        page.pinSwitch.binding.root.performClick()

        val setting = Robolectric.buildActivity(ConductorControllerActivity::class.java, shadowOf(centre.get()).nextStartedActivity)
            .setup().get()
        idle()
        val keypad = setting.findViewById<PinKeypadView>(R.id.pinKeypadView)
        keypad.type(PIN)
        // The keypad's stack empties once the first entry is taken; the same PIN typed again
        // confirms it.
        waitFor("the keypad emptied for the second entry") { keypad.takeIf { it.stack.isEmpty() } }
        keypad.type(PIN)
        waitFor("the PIN set") { setting.takeIf { it.isFinishing } }
        // Pausing and resuming the centre brings its page back in front after the PIN-setting
        // activity finishes; the test then waits for the switch to show on.
        centre.pause().resume()
        waitFor("the PIN switch on") { page.pinSwitch.takeIf { it.checkecStatus } }

        val (main, lockIntent) = leaveAndComeBack(centre)
        // The default of true means a missing extra fails this check; a PIN lock must say false.
        assertFalse(lockIntent.getBooleanExtra("is_fingerprint_lock", true))
        val lock = Robolectric.buildActivity(ScreenLockActivity::class.java, lockIntent).setup().get()
        idle()
        lock.findViewById<PinKeypadView>(R.id.pinKeypadView).type(PIN)

        waitFor("the unlocked app") { lock.takeIf { it.isFinishing } }
        // Reading with a default of true means the test fails unless the app has stored false
        // under this key.
        assertEquals(false, main.securityManager.preferences.getBoolean("lock_screen_locked", true))
        // the PIN that unlocked it is not kept as typed
        assertNotEquals(PIN, main.securityManager.preferences.getString("lock_screen_pin", PIN))
    }

    @Test
    fun biometricsTurnedOnInTheSecurityCentreLockTheAppWithTheFingerprint() {
        // Makes the shadowed BiometricManager report that it can authenticate, so the biometric
        // switch can be turned on.
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java))
            .setCanAuthenticate(true)
        val (centre, page) = openSecurityCentre(FINGER)
        page.biometricSwitch.binding.switchItem.performClick()
        Thread.sleep(1000) // the switch is stored on another thread
        idle()

        val (_, lockIntent) = leaveAndComeBack(centre)
        // The default of false means the extra must be present and true for a fingerprint lock.
        assertTrue(lockIntent.getBooleanExtra("is_fingerprint_lock", false))
    }

    @Test
    fun theSameWrongConfirmationTypedAgainIsRefusedAgain() {
        val (centre, page) = openSecurityCentre(TYPO)
        page.pinSwitch.binding.root.performClick()
        val setting = Robolectric.buildActivity(ConductorControllerActivity::class.java, shadowOf(centre.get()).nextStartedActivity)
            .setup().get()
        idle()
        val keypad = setting.findViewById<PinKeypadView>(R.id.pinKeypadView)
        keypad.type(PIN)
        waitFor("the keypad emptied for the second entry") { keypad.takeIf { it.stack.isEmpty() } }

        // the same wrong confirmation, cleared and typed again: each mismatch gives the keypad back
        repeat(2) { attempt ->
            keypad.binding.designButtonDelete.performLongClick()
            // "1111" differs from the PIN 2580, so each confirmation mismatches. The loop then
            // checks that the keypad is enabled again.
            keypad.type("1111")
            Thread.sleep(1000) // the PINs are compared on another thread
            idle()
            assertTrue("the keypad takes digits again after mismatch ${attempt + 1}", keypad.isEnabled)
        }
        // Clearing the keypad and typing the right PIN completes the setting after the two
        // mismatches.
        keypad.binding.designButtonDelete.performLongClick()
        keypad.type(PIN)
        waitFor("the PIN set") { setting.takeIf { it.isFinishing } }
    }

    @Test
    fun aThirdWrongPinSignsOut() {
        val account = server.state.open(OTHER, null, null, PASSWORD)
        signIn(OTHER, PASSWORD)
        // the app holds this account's session (not only the server)
        val session = waitFor("the session") {
            // The session counts only if the app's stored cookie holds one of the account's server
            // tokens.
            val cookie = PoloniexApplication.instance.sharedPreferences.getString("current_cookie", null)
            server.state.sessionsOf(account).firstOrNull { cookie?.contains(it.token) == true }
        }
        // The lock screen is built directly, and the locked state and PIN are then written to
        // preferences under the keys that SecurityManager reads.
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), ScreenLockActivity::class.java)
        val lock = Robolectric.buildActivity(ScreenLockActivity::class.java, intent).setup().get()
        idle()
        val keypad = lock.findViewById<PinKeypadView>(R.id.pinKeypadView)
        // the app was locked with a PIN
        (lock.application as PoloniexApplication).sharedPreferences.edit()
            .putString("lock_screen_pin", PIN).putBoolean("lock_screen_locked", true).commit()

        // Three rounds of the wrong "1111", each followed by a long press on delete that clears
        // the keypad for the next try.
        repeat(3) {
            keypad.type("1111")
            keypad.binding.designButtonDelete.performLongClick()
            idle()
        }

        // The third wrong PIN must end the session on the server: the token found earlier no
        // longer resolves.
        waitFor("the session ended") { Unit.takeIf { server.state.session(session.token) == null } }
        assertFalse(lock.isFinishing)
    }

    @Test
    fun theLockScreenBroughtBackAfterTheAppWasKilledStillAsksForThePin() {
        server.state.open(BACK, null, null, PASSWORD)
        signIn(BACK, PASSWORD)
        // the app was locked with a PIN
        PoloniexApplication.instance.sharedPreferences.edit()
            .putString("lock_screen_pin", SecurityManager.hashPin(PIN)).putBoolean("lock_screen_locked", true).commit()
        // Here the stored PIN goes through SecurityManager.hashPin, and the screen is marked as
        // locked.
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), ScreenLockActivity::class.java)
        val first = Robolectric.buildActivity(ScreenLockActivity::class.java, intent).setup()
        idle()
        // the system kills the app in the background, then brings the lock screen back from its saved state
        val saved = Bundle()
        // Saving the state and then destroying the activity stands for the system killing the app
        // in the background. The second activity is built from the same intent and the saved
        // bundle.
        first.pause().stop().saveInstanceState(saved).destroy()
        val lock = Robolectric.buildActivity(ScreenLockActivity::class.java, intent).setup(saved).get()
        idle()

        // The restored screen must still be in enter-PIN mode, shown by its toolbar title.
        assertEquals(lock.getString(R.string.pin_toolbar_title_enter_pin), lock.findViewById<Toolbar>(R.id.toolbar).title?.toString())
        // A back press on the restored lock screen must not finish it.
        lock.onBackPressedDispatcher.onBackPressed()
        idle()
        assertFalse("back passed the lock screen", lock.isFinishing)
    }

    companion object {
        /**
         * Each test uses its own email because all tests share one server, where accounts opened
         * by earlier tests remain.
         */
        private const val OTHER = "forgets.the.pin@example.org"
        private const val TYPO = "mistypes.the.pin@example.org"
        private const val BACK = "comes.back.later@example.org"
        private const val EMAIL = "locks.the.app@example.org"
        private const val FINGER = "uses.a.finger@example.org"
        private const val PASSWORD = "Right#Pass123"
        private const val PIN = "2580"
        private lateinit var server: ExchangeServer

        @JvmStatic
        @BeforeClass
        fun start() {
            DeviceKeyStore.install()
            server = LocalServer.start()
        }

        @JvmStatic
        @AfterClass
        fun stop() = LocalServer.stop(server)
    }
}
