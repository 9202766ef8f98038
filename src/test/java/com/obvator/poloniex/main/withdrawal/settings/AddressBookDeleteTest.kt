/*
 * Drives deleting an address-book entry end to end under Robolectric against a local exchange
 * server. The test first seeds one address through the server's HTTP API. It then opens the
 * withdrawal settings screen, selects the row in edit mode and deletes it, and checks both the
 * server's list and the screen's empty state. The companion object starts one server for the whole
 * class and stops it afterwards. call is the HTTP helper that saveAnAddress and saved build on,
 * and it needs the session that signedIn leaves for the account.
 */
package com.obvator.poloniex.main.withdrawal.settings

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.Screens.waitFor
import com.obvator.poloniex.main.ConductorControllerActivity
import com.obvator.poloniex.main.ConductorControllerActivity.NavigationTo
import com.obvator.poloniex.main.withdrawal2.FundsScreens.signedIn
import exchange.ExchangeServer
import exchange.State
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A user with an address in the address book opens the withdrawal address settings, picks the
 * address in edit mode and deletes it; the server's address book no longer holds it and the page
 * shows the book empty.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class AddressBookDeleteTest {

    @Before
    fun startProviders() {
        // Sets up androidx.startup's InitializationProvider before each test, so its initializers
        // have run before any activity is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /**
     * Sends a GET when body is null and a JSON POST otherwise, then parses the whole response body
     * as one JSONObject; a null body or non-object JSON throws.
     */
    private fun call(account: State.Account, path: String, body: String? = null): JSONObject {
        // first() throws if the account has no server session, so call only works after signedIn.
        val cookie = State.SESSION_COOKIE + "=" + server.state.sessionsOf(account).first().token
        val request = Request.Builder().url(server.url() + path).header("cookie", cookie)
            .apply { if (body != null) post(body.toRequestBody("application/json".toMediaType())) }.build()
        // use closes the response once its body has been read.
        return OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()) }
    }

    /** What the user did before: saved an Ethereum address for USDT, after a code check of its own. */
    private fun saveAnAddress(account: State.Account) {
        // Finds USDT's currencyId in the server's currency list; first throws if USDT is missing.
        val coins = call(account, "/wallet/public/basic/api/v1/currency/status/list").getJSONArray("data")
        val usdt = (0 until coins.length()).map { coins.getJSONObject(it) }.first { it.getString("currency") == "USDT" }
        // The code must be sent before sentCode can return it, and the verify step turns that code
        // into the authToken the add request needs.
        call(account, "/uc/auth/public/v2/emailCode/send", "{}")
        val token = call(account, "/uc/auth/private/v1/securityItems/verify",
            """{"emailCode":"${server.sentCode(EMAIL)}"}""").getJSONObject("data").getString("authToken")
        call(account, "/wallet/private/user/api/v2/address/add", """{"authToken":"$token","address":"$ADDRESS",
            "currencyId":${usdt.getInt("currencyId")},"network":"ETH","type":0,"remark":"Cold wallet"}""")
    }

    /**
     * Counts the entries the server's address list holds for the account; 0 means the book is
     * empty.
     */
    private fun saved(account: State.Account): Int =
        call(account, "/wallet/private/user/api/v2/withdraw/address/list", "{}").getJSONArray("data").length()

    @Test
    fun aSavedAddressIsDeleted() {
        val account = signedIn(server, EMAIL, PASSWORD)
        saveAnAddress(account)

        val intent = ConductorControllerActivity.newIntent(RuntimeEnvironment.getApplication(), NavigationTo.WITHDRAWAL_SETTINGS)
        // setup() takes the activity through create, start and resume, so the intent's navigation
        // to the settings screen runs.
        val host = Robolectric.buildActivity(ConductorControllerActivity::class.java, intent).setup().get()
        val settings = waitFor("the address settings") {
            // as? gives null until the settings fragment fills the container, so the wait goes on
            // until then.
            host.supportFragmentManager.findFragmentById(R.id.fragment_common_container) as? WithdrawalSettingsFragment
        }
        val list = settings.binding.recyclerView
        // Measures and lays out the list at a fixed 1080 by 4000 before reading child 0, so bound
        // rows exist as views; it returns null while the list has none.
        fun row(): View? {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            return list.getChildAt(0)
        }
        // Only a row whose address text equals ADDRESS counts, so an empty or stale first row
        // keeps the wait going.
        waitFor("the saved address") { row()?.takeIf { it.findViewById<android.widget.TextView>(R.id.address).text == ADDRESS } }

        settings.binding.modeButton.performClick()
        // The check box counts only once it is visible, which happens after the mode button has
        // switched the list to edit mode.
        waitFor("the check box") { row()?.findViewById<CheckBox>(R.id.check_box)?.takeIf { it.visibility == View.VISIBLE } }
            .performClick()
        // The delete button is tapped only once it is enabled, that is, after a row has been
        // checked.
        waitFor("the delete button on") { settings.binding.deleteButton.takeIf { it.isEnabled } }.performClick()

        // Polls the server until its list is empty, so the delete request has reached it before
        // the screen is checked.
        waitFor("the address gone from the book") { saved(account).takeIf { it == 0 } }
        waitFor("the empty book") { settings.binding.emptyContainer.takeIf { it.visibility == View.VISIBLE } }
    }

    companion object {
        private const val EMAIL = "addressbook@example.org"
        private const val PASSWORD = "Right#Pass123"
        private const val ADDRESS = "0x52908400098527886E0F7030069857D2E4169EE7"
        /**
         * lateinit: any use before start() runs throws.
         */
        private lateinit var server: ExchangeServer

        @JvmStatic
        @BeforeClass
        fun start() {
            // The device key store is installed once per class, before the server starts.
            DeviceKeyStore.install()
            server = LocalServer.start()
        }

        @JvmStatic
        @AfterClass
        fun stop() = LocalServer.stop(server)
    }
}
