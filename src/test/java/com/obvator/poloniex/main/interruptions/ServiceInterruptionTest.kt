/*
 * An in-process JDK HttpServer serves fixed replies on a loopback port. The tests fetch them
 * through an OkHttpClient that carries AccessDeniedInterceptor and watch the application's
 * InterruptionManager with an RxJava test observer. Two tests expect exactly one interruption from
 * a 403 HTML page. One expects none for a JSON 403 or a 200, and expects the main screen to stay
 * on BottomNavigationController. The last test pushes values straight into the interruptions
 * subject and checks which controller is the router's root. The server starts when each test
 * instance is built and stops after each test.
 */
package com.obvator.poloniex.main.interruptions

import android.os.Looper
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.api.interceptor.AccessDeniedInterceptor
import com.obvator.poloniex.main.bottomnavigation.BottomNavigationController
import com.obvator.poloniex.main.captcha.CaptchaController
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * What the servers answer with a 403 reaches the main screen through the HTTP clients'
 * AccessDeniedInterceptor and the InterruptionManager.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class ServiceInterruptionTest {

    /** Stands in for the API host on this machine: path -> (status, content type, body). */
    private val replies = mapOf(
        "/maintenance" to Triple(403, "text/html", "<html><h1>Maintenance Mode</h1></html>"),
        "/denied" to Triple(403, "application/json", "{\"code\":10001,\"message\":\"Denied\"}"),
        "/ok" to Triple(200, "text/html", "<html>maintenance mode is over</html>"),
        "/check" to Triple(403, "text/html", "<html><h1>Are you human?</h1></html>"),
    )

    /**
     * Port 0 lets the system choose a free port, read back later through server.address.port in
     * fetch.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val (code, type, body) = replies.getValue(exchange.requestURI.path)
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", type)
            // The declared length is the body's byte count, which matches exactly what is written
            // next.
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
            exchange.close()
        }
        start()
    }

    /**
     * The same application instance whose interruptionManager the tests observe, so what the
     * interceptor reports reaches the observers.
     */
    private val app = RuntimeEnvironment.getApplication() as PoloniexApplication

    private val client = OkHttpClient.Builder()
        .addInterceptor(AccessDeniedInterceptor(app, Moshi.Builder().build()))
        .build()

    @After
    fun stop() = server.stop(0)

    /**
     * Gives only the status code; use closes the response once the code is read.
     */
    private fun fetch(path: String): Int =
        client.newCall(Request.Builder().url("http://127.0.0.1:${server.address.port}$path").build())
            .execute().use { it.code }

    private fun startMain(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    @Test
    fun maintenancePageFromTheServerRaisesMaintenanceMode() {
        // Subscribing before the fetch captures anything emitted while the call runs; assertValue
        // then demands exactly one value.
        val seen = app.interruptionManager.observeInterruptions().test()

        assertEquals(403, fetch("/maintenance"))

        seen.assertValue(Interruption.MaintenanceMode)
    }

    @Test
    fun humanCheckPageFromTheServerRaisesTheCheckOnce() {
        val seen = app.interruptionManager.observeInterruptions().test()

        assertEquals(403, fetch("/check"))

        seen.assertValue(Interruption.Captcha)
    }

    @Test
    fun anApiErrorOrAnotherStatusIsNoInterruption() {
        val main = startMain()
        val seen = app.interruptionManager.observeInterruptions().test()

        assertEquals(403, fetch("/denied"))
        assertEquals(200, fetch("/ok"))
        // Drains posted work so any interruption the two calls caused would reach the observer and
        // the router before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        seen.assertNoValues()
        assertTrue(main.router.backstack.single().controller is BottomNavigationController)
    }

    @Test
    fun humanCheckReplacesTheScreenAndNoneLeavesIt() {
        val main = startMain()

        // None must leave the bottom navigation root in place, while Captcha must replace it,
        // leaving a backstack of one rather than a pushed second screen.
        app.interruptionManager.interruptions.onNext(Interruption.None)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.router.backstack.single().controller is BottomNavigationController)

        app.interruptionManager.interruptions.onNext(Interruption.Captcha)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.router.backstack.single().controller is CaptchaController)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun deviceKeyStore() = DeviceKeyStore.install()
    }
}
