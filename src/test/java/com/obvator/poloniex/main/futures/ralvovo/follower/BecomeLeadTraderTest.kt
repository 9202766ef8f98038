/*
 * Drives the lead-trader application end to end, with Robolectric running the real screens against
 * a local exchange server started once for the class. The test signs in and opens copy trading
 * through direct HTTP calls. It then enters the copy-trading center through its deep link and
 * steps through the terms, nickname and agreement fragments. At the end it checks the result over
 * HTTP. Each screen step waits for a condition that the previous step's network reply produces, so
 * the order of the waits matters.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import androidx.startup.InitializationProvider
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.Screens.signIn
import com.obvator.poloniex.Screens.waitFor
import com.obvator.poloniex.main.MainActivity
import exchange.ExchangeServer
import exchange.State
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A person who opened copy trading applies to lead from the copy-trading center: reads the
 * terms, picks a nickname, accepts the agreement and submits; the success page shows and the
 * server counts them among the lead traders under that nickname.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class BecomeLeadTraderTest {

    /**
     * Creates the App Startup provider before each test so its initializers run before any
     * activity is built.
     */
    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /**
     * Runs every task already queued on the paused main looper, so clicks and posted UI work take
     * effect before the next line.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Calls the copy-trading API as the account, outside the app, reusing the cookie of the
     * account's first session. It therefore needs a sign-in first, or first() throws. A null body
     * sends a bodiless request such as GET; POST callers pass "{}", because OkHttp refuses POST
     * without a body. The reply body is parsed as a JSON object.
     */
    private fun call(account: State.Account, method: String, path: String, body: String? = null): JSONObject {
        // Builds the session cookie header from the first session the server holds for this
        // account.
        val cookie = State.SESSION_COOKIE + "=" + server!!.state.sessionsOf(account).first().token
        val request = Request.Builder().url(server!!.url() + "/app/futures-copy-trading/v1/" + path)
            .header("cookie", cookie)
            .method(method, body?.toRequestBody("application/json".toMediaType()))
            .build()
        // use closes the response after reading; a reply with no body fails on the non-null
        // assertion.
        return OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()) }
    }

    /**
     * Returns the newest fragment of type T that still has a view, so a fragment that is added but
     * not yet created, or already torn down, counts as not shown.
     */
    private inline fun <reified T : Fragment> MainActivity.shown(): T? =
        supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull()?.takeIf { it.view != null }

    @Test
    fun applyToLeadUnderANickname() {
        // Signs in through the app's own sign-in screen; the account is the server's demo account.
        signIn(State.DEMO_EMAIL, State.DEMO_PASSWORD)
        // Fetches the server-side account so its sessions can be matched against the app's cookie.
        val account = server!!.state.account(State.DEMO_EMAIL)
        // The app keeps this sign-in's session (not one an earlier run left).
        waitFor("the session") {
            // The wait only ends when the stored cookie contains a token that belongs to this
            // account's server sessions.
            PoloniexApplication.instance.sharedPreferences.getString("current_cookie", null)
                ?.takeIf { cookie -> server!!.state.sessionsOf(account).any { cookie.contains(it.token) } }
        }
        // What the person did before: opened copy trading.
        call(account, "POST", "ucenter/open", "{}")

        // The activity that receives the deep link starts a second MainActivity. Robolectric only
        // records that start, so the test builds the second activity itself from the recorded
        // intent.
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("polo://strategy/ralvovo")).setClass(app, MainActivity::class.java)
        val linked = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        idle()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(linked).nextStartedActivity).setup().get()
        idle()
        // single() fails the test if the center fragment is missing or present more than once.
        val centerScreen = main.supportFragmentManager.fragments.filterIsInstance<FuturesCTFollowerCenterFragment>().single()
        // The button asks for the person's futures account, which the profile tells, and for their
        // copy-trading identity, which hides the follower header once it is known.
        waitFor("the profile") { centerScreen.viewModel.futuresEnabled.takeIf { it } }
        // The follower header turning GONE is the sign that the identity reply has arrived.
        waitFor("the identity") { centerScreen.requireView().findViewById<View>(R.id.layout_follower_header).takeIf { it.visibility == View.GONE } }
        // isShown also requires every ancestor to be visible, so the click only happens once the
        // button can really be seen.
        waitFor("the apply button") { centerScreen.requireView().findViewById<View>(R.id.btn_become_trader).takeIf { it.isShown } }.performClick()

        // The terms page is reached from the center's button; its apply button leads to the first
        // form step.
        waitFor("the terms") { main.shown<FuturesCTBecomeTraderFragment>() }.binding.btnApply.performClick()
        val step1 = waitFor("the nickname step") { main.shown<FuturesCTBecomeTrader1Fragment>() }
        step1.binding.layoutNickname.performClick()
        // Lets the click open the nickname bottom sheet before the sheet's views are used.
        idle()
        val sheet = step1.nicknameBottomSheet
        sheet.contentBinding.input.viewInput.setText("Steady hand")
        sheet.confirmButton!!.performClick()
        // The step shows the nickname only after the sheet confirms it, so the exact text is
        // awaited before going on.
        waitFor("the checked nickname") { step1.binding.tvNickname.takeIf { it.text.toString() == "Steady hand" } }
        waitFor("the next button") { step1.binding.btnNext.takeIf { it.isEnabled } }
        // The next button being enabled is awaited first; the click then goes to the step's submit
        // button.
        step1.binding.btnSubmit.performClick()

        val step2 = waitFor("the agreement step") { main.shown<FuturesCTBecomeTrader2Fragment>() }
        // Ticks the agreement directly through the checkbox id, because submitting needs it
        // checked.
        step2.requireView().findViewById<CheckBox>(R.id.cb_agreement).isChecked = true
        step2.binding.btnSubmit.performClick()

        waitFor("the success page") { main.shown<FuturesCTBecomeTraderSuccessFragment>() }
        // Asks the server for the copy-trading identity after the success page shows; 2 is the
        // identity value a lead trader reads.
        val identity = call(account, "GET", "ucenter/identity/query").getJSONObject("data")
        assertEquals(2, identity.getInt("identity"))
        // Searches lead traders with a lowercase fragment of the chosen name, so the check relies
        // on the server's search matching it. Only the first entry of the list is compared.
        val leads = call(account, "GET", "trader/profit-charts?curPos=0&limit=20&mode=1&nickname=steady")
            .getJSONObject("data").getJSONArray("list")
        assertEquals("Steady hand", leads.getJSONObject(0).getString("nickname"))
    }

    companion object {
        /**
         * One server serves every test in the class; it is null until start runs.
         */
        private var server: ExchangeServer? = null

        @JvmStatic
        @BeforeClass
        fun start() {
            // Installs the device key store before the server starts and before any test signs in.
            DeviceKeyStore.install()
            server = LocalServer.start()
        }

        @JvmStatic
        @AfterClass
        fun stop() = LocalServer.stop(server)
    }
}
