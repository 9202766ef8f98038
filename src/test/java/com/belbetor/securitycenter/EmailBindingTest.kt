/*
 * Covers the security centre's e-mail rows against a local exchange server that the companion
 * starts once for the class; every test opens its own account with its own e-mail and phone, so
 * the shared state never mixes. Accounts get a phone after open(), which gives them a second bound
 * item. emailPage() reaches the e-mail page through the overview's bound row. Codes are read with
 * server.sentCode: where a second code is sent under the same key, the test keeps the earlier code
 * and waits for a different one, so a stale code is never typed. The binding test drives the
 * verify screen itself, since that verification goes by phone.
 */
package com.belbetor.securitycenter

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import com.belbetor.securitycenter.SecurityScreens.idle
import com.belbetor.securitycenter.SecurityScreens.signIn
import com.belbetor.securitycenter.SecurityScreens.verifyByMailedCode
import com.belbetor.securitycenter.SecurityScreens.waitFor
import com.belbetor.securitycenter.bindingdata.BindingDataFragment
import com.belbetor.securitycenter.databinding.FragmentBindingDataBinding
import com.belbetor.securitycenter.databinding.FragmentChangeEmailBinding
import com.belbetor.securitycenter.databinding.FragmentEmailBinding
import com.belbetor.securitycenter.databinding.FragmentSecurityBinding
import com.belbetor.securitycenter.email.EmailFragment
import com.belbetor.securitycenter.email.changeemail.ChangeEmailFragment
import com.belbetor.securitycenter.security.SecurityFragment
import com.belbetor.securitycenter.security.SecurityItemView
import com.belbetor.securityverify.SecurityVerifyActivity
import com.belbetor.securityverify.verify.SecurityVerifyFragment
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.velrivex.design.view.inputs.TextActionInputWidget
import exchange.ExchangeServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
 * The overview's bound e-mail opens the e-mail page; switching it off is confirmed, verified by
 * the mailed code and takes the e-mail off the account, and the overview shows it unbound. Changing
 * it is confirmed and verified the same way, then the new address and the code sent for it move the
 * account to the new address. An account without an e-mail binds one from the overview: verified by
 * the code sent to its phone, the address typed on the bind page and the code sent for it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class EmailBindingTest {

    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    private val SecurityCenterActivity.shown
        get() = (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /** The security centre opened on the e-mail page, through the overview's bound e-mail row. */
    private fun emailPage(): SecurityCenterActivity {
        val centre = Robolectric.buildActivity(
            SecurityCenterActivity::class.java, SecurityCenterActivity.newIntent(RuntimeEnvironment.getApplication())
        ).setup().get()
        idle()
        val overview = (centre.shown as SecurityFragment).binding as FragmentSecurityBinding
        // The overview learns the account's items from the server, so the row is clicked only once
        // its type reads BINDED.
        waitFor("the bound e-mail") { overview.securityItemEmail.takeIf { it.type == SecurityItemView.Type.BINDED } }
            .performClick()
        idle()
        return centre
    }

    @Test
    fun verifiedUnbindingTakesTheEmailOffTheAccount() {
        // The account gets a phone as well, which is how it is found again after its e-mail is
        // removed.
        server.state.open(EMAIL, null, "+1", PASSWORD).phone = PHONE
        signIn(EMAIL, PASSWORD)
        val centre = emailPage()

        val page = (centre.shown as EmailFragment).binding as FragmentEmailBinding
        // Setting the switch off, rather than clicking it, opens the confirm dialog.
        page.emailSwitch.switchItem.isChecked = false
        idle()
        // Confirming the dialog starts the verification that the mailed code then passes.
        ShadowDialog.getLatestDialog().findViewById<View>(com.velrivex.design.R.id.positive_button).performClick()
        verifyByMailedCode(centre, server, EMAIL)

        waitFor("the overview") { centre.navController.currentDestination?.id?.takeIf { it == R.id.securityFragment } }
        // Looked up by phone, because after unbinding the account has no e-mail to be found by.
        assertNull(server.state.account(PHONE)!!.email)
        val shown = (centre.shown as SecurityFragment).binding as FragmentSecurityBinding
        waitFor("the unbound e-mail") { shown.securityItemEmail.takeIf { it.type != SecurityItemView.Type.BINDED } }
    }

    @Test
    fun verifiedChangeMovesTheAccountToTheNewEmail() {
        // OTHER_PHONE gives this account a bound phone, which the page waits for below.
        server.state.open(OLD_EMAIL, null, "+1", PASSWORD).phone = OTHER_PHONE
        signIn(OLD_EMAIL, PASSWORD)
        val centre = emailPage()
        val page = centre.shown as EmailFragment
        // The page offers the change once it knows the phone is bound too.
        waitFor("the bound phone") { page.viewModel.state.value.securityItems?.takeIf { it.phone } }
        idle()
        (page.binding as FragmentEmailBinding).changeEmail.performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(com.velrivex.design.R.id.positive_button).performClick()
        verifyByMailedCode(centre, server, OLD_EMAIL)

        val change = waitFor("the change page") {
            (centre.shown as? ChangeEmailFragment)?.binding as? FragmentChangeEmailBinding
        }
        // Kept so the wait below takes only a later code; until the send button's request is
        // served, sentCode still gives this one.
        val verifyCode = server.sentCode(OLD_EMAIL)
        change.newEmailInput.authInput.viewInput.setText(NEW_EMAIL)
        idle()
        change.emailCode.getBtnAction().performClick()
        // The code for the new address is also read under OLD_EMAIL, so only a value different
        // from the verification's code is accepted.
        change.emailCode.viewInput.setText(waitFor("the new code") { server.sentCode(OLD_EMAIL)?.takeIf { it != verifyCode } })
        idle()
        change.continueButton.performClick()

        waitFor("the confirmation page") {
            centre.navController.currentDestination?.id?.takeIf { it == R.id.confirmationResultFragment }
        }
        // The old e-mail no longer finds an account, and the new one finds it with that address
        // set.
        assertNull(server.state.account(OLD_EMAIL))
        assertEquals(NEW_EMAIL, server.state.account(NEW_EMAIL)!!.email)
    }

    @Test
    fun verifiedBindingPutsTheTypedEmailOnTheAccount() {
        val account = server.state.open(UNBOUND, null, "+1", PASSWORD).also { it.phone = BINDER_PHONE }
        signIn(UNBOUND, PASSWORD)
        // Cleared only after signIn, which needs the e-mail, so the overview shows the e-mail row
        // as UNBINDED.
        account.email = null
        val centre = Robolectric.buildActivity(
            SecurityCenterActivity::class.java, SecurityCenterActivity.newIntent(RuntimeEnvironment.getApplication())
        ).setup().get()
        idle()
        val overview = (centre.shown as SecurityFragment).binding as FragmentSecurityBinding
        waitFor("the unbound e-mail") { overview.securityItemEmail.takeIf { it.type == SecurityItemView.Type.UNBINDED } }
            .performClick()

        // the verification goes by the code sent to the phone, the account's only item
        val asked = waitFor("the verify screen") { shadowOf(centre).nextStartedActivityForResult }
        // Built from the requested intent and fully set up, so the verify screen runs inside the
        // test and its result can be handed back.
        val verify = Robolectric.buildActivity(SecurityVerifyActivity::class.java, asked.intent).setup().get()
        // The send button sends nothing until the screen has the account's phone from the server.
        waitFor("the account's phone") {
            // The verify fragment sits in a child fragment manager, so the search goes one level
            // into each fragment's children.
            verify.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<SecurityVerifyFragment>().firstOrNull()?.viewModel?.state?.value?.phone
        }
        val sms = verify.findViewById<TextActionInputWidget>(com.belbetor.securityverify.R.id.phoneLayout)
        // The field's action button asks the server to send the code to the account's phone.
        waitFor("the phone's code field") { sms.takeIf { it.isShown } }.getBtnAction().performClick()
        sms.viewInput.setText(waitFor("the sent code") { server.sentCode(BINDER_PHONE) })
        idle()
        verify.findViewById<View>(com.belbetor.securityverify.R.id.verifyButton).performClick()
        waitFor("the verified action") { verify.takeIf { it.isFinishing } }
        // The verify activity's result is handed to the centre as the answer to its request, which
        // moves it on to the bind page.
        shadowOf(centre).receiveResult(asked.intent, shadowOf(verify).resultCode, shadowOf(verify).resultIntent)

        val page = waitFor("the bind page") { (centre.shown as? BindingDataFragment)?.binding as? FragmentBindingDataBinding }
        // Taken before sending, so the wait below skips the verification's code and takes the one
        // sent for binding; both are read under BINDER_PHONE.
        val verifyCode = server.sentCode(BINDER_PHONE)
        page.userInfoContainer.authInput.viewInput.setText(BOUND)
        idle()
        page.codeLayout.getBtnAction().performClick()
        page.codeLayout.viewInput.setText(waitFor("the new code") { server.sentCode(BINDER_PHONE)?.takeIf { it != verifyCode } })
        idle()
        page.continueButton.performClick()

        // After binding, the centre returns to the e-mail page, and the account object from open()
        // is read directly for the new address.
        waitFor("the e-mail page") { centre.navController.currentDestination?.id?.takeIf { it == R.id.emailFragment } }
        assertEquals(BOUND, account.email)
    }

    companion object {
        private const val UNBOUND = "mail.later@example.org"
        private const val BOUND = "mail.bound@example.org"
        private const val BINDER_PHONE = "2025550150"
        private const val EMAIL = "mail.owner@example.org"
        private const val PHONE = "2025550148"
        private const val OLD_EMAIL = "moving.owner@example.org"
        private const val NEW_EMAIL = "moved.owner@example.org"
        private const val OTHER_PHONE = "2025550149"
        private const val PASSWORD = "Right#Pass123"
        /**
         * Set in start() and shared by every test in the class.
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
