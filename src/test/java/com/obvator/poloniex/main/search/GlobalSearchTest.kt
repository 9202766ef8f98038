package com.obvator.poloniex.main.search

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.Screens.texts
import com.obvator.poloniex.Screens.waitFor
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.search.result.SearchResultFragment
import exchange.ExchangeServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The search, opened by the app's "markets/search" link, finds the server's pairs by the typed
 * coin and shows them with their prices. A query finds, in any case, only the pairs and earn products whose
 * codes or full names hold it; one that matches nothing shows the empty result.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class GlobalSearchTest {

    private fun openSearch(): MainActivity {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("polo://markets/search"))
            .setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        val linked = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(linked).nextStartedActivity).setup().get()
    }

    @Test
    fun typedCoinFindsItsPairsWithTheirPrices() {
        val main = openSearch()
        val input = waitFor("the search input", shown = { main.texts }) { main.findViewById<EditText>(R.id.et_search) }
        input.setText("ETH")
        waitFor("ETH/USDT at 3200.00 among the results", shown = { main.texts }) {
            main.texts.takeIf { texts -> texts.windowed(3).any { it == listOf("ETH", "/USDT", "3200.00") } }
        }
    }

    /** The search's "all" result page once it shows. */
    private fun MainActivity.results(): SearchResultFragment {
        fun find(manager: FragmentManager): SearchResultFragment? = manager.fragments.firstNotNullOfOrNull {
            it as? SearchResultFragment ?: find(it.childFragmentManager)
        }
        return waitFor("the result page", shown = { texts }) { find(supportFragmentManager)?.takeIf { it.isResumed } }
    }

    /** The first two texts of each shown row of the list, the pair's name, if it shows (has a height). */
    private fun names(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.isShown }
        .map { row -> texts(row).take(2).takeIf { row.findViewById<View>(R.id.tv_left_name).height > 0 } }

    @Test
    fun aQueryFindsWhatItsCodeOrFullNameHoldsInAnyCase() {
        val main = openSearch()
        val input = waitFor("the search input", shown = { main.texts }) { main.findViewById<EditText>(R.id.et_search) }
        input.setText("trx")
        val page = main.results().binding
        waitFor("TRX's pairs alone", shown = { names(page.listSpot) to names(page.listFuture) }) {
            (names(page.listSpot) == listOf(listOf("TRX", "/USDT")) &&
                names(page.listFuture).map { it?.first() } == listOf("TRXUSDT") && !page.listEarn.isShown).takeIf { it }
        }

        // USDT's earn products through its full name
        input.setText("tether")
        waitFor("the USDT products", shown = { main.texts }) {
            (page.listEarn.adapter as SearchEarnAdapter).items.takeIf { items ->
                page.listEarn.isShown && items.isNotEmpty() && items.all { it.subscribeCurrencyName == "USDT" }
            }
        }

        input.setText("zzq")
        waitFor("the empty result", shown = { main.texts }) {
            page.tvEmpty.takeIf { it.isShown && !page.listSpot.isShown && !page.listFuture.isShown && !page.listEarn.isShown }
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
