/*
 * Starts a JDK HttpServer on a free local port, points the app's base URL property at it, and
 * checks the country picker built from its answer. The handler records each listCountries request
 * and answers with the shared body, which a test sets before opening the activity. Every other
 * path gets an empty JSON object. The request runs off the main thread, so idleUntil alternates
 * advancing the main looper's clock with short sleeps until a condition holds or ten seconds pass.
 * Rows are built through the adapter so their texts and clicks can be checked whatever the screen
 * lays out.
 */
package com.belbetor.commonui.country

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.belbetor.commonui.R
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.PoloniexApplication
import com.sun.net.httpserver.HttpServer
import com.velrivex.poloniex.domain.server.ServerLocal
import java.net.InetSocketAddress
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
 * The country picker of sign-up and sign-in, opened as they open it: the list comes from the
 * server (a server on this machine here), the current country is pinned on top, and a tap hands
 * the chosen country back as the activity's result.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class CountrySelectionActivityTest {

    private fun open(): ActivityController<CountrySelectionActivity> {
        // Recorded requests are cleared first, so later checks on requests see only this
        // activity's.
        requests.clear()
        // Robolectric installs none of the manifest's providers: start androidx.startup's as the
        // platform does, so the process lifecycle reaches the Application's observers.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // SIGN_UP is passed as the scene, which the first test finds in the request's query.
        val intent = CountrySelectionActivity.newIntent(RuntimeEnvironment.getApplication(), "SIGN_UP")
        return Robolectric.buildActivity(CountrySelectionActivity::class.java, intent).setup()
    }

    /**
     * Returns quietly once the ten seconds are up, leaving the assertions that follow to report
     * the failure; the last 100 ms of looper time lets work queued by the final change run.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // The real sleep gives the server thread time to answer while the looper clock is
            // advanced.
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** The list's rows as its adapter builds and binds them, in adapter order. */
    private fun rows(list: RecyclerView): List<View> {
        // The cast lets holders be created and bound for a position without knowing the adapter's
        // own holder type.
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(list, adapter.getItemViewType(position))
                .also { adapter.bindViewHolder(it, position) }.itemView
        }
    }

    /**
     * Reads each row's country name view; a row layout without that id would throw.
     */
    private fun rowTexts(list: RecyclerView): List<String> =
        rows(list).map { it.findViewById<TextView>(R.id.view_country_name).text.toString() }

    @Test
    fun pickingACountryReturnsItToTheCaller() {
        body = COUNTRIES
        val activity = open().get()
        val list = activity.findViewById<RecyclerView>(R.id.view_country_list)
        // Four items are the pinned current country plus the three countries from the server.
        idleUntil { list.adapter!!.itemCount == 4 }

        // The current country (Germany) is pinned above the list, which is sorted by English name.
        assertEquals(listOf("Germany", "Austria", "Germany", "Singapore"), rowTexts(list))
        // The handler records the path together with its query string, as received.
        assertEquals("/uc/auth/public/v2/listCountries?scene=SIGN_UP", requests.last())

        // Row 3 is Singapore, the last of the name-sorted list after the pinned row.
        rows(list)[3].performClick()

        assertTrue(activity.isFinishing)
        // Wraps the shadow's result code and data so the picker's own getCountryResult can read
        // them.
        val result = ActivityResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        assertEquals(251, result.resultCode)
        val picked = CountrySelectionActivity.getCountryResult(result)!!
        assertEquals("SG" to "65", picked.countryCode to picked.mobileCode)
    }

    @Test
    fun searchKeepsMatchingCountriesWithoutThePinnedOne() {
        body = COUNTRIES
        val activity = open().get()
        val list = activity.findViewById<RecyclerView>(R.id.view_country_list)
        idleUntil { list.adapter!!.itemCount == 4 }

        // Matches on the mobile code as well as on the names.
        activity.findViewById<EditText>(R.id.et_search).setText("4")
        // "4" matches Germany (49) and Austria (43) by mobile code, not Singapore (65), and the
        // pinned row drops out while searching, leaving 2.
        idleUntil { list.adapter!!.itemCount == 2 }
        assertEquals(listOf("Austria", "Germany"), rowTexts(list))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.iv_clear).visibility)

        activity.findViewById<View>(R.id.iv_clear).performClick()
        // Clearing the search brings back all four rows and empties the field.
        idleUntil { list.adapter!!.itemCount == 4 }
        assertEquals("", activity.findViewById<EditText>(R.id.et_search).text.toString())
    }

    @Test
    fun aFailedListShowsTheErrorViewAndCancelClosesWithoutAResult() {
        // The handler sends HTTP 200 for every request, so the failure here comes from the JSON
        // code of 500.
        body = """{"code":"500","message":"busy"}"""
        val activity = open().get()
        val error = activity.findViewById<View>(R.id.view_root)
        // Waits only for the request to arrive; idleUntil's final looper time lets the error state
        // show.
        idleUntil { requests.isNotEmpty() }

        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.view_country_list).adapter!!.itemCount)

        activity.findViewById<View>(R.id.cancel_button).performClick()
        idleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        // Cancel finishes without setting a result, so the code stays RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    companion object {
        /**
         * Served in the order SG, DE, AT with DE as current, so the rows show both the pinning and
         * the sort by English name.
         */
        private const val COUNTRIES = """{"code":"200","message":"","data":{"currentCountryCode":"DE","countries":[
            {"countryCode":"SG","cn":"新加坡","en":"Singapore","mobileCode":"65","countryImageUrl":"","countryId":3},
            {"countryCode":"DE","cn":"德国","en":"Germany","mobileCode":"49","countryImageUrl":"","countryId":1},
            {"countryCode":"AT","cn":"奥地利","en":"Austria","mobileCode":"43","countryImageUrl":"","countryId":2}]}}"""

        /**
         * Written on the test thread and read on the server's handler thread.
         */
        @Volatile
        private var body = COUNTRIES
        /**
         * A copy-on-write list, as the handler thread adds while the test thread reads and clears.
         */
        private val requests = java.util.concurrent.CopyOnWriteArrayList<String>()
        private var server: HttpServer? = null
        /**
         * The base URL property as it was before this class, restored or cleared in stop.
         */
        private var previousUrl: String? = null

        @JvmStatic
        @BeforeClass
        fun start() {
            DeviceKeyStore.install()
            // Port 0 lets the system pick a free port, read back from the server's address
            // afterwards.
            server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
                createContext("/") { exchange ->
                    val answer = if (exchange.requestURI.path == "/uc/auth/public/v2/listCountries") {
                        requests.add(exchange.requestURI.toString())
                        body.toByteArray()
                    } else {
                        "{}".toByteArray()
                    }
                    exchange.responseHeaders.add("Content-Type", "application/json")
                    // The length sent with the headers must equal the bytes then written.
                    exchange.sendResponseHeaders(200, answer.size.toLong())
                    exchange.responseBody.use { it.write(answer) }
                }
                start()
            }
            previousUrl = System.getProperty(ServerLocal.PROPERTY)
            // Set only after the server has started, since its port is known only then.
            System.setProperty(ServerLocal.PROPERTY, "http://127.0.0.1:${server!!.address.port}")
        }

        @JvmStatic
        @AfterClass
        fun stop() {
            server?.stop(0)
            // Puts the earlier property back, or clears it when there was none, so other test
            // classes keep their own server address.
            previousUrl?.let { System.setProperty(ServerLocal.PROPERTY, it) } ?: System.clearProperty(ServerLocal.PROPERTY)
        }
    }
}
