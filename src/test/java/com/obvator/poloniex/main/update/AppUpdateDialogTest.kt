/*
 * Checks AppUpdateDialog's download against a JDK HttpServer on a free local port that answers
 * every path with the same 5000 bytes. Before each test, Rx io and main thread scheduling is sent
 * to the trampoline scheduler, so that work runs on the calling thread instead of a pool. After
 * each test the server is stopped and the scheduler handlers are reset. The tests read the
 * dialog's binding and the file under DownloadUtils.downloadDir, covering a full download, a
 * download over a shorter earlier file, and a forced upgrade with an empty link.
 */
package com.obvator.poloniex.main.update

import android.view.ContextThemeWrapper
import android.view.View
import com.sun.net.httpserver.HttpServer
import com.velrivex.poloniex.domain.model.AppUpgradeVersion
import com.velrivex.poloniex.domain.utils.download.DownloadUtils
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AppUpdateDialogTest {

    /**
     * Each byte holds its own index wrapped into a byte, so the content depends on position and a
     * shifted, cut or lengthened copy would not match.
     */
    private val apk = ByteArray(5000) { it.toByte() }

    /** Stands in for the download host on this machine. */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            exchange.sendResponseHeaders(200, apk.size.toLong())
            exchange.responseBody.use { it.write(apk) }
            exchange.close()
        }
        start()
    }

    private val context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light
    )

    @Before
    fun synchronousSchedulers() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun stop() {
        server.stop(0)
        // Resetting restores the default scheduler handlers so that later tests in the process are
        // not left on the trampoline.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * Only the link and the force flag vary between tests; the dialog shows 2.46.0 and Faster
     * charts from the fixed fields.
     */
    private fun version(link: String?, force: Int) =
        AppUpgradeVersion(1, "2.46.0", link, 1, "Faster charts", force, "home", false)

    @Test
    fun downloadFetchesTheApkAndOffersTheInstall() {
        val dialog = AppUpdateDialog(context, version("http://127.0.0.1:${server.address.port}/app-2.46.0.apk", 0))
        dialog.show()
        assertEquals("2.46.0", dialog.binding.tvVersion.text.toString())
        assertEquals("Faster charts", dialog.binding.tvUpdateContentDetail.text.toString())
        assertEquals(View.VISIBLE, dialog.binding.ivClose.visibility)

        dialog.binding.downloadButton.performClick()
        // Runs whatever the click left queued on the main looper before the dialog is checked.
        ShadowLooper.idleMainLooper()

        assertEquals(100, dialog.binding.progressButton.progress)
        assertEquals(2, dialog.binding.progressButton.state)
        assertEquals("Install new version", dialog.binding.progressButton.text.toString())
        assertEquals("app-2.46.0.apk", dialog.title)
        assertTrue(File(DownloadUtils.downloadDir, "app-2.46.0.apk").readBytes().contentEquals(apk))
        assertTrue(DownloadUtils.downloads.isEmpty())
    }

    @Test
    fun aLinkInAFolderSavesTheApkUnderItsOwnNameOverAnEarlierPart() {
        File(DownloadUtils.downloadDir).mkdirs()
        // The first 100 bytes are left in place under the same name; had the download appended to
        // them, the file would be 5100 bytes and fail the comparison below.
        File(DownloadUtils.downloadDir, "app-2.47.0.apk").writeBytes(apk.copyOf(100))
        val dialog = AppUpdateDialog(context, version("http://127.0.0.1:${server.address.port}/files/app-2.47.0.apk", 0))
        dialog.show()

        dialog.binding.downloadButton.performClick()
        ShadowLooper.idleMainLooper()

        // the host answers with the whole file, which replaces the part kept from before
        assertEquals("app-2.47.0.apk", dialog.title)
        assertTrue(File(DownloadUtils.downloadDir, "app-2.47.0.apk").readBytes().contentEquals(apk))
    }

    @Test
    fun forcedUpgradeHidesCloseAndAnEmptyLinkStartsNoDownload() {
        // An empty link with force 1 hides the close icon, and a click on download leaves the
        // dialog open.
        val dialog = AppUpdateDialog(context, version("", 1))
        dialog.show()
        assertEquals(View.GONE, dialog.binding.ivClose.visibility)

        dialog.binding.downloadButton.performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(0, dialog.binding.progressButton.state)
        assertTrue(dialog.isShowing)
    }
}
