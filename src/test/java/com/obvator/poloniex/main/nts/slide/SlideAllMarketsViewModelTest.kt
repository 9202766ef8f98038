/*
 * A unit test of the view model that builds the slide's market rows. Both of its repositories are
 * dynamic proxies. The trade repository answers only observeAccountStatus, with a Flowable
 * supplied by the test, and any other call on either repository fails with an AssertionError. Each
 * test calls refresh, drains the main looper, and then reads marketListResult as a Kotlin Result.
 */
package com.obvator.poloniex.main.nts.slide

import android.os.Looper
import com.velrivex.poloniex.domain.model.SymbolCrossMargin
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.velrivex.poloniex.domain.model.TradeLimit
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository
import com.obvator.poloniex.main.nts.slide.model.SlideAllMarketsViewModel
import io.reactivex.Flowable
import java.io.IOException
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The pair switcher's market rows, built from the symbol list its pages filter by zone.
 */
@RunWith(RobolectricTestRunner::class)
class SlideAllMarketsViewModelTest {

    /**
     * Any method other than observeAccountStatus throws an AssertionError carrying its name. A
     * test therefore fails if the view model reaches for anything else, the web socket included.
     */
    private fun viewModel(symbols: Flowable<List<SymbolInfo>>) = SlideAllMarketsViewModel(
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NewTradeSystemRepository::class.java)) { _, method, _ ->
            if (method.name == "observeAccountStatus") symbols else throw AssertionError(method.name)
        } as NewTradeSystemRepository,
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NewTradeSystemWebSocketRepository::class.java)) { _, method, _ ->
            throw AssertionError(method.name)
        } as NewTradeSystemWebSocketRepository,
        RuntimeEnvironment.getApplication(),
    )

    /**
     * Only the name, the state and the cross-margin vary between symbols. The fixed "1,5" argument
     * is what each row is expected to report as its zones.
     */
    private fun symbol(name: String, state: String, crossMargin: SymbolCrossMargin?) = SymbolInfo(
        "BTC", "USDT", name, "BTC/USDT", state, "", "0", "3", "1,5", null,
        TradeLimit(name, "2", "4", "2", "", "", "", "", "", "", emptyList()), crossMargin, null,
    )

    @Test
    fun symbolsBecomeMarketRowsWithTheirZonesStateAndLeverage() {
        val viewModel = viewModel(
            Flowable.just(
                listOf(
                    symbol("BTC_USDT", "NORMAL", SymbolCrossMargin(true, 5)),
                    symbol("ETH_USDT", "POST_ONLY", SymbolCrossMargin(false, 3)),
                )
            )
        )
        viewModel.refresh()
        // Work posted to the main thread is run here, so marketListResult holds a value before it
        // is read; the !! on the next line depends on this.
        shadowOf(Looper.getMainLooper()).idle()
        val rows = viewModel.marketListResult.value!!.getOrThrow()
        assertEquals(listOf("BTC_USDT", "ETH_USDT"), rows.map { it.symbol })
        assertEquals(listOf("1,5", "1,5"), rows.map { it.zones })
        // The state "NORMAL" is shown as "--", while any other state, here POST_ONLY, is passed
        // through as it is.
        assertEquals(listOf("--", "POST_ONLY"), rows.map { it.mode })
        // The leverage 5 is kept when the cross-margin flag is true. The flag false with leverage
        // 3 gives null, so the number alone does not decide the result.
        assertEquals(listOf(5, null), rows.map { it.maxLeverage })
    }

    @Test
    fun aFailedLoadIsPassedOnAsAFailure() {
        val viewModel = viewModel(Flowable.error(IOException("offline")))
        viewModel.refresh()
        shadowOf(Looper.getMainLooper()).idle()
        // The error from the Flowable is not thrown; it arrives as a failed Result that keeps the
        // IOException type.
        assertTrue(viewModel.marketListResult.value!!.exceptionOrNull() is IOException)
    }
}
