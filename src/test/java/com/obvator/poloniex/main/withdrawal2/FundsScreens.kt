package com.obvator.poloniex.main.withdrawal2

import android.os.Looper
import androidx.fragment.app.Fragment
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.belbetor.securityverify.SecurityVerifyActivity
import com.belbetor.securityverify.databinding.FragmentSecurityVerifyBinding
import com.belbetor.securityverify.verify.SecurityVerifyFragment
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.Screens.signIn
import com.obvator.poloniex.Screens.waitFor
import com.obvator.poloniex.main.withdrawal2.currencylist.WithdrawCurrencySelectionFragment
import exchange.ExchangeServer
import exchange.State
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The funds screens' steps that the deposit and withdrawal tests share (Screens has the sign-in). */
object FundsScreens {

    /** Opens an account on the server, signs it in on the sign-in screen and waits for the session it leaves in the app. */
    fun signedIn(server: ExchangeServer, email: String, password: String): State.Account =
        signedIn(server, server.state.open(email, null, null, password), password)

    /** Signs [account] in and waits until the app holds its session (not an earlier one's). */
    fun signedIn(server: ExchangeServer, account: State.Account, password: String): State.Account {
        signIn(account.loginName(), password)
        waitFor("the session") {
            val cookie = PoloniexApplication.instance.sharedPreferences.getString("current_cookie", null)
            server.state.sessionsOf(account).firstOrNull { cookie?.contains(it.token) == true }
        }
        return account
    }

    /** The screen the main activity's common container shows. */
    val MainActivity.commonScreen: Fragment?
        get() = supportFragmentManager.findFragmentById(com.obvator.poloniex.R.id.fragment_common_container)

    /** Taps [coin]'s row in the withdrawal coin list that [main] shows, once the list holds it. */
    fun pickCoin(main: MainActivity, coin: String) {
        val list = waitFor("the coin list") {
            (main.commonScreen as? WithdrawCurrencySelectionFragment)
                ?.takeIf { f -> f.adapter.items.any { it.currency.currency == coin } }
        }.binding.viewCoinsList
        waitFor("the coin's row") {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(com.obvator.poloniex.R.id.name_tv)?.text == coin }
        }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Passes the security verification that a screen of [host] started: once it names the account's
     * e-mail, asks for the code, types the one the server sent to [email], verifies, and hands the
     * verify screen's result back.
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
        // the screen names the address the code goes to once the profile is in; a tap before sends nothing
        waitFor("the account's e-mail", shown = { form.emailCodeMessage.text }) { form.emailCodeMessage.text?.takeIf { it.contains('@') } }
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
