package com.obvator.poloniex.main.withdrawal2

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.belbetor.authentication.AuthenticationActivity
import com.belbetor.authentication.R
import com.belbetor.authentication.databinding.FragmentLoginBinding
import com.belbetor.authentication.login.LoginFragment
import android.app.Activity
import com.belbetor.securityverify.SecurityVerifyActivity
import com.belbetor.securityverify.databinding.FragmentSecurityVerifyBinding
import com.belbetor.securityverify.verify.SecurityVerifyFragment
import com.obvator.poloniex.main.MainActivity
import exchange.ExchangeServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What a person does on the screens, for the tests that run against the server stand-in: waiting
 * for the server's answers to reach the screen, and signing in on the sign-in screen.
 */
object FundsScreens {

    /** Runs the main looper until the probe gives a value (the answers arrive on other threads). */
    fun <T> waitFor(what: String, seconds: Int = 20, probe: () -> T?): T {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Opens the sign-in (or the sign-up) screen as the app's launchers do. */
    fun openAuthentication(isLogin: Boolean): AuthenticationActivity {
        val intent = AuthenticationActivity.newIntent(RuntimeEnvironment.getApplication(), isLogin = isLogin)
        val activity = Robolectric.buildActivity(AuthenticationActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** The screen the authentication activity shows. */
    val AuthenticationActivity.screen: Fragment?
        get() = (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /** Types the account and password into the sign-in screen and taps sign-in. */
    fun signIn(email: String, password: String): AuthenticationActivity {
        val activity = openAuthentication(isLogin = true)
        val form = (activity.screen as LoginFragment).binding as FragmentLoginBinding
        form.userInfoContainer.authInput.viewInput.setText(email)
        shadowOf(Looper.getMainLooper()).idle()
        if (form.passwordGroup.visibility != View.VISIBLE) form.loginButton.performClick()
        form.passwordInput.viewInput.setText(password)
        shadowOf(Looper.getMainLooper()).idle()
        form.loginButton.performClick()
        return activity
    }

    /** The screen the main activity's common container shows. */
    val MainActivity.commonScreen: Fragment?
        get() = supportFragmentManager.findFragmentById(com.obvator.poloniex.R.id.fragment_common_container)

    /**
     * Passes the security verification that a screen of [host] started: asks for the e-mail code,
     * types the one the server sent to [email], verifies, and hands the verify screen's result back.
     */
    fun passVerification(host: Activity, server: ExchangeServer, email: String) {
        val started = waitFor("the verification screen") {
            shadowOf(host).peekNextStartedActivityForResult()?.intent
                ?.takeIf { it.component?.className == SecurityVerifyActivity::class.java.name }
        }
        val verify = Robolectric.buildActivity(SecurityVerifyActivity::class.java, started).setup().get()
        val screen = waitFor("the code form") {
            verify.supportFragmentManager.fragments
                .flatMap { listOf(it) + it.childFragmentManager.fragments }
                .filterIsInstance<SecurityVerifyFragment>().firstOrNull()
        }
        val form = screen.binding as FragmentSecurityVerifyBinding
        val before = server.sentCode(email)
        form.emailLayout.getBtnAction().performClick()
        val code = waitFor("the mailed code") { server.sentCode(email)?.takeIf { it != before } }
        form.emailLayout.viewInput.setText(code)
        shadowOf(Looper.getMainLooper()).idle()
        form.verifyButton.performClick()
        val result = waitFor("the verification result") { shadowOf(verify).resultIntent }
        shadowOf(host).receiveResult(started, Activity.RESULT_OK, result)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
