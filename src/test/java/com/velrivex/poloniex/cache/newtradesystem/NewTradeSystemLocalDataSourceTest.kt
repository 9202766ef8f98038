/*
 * Checks the favourites kept by the new-trade-system local data source against a Robolectric
 * database. It adds, moves to the top and deletes favourites, then reads the symbols back from the
 * first emission of the markets stream.
 */
package com.velrivex.poloniex.cache.newtradesystem

import com.velrivex.poloniex.cache.di.CacheModule
import com.velrivex.poloniex.cache.di.CacheModule_NewTradeSystemLocalDataSourceFactory
import com.velrivex.poloniex.cache.di.CacheModule_ProvidesPoloDatabaseFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NewTradeSystemLocalDataSourceTest {

    private val db = CacheModule_ProvidesPoloDatabaseFactory.providesPoloDatabase(
        CacheModule(), RuntimeEnvironment.getApplication())

    private val source = CacheModule_NewTradeSystemLocalDataSourceFactory.newTradeSystemLocalDataSource(CacheModule(), db)

    /**
     * Each test instance opens its own database, so it is closed after every test.
     */
    @After
    fun close() = db.close()

    /**
     * Takes one snapshot of the markets stream and keeps only the symbols, so the assertions
     * compare the order alone.
     */
    private fun favourites() = source.observeMarkets().blockingFirst().map { it.symbol }

    @Test
    fun favouritesReadBackNewestFirstAndTopMovesOneToTheFront() {
        source.addFavorite("BTC_USDT").blockingAwait()
        // The 5 ms pauses keep successive writes apart in time, which the newest-first order the
        // assertions expect relies on.
        Thread.sleep(5)
        source.addFavorite("ETH_USDT").blockingAwait()
        assertEquals(listOf("ETH_USDT", "BTC_USDT"), favourites())

        Thread.sleep(5)
        source.topFavorite("BTC_USDT").blockingAwait()
        assertEquals(listOf("BTC_USDT", "ETH_USDT"), favourites())

        source.deleteFavorite("ETH_USDT").blockingAwait()
        assertEquals(listOf("BTC_USDT"), favourites())
    }
}
