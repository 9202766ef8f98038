package com.obvator.poloniex.main

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.Screens
import exchange.ExchangeServer
import exchange.State
import java.math.BigDecimal
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What a person does on the main screens, for the tests against the server stand-in: signing in,
 * following a link into MainActivity, and waiting for a screen or an answer to arrive.
 */
object MainScreens {

    fun <T> waitFor(what: String, shown: () -> Any? = { null }, probe: () -> T?): T = Screens.waitFor(what, shown = shown, probe = probe)

    /** Opens an account holding the balance given and signs in to it on the sign-in screen. */
    fun signedIn(server: ExchangeServer, email: String, currency: String, balance: String): State.Account {
        val account = server.state.open(email, null, "US", PASSWORD)
        account.balance("SPOT", currency).available = BigDecimal(balance)
        Screens.signIn(email, PASSWORD)
        waitFor("the session") {
            PoloniexApplication.instance.sharedPreferences.getString("current_cookie", null)
                ?.let { server.state.sessionsOf(account).firstOrNull() }
        }
        return account
    }

    fun start(intent: Intent): MainActivity {
        intent.setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    /**
     * Follows the link as the launcher does: its screen opens in a new MainActivity, which covers
     * (pauses and stops) the one that followed the link, so that only the new one routes screens.
     */
    fun openLink(link: String): MainActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        val linked = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(linked.get()).nextStartedActivity
        linked.pause().stop()
        return start(next)
    }

    fun Fragment.withChildren(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.withChildren() }

    /** The screen of that class the activity shows, once it is there (nested screens included). */
    inline fun <reified T> MainActivity.screen(): T = waitFor(T::class.java.simpleName) {
        supportFragmentManager.fragments.flatMap { it.withChildren() }.filterIsInstance<T>().lastOrNull { (it as Fragment).isAdded }
    }

    private const val PASSWORD = "Right#Pass123"
}
