package com.belbetor.passkey.create

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import com.belbetor.authentication.AuthenticationActivity
import com.belbetor.authentication.R
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.PoloniexApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * After sign-in the app offers to add a passkey; skipping the offer ends the sign-in with the
 * result the main screen waits for. Opened from the passkey list, the offer cannot be skipped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class PasskeyEnableTest {

    // Robolectric installs none of the manifest's providers: start androidx.startup's as the
    // device does, so the Application's process-lifecycle observers run.
    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openOffer(type: Int): Pair<AuthenticationActivity, PasskeyEnableFragment> {
        val intent = AuthenticationActivity.newIntent(RuntimeEnvironment.getApplication(), isLogin = true)
        val activity = Robolectric.buildActivity(AuthenticationActivity::class.java, intent).setup().get()
        idle()
        activity.navController.navigate(R.id.passkeyEnableAction, Bundle().apply { putInt("type", type) })
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        return activity to host.childFragmentManager.primaryNavigationFragment as PasskeyEnableFragment
    }

    @Test
    fun skippingTheOfferAfterSignInFinishesTheSignIn() {
        val (activity, offer) = openOffer(type = 1)
        assertEquals(View.VISIBLE, offer.binding.tvSkip.visibility)
        // The first offer shows the sign-in tip instead of the "don't ask again" box.
        assertEquals(View.VISIBLE, offer.binding.tvLoginTip.visibility)
        assertEquals(View.GONE, offer.binding.checkAsk.visibility)

        offer.binding.tvSkip.performClick()
        idle()

        assertTrue(activity.isFinishing)
        assertEquals(151, shadowOf(activity).resultCode)
    }

    @Test
    fun laterOffersShowTheDontAskBoxAndTheListOfferCannotBeSkipped() {
        openOffer(type = 1)
        val (_, again) = openOffer(type = 1)
        assertEquals(View.VISIBLE, again.binding.checkAsk.visibility)
        assertEquals(View.GONE, again.binding.tvLoginTip.visibility)

        val (listActivity, fromList) = openOffer(type = 3)
        assertEquals(View.GONE, fromList.binding.tvSkip.visibility)
        assertEquals(View.GONE, fromList.binding.checkAsk.visibility)
        assertFalse(listActivity.isFinishing)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun deviceKeyStore() = DeviceKeyStore.install()
    }
}
