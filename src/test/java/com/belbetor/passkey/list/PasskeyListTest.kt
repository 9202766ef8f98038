/*
 * Drives the security centre through Robolectric against a local exchange server that the
 * companion starts once for the class, so each test opens its own account under its own e-mail to
 * keep the shared server state apart. Each test seeds the server state, signs in, builds
 * SecurityCenterActivity and reaches each page through the nav host's primary navigation fragment.
 * It idles the main looper between clicks so navigation and list updates land. Server answers
 * arrive later, so checks go through waitFor, and results are checked both in the adapter's items
 * and in Passkeys.of on the server state.
 */
package com.belbetor.passkey.list

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import com.belbetor.passkey.PasskeyPhone
import com.belbetor.passkey.create.PasskeyEnableFragment
import com.belbetor.passkey.dialog.PasskeyTypeDialog
import com.belbetor.securitycenter.R
import com.belbetor.securitycenter.SecurityCenterActivity
import com.belbetor.securitycenter.SecurityScreens.idle
import com.belbetor.securitycenter.SecurityScreens.signIn
import com.belbetor.securitycenter.SecurityScreens.verifyByMailedCode
import com.belbetor.securitycenter.SecurityScreens.waitFor
import com.belbetor.securitycenter.databinding.FragmentSecurityBinding
import com.belbetor.securitycenter.security.SecurityFragment
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import exchange.ExchangeServer
import exchange.Passkeys
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The security centre lists the account's passkeys; one is renamed on the remark sheet, and
 * deleting it, once the mailed code verifies the deletion, leaves the list empty. On a phone with
 * Play services a passkey is added from the empty list, and verifies its own deletion.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class PasskeyListTest {

    /**
     * Runs before each test so androidx.startup's initializers are in place before any activity is
     * built.
     */
    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    @Test
    fun aPasskeyIsRenamedThenDeletedAfterVerification() {
        // The passkey is bound straight into the server state before sign-in, so the list has
        // exactly one row to load.
        val account = server.state.open(EMAIL, null, null, PASSWORD)
        Passkeys.bind(server.state, account, "passkey-of-this-phone", "Pixel 8")
        signIn(EMAIL, PASSWORD)
        // Built after signIn, so the centre opens on an app that is already signed in.
        val centre = Robolectric.buildActivity(
            SecurityCenterActivity::class.java, SecurityCenterActivity.newIntent(RuntimeEnvironment.getApplication())
        ).setup().get()
        idle()
        // The overview is the nav host's first screen; its passkey row navigates to the list page.
        val host = centre.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        ((host.childFragmentManager.primaryNavigationFragment as SecurityFragment).binding as FragmentSecurityBinding)
            .securityItemPasskey.performClick()
        idle()
        val page = host.childFragmentManager.primaryNavigationFragment as PasskeyListFragment
        // The list loads from the server after navigation; singleOrNull stays null on zero items
        // and on more than one, so the test goes on only when exactly one row is there.
        waitFor("the passkey row") { page.adapter.items.singleOrNull() }
        idle()
        // A local function rather than a value, so the holder at position 0 is looked up afresh
        // after each change, since the view holder can differ once the list reloads.
        fun row() = page.binding.list.findViewHolderForAdapterPosition(0) as PasskeyListFragment.Holder

        row().binding.ibUpdate.performClick()
        idle()
        // The pencil button sets the page's remark sheet; the !! fails the test at once if the
        // click did not open it.
        val sheet = page.remarkBottomSheet!!
        sheet.contentBinding.input.viewInput.setText("Work phone")
        sheet.confirmButton!!.performClick()
        // The new name is saved on the server and the list reloaded, so the test waits for the
        // single item's remark before checking the row's text.
        waitFor("the new name") { page.adapter.items.singleOrNull()?.takeIf { it.remark == "Work phone" } }
        idle()
        assertEquals("Work phone", row().binding.tvRemark.text.toString())

        row().binding.ibDelete.performClick()
        idle()
        // The delete button first opens a confirm dialog from the common UI module; confirming it
        // starts the verification that the mailed code then passes.
        ShadowDialog.getLatestDialog().findViewById<View>(com.belbetor.commonui.R.id.bt_confirm).performClick()
        // Passes the verification the deletion started on the centre, with the code the local
        // server sent to EMAIL.
        verifyByMailedCode(centre, server, EMAIL)

        // Only the empty-state view is awaited; the adapter and the server state are then both
        // checked empty, so screen and account agree.
        waitFor("the empty list") { page.binding.tvEmpty.takeIf { it.visibility == View.VISIBLE } }
        assertTrue(page.adapter.items.isEmpty())
        assertTrue(Passkeys.of(server.state, account).isEmpty())
    }

    @Test
    fun aPasskeyAddedFromTheEmptyListIsListedAndVerifiesItsOwnDeletion() {
        // A fresh account with no passkeys, so the list page comes up empty.
        val account = server.state.open(ADDER, null, null, PASSWORD)
        signIn(ADDER, PASSWORD)
        // Installed before the centre is built, so the page sees Play services from its first
        // load.
        PasskeyPhone.withPlayServices()
        val centre = Robolectric.buildActivity(
            SecurityCenterActivity::class.java, SecurityCenterActivity.newIntent(RuntimeEnvironment.getApplication())
        ).setup().get()
        idle()
        val host = centre.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        ((host.childFragmentManager.primaryNavigationFragment as SecurityFragment).binding as FragmentSecurityBinding)
            .securityItemPasskey.performClick()
        // the empty list offers a passkey at once
        val offer = waitFor("the passkey offer") { host.childFragmentManager.primaryNavigationFragment as? PasskeyEnableFragment }
        // Enabling asks for verification first; the type sheet appears only after the mailed code
        // passes.
        offer.binding.btnEnable.performClick()
        verifyByMailedCode(centre, server, ADDER)
        // Choosing the platform row creates the passkey on the phone and registers it with the
        // server, which the checks below rely on.
        waitFor("the passkey type sheet") { ShadowDialog.getLatestDialog() as? PasskeyTypeDialog }
            .findViewById<View>(com.belbetor.passkey.R.id.clPlatform).performClick()

        // Looked up on each call and cast with as?, since the nav host moves from the offer to the
        // list and the list may not be shown yet.
        fun page() = host.childFragmentManager.primaryNavigationFragment as? PasskeyListFragment
        val added = waitFor("the new passkey in the list") { page()?.adapter?.items?.singleOrNull() }
        // The listed item's id must match the one credential the server holds; single() fails if
        // the server has none or more than one.
        assertEquals(Passkeys.of(server.state, account).single().id, added.passKeyId)

        idle()
        (page()!!.binding.list.findViewHolderForAdapterPosition(0) as PasskeyListFragment.Holder).binding.ibDelete.performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(com.belbetor.commonui.R.id.bt_confirm).performClick()
        // This passkey is the phone's own, so the deletion is verified on the passkey sheet rather
        // than by a mailed code.
        PasskeyPhone.verifyByPasskey(centre)

        // page() stays nullable here because the shown screen can change while the deletion's
        // result returns; the server is checked after the empty view shows.
        waitFor("the empty list") { page()?.binding?.tvEmpty?.takeIf { it.visibility == View.VISIBLE } }
        assertTrue(Passkeys.of(server.state, account).isEmpty())
    }

    companion object {
        private const val ADDER = "passkey.adder@example.org"
        private const val EMAIL = "passkey.owner@example.org"
        private const val PASSWORD = "Right#Pass123"
        /**
         * Set in start() and shared by every test in the class.
         */
        private lateinit var server: ExchangeServer

        @JvmStatic
        @BeforeClass
        fun start() {
            // The device key store is installed before the server starts and before any activity
            // is built.
            DeviceKeyStore.install()
            server = LocalServer.start()
        }

        @JvmStatic
        @AfterClass
        fun stop() = LocalServer.stop(server)
    }
}
