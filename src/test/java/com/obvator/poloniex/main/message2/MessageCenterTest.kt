package com.obvator.poloniex.main.message2

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.startup.InitializationProvider
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.Screens.signIn
import com.obvator.poloniex.Screens.texts
import com.obvator.poloniex.Screens.waitFor
import com.obvator.poloniex.main.MainActivity
import exchange.ExchangeServer
import exchange.State
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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
import org.robolectric.annotation.Config
import java.math.BigDecimal

/**
 * The message centre, opened by the app's "messages" link, lists the signed-in account's
 * messages as the server has them: here the one its traded order brought.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class MessageCenterTest {

    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /** Places a limit order for the account over a session of its own. */
    private fun place(account: State.Account, side: String, price: String, quantity: String) {
        // Both balances are set before each order, so the same helper funds either side: 100000
        // USDT and 100 ETH.
        account.balance("SPOT", "USDT").available = BigDecimal("100000")
        account.balance("SPOT", "ETH").available = BigDecimal("100")
        // Opens a fresh server session; its token goes in the cookie named by
        // State.SESSION_COOKIE.
        val session = server.state.signIn(account)
        val body = """{"symbol":"ETH_USDT","orderSide":"$side","orderType":"LIMIT","price":"$price","quantity":"$quantity"}"""
        val request = Request.Builder().url(server.url() + "/spot/order/place")
            .header("Cookie", "${State.SESSION_COOKIE}=${session.token}")
            .post(body.toRequestBody("application/json".toMediaType())).build()
        // The response body serves as the assertion message, so a refused order reports what the
        // server answered.
        OkHttpClient().newCall(request).execute().use { assertTrue(it.body!!.string(), it.isSuccessful) }
    }

    @Test
    fun tradedOrderBringsAMessageToTheAccountList() {
        val account = server.state.open(EMAIL, null, null, PASSWORD)
        signIn(EMAIL, PASSWORD)
        // Waits until the sign-in has produced a server session for the account.
        waitFor("the session") { server.state.sessionsOf(account).firstOrNull() }
        // A seller's 1 ETH at 3200.00 rests first. The account's 0.5 ETH buy at the same price
        // then crosses it.
        place(server.state.open("seller@example.org", null, null, PASSWORD), "SELL", "3200.00", "1")
        place(account, "BUY", "3200.00", "0.5")
        // Queries the account's notifications with readStatus=0, fromId=0 and pageSize=20, over a
        // new session of its own.
        val request = Request.Builder().url(server.url() + "/mc/notification/private/v1/list?readStatus=0&fromId=0&pageSize=20")
            .header("Cookie", "${State.SESSION_COOKIE}=${server.state.signIn(account).token}").build()
        // Checks on the server side that the fill message exists before the screen is examined.
        OkHttpClient().newCall(request).execute().use { val body = it.body!!.string(); assertTrue(body, "BUY ETH_USDT filled" in body) }

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("polo://messages"))
            .setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        // The linked activity starts another MainActivity; nextStartedActivity gives that intent,
        // which is then built as the screen that shows the list.
        val linked = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(linked).nextStartedActivity).setup().get()
        // main.texts is read again on each poll, so rows loaded later are seen.
        waitFor("the order's message in the account list", shown = { main.texts }) {
            main.texts.takeIf { "BUY ETH_USDT filled" in it }
        }
    }

    companion object {
        private const val EMAIL = "messaged.user@example.org"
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
