/*
 * Checks TpslPageParam's derived values: one test builds it from an open order, and the other
 * builds it directly to see how totalMargin depends on margin mode.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.bean

import com.velrivex.poloniex.domain.model.FutureOpenOrderBean
import com.velrivex.poloniex.domain.model.KuMexInfo
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TpslPageParamTest {

    @Test
    fun openOrderMarginIsPriceTimesSizeTimesContractValueOverLeverage() {
        // Margin expected: 20000 × 3 × 0.001 / 10 = 6.
        val order = FutureOpenOrderBean(
            side = "BUY", ordId = "7", mgnMode = "ISOLATED", px = "20000", sz = "3", lever = "10",
            tpTrgPx = "21000", kuMexInfo = KuMexInfo(symbol = "BTC_USDT_PERP", ctVal = BigDecimal("0.001"))
        )
        val param = TpslPageParam.fromOpenOrder(order)
        assertTrue(param.isFromOpenOrder)
        assertTrue(param.isBuy)
        // compareTo ignores scale, so 6, 6.0 or 6.000 all pass.
        assertEquals(0, BigDecimal("6").compareTo(param.mgn))
        assertEquals(0, BigDecimal("20000").compareTo(param.openAvgPx))
        assertEquals("21000", param.tpTrgPx)
    }

    @Test
    fun totalMarginAddsUnrealisedPnlOnlyInIsolatedMode() {
        fun param(mode: String) = TpslPageParam(
            isFromOpenOrder = false, id = "1", openAvgPx = null, qty = null, side = "SELL",
            mgnMode = mode, posSide = "BOTH", mgn = BigDecimal("100"), upl = BigDecimal("-20")
        )
        // Isolated adds the unrealised PnL: 100 + (−20) = 80; cross keeps the margin at 100.
        // assertEquals uses BigDecimal.equals here, so the scale must match too.
        assertEquals(BigDecimal("80"), param("ISOLATED").totalMargin)
        assertEquals(BigDecimal("100"), param("CROSS").totalMargin)
    }
}
