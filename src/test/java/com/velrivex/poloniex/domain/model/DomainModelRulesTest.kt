package com.velrivex.poloniex.domain.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigDecimal

class DomainModelRulesTest {

    @Test
    fun resultRunsOnlyTheMatchingHandler() {
        val seen = mutableListOf<String>()
        Result.success("ok")
            .onSuccess { seen += "success $it" }
            .onFailure { status, detail -> seen += "failure $status $detail" }
        Result.failure<String>(IllegalStateException("boom"))
            .onSuccess { seen += "success $it" }
            .onFailure { status, detail -> seen += "failure $status $detail" }
        assertEquals(listOf("success ok", "failure -1 boom"), seen)
        assertEquals(Result.Failure(403, "denied"), Result.failure<Int>(403, "denied"))
    }

    @Test
    fun tradeTypeKeyMapsBackAndUnknownKeysThrow() {
        assertEquals(TradeType.Buy, TradeType.valueOf(TradeType.Buy.key()))
        assertEquals(TradeType.Sell, TradeType.valueOf(TradeType.Sell.key()))
        assertTrue(runCatching { TradeType.valueOf("buy") }.exceptionOrNull() is IllegalArgumentException)
    }

    @Test
    fun contractAmountsShowInTheChosenUnit() {
        val info = KuMexInfo(symbol = "BTC_USDT_PERP", tSz = BigDecimal("0.1"), lotSz = BigDecimal("1"),
            ctVal = BigDecimal("0.001"))
        val size = BigDecimal("-25")
        assertEquals("25", info.copy(amountUnitFlag = 1).getAmountShowWithoutUnit(size, null, true))
        assertEquals("-0.025", info.copy(amountUnitFlag = 2).getAmountShowWithoutUnit(size))
        assertEquals("1250.0", info.copy(amountUnitFlag = 3).getAmountShowWithoutUnit(size, BigDecimal("50000"), true))
        assertEquals("--", info.copy(amountUnitFlag = 3).getAmountShowWithoutUnit(size))
        assertEquals(BigDecimal("0.001"), info.copy(amountUnitFlag = 2).getAmountEnsureIncrement())
    }

    @Test
    fun positionSideFollowsPosSideThenOrderSide() {
        val pushed = FutureWsPositionBean(symbol = "BTC_USDT_PERP", posSide = "BOTH", side = "SELL", mgnMode = "CROSS")
        val bean = FuturePositionBean().convert(pushed)
        assertEquals(pushed.id, bean.id)
        assertFalse(bean.isBuyMore)
        assertTrue(bean.isMarginCross)
        assertEquals("BTCUSDTPERP", bean.symbolForOldApi)
        bean.posSide = "LONG"
        assertTrue(bean.isBuyMore)
    }
}
