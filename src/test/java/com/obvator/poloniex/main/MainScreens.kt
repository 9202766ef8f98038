package com.obvator.poloniex.main

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.belbetor.authentication.AuthenticationActivity
import com.belbetor.authentication.databinding.FragmentLoginBinding
import com.belbetor.authentication.login.LoginFragment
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

    /** Runs the main looper until the probe gives a value (the server's answers come on other threads). */
    fun <T> waitFor(what: String, probe: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Opens an account holding the balance given and signs in to it on the sign-in screen. */
    fun signedIn(server: ExchangeServer, email: String, currency: String, balance: String): State.Account {
        val account = server.state.open(email, null, "US", PASSWORD)
        account.balance("SPOT", currency).available = BigDecimal(balance)
        val intent = AuthenticationActivity.newIntent(RuntimeEnvironment.getApplication(), isLogin = true)
        val activity = Robolectric.buildActivity(AuthenticationActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager
            .findFragmentById(com.belbetor.authentication.R.id.navHostFragment) as NavHostFragment
        val form = (host.childFragmentManager.primaryNavigationFragment as LoginFragment).binding as FragmentLoginBinding
        form.userInfoContainer.authInput.viewInput.setText(email)
        shadowOf(Looper.getMainLooper()).idle()
        if (form.passwordGroup.visibility != View.VISIBLE) form.loginButton.performClick()
        form.passwordInput.viewInput.setText(PASSWORD)
        shadowOf(Looper.getMainLooper()).idle()
        form.loginButton.performClick()
        waitFor("the session") { server.state.sessionsOf(account).firstOrNull() }
        return account
    }

    fun start(intent: Intent): MainActivity {
        intent.setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    /** Follows the link as the launcher does: its screen opens in a new MainActivity. */
    fun openLink(link: String): MainActivity {
        val linked = start(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        return start(shadowOf(linked).nextStartedActivity)
    }

    fun Fragment.withChildren(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.withChildren() }

    /** The screen of that class the activity shows, once it is there (nested screens included). */
    inline fun <reified T> MainActivity.screen(): T = waitFor(T::class.java.simpleName) {
        supportFragmentManager.fragments.flatMap { it.withChildren() }.filterIsInstance<T>().lastOrNull { (it as Fragment).isAdded }
    }

    private const val PASSWORD = "Right#Pass123"
}
