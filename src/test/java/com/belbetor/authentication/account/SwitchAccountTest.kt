/*
 * Drives the real main and sign-in activities under Robolectric against a local test server to
 * check the switch-account page end to end. The test opens two server accounts and signs the first
 * in through a shared helper. It then reaches the page from settings and adds the second through
 * addAccount. Finally it taps the row without the check mark and waits until both the stored
 * cookie and the page's state point at the first account again. Shared preferences link the steps:
 * "last_login_uuid" holds the account saved last and "current_cookie" the session the app sends.
 */
package com.belbetor.authentication.account

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.belbetor.authentication.AuthenticationActivity
import com.belbetor.authentication.R
import com.belbetor.authentication.databinding.FragmentLoginBinding
import com.belbetor.authentication.databinding.FragmentSwitchAccountBinding
import com.belbetor.authentication.databinding.ItemSwitchAccountBinding
import com.belbetor.authentication.login.LoginFragment
import com.belbetor.common.FragmentType
import com.belbetor.passkey.create.PasskeyEnableFragment
import com.belbetor.passkey.databinding.FragmentPasskeyEnableBinding
import com.belbetor.securitycenter.SecurityScreens.idle
import com.belbetor.securitycenter.SecurityScreens.signIn
import com.bluelinelabs.conductor.RouterTransaction
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.Screens.screen
import com.obvator.poloniex.Screens.waitFor
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.me.settings.SettingsFragment
import exchange.ExchangeServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Each account signed in on this device is saved; the settings' switch-account page lists
 * them, adds one through the sign-in screen, marks the current one, and a tap on another makes its
 * still-open session the app's again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class SwitchAccountTest {

    /**
     * Robolectric installs no manifest providers, so androidx.startup's is started before each
     * test for the application's initializers to run.
     */
    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /**
     * A getter, so each use asks the application instance of the running test for its preferences
     * instead of holding one from construction.
     */
    private val prefs get() = PoloniexApplication.instance.sharedPreferences

    /**
     * Gives the account's server uuid only when it equals the stored last_login_uuid, else null,
     * so it can serve as the condition of a wait for that account to become the saved one.
     */
    private fun savedAs(email: String) = server.state.account(email).uuid
        .takeIf { prefs.getString("last_login_uuid", null) == it }

    /** The list's rows as its adapter builds and binds them (a small screen shows only the first). */
    private fun RecyclerView.rows(): List<ItemSwitchAccountBinding> {
        // The unchecked cast lets holders be created and bound for any position without knowing
        // the adapter's own holder type; each call builds new views, so a click on one runs the
        // listeners the adapter set while creating or binding it.
        @Suppress("UNCHECKED_CAST")
        val adapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map { position ->
            ItemSwitchAccountBinding.bind(adapter.createViewHolder(this, adapter.getItemViewType(position))
                .also { adapter.bindViewHolder(it, position) }.itemView)
        }
    }

    /**
     * The one row whose check icon is visible, or null when none or more than one is, so a wait on
     * it passes only with a single marked account.
     */
    private fun RecyclerView.checked() = rows().singleOrNull { it.ibCheck.visibility == View.VISIBLE }

    /** The page's add button: the sign-in screen it opens signs [email] in, and its result comes back. */
    private fun addAccount(main: MainActivity, page: FragmentSwitchAccountBinding, email: String) {
        // The add button starts the sign-in activity for a result, which Robolectric does not
        // launch, so the started intent is taken from the shadow and the activity is built from it
        // by hand.
        page.btnAdd.performClick()
        val asked = shadowOf(main).nextStartedActivityForResult
        val auth = Robolectric.buildActivity(AuthenticationActivity::class.java, asked.intent).setup().get()
        idle()
        val form = (auth.screen as LoginFragment).binding as FragmentLoginBinding
        form.userInfoContainer.authInput.viewInput.setText(email)
        form.passwordInput.viewInput.setText(PASSWORD)
        // Runs the main looper so the form has taken the typed text before the button is clicked.
        idle()
        form.loginButton.performClick()
        // After the click the activity either finishes at once or moves to the passkey offer; both
        // count as signed in.
        waitFor("the signed-in state") {
            auth.takeIf { it.isFinishing || it.navController.currentDestination?.id == R.id.passkeyEnableFragment }
        }
        // The offer of a passkey is skipped.
        ((auth.screen as? PasskeyEnableFragment)?.binding as? FragmentPasskeyEnableBinding)?.tvSkip?.performClick()
        waitFor("the sign-in screen to close") { auth.takeIf { it.isFinishing } }
        // Waits for the new account to be the stored last login before the main activity is given
        // the result.
        waitFor("$email saved") { savedAs(email) }
        // The sign-in activity's result code and data are handed to the main activity by hand, and
        // idle() then lets the page react to them.
        shadowOf(main).receiveResult(asked.intent, shadowOf(auth).resultCode, shadowOf(auth).resultIntent)
        idle()
    }

    @Test
    fun savedAccountsAreListedAndTappingOneSwitchesToItsSession() {
        // Both accounts exist on the server with the same password; only the first is signed in
        // before the page opens.
        server.state.open(FIRST, null, null, PASSWORD)
        server.state.open(SECOND, null, null, PASSWORD)
        signIn(FIRST, PASSWORD)
        waitFor("$FIRST saved") { savedAs(FIRST) }
        // The first account's cookie is kept to recognise its session after the switch; the !!
        // fails the test if signing in stored none.
        val firstCookie = prefs.getString("current_cookie", null)!!

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // Settings is pushed on the router with the SETTINGS type, and single() on the next line
        // fails if the activity then holds no SettingsFragment or more than one.
        main.router.pushController(RouterTransaction.with(CommonController(FragmentType.SETTINGS, null)))
        idle()
        val settings = main.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        waitFor("the switch-account row") { settings.binding.switchAccount.takeIf { it.visibility == View.VISIBLE } }
            .performClick()
        val page = waitFor("the switch-account page") {
            main.supportFragmentManager.fragments.filterIsInstance<SwitchAccountFragment>().firstOrNull()
        }
        val binding = page.binding as FragmentSwitchAccountBinding
        // The page counts as ready once exactly one row, the saved first account, carries the
        // check mark.
        waitFor("the saved account") { binding.list.checked() }
        waitFor("the list in the window") { binding.list.takeIf { it.isAttachedToWindow } }

        addAccount(main, binding, SECOND)
        // Holds only when the list has two rows and the view model's lastLoginUuid equals the uuid
        // stored for the second account; shown builds text describing rows, state and stored uuid.
        waitFor("both accounts, the added one current", shown = {
            "${binding.list.rows().size} rows, ${page.viewModel.state.value}, saved ${prefs.getString("last_login_uuid", null)}"
        }) {
            binding.list.takeIf { it.rows().size == 2 && page.viewModel.state.value.lastLoginUuid == savedAs(SECOND) }
        }
        // With the added account checked, the one unchecked row is the first account; single()
        // fails unless exactly one row is unchecked.
        binding.list.rows().single { it.ibCheck.visibility != View.VISIBLE }.root.performClick()

        // The switch is done once the stored cookie is again the one saved after the first
        // sign-in.
        waitFor("the first account's session") { Unit.takeIf { prefs.getString("current_cookie", null) == firstCookie } }
        waitFor("the first account marked") {
            binding.list.checked()?.takeIf { page.viewModel.state.value.lastLoginUuid == savedAs(FIRST) }
        }
        // the cookie the app now sends is the first account's live session
        assertEquals(FIRST, server.state.session(firstCookie.substringAfter("=").substringBefore(";"))?.email)

        // in edit mode, back leaves edit mode and the page stays
        binding.btnEdit.performClick()
        waitFor("edit mode") { Unit.takeIf { page.viewModel.state.value.isEditMode } }
        // The back press goes through the activity's dispatcher, where the page's own back
        // handling can take it.
        main.onBackPressedDispatcher.onBackPressed()
        waitFor("edit mode left") { Unit.takeIf { !page.viewModel.state.value.isEditMode } }
        assertTrue(page.isAdded)
    }

    companion object {
        private const val FIRST = "first.saved@example.org"
        private const val SECOND = "second.saved@example.org"
        private const val PASSWORD = "Right#Pass123"
        /**
         * Set in start before any test runs, shared by the class's test and stopped after it.
         */
        private lateinit var server: ExchangeServer

        @JvmStatic
        @BeforeClass
        fun start() {
            DeviceKeyStore.install()
            server = LocalServer.start()
        }

        @JvmStatic
        @AfterClass
        fun stop() = LocalServer.stop(server)
    }
}
