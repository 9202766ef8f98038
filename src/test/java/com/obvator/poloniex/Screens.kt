package com.obvator.poloniex

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.belbetor.authentication.AuthenticationActivity
import com.belbetor.authentication.R
import com.belbetor.authentication.databinding.FragmentLoginBinding
import com.belbetor.authentication.login.LoginFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * What a person does on the screens, for the tests that run against the server stand-in: waiting
 * for the server's answers to reach the screen, and signing in on the sign-in screen.
 */
object Screens {

    /**
     * Runs the main looper until the probe gives a value (the answers arrive on other threads); its
     * clock moves on too, so that frames lay out (a pager makes its pages then). On a timeout the
     * failure tells what [shown] gives.
     */
    fun <T> waitFor(what: String, seconds: Int = 60, shown: () -> Any? = { null }, probe: () -> T?): T {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            probe()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what; shown: ${shown()}")
    }

    /** The texts of the shown text views under the view, as a person reads them. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    val Activity.texts: List<String> get() = texts(window.decorView)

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
}
