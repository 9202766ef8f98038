/*
 * Covers binding, changing and unbinding a phone through the security centre, against one local
 * server shared by the class. Each flow signs in through the real sign-in screen, opens the centre
 * and clicks through its pages. Each step either waits on the main looper or polls, because the
 * server and the view models answer on other threads. Confirmation dialogs are pressed through
 * Robolectric's latest-dialog shadow, and mailed verification goes through `verifyByMailedCode`.
 * `bindOnThePage` is shared by the bind and change flows: it drives the country picker as a
 * separate activity and feeds its result back. Each flow then checks the phone stored on the
 * server account.
 */
package com.belbetor.securitycenter

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belbetor.commonui.country.CountrySelectionActivity
import com.belbetor.securitycenter.bindingdata.BindingDataFragment
import com.belbetor.securitycenter.databinding.FragmentBindingDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import com.belbetor.securitycenter.SecurityScreens.signIn
import com.belbetor.securitycenter.SecurityScreens.verifyByMailedCode
import com.belbetor.securitycenter.SecurityScreens.waitFor
import com.belbetor.securitycenter.databinding.FragmentPhoneBinding
import com.belbetor.securitycenter.databinding.FragmentSecurityBinding
import com.belbetor.securitycenter.security.SecurityFragment
import com.belbetor.securitycenter.security.SecurityItemView
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.Screens
import exchange.ExchangeServer
import org.junit.AfterClass
import org.junit.Assert.assertNull
import com.belbetor.securitycenter.phone.PhoneFragment
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.PoloniexApplication
import com.velrivex.poloniex.domain.model.BizType
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The overview's phone row opens the phone page; unbinding the phone is confirmed, verified by
 * the mailed code and ends on the confirmation page with the phone gone from the account. A finished
 * phone binding brings the security center to the phone page with verification on; switching it off
 * only asks for confirmation, the switch stays on until the unbind is verified. Binding a phone from
 * the overview, and changing the bound one from the phone page, are verified by the mailed code and
 * end with the number typed on the bind page (its country from the country picker) on the account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class PhoneBindingTest {

    // Robolectric installs none of the manifest's providers: start androidx.startup's as the
    // device does, so the Application's process-lifecycle observers run.
    @Before
    fun startProviders() {
        // Robolectric installs none of the manifest's providers, so this starts androidx.startup's
        // as a device does; that lets the Application's process-lifecycle observers run.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /**
     * Runs every task queued on the paused main looper, so clicks and navigation take effect
     * before the next check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Opens the centre as if a phone binding had just finished, without signing in or contacting
     * the server. A successful MFA event for `BIND_PHONE` is pushed straight into the activity's
     * manager. The method then waits for the navigation to reach the phone page.
     */
    private fun phonePageAfterBinding(): SecurityCenterActivity {
        val intent = SecurityCenterActivity.newIntent(
            RuntimeEnvironment.getApplication(), bizType = BizType.BIND_GA
        )
        val activity = Robolectric.buildActivity(SecurityCenterActivity::class.java, intent).setup().get()
        idle()
        activity.lifecycleScope.launch {
            // Launched in the activity's lifecycle scope, so the call runs on that activity's
            // coroutine context and is cancelled if the activity is destroyed.
            activity.securityCenterManager.securityMfaSuccess(BizType.BIND_PHONE, "")
        }
        // The event is handed over on a background dispatcher; wait for the page to change.
        val deadline = System.currentTimeMillis() + 20_000
        // Polls every 10 ms for up to 20 seconds, idling the looper each time so the navigation
        // can run on the main thread.
        while (activity.navController.currentDestination?.id != R.id.phoneFragment &&
            System.currentTimeMillis() < deadline
        ) {
            Thread.sleep(10)
            idle()
        }
        // Returns even if the deadline passed; callers assert the destination themselves.
        return activity
    }

    private val SecurityCenterActivity.shown
        get() = (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /**
     * The phone page's view binding; this throws ClassCastException if the shown fragment is not a
     * `PhoneFragment`.
     */
    private val SecurityCenterActivity.phonePage
        get() = (shown as PhoneFragment).binding as FragmentPhoneBinding

    @Test
    fun verifiedUnbindingTakesThePhoneOffTheAccount() {
        // Gives the account a bound phone on the server, so the overview's phone row loads as
        // bound.
        server.state.open(EMAIL, null, "+1", PASSWORD).phone = PHONE
        signIn(EMAIL, PASSWORD)
        val centre = Robolectric.buildActivity(
            SecurityCenterActivity::class.java, SecurityCenterActivity.newIntent(RuntimeEnvironment.getApplication())
        ).setup().get()
        idle()
        val overview = (centre.shown as SecurityFragment).binding as FragmentSecurityBinding
        // The row starts in its default state until the server's items arrive, so the test waits
        // for the bound type before clicking.
        waitFor("the bound phone") { overview.securityItemPhone.takeIf { it.type == SecurityItemView.Type.BINDED } }
            .performClick()
        idle()

        // Setting the switch programmatically triggers the same listener as a tap.
        centre.phonePage.phoneSwitch.switchItem.isChecked = false
        idle()
        // Presses the positive button of the confirmation dialog that switching off opens; this
        // starts the mailed-code verification.
        ShadowDialog.getLatestDialog().findViewById<View>(com.velrivex.design.R.id.positive_button).performClick()
        verifyByMailedCode(centre, server, EMAIL)

        waitFor("the confirmation page") {
            centre.navController.currentDestination?.id?.takeIf { it == R.id.confirmationResultFragment }
        }
        // The phone is checked on the server account itself, not on the page.
        assertNull(server.state.account(EMAIL).phone)
    }

    @Test
    fun boundPhoneOpensThePhonePageSwitchedOn() {
        val activity = phonePageAfterBinding()

        assertEquals(R.id.phoneFragment, activity.navController.currentDestination?.id)
        assertTrue(activity.phonePage.phoneSwitch.switchItem.isChecked)
    }

    @Test
    fun switchingOffAsksFirstAndKeepsTheSwitchOn() {
        val activity = phonePageAfterBinding()

        activity.phonePage.phoneSwitch.switchItem.isChecked = false
        idle()

        // The switch reads checked again right after being set off, and the check below shows the
        // dialog is what stands in its place.
        assertTrue(activity.phonePage.phoneSwitch.switchItem.isChecked)
        assertNotNull(ShadowDialog.getLatestDialog())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    /**
     * On the bind page: picks the United States in the country picker, types [phone], asks for
     * the code, types the code sent to [email] and continues.
     */
    private fun bindOnThePage(centre: SecurityCenterActivity, email: String, phone: String) {
        // Steps through the country picker, which is started as its own activity for a result. The
        // picker is built from the intent the centre asked to start. A country row is clicked, and
        // the picker's result is delivered back by hand as the system would. The number is then
        // typed, a phone code is requested and the newly mailed code is entered.
        val page = waitFor("the bind page") {
            ((centre.shown as? BindingDataFragment)?.binding as? FragmentBindingDataBinding)
        }
        page.userInfoContainer.findViewById<View>(com.velrivex.design.R.id.tv_flag).performClick()
        // The centre's request to start the picker is taken from its shadow instead of being
        // launched.
        val asked = shadowOf(centre).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(CountrySelectionActivity::class.java, asked.intent).setup().get()
        val list = picker.findViewById<RecyclerView>(com.belbetor.commonui.R.id.view_country_list)
        // Waits for more than one row, so the list has loaded from its source and is not just a
        // placeholder.
        waitFor("the countries") { list.adapter?.takeIf { it.itemCount > 1 } }
        // A holder is created and bound for every position, so the search does not depend on which
        // rows happen to be laid out. `first` throws if no row reads "United States".
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
        }.first {
            it.findViewById<TextView>(com.belbetor.commonui.R.id.view_country_name).text == "United States"
        }.performClick()
        // Hands the picker's result code and data back to the centre under the original request
        // intent, as the system would after the picker finishes.
        shadowOf(centre).receiveResult(asked.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        val screen = centre.shown as BindingDataFragment
        // The bind page's state gets the country asynchronously; the number is typed only once it
        // is set.
        waitFor("the picked country") { screen.viewModel.state.value.countryInfo }

        // Remembers the code last mailed to this address, which may be null. This lets the wait
        // below tell the new code apart from the one the earlier verification used.
        val verifyCode = server.sentCode(email)
        page.userInfoContainer.authInput.viewInput.setText(phone)
        idle()
        page.codeLayout.getBtnAction().performClick()
        // Polls the server until a code different from the remembered one has been mailed to the
        // address.
        page.codeLayout.viewInput.setText(Screens.waitFor("the sent code", shown = { screen.viewModel.state.value }) {
            server.sentCode(email)?.takeIf { it != verifyCode }
        })
        // Runs the main thread so both typed values are handled before continue is pressed.
        idle()
        page.continueButton.performClick()
    }

    @Test
    fun verifiedBindingPutsTheTypedPhoneOnTheAccount() {
        server.state.open(BINDER, null, "+1", PASSWORD)
        signIn(BINDER, PASSWORD)
        val centre = Robolectric.buildActivity(
            SecurityCenterActivity::class.java, SecurityCenterActivity.newIntent(RuntimeEnvironment.getApplication())
        ).setup().get()
        idle()
        val overview = (centre.shown as SecurityFragment).binding as FragmentSecurityBinding
        // An account with no phone shows the row as unbound, and clicking it starts verification
        // before the bind page opens.
        waitFor("the unbound phone") { overview.securityItemPhone.takeIf { it.type == SecurityItemView.Type.UNBINDED } }
            .performClick()
        verifyByMailedCode(centre, server, BINDER)

        bindOnThePage(centre, BINDER, NEW_PHONE)

        // After binding, the flow lands on the phone page; the server account then holds the typed
        // number.
        waitFor("the phone page") { centre.navController.currentDestination?.id?.takeIf { it == R.id.phoneFragment } }
        assertEquals(NEW_PHONE, server.state.account(BINDER).phone)
    }

    @Test
    fun verifiedChangePutsTheNewPhoneOnTheAccount() {
        server.state.open(CHANGER, null, "+1", PASSWORD).phone = OLD_PHONE
        signIn(CHANGER, PASSWORD)
        val centre = Robolectric.buildActivity(
            SecurityCenterActivity::class.java, SecurityCenterActivity.newIntent(RuntimeEnvironment.getApplication())
        ).setup().get()
        idle()
        val overview = (centre.shown as SecurityFragment).binding as FragmentSecurityBinding
        waitFor("the bound phone") { overview.securityItemPhone.takeIf { it.type == SecurityItemView.Type.BINDED } }
            .performClick()
        idle()
        val phonePage = centre.shown as PhoneFragment
        // Change is pressed only once the page's loaded items show both the e-mail and the phone
        // as bound.
        waitFor("the bound e-mail and phone") { phonePage.viewModel.state.value.securityItems?.takeIf { it.email && it.phone } }
        idle()
        centre.phonePage.changePhone.performClick()
        idle()
        // Confirms the change dialog, which leads to mailed verification and then to the bind
        // page.
        ShadowDialog.getLatestDialog().findViewById<View>(com.velrivex.design.R.id.positive_button).performClick()
        verifyByMailedCode(centre, server, CHANGER)

        bindOnThePage(centre, CHANGER, NEW_PHONE_2)

        waitFor("the confirmation page") {
            centre.navController.currentDestination?.id?.takeIf { it == R.id.confirmationResultFragment }
        }
        assertEquals(NEW_PHONE_2, server.state.account(CHANGER).phone)
    }

    /**
     * Each flow that opens an account uses its own address, so tests sharing one server never find
     * an account already opened or a phone already changed.
     */
    companion object {
        private const val EMAIL = "phone.owner@example.org"
        private const val PHONE = "2025550147"
        private const val BINDER = "phone.binder@example.org"
        private const val CHANGER = "phone.changer@example.org"
        private const val OLD_PHONE = "2025550151"
        private const val NEW_PHONE = "6502530000"
        private const val NEW_PHONE_2 = "6502530001"
        private const val PASSWORD = "Right#Pass123"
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
