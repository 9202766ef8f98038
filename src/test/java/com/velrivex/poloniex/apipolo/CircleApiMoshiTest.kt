/*
 * Decodes currency JSON with the converter that CircleApi's Retrofit picks for List<Currency>,
 * using the Moshi built by ApiModule. This way the test covers the adapters the app itself
 * registers rather than a hand-built set.
 */
package com.velrivex.poloniex.apipolo

import com.belbetor.commonapi.model.ApiError
import com.obvator.poloniex.api.di.ApiModule
import com.obvator.poloniex.api.di.ApiModule_MoshiFactory
import com.squareup.moshi.Types
import com.velrivex.poloniex.domain.model.Currency
import com.velrivex.poloniex.domain.model.CurrencyType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class CircleApiMoshiTest {

    /**
     * The base URL is never contacted: only the response-body converter is taken from the Retrofit
     * instance.
     */
    private val converter = CircleApi(OkHttpClient(), ApiModule_MoshiFactory.moshi(ApiModule()), "http://localhost/", false)
        .retrofit.responseBodyConverter<List<Currency>>(
            Types.newParameterizedType(List::class.java, Currency::class.java), emptyArray())

    private fun body(json: String) = json.toResponseBody("application/json".toMediaType())

    @Test
    fun currencyResponseDecodesThroughTheKotlinEntityAndAnErrorBodyThrows() {
        // The top-level object maps currency codes to entries, here one, so one Currency results
        // with the key BTC as its code; depositDisabled 0 gives canDeposit true, and
        // withdrawalDisabled 1 gives canWithdraw false.
        val currencies = converter.convert(body("""{"BTC":{"id":28,"name":"Bitcoin","requiresPaymentId":0,
            "minConf":1,"disabled":0,"frozen":0,"isGeofenced":0,"delisted":0,"currencyType":"address",
            "isChildChain":0,"childChains":[],"isMultiChain":0,"depositDisabled":0,"withdrawalDisabled":1}}"""))!!
        assertEquals(1, currencies.size)
        assertEquals("BTC", currencies[0].code)
        assertEquals("Bitcoin", currencies[0].name)
        assertEquals(CurrencyType.ADDRESS, currencies[0].currencyType)
        assertTrue(currencies[0].canDeposit)
        assertFalse(currencies[0].canWithdraw)
        // An object holding only error is not a currency map, so the converter throws
        // ApiError.Exception carrying the message; fail() covers the case where nothing is thrown.
        try {
            converter.convert(body("""{"error":"Invalid API key"}"""))
            fail()
        } catch (e: ApiError.Exception) {
            assertEquals("Invalid API key", e.error)
        }
    }
}
