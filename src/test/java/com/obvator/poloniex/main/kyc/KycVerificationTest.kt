package com.obvator.poloniex.main.kyc

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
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
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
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
 * From the KYC status screen a person picks a document of the country, photographs it, passes
 * the liveness check, and the status comes back from the server as under review; a submitted
 * document is kept, so KYC opened again goes on at the liveness step.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class KycVerificationTest {

    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // FileProvider keeps each authority's roots in a static map, which would outlive this test's
        // files folder
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** The app's screens this test opened; closing one clears the shared screen hooks it set. */
    private val opened = mutableListOf<ActivityController<MainActivity>>()

    private fun close(app: ActivityController<MainActivity>) {
        if (opened.remove(app)) runCatching { app.pause().stop().destroy() }
    }

    @After
    fun closeScreens() = opened.toList().forEach(::close)

    private fun FragmentManager.all(): List<Fragment> =
        fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    private inline fun <reified T : Fragment> MainActivity.shown(): T? =
        supportFragmentManager.all().filterIsInstance<T>().lastOrNull { it.isResumed }

    /** Plays the camera app: writes a photo where the app asked for it and hands back "taken". */
    private fun takePhoto(main: MainActivity) {
        val capture = shadowOf(main).nextStartedActivityForResult.intent
        val target = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        main.contentResolver.openOutputStream(target)!!.use {
            Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
                .compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, Intent())
    }

    /**
     * Opens the Me page, whose screen host then shows the routed screens, and KYC on it as the
     * profile screen does; gives the status screen once it shows [button].
     */
    private fun openKyc(button: Int): Pair<ActivityController<MainActivity>, KycStatusFragment> {
        val intent = MainActivity.startController(RuntimeEnvironment.getApplication(), RootController.ME_CONTROLLER, true)
        val app = Robolectric.buildActivity(MainActivity::class.java, intent).setup().also(opened::add)
        val main = app.get()
        // the activity takes routes once its subscription (on an io thread) is up: ask again until it does
        var asked = 0L
        waitFor("the status screen") {
            if (System.currentTimeMillis() - asked > 2000) {
                asked = System.currentTimeMillis()
                main.navigationManager.emitRouterScreen(RouterScreen.Kyc)
            }
            main.shown<KycStatusFragment>()
        }
        return app to waitFor("the status with '${main.getString(button)}'", shown = { main.texts }) {
            main.shown<KycStatusFragment>()?.takeIf { it.binding.btnCertify.text == main.getString(button) }
        }
    }

    /** From the method screen: picks the document in [row] of the country's list and goes on to its upload. */
    private fun chooseDocument(main: MainActivity, row: Int): KycCertificationSecondFragment {
        waitFor("the method screen") { main.shown<KycCertificationMethodFragment>() }.binding.btnNext.performClick()
        val first = waitFor("the country's documents", shown = { main.texts }) {
            main.shown<KycCertificationFirstFragment>()?.takeIf { it.cardAdapter.itemCount == 3 }
        }
        waitFor("the document row") { first.binding.list.findViewHolderForAdapterPosition(row) }.itemView.performClick()
        first.binding.btnNext.performClick()
        return waitFor("the upload screen's ticket") {
            main.shown<KycCertificationSecondFragment>()?.takeIf { it.viewModel.kycTicket != null }
        }
    }

    /** Taps a side's tile, picks the camera and takes the photo. */
    private fun photograph(main: MainActivity, tile: View) {
        tile.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_camera).performClick()
        takePhoto(main)
    }

    @Test
    fun passportAndLivenessAreSubmittedAndTheStatusShowsTheReview() {
        signedIn(server, "verifying.user@example.org", PASSWORD)
        val (app, status) = openKyc(R.string.kyc_certify)
        val main = app.get()
        status.binding.btnCertify.performClick()
        val second = chooseDocument(main, row = 1)
        photograph(main, second.binding.layoutFront)
        waitFor("the uploaded passport", shown = { main.texts }) { second.binding.btnNext.takeIf { it.isEnabled } }
        second.binding.btnNext.performClick()

        val third = waitFor("the liveness screen's ticket", shown = { main.texts }) {
            main.shown<KycCertificationThirdFragment>()?.takeIf { it.viewModel.ticket != null }
        }
        third.binding.nextButton.performClick()
        waitFor("the review result", shown = { main.texts }) {
            main.shown<KycCertificationResultFragment>()
                ?.takeIf { it.binding.tvStatus.text == main.getString(R.string.kyc_status_review) }
        }

        // the server now keeps the verification under review: KYC opened again says so, with no way on
        close(app)
        val (_, review) = openKyc(R.string.kyc_status_review)
        assertFalse(review.binding.btnCertify.isEnabled)
    }

    @Test
    fun idCardNeedsBothSidesAndASubmittedDocumentResumesAtTheLivenessStep() {
        signedIn(server, "two.sided@example.org", PASSWORD)
        val (app, status) = openKyc(R.string.kyc_certify)
        val main = app.get()
        status.binding.btnCertify.performClick()
        val second = chooseDocument(main, row = 0)
        photograph(main, second.binding.layoutFront)
        waitFor("the front's upload") { second.viewModel.frontResult }
        assertFalse("Next waits for the back side", second.binding.btnNext.isEnabled)
        photograph(main, second.binding.layoutBack)
        waitFor("both sides uploaded", shown = { main.texts }) { second.binding.btnNext.takeIf { it.isEnabled } }
        second.binding.btnNext.performClick()
        waitFor("the liveness step", shown = { main.texts }) { main.shown<KycCertificationThirdFragment>() }

        // the document is kept: KYC opened again continues, straight at the liveness step
        close(app)
        val (reopened, unfinished) = openKyc(R.string.kyc_certify_continue)
        val again = reopened.get()
        unfinished.binding.btnCertify.performClick()
        waitFor("the liveness step without the document steps", shown = { again.texts }) {
            again.shown<KycCertificationThirdFragment>()?.takeIf { again.shown<KycCertificationSecondFragment>() == null }
        }
    }

    companion object {
        private const val PASSWORD = "Right#Pass123"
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
