/*
 * Opens WebViewActivity with a local URL and a title, idles the main looper, and takes the
 * WebViewFragment that the activity's NavHostFragment shows. Robolectric's shadow WebView records
 * the last loaded URL and the JavaScript interfaces added to it. The tests therefore call
 * postMessage on the interface added as poloJS and read the answer from the javascript: URL loaded
 * next. A known method changes the screen and is answered with its uuid and method. An unknown one
 * still gets an answer with empty data. Text that isn't JSON leaves both the URL and the title as
 * they were.
 */
package com.obvator.poloniex.main.webview

import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * An in-app web page opens in WebViewActivity, and the page's calls on the "poloJS" bridge
 * reach their handlers and are answered through the page's callback.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class WebViewActivityTest {

    /**
     * Runs every task queued on the main looper; bridge answers are read only after this.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openPage(): WebViewFragment {
        // Robolectric installs none of the manifest's providers: start androidx.startup's as the
        // device does; the process lifecycle's create publishes the activities' lifecycle provider.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val intent = WebViewActivity.newIntent(
            RuntimeEnvironment.getApplication(), Uri.parse("http://127.0.0.1:9/help"), "Help"
        )
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // The cast expects the host's primary navigation fragment to be the web page.
        return host.childFragmentManager.primaryNavigationFragment as WebViewFragment
    }

    @Test
    fun pageOpensAndBridgeCallReachesItsHandler() {
        val fragment = openPage()
        val webView = fragment.binding.webView
        assertEquals("Help", fragment.binding.tvTitle.text.toString())
        // Until the bridge answers, the page's own URL is the last one loaded.
        assertEquals("http://127.0.0.1:9/help", shadowOf(webView).lastLoadedUrl)

        val bridge = shadowOf(webView).getJavascriptInterface("poloJS") as WebViewInjectorForFragment
        bridge.postMessage("""{"method":"setTitle","uuid":"u1","title":"From the page"}""")
        idle()

        assertEquals("From the page", fragment.binding.tvTitle.text.toString())
        val answer = shadowOf(webView).lastLoadedUrl
        // The URL is passed as the assertion message, so a failure shows what was actually loaded.
        assertTrue(answer, answer.startsWith("javascript:__POLO_APP_CALLBACK__("))
        assertTrue(answer, answer.contains("\"uuid\":\"u1\"") && answer.contains("\"method\":\"setTitle\""))
    }

    @Test
    fun unknownMethodIsAnsweredByTheDefaultHandlerAndBadJsonIsDropped() {
        val fragment = openPage()
        val webView = fragment.binding.webView
        val bridge = shadowOf(webView).getJavascriptInterface("poloJS") as WebViewInjectorForFragment

        bridge.postMessage("""{"method":"noSuchMethod","uuid":"u2"}""")
        idle()
        val answer = shadowOf(webView).lastLoadedUrl
        assertTrue(answer, answer.contains("\"uuid\":\"u2\"") && answer.contains("\"data\":\"\""))

        bridge.postMessage("not json")
        idle()
        // The previous answer is still the last loaded URL, so the bad message loaded nothing.
        assertEquals(answer, shadowOf(webView).lastLoadedUrl)
        assertEquals("Help", fragment.binding.tvTitle.text.toString())
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun deviceKeyStore() = DeviceKeyStore.install()
    }
}
