/*
 * Builds XApi against a JDK HttpServer on a free local port and checks two services made by
 * XApiModule: the QR-code verify call and the security-items query. The server records the method,
 * the URI with its query and the body of each request. It then answers with a fixed JSON envelope
 * chosen by path. Each test therefore checks both what was sent and how the envelope was decoded
 * into a Result.
 */
package com.velrivex.poloniex.apix.di

import com.obvator.poloniex.api.di.ApiModule
import com.obvator.poloniex.api.di.ApiModule_ProvideNewMoshiFactory
import com.sun.net.httpserver.HttpServer
import com.velrivex.poloniex.apix.XApi
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.QrVerifyData
import com.velrivex.poloniex.domain.model.QrVerifyResponse
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.SecurityItems
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class XApiModuleTest {

    private val seen = mutableListOf<String>()

    /** Stands in for the server on this machine: answers each path with a fixed envelope. */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            seen.add("${exchange.requestMethod} ${exchange.requestURI} ${exchange.requestBody.readBytes().decodeToString()}")
            // The verify path gets a token payload; any other path gets the security-items
            // payload.
            val body = when (exchange.requestURI.path) {
                "/uc/auth/private/v2/qrCode/verify" ->
                    """{"code":200,"message":"ok","data":{"token":"t1","ipAddress":"1.2.3.4","ipCountry":"SG","deviceInfo":"web"}}"""
                else -> """{"code":200,"message":"ok","data":{"needVerifyAll":true,"email":true,"google":false,"phone":true}}"""
            }.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The exact byte count is sent as the content length.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    /**
     * XApi takes two Moshi instances from ApiModule: the one from moshi() and the one from
     * provideNewMoshi.
     */
    private val xApi = XApi(OkHttpClient(), ApiModule().moshi(), ApiModule_ProvideNewMoshiFactory.provideNewMoshi(ApiModule()),
        "http://127.0.0.1:${server.address.port}/", false)

    @After
    fun stop() = server.stop(0)

    @Test
    fun scanLoginVerifyPostsTheQrPayloadAndDecodesTheEnvelope() {
        // blockingGet waits for the single Result.
        val result = XApiModule().scanLoginService(xApi).qrCodeVerify(mapOf("qrId" to "abc")).blockingGet()
        assertEquals(Result.success(QrVerifyResponse(200, "ok", QrVerifyData("t1", "1.2.3.4", "SG", "web"))), result)
        // The map is posted as a JSON object body.
        assertEquals("""POST /uc/auth/private/v2/qrCode/verify {"qrId":"abc"}""", seen.single())
    }

    @Test
    fun securityItemsAreAskedForTheBizTypeAndReturnedAsData() = runBlocking {
        // The first declared BizType is used, and its value goes into the query.
        val result = XApiModule().securityService(xApi).getSecurityItems(BizType.values().first())
        assertEquals(Result.success(SecurityItems(true, true, false, true)), result)
        // A GET has no body, so the record ends with a space.
        assertEquals("GET /uc/auth/private/v2/securityItems?bizType=${BizType.values().first().value} ", seen.single())
    }
}
