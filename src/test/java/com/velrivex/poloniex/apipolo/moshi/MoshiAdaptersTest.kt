/*
 * Tests the Moshi adapters of the Polo API layer without a network, feeding each one raw JSON or
 * already-parsed entities and checking the domain objects it builds. AccountStatusAdapter maps
 * status strings both ways. CurrencyAdapter turns a code-keyed map into a list, and
 * PairAdapterFactory reads two-element arrays. TradeAdapter, OrderResponseAdapter and
 * OrdersAdapter regroup trades and orders per currency pair. Insertion-ordered maps are used
 * throughout, so list order can be asserted.
 */
package com.velrivex.poloniex.apipolo.moshi

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.velrivex.poloniex.apipolo.model.CurrencyEntity
import com.velrivex.poloniex.apipolo.model.OrderEntity
import com.velrivex.poloniex.apipolo.model.OrderResponseEntity
import com.velrivex.poloniex.apipolo.model.OrderResponseWrapper
import com.velrivex.poloniex.apipolo.model.OrdersEntity
import com.velrivex.poloniex.apipolo.model.TradeEntity
import com.velrivex.poloniex.domain.model.OrderType
import com.velrivex.poloniex.domain.model.TradeCategory
import com.velrivex.poloniex.domain.model.TradeType
import com.velrivex.poloniex.domain.model.Customer.AccountStatus
import java.math.BigDecimal
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MoshiAdaptersTest {

    @Test
    fun accountStatusReadsKnownValuesAndTurnsUnknownOnesIntoUnresolved() {
        // Matching is case-sensitive: frozen reads as Frozen, while Frozen falls to Unresolved
        // instead of failing.
        val adapter = Moshi.Builder().add(AccountStatusAdapter()).build().adapter(AccountStatus::class.java)
        assertEquals(AccountStatus.Frozen, adapter.fromJson("\"frozen\""))
        assertEquals(AccountStatus.Unresolved, adapter.fromJson("\"Frozen\""))
        // Writing uses the lower-case form.
        assertEquals("\"locked\"", adapter.toJson(AccountStatus.Locked))
    }

    /**
     * Builds a CurrencyEntity positionally with fixed values, except for the blockchain, the URL
     * and the depositDisabled flag.
     */
    private fun entity(blockchain: String?, url: String?, depositDisabled: Boolean) = CurrencyEntity(1, "Name", false,
        null, 3, false, false, false, null, null, null, null, false, null, null, null, null, false, emptyList(),
        false, blockchain, null, url, depositDisabled, false)

    @Test
    fun currencyListingKeepsKeysAsCodesAndFlagsAndFallsBackToTheChainContractUrl() {
        // ETH carries a URL; USDTETH has none, names ETH as its blockchain and has deposits
        // disabled.
        val list = CurrencyAdapter().fromJson(linkedMapOf(
            "ETH" to entity(null, "https://chain.example/eth", false),
            "USDTETH" to entity("ETH", null, true)))
        // Map keys become codes, in the map's order.
        assertEquals(listOf("ETH", "USDTETH"), list.map { it.code })
        assertTrue(list[0].canDeposit)
        assertFalse(list[1].canDeposit)
        assertTrue(list[1].canWithdraw)
        // USDTETH has no URL of its own, so it takes the URL of ETH, the entry its blockchain
        // names.
        assertEquals("https://chain.example/eth", list[1].tokenContractUrl)
    }

    @Test
    fun pairsAreReadFromTwoItemArraysThroughTheFactory() {
        // The factory builds Pair adapters from element adapters, so a BigDecimal adapter that
        // reads and writes strings is registered with it.
        val moshi = Moshi.Builder().add(PairAdapterFactory()).add(BigDecimal::class.java, object : com.squareup.moshi.JsonAdapter<BigDecimal>() {
            override fun fromJson(reader: com.squareup.moshi.JsonReader) = BigDecimal(reader.nextString())
            override fun toJson(writer: com.squareup.moshi.JsonWriter, value: BigDecimal?) { writer.value(value?.toPlainString()) }
        }).build()
        val type = Types.newParameterizedType(List::class.java,
            Types.newParameterizedType(Pair::class.java, BigDecimal::class.java, BigDecimal::class.java))
        val adapter = moshi.adapter<List<Pair<BigDecimal, BigDecimal>>>(type)
        // One inner array of two strings becomes one pair: 0.5 and 12.
        assertEquals(listOf(BigDecimal("0.5") to BigDecimal("12")), adapter.fromJson("[[\"0.5\",\"12\"]]"))
    }

    @Test
    fun tradesAreGroupedPerPairWithMissingCategoryAndFeeDefaulted() {
        // Category and fee are null here.
        val entity = TradeEntity("g1", "t1", Date(0), BigDecimal.ONE, BigDecimal.TEN, BigDecimal.TEN, null, "o1",
            TradeType.Buy, null)
        // ETH_USDT has no trades but still gets a group, in map order after BTC_USDT.
        val trades = TradeAdapter().fromJson(linkedMapOf("BTC_USDT" to listOf(entity), "ETH_USDT" to emptyList()))
        assertEquals(listOf("BTC_USDT", "ETH_USDT"), trades.map { it.currencyPairName })
        val trade = trades[0].items.single()
        assertEquals("t1", trade.tradeNumber)
        // The null category becomes Unknown, and the null fee is shown as 0.
        assertEquals(TradeCategory.Unknown, trade.category)
        assertEquals("0", trade.feeDisplay)
    }

    @Test
    fun orderResultSplitsItsPairAndJoinsTheTradesOfEveryGroup() {
        // A domain trade is built first through TradeAdapter, because the order response holds
        // domain trades grouped by key.
        val trade = TradeAdapter().fromJson(linkedMapOf("BTC_ETH" to listOf(TradeEntity("g1", "t1", Date(0),
            BigDecimal.ONE, BigDecimal.TEN, BigDecimal.TEN, null, "o1", TradeType.Buy, null))))[0].items.single()
        // Pair BTC_ETH, rate 0.5, and two groups, a and b, holding one trade each.
        val response = OrderResponseAdapter().fromJson(OrderResponseWrapper(OrderResponseEntity("7", TradeType.Buy,
            "0.5", "2", "1", "BTC_ETH", linkedMapOf("a" to listOf(trade), "b" to listOf(trade))), true))
        // The pair splits at the underscore: BTC on the left, ETH on the right.
        assertEquals("BTC" to "ETH", response.lhsCurrency to response.rhsCurrency)
        assertEquals(BigDecimal("0.5"), response.rate)
        // The trades of all groups are joined: 1 + 1 = 2.
        assertEquals(2, response.resultingTrades.size)
    }

    @Test
    fun openOrdersAreGroupedPerPairWithStopPricesOnlyOnStopLimitOrders() {
        // Every order has the same values; only the id differs.
        fun order(id: String) = OrderEntity(id, TradeType.Sell, BigDecimal.ONE, BigDecimal.TEN, BigDecimal.ONE,
            BigDecimal.TEN, Date(0), false)
        // The first map holds the limit orders and the second the stop-limit ones; BTC_ETH appears
        // in both, BTC_XMR only in the second.
        val orders = OrdersAdapter().fromJson(OrdersEntity(linkedMapOf("BTC_ETH" to listOf(order("1"))),
            linkedMapOf("BTC_ETH" to listOf(order("2")), "BTC_XMR" to listOf(order("3")))))
        // BTC_ETH from both maps forms a single group, followed by BTC_XMR.
        assertEquals(listOf("BTC_ETH", "BTC_XMR"), orders.map { it.currencyPairName })
        assertEquals(listOf(OrderType.Limit, OrderType.StopLimit), orders[0].items.map { it.type })
        // Only the stop-limit order gets a stop, here ONE.
        assertEquals(listOf(null, BigDecimal.ONE), orders[0].items.map { it.stop })
    }
}
