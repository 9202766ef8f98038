/*
 * Against a local ExchangeServer started once per class, the test signs a user in, opens
 * MainActivity on the Me controller, routes to KYC, picks the passport row and, on the upload
 * screen, chooses the album option for the front tile. It then answers the ACTION_GET_CONTENT
 * request with a file URI to a grey JPEG written in the cache folder. It waits until Next is
 * enabled and the view model holds the front upload. Each step waits for its screen through
 * waitFor before acting on it, and every activity opened is torn down after the test.
 */
package com.obvator.poloniex.main.kyc

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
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
import com.obvator.poloniex.main.MainActivity.RootController
import com.obvator.poloniex.main.withdrawal2.FundsScreens.signedIn
import com.velrivex.poloniex.domain.model.RouterScreen
import exchange.ExchangeServer
import java.io.File
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowDialog

/**
 * The document step: a photo of the passport picked from the album (not taken with the camera)
 * is copied, uploaded under the step's ticket and hands the upload back to the screen, which then
 * lets the person go on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class KycDocumentFromAlbumTest {

    /**
     * Every ActivityController built here is recorded so closeScreens can take it down after the
     * test.
     */
    private val opened = mutableListOf<ActivityController<MainActivity>>()

    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // FileProvider keeps each authority's roots in a static map, which would outlive this test's files folder
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @After
    fun closeScreens() = opened.forEach { runCatching { it.pause().stop().destroy() } }

    private fun FragmentManager.all(): List<Fragment> =
        fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    private inline fun <reified T : Fragment> MainActivity.shown(): T? =
        supportFragmentManager.all().filterIsInstance<T>().lastOrNull { it.isResumed }

    @Test
    fun passportPickedFromTheAlbumIsUploadedAndLetsThePersonGoOn() {
        signedIn(server, "album.user@example.org", "Right#Pass123")
        val intent = MainActivity.startController(RuntimeEnvironment.getApplication(), RootController.ME_CONTROLLER, true)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().also(opened::add).get()
        // the activity takes routes once its subscription (on an io thread) is up: ask again until it does
        var asked = 0L
        val status = waitFor("the status screen") {
            // asked starts at 0, so the first check emits the route at once; afterwards it is
            // re-sent at most once every 2000 ms, e.g. at about 0, 2000 and 4000 ms while the
            // status screen is missing.
            if (System.currentTimeMillis() - asked > 2000) {
                asked = System.currentTimeMillis()
                main.navigationManager.emitRouterScreen(RouterScreen.Kyc)
            }
            // Stays null until the certify button is enabled, so the click below lands on a usable
            // button.
            main.shown<KycStatusFragment>()?.takeIf { it.binding.btnCertify.isEnabled }
        }
        status.binding.btnCertify.performClick()
        waitFor("the method screen") { main.shown<KycCertificationMethodFragment>() }.binding.btnNext.performClick()
        val first = waitFor("the country's documents", shown = { main.texts }) {
            // The list must hold three documents before a row is picked; row 1 is taken as the
            // passport.
            main.shown<KycCertificationFirstFragment>()?.takeIf { it.cardAdapter.itemCount == 3 }
        }
        // findViewHolderForAdapterPosition is null until the row is laid out, hence the wait.
        waitFor("the passport row") { first.binding.list.findViewHolderForAdapterPosition(1) }.itemView.performClick()
        first.binding.btnNext.performClick()
        val second = waitFor("the upload screen's ticket") {
            main.shown<KycCertificationSecondFragment>()?.takeIf { it.viewModel.kycTicket != null }
        }

        second.binding.layoutFront.performClick()
        // The latest dialog is the source chooser that the front tile opened.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_album).performClick()
        val pick = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        // A 64 by 40 grey bitmap saved as JPEG at quality 90 stands as the picked photo.
        val photo = File(main.cacheDir, "passport.jpg").apply {
            outputStream().use {
                Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
                    .compress(Bitmap.CompressFormat.JPEG, 90, it)
            }
        }
        // The picked photo comes back as a file URI, not a content URI.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        waitFor("the uploaded passport", shown = { main.texts }) {
            // Both conditions must hold: the front upload stored in the view model and Next
            // enabled.
            second.binding.btnNext.takeIf { it.isEnabled && second.viewModel.frontResult != null }
        }
    }

    companion object {
        private lateinit var server: ExchangeServer

        @JvmStatic
        @BeforeClass
        fun start() {
            DeviceKeyStore.install()
            // One server serves every test in the class; accounts made on it last until stop.
            server = LocalServer.start()
        }

        @JvmStatic
        @AfterClass
        fun stop() = LocalServer.stop(server)
    }
}
