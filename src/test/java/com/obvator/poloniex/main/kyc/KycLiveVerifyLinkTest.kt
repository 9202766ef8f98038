package com.obvator.poloniex.main.kyc

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.startup.InitializationProvider
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.Screens.texts
import com.obvator.poloniex.Screens.waitFor
import com.obvator.poloniex.main.MainActivity
import exchange.ExchangeServer
import exchange.Kyc
import org.junit.After
import org.junit.AfterClass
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

/**
 * The liveness check by link: a live/verify link that support hands out opens the liveness
 * screen with the link's ticket; the check's outcome goes to the server and the submitted page shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class KycLiveVerifyLinkTest {

    private val opened = mutableListOf<ActivityController<MainActivity>>()

    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // Granted on the application itself, so the screens reached from the link see the camera
        // permission as already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun closeScreens() = opened.forEach { runCatching { it.pause().stop().destroy() } }

    private fun FragmentManager.all(): List<Fragment> =
        fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    private inline fun <reified T : Fragment> MainActivity.shown(): T? =
        supportFragmentManager.all().filterIsInstance<T>().lastOrNull { it.isResumed }

    /** Follows the link as the app does: the first screen hands it to the one that shows it. */
    private fun follow(link: String): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        val linked = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, MainActivity::class.java)).setup().also(opened::add)
        // Lets the first activity handle the link and start the next one before that start is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(linked.get()).nextStartedActivity
        // The started intent is replayed to build the activity the test drives; both controllers
        // are recorded so closeScreens tears them down.
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().also(opened::add).get()
    }

    @Test
    fun supportsLinkRunsTheLivenessCheckAndShowsItSubmitted() {
        // The account is opened directly on the server's state, with no sign-in in the app.
        val account = server.state.open("linked.user@example.org", null, null, "Right#Pass123")
        // bizType 2 appears both in the token's creation and in the query, so the two agree.
        val main = follow("polo://live/verify?token=${Kyc.liveLink(server.state, account, 2)}&bizType=2")
        val screen = waitFor("the link's ticket", shown = { main.texts }) {
            main.shown<KycVerifyFragment>()?.takeIf { it.viewModel.kycTicket != null }
        }
        screen.binding.nextButton.performClick()
        waitFor("the submitted page", shown = { main.texts }) {
            main.shown<KycResultFragment>()?.takeIf { it.binding.tvState.text == main.getString(R.string.live_state_commit) }
        }
    }

    @Test
    fun securityResetLinkShowsTheResetStepAndSubmitsTheCheck() {
        val account = server.state.open("resetting.user@example.org", null, null, "Right#Pass123")
        val main = follow("polo://live/verify?token=${Kyc.liveLink(server.state, account, 54)}&bizType=54")
        val screen = waitFor("the reset's ticket", shown = { main.texts }) {
            main.shown<KycVerifyFragment>()?.takeIf { it.viewModel.kycTicket != null }
        }
        // Only the reset link (bizType 54) must show the progress view and a content text starting
        // with the reset tip.
        assertTrue(screen.binding.progress.isShown)
        assertTrue(screen.binding.content.text.startsWith(main.getString(R.string.reset_security_tip)))
        screen.binding.nextButton.performClick()
        waitFor("the submitted page", shown = { main.texts }) {
            main.shown<KycResultFragment>()?.takeIf { it.binding.tvState.text == main.getString(R.string.live_state_commit) }
        }
    }

    companion object {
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
