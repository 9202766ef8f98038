/*
 * Runs ApiPoloSessionService against a JDK HttpServer on a free local port, recording each
 * request's method, path and cookie in seen. The session check goes to a path ending in /valid and
 * is answered 401 unless the cookie is POLOSESSID=ok. Every other request gets 200. Stopping the
 * server mid-test shows how a connection failure surfaces.
 */
package com.velrivex.poloniex.apipolo.session

import com.sun.net.httpserver.HttpServer
import com.velrivex.poloniex.domain.model.Result
import java.net.InetSocketAddress
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ApiPoloSessionServiceTest {

    private val seen = mutableListOf<String>()

    /** Stands in for the server on this machine: the cookie "POLOSESSID=ok" is valid, any other gets 401. */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val cookie = exchange.requestHeaders.getFirst("Cookie")
            seen.add("${exchange.requestMethod} ${exchange.requestURI.path} $cookie")
            // For example, GET on the /valid path with POLOSESSID=old gets 401, which the service
            // reports as Result.Failure(401).
            val code = if (exchange.requestURI.path.endsWith("/valid") && cookie != "POLOSESSID=ok") 401 else 200
            // A length of -1 sends the status with no body.
            exchange.sendResponseHeaders(code, -1)
            exchange.close()
        }
        start()
    }

    /**
     * Binding to port 0 lets the system choose a port; the real one is read back here.
     */
    private val baseUrl = "http://127.0.0.1:${server.address.port}"

    /**
     * Each test gets its own server from the field initializer, so each is stopped after its test.
     */
    @After
    fun stop() = server.stop(0)

    @Test
    fun sessionCheckSendsTheGivenCookieAndReportsTheStatus() {
        val service = ApiPoloSessionService(OkHttpClient(), baseUrl)
        assertTrue(service.loadSession("POLOSESSID=ok").blockingGet() is Result.Success<*>)
        assertEquals(Result.Failure(401), service.loadSession("POLOSESSID=old").blockingGet())
        assertEquals("GET /uc/auth/public/v1/session/valid POLOSESSID=ok", seen[0])
    }

    @Test
    fun signOutPostsAndANetworkErrorBecomesAFailure() {
        assertTrue(ApiPoloSessionService(OkHttpClient(), baseUrl).signOut().blockingGet() is Result.Success<*>)
        // Sign-out is a POST that sends no cookie, recorded as null.
        assertEquals("POST /uc/auth/public/v2/logout null", seen[0])
        // With the server down the request cannot connect, and the service returns
        // Result.Failure() with no code instead of throwing.
        server.stop(0)
        assertEquals(Result.Failure(), ApiPoloSessionService(OkHttpClient(), baseUrl).signOut().blockingGet())
    }
}
