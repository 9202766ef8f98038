/*
 * Builds the balances view on the Robolectric application and gives it a spot amount with a price
 * and a VIP label. It reads back the text of each child TextView in order, then taps the view.
 * After the tap it checks the masked text and the single call the listener got.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import android.widget.TextView
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The currency detail page's balances panel: amounts with their USDT value, masked while hidden.
 */
@RunWith(RobolectricTestRunner::class)
class WalletCurrencyBalancesViewTest {

    /**
     * Every child is cast to TextView, so the helper throws if the view ever holds a child of
     * another type.
     */
    private fun WalletCurrencyBalancesView.lines() = (0 until childCount).map { (getChildAt(it) as TextView).text.toString() }

    @Test
    fun amountsShowTheirUsdtValueAndATapHidesThemAndTellsTheListener() {
        val view = WalletCurrencyBalancesView(RuntimeEnvironment.getApplication())
        val told = mutableListOf<Boolean>()
        view.setListener(object : BalancesListener {
            override fun onShowOrHideBalance(isShow: Boolean) {
                told += isShow
            }
        })
        // The USDT value is the amount times the price: 2.5 times 4 gives the "≈ 10 USDT" in the
        // first line.
        view.setMainAssetContent("2.5", BigDecimal("4"), true)
        view.setVipLevel("VIP 3")
        assertEquals(listOf("Spot: 2.5 ≈ 10 USDT", "VIP 3"), view.lines())

        view.performClick()
        // Only the balance line is masked, and the VIP line keeps its text.
        assertEquals(listOf("****", "VIP 3"), view.lines())
        // One tap gives one call, carrying false for the new hidden state.
        assertEquals(listOf(false), told)
    }
}
