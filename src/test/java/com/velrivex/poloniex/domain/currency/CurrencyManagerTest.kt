/*
 * Runs CurrencyManager end to end through the real API module, repository and a cache store on a
 * Robolectric database, with an OkHttp interceptor answering every request with a fixed status and
 * JSON body. One test fetches one currency and checks its code, its child chains and the manager's
 * kept list. It then shows that the stored list still streams when the server returns only an
 * error object. The other test feeds one LoadCurrencies action through loadCurrencies and expects
 * InProgress followed by the server's error text.
 */
package com.velrivex.poloniex.domain.currency

import com.obvator.poloniex.api.di.ApiModule
import com.obvator.poloniex.api.di.ApiModule_MoshiFactory
import com.velrivex.poloniex.apipolo.CircleApi
import com.velrivex.poloniex.apipolo.di.PoloApiModule
import com.velrivex.poloniex.cache.currency.CacheCurrencyStore
import com.velrivex.poloniex.cache.di.CacheModule
import com.velrivex.poloniex.cache.di.CacheModule_ProvidesPoloDatabaseFactory
import com.velrivex.poloniex.data.di.DataModule
import com.velrivex.poloniex.domain.currency.datasource.CurrencyAction
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CurrencyManagerTest {

    private val db = CacheModule_ProvidesPoloDatabaseFactory.providesPoloDatabase(
        CacheModule(), RuntimeEnvironment.getApplication())

    @After
    fun close() = db.close()

    // The server's reply is written by an interceptor, so no request leaves the machine.
    private fun manager(code: Int, json: String): CurrencyManager {
        // Every request, whatever its path, gets the same status and JSON body; the request is
        // only echoed into the response.
        val client = OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("")
                .body(json.toResponseBody("application/json".toMediaType())).build()
        }).build()
        val circleApi = CircleApi(client, ApiModule_MoshiFactory.moshi(ApiModule()), "http://localhost/", false)
        val service = PoloApiModule().currencyService(circleApi)
        // Each manager gets a new CacheCurrencyStore over the same database, which lets a second
        // manager read what the first one stored.
        return CurrencyManager(DataModule().currencyRepository(service, CacheCurrencyStore(db)))
    }

    @Test
    fun currenciesAreFetchedStoredAndStreamed() {
        val manager = manager(200, """{"USDT":{"id":214,"name":"Tether","requiresPaymentId":0,"minConf":2,
            "disabled":0,"frozen":0,"isGeofenced":0,"delisted":0,"currencyType":"address","isChildChain":0,
            "childChains":["USDTTRON","USDTETH"],"isMultiChain":1,"blockchain":"OMNI","depositDisabled":0,
            "withdrawalDisabled":0}}""")

        // Subscribing on the io scheduler keeps the stream's work off the calling thread. The
        // ten-second timeout turns a stream that never emits into an error rather than a hung
        // test.
        val streamed = manager.streamCurrencies().subscribeOn(Schedulers.io())
            .timeout(10, TimeUnit.SECONDS).blockingFirst()

        assertEquals(listOf("USDT"), streamed.map { it.code })
        assertEquals(listOf("USDTTRON", "USDTETH"), streamed[0].childChains)
        // Once the stream has delivered, manager.currencies must hold the same list.
        assertEquals(streamed, manager.currencies)
        // The fetched list was stored: a stream that finds the server failing still has it.
        val stored = manager(200, """{"error":"Service unavailable"}""").streamCurrencies()
            .subscribeOn(Schedulers.io()).timeout(10, TimeUnit.SECONDS).blockingFirst()
        // The status here is 200 too and the error sits only in the JSON body. Reading back
        // USDTTRON and USDTETH shows the second manager streamed the list the first one wrote to
        // the shared database.
        assertEquals(listOf("USDTTRON", "USDTETH"), stored[0].childChains)
    }

    @Test
    fun failedLoadReportsProgressThenTheError() {
        val manager = manager(200, """{"error":"Service unavailable"}""")

        // loadCurrencies is applied as a transformer from actions to results; toList waits for
        // completion, so the stream must end after reporting the error.
        val results = Flowable.just<CurrencyAction>(CurrencyAction.LoadCurrencies)
            .compose(manager.loadCurrencies()).timeout(10, TimeUnit.SECONDS).toList().blockingGet()

        // The expected Error text is the body's error field.
        assertEquals(listOf(CurrencyResult.InProgress, CurrencyResult.Error("Service unavailable")), results)
    }
}
