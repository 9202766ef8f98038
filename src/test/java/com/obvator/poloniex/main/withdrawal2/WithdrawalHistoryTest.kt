package com.obvator.poloniex.main.withdrawal2

import android.view.View
import androidx.startup.InitializationProvider
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.Screens.waitFor
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.MainActivity.RootController
import com.obvator.poloniex.main.MainScreens.withChildren
import com.obvator.poloniex.main.activity.cm.DataType
import com.obvator.poloniex.main.activity.cm.container.CMActivityContainerFragment
import com.obvator.poloniex.main.activity.cm.pageradapter.CMActivityContainerFragmentAdapter
import com.obvator.poloniex.main.activity.cm.wallet.ActivityWalletTransactionFragment
import com.obvator.poloniex.main.withdrawal2.FundsScreens.commonScreen
import com.obvator.poloniex.main.withdrawal2.FundsScreens.signedIn
import com.obvator.poloniex.main.withdrawal2.currencylist.WithdrawCurrencySelectionFragment
import exchange.ExchangeServer
import exchange.State
import java.math.BigDecimal
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The withdrawal coin list's history icon opens the wallet's withdrawal history, which lists the
 * withdrawal the account made.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class WithdrawalHistoryTest {

    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    private fun call(account: State.Account, path: String, body: String): JSONObject {
        val cookie = State.SESSION_COOKIE + "=" + server.state.sessionsOf(account).first().token
        val request = Request.Builder().url(server.url() + path).header("cookie", cookie)
            .post(body.toRequestBody("application/json".toMediaType())).build()
        return OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()) }
    }

    @Test
    fun historyIconListsTheWithdrawal() {
        val account = signedIn(server, EMAIL, PASSWORD)
        account.balance("SPOT", "USDT").available = BigDecimal("100")
        // what the person did before: withdrew 20 USDT on Ethereum after a code check
        call(account, "/uc/auth/public/v2/emailCode/send", "{}")
        val token = call(account, "/uc/auth/private/v1/securityItems/verify",
            """{"emailCode":"${server.sentCode(EMAIL)}"}""").getJSONObject("data").getString("authToken")
        val id = call(account, "/wallet/private/asset/api/v2/withdrawal", """{"authToken":"$token","currency":"USDT",
            "amount":"20","blockchain":"ETH","address":"$ADDRESS","accountType":0}""").getJSONObject("data").getString("withdrawalRequestId")

        val intent = MainActivity.startController(RuntimeEnvironment.getApplication(), RootController.WITHDRAW_LIST_CONTROLLER, true)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val coins = waitFor("the coin list") {
            (main.commonScreen as? WithdrawCurrencySelectionFragment)?.takeIf { f -> f.adapter.items.any { it.currency.currency == "USDT" } }
        }
        waitFor("the history icon") { coins.binding.ivHistory.takeIf(View::isShown) }.performClick()

        // the wallet history, on its withdrawals tab
        val container = waitFor("the wallet history") {
            main.supportFragmentManager.fragments.flatMap { it.withChildren() }.filterIsInstance<CMActivityContainerFragment>().lastOrNull { it.isAdded }
        }
        val pages = waitFor("the wallet pages") { container.binding.viewPager.adapter as CMActivityContainerFragmentAdapter? }
        container.binding.tabLayout.let { it.selectTab(it.getTabAt(pages.dataTypes.indexOf(DataType.WalletWithdrawals))) }
        val history = waitFor("the withdrawal history") {
            main.supportFragmentManager.fragments.flatMap { it.withChildren() }.filterIsInstance<ActivityWalletTransactionFragment>()
                .firstOrNull { it.isAdded && it.dataType == DataType.WalletWithdrawals }
        }
        val record = waitFor("the withdrawal") { history.viewModel.state.value.filterItems?.firstOrNull { it.requestId == id } }
        assertEquals("USDT", record.currency)
        assertEquals(0, BigDecimal("20").compareTo(BigDecimal(record.amount)))
    }

    companion object {
        private const val EMAIL = "withdrawalhistory@example.org"
        private const val PASSWORD = "Right#Pass123"
        private const val ADDRESS = "0x52908400098527886E0F7030069857D2E4169EE7"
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
