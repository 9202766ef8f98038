/*
 * Opens the app's Room database through CacheModule's provider under Robolectric and checks three
 * stores on it: the futures contract table, the key-value preference table, and
 * CachePreferenceStore built on the same database. Each test gets a fresh database from the field
 * initializer, and it is closed after the test. Every DAO call is an RxJava source run with
 * subscribeOn(Schedulers.io()) and a blocking wait, which keeps the database work off the test
 * thread.
 */
package com.velrivex.poloniex.cache.db

import com.velrivex.poloniex.cache.di.CacheModule
import com.velrivex.poloniex.cache.di.CacheModule_ProvidesPoloDatabaseFactory
import com.velrivex.poloniex.cache.future.KuMexInfoEntity
import com.velrivex.poloniex.cache.preference.CachePreferenceStore
import com.velrivex.poloniex.cache.preference.PreferenceEntity
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PoloDatabaseTest {

    private val db = CacheModule_ProvidesPoloDatabaseFactory.providesPoloDatabase(
        CacheModule(), RuntimeEnvironment.getApplication())

    @After
    fun close() = db.close()

    /**
     * Only the symbol and lotSz vary; every other column gets a fixed value or null.
     */
    private fun contract(symbol: String, lotSz: BigDecimal?) = KuMexInfoEntity(symbol, "XBT", null, "USDT",
        null, null, null, null, null, lotSz, null, null, "Open", null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null)

    @Test
    fun futuresContractsAreStoredReadBackAndCleared() {
        val dao = db.kumexInfoDao()
        dao.insertAll(arrayListOf(contract("XBTUSDTM", BigDecimal("0.001")), contract("ETHUSDTM", null)))
            .subscribeOn(Schedulers.io()).blockingAwait()
        // Sorted because the read order is not part of what is tested.
        val stored = dao.getAll().subscribeOn(Schedulers.io()).blockingFirst().sortedBy { it.symbol }
        assertEquals(listOf("ETHUSDTM", "XBTUSDTM"), stored.map { it.symbol })
        // A null lot size round-trips as null, and 0.001 comes back equal, scale included.
        assertEquals(null, stored[0].lotSz)
        assertEquals(BigDecimal("0.001"), stored[1].lotSz)

        // deleteAll empties the table, so the next read gives an empty list.
        dao.deleteAll().subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals(0, dao.getAll().subscribeOn(Schedulers.io()).blockingFirst().size)
    }

    @Test
    fun preferenceKeyKeepsLatestValueAndMissingKeyFails() {
        val dao = db.preferenceDao()
        dao.insert(PreferenceEntity("token", "a")).subscribeOn(Schedulers.io()).blockingAwait()
        // Same key twice: the read below gets b, so the second insert replaced the first.
        dao.insert(PreferenceEntity("token", "b")).subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals("b", dao.findValue("token").subscribeOn(Schedulers.io()).blockingGet().value)
        // With no row for the key, the single fails instead of emitting, and onErrorReturn turns
        // that failure into error.
        val missing = dao.findValue("none").subscribeOn(Schedulers.io()).map { it.value }
            .onErrorReturn { "error" }.blockingGet()
        assertEquals("error", missing)
    }

    @Test
    fun preferenceStoreFallsBackWhenTheLoginAccountOrFetchTimeIsMissing() {
        val store = CachePreferenceStore(db)
        // With nothing stored yet, getString yields a wrapper with a null value, and getLong
        // yields 0.
        assertEquals(null, store.getString().blockingGet().value)
        assertEquals(0L, store.getLong().blockingGet())
        // putString takes the key, login_account, which getString then reads back; putLong takes
        // only a value.
        store.putString("login_account", "a@b.c").blockingAwait()
        store.putLong(42L).blockingAwait()
        assertEquals("a@b.c", store.getString().blockingGet().value)
        assertEquals(42L, store.getLong().blockingGet())
    }
}
