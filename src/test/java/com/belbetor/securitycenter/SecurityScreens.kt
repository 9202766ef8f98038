package com.belbetor.securitycenter

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.belbetor.authentication.AuthenticationActivity
import com.belbetor.authentication.databinding.FragmentLoginBinding
import com.belbetor.authentication.login.LoginFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The sign-in that the signed-in jobs' tests go through, as a person would. */
object SecurityScreens {

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main thread until the probe gives a value (the server answers on other threads). */
    fun <T> waitFor(what: String, probe: () -> T?): T {
        repeat(200) {
            idle()
            probe()?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("no $what")
    }

    /**
     * Signs in on the sign-in screen and waits for its success: the screen closes, or offers to
     * create a passkey first.
     */
    fun signIn(email: String, password: String) {
        val intent = AuthenticationActivity.newIntent(RuntimeEnvironment.getApplication(), isLogin = true)
        val activity = Robolectric.buildActivity(AuthenticationActivity::class.java, intent).setup().get()
        idle()
        val host = activity.supportFragmentManager
            .findFragmentById(com.belbetor.authentication.R.id.navHostFragment) as NavHostFragment
        val form = (host.childFragmentManager.primaryNavigationFragment as LoginFragment).binding as FragmentLoginBinding
        form.userInfoContainer.authInput.viewInput.setText(email)
        form.passwordInput.viewInput.setText(password)
        idle()
        form.loginButton.performClick()
        waitFor("the signed-in state") {
            activity.takeIf {
                it.isFinishing || it.navController.currentDestination?.id == com.belbetor.authentication.R.id.passkeyEnableFragment
            }
        }
    }
}
