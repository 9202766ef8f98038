package com.belbetor.securitycenter

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.belbetor.authentication.AuthenticationActivity
import com.belbetor.authentication.databinding.FragmentLoginBinding
import com.belbetor.authentication.login.LoginFragment
import com.belbetor.securityverify.SecurityVerifyActivity
import com.belbetor.securityverify.verify.SecurityVerifyFragment
import com.velrivex.design.view.inputs.TextActionInputWidget
import exchange.ExchangeServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The sign-in that the signed-in tests go through, as a person would. */
object SecurityScreens {

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main thread until the probe gives a value (the server answers on other threads). */
    fun <T> waitFor(what: String, probe: () -> T?): T {
        repeat(600) {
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
        val controller = Robolectric.buildActivity(AuthenticationActivity::class.java, intent).setup()
        val activity = controller.get()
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
        // The system destroys a finished screen; its collectors stop with it.
        if (activity.isFinishing) controller.pause().stop().destroy()
    }

    /**
     * Passes the verification that a screen of [launcher] started, as a person does: asks for the
     * mailed code, types the code the server sent to [email] and confirms; the verify screen's
     * result goes back to the screen that asked.
     */
    fun verifyByMailedCode(launcher: Activity, server: ExchangeServer, email: String) {
        val asked = waitFor("the verify screen") { shadowOf(launcher).nextStartedActivityForResult }
        val verify = Robolectric.buildActivity(SecurityVerifyActivity::class.java, asked.intent).setup().get()
        idle()
        // The send button sends nothing until the screen has the account's e-mail from the server.
        waitFor("the account's e-mail") {
            verify.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<SecurityVerifyFragment>().firstOrNull()?.viewModel?.state?.value?.email
        }
        val code = verify.findViewById<TextActionInputWidget>(com.belbetor.securityverify.R.id.emailLayout)
        code.getBtnAction().performClick()
        code.viewInput.setText(waitFor("the mailed code") { server.sentCode(email) })
        idle()
        verify.findViewById<View>(com.belbetor.securityverify.R.id.verifyButton).performClick()
        waitFor("the verified action") { verify.takeIf { it.isFinishing } }
        shadowOf(launcher).receiveResult(asked.intent, shadowOf(verify).resultCode, shadowOf(verify).resultIntent)
        idle()
    }
}
