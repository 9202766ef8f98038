/*
 * Tests the withdrawal address book against a local exchange server. Two tests open the address
 * settings screen in ConductorControllerActivity and add a withdrawal address, one on Ethereum and
 * one across all EVM networks. A third test adds a phone receiver of inner transfers through
 * MainActivity's withdrawal flow. Forms are found as the fragment currently shown in a container
 * and read through their view bindings, and each step waits with waitFor for the view state it
 * needs. Saving goes through passVerification, after which the book's RecyclerView is measured and
 * laid out so its first row can be read. The server is started once for the class, and each test
 * signs in an account of its own.
 */
package com.obvator.poloniex.main.withdrawal.settings

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.Screens.waitFor
import com.obvator.poloniex.main.ConductorControllerActivity
import com.obvator.poloniex.main.ConductorControllerActivity.NavigationTo
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.MainActivity.RootController
import com.obvator.poloniex.main.withdrawal2.FundsScreens.commonScreen
import com.obvator.poloniex.main.withdrawal2.FundsScreens.pickCoin
import com.obvator.poloniex.main.withdrawal2.addressbook.WithdrawalAddressBookFragment
import com.obvator.poloniex.main.withdrawal2.addressbook.inner.AddressInnerFragment
import com.obvator.poloniex.main.withdrawal2.type.SelectWithDrawlTypeFragment
import com.belbetor.commonui.country.CountrySelectionActivity
import com.obvator.poloniex.main.withdrawal2.FundsScreens.passVerification
import com.obvator.poloniex.main.withdrawal2.FundsScreens.signedIn
import exchange.ExchangeServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
 * A signed-in user opens the withdrawal address settings, adds a USDT address on Ethereum
 * (an EVM network of the server's series, so a universal address) with a name, passes the code
 * check, and finds it in the book; then picks it in edit mode, puts
 * it on the whitelist after another code check (the row shows its whitelist tag) and takes it off.
 * A receiver of inner transfers is added from the withdrawal's address book: a phone number after
 * the country code picked from the country list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class AddressBookAddTest {

    @Before
    fun startProviders() {
        // Creates androidx.startup's provider before each test so its initializers run before any
        // activity is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /**
     * Measures and lays out the list at 1080 by 4000 so its adapter binds rows, then returns the
     * first child, or null while none is bound.
     */
    private fun RecyclerView.firstRow(): View? {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return getChildAt(0)
    }

    @Test
    fun anAddressIsAddedAndWhitelisted() {
        // Each test signs in its own e-mail, so the first row of each book can be the address that
        // test adds.
        signedIn(server, EMAIL, PASSWORD)
        val intent = ConductorControllerActivity.newIntent(RuntimeEnvironment.getApplication(), NavigationTo.WITHDRAWAL_SETTINGS)
        val host = Robolectric.buildActivity(ConductorControllerActivity::class.java, intent).setup().get()
        // Read again on every try, because the container swaps fragments as the flow moves from
        // the settings to the form and back.
        fun shown() = host.supportFragmentManager.findFragmentById(R.id.fragment_common_container)
        val settings = waitFor("the address settings") { shown() as? WithdrawalSettingsFragment }

        settings.binding.addAddressButton.performClick()
        val form = waitFor("the new-address form") { shown() as? NewAddressFragment }.binding
        // The test goes on only once the form has USDT as its coin.
        waitFor("the preselected coin") { form.l.text.takeIf { it == "USDT" } }
        // the confirm button sits on the screen, whole, below the form
        val onScreen = Rect()
        // A global visible rect as tall as the view means no part of it is clipped off the screen,
        // and a height above zero rules out an empty view.
        assertTrue(form.C.isShown && form.C.getGlobalVisibleRect(onScreen) && onScreen.height() == form.C.height && form.C.height > 0)
        // USDT moves on Ethereum, one of the server's EVM networks: the network picker takes taps
        waitFor("the network picker on") { form.i.takeIf { it.isClickable && form.t.isShown } }.performClick()
        // The network list is the RecyclerView inside the showing bottom sheet's window, found by
        // searching its decor view.
        val networks = waitFor("the network list") {
            ShadowDialog.getLatestDialog()?.takeIf { it is BackActionBottomSheetDialog && it.isShowing }
                ?.window?.decorView?.let { findList(it) }
        }
        val rows = waitFor("the network rows") {
            // firstRow is called here only for its layout pass; the rows are then read as
            // TextViews, and takeIf keeps waiting while none is bound.
            networks.firstRow()
            (0 until networks.childCount).map { networks.getChildAt(it) as TextView }.takeIf { it.isNotEmpty() }
        }
        // the coin's networks, then all the EVM networks at once (a DeFi address)
        assertEquals(listOf("ETH", "TRX", host.getString(R.string.all_evm_network)), rows.map { it.text.toString() })
        rows.first().performClick()
        // The chosen network is read from a view tag, which must become ETH.
        waitFor("the chosen network") { form.E.tag?.takeIf { it == "ETH" } }
        // an address on an EVM network is a universal one, and the form says so
        assertEquals(host.getString(R.string.universal_network_desc, "Ethereum (ERC20)"), form.L.text.toString())
        assertTrue(form.L.isShown)
        // Every test uses the same ADDRESS; each keeps it apart by using its own account's book.
        form.c.setText(ADDRESS)
        // without a name the address can't be checked, and confirming starts no verification
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(form.F.isEnabled)
        form.C.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // No activity was started for a result, so confirming without a name opened no
        // verification.
        assertNull(shadowOf(host).peekNextStartedActivityForResult())
        form.n.setText("Cold wallet")
        // Once the name is set, the address check turns on; waitFor gives the form time to react
        // to the text change.
        waitFor("the address check on") { form.F.takeIf { it.isEnabled } }
        form.C.performClick()
        passVerification(host, server, EMAIL)
        // Takes the next started-for-result entry off Robolectric's queue, so later reads do not
        // see it again.
        shadowOf(host).nextStartedActivityForResult

        waitFor("the book again") { shown() as? WithdrawalSettingsFragment }
        // The list is read through the settings instance found at the start of the test.
        val list = settings.binding.recyclerView
        val row = waitFor("the added address") {
            list.firstRow()?.takeIf { it.findViewById<TextView>(R.id.address).text == ADDRESS }
        }
        // A freshly added address carries no whitelist tag.
        assertFalse(row.findViewById<View>(R.id.tag_label).visibility == View.VISIBLE)
        // a universal address: its network, and no one coin
        assertEquals("ETH", row.findViewById<TextView>(R.id.network_name).text.toString())
        assertEquals("", row.findViewById<TextView>(R.id.network_label).text.toString())

        // The mode button switches the book to a mode in which rows show check boxes.
        settings.binding.modeButton.performClick()
        waitFor("the check box") { list.firstRow()?.findViewById<CheckBox>(R.id.check_box)?.takeIf { it.visibility == View.VISIBLE } }
            .performClick()
        // Checking the row turns on adding to the whitelist, and that change also goes through a
        // code check.
        waitFor("the add-to-whitelist button on") { settings.binding.addWhitelistButton.takeIf { it.isEnabled } }.performClick()
        passVerification(host, server, EMAIL)
        waitFor("the whitelist tag") {
            list.firstRow()?.findViewById<View>(R.id.tag_label)?.takeIf { it.visibility == View.VISIBLE }
        }

        // the same address taken off the whitelist again
        list.firstRow()!!.findViewById<CheckBox>(R.id.check_box).performClick()
        val remove = waitFor("the remove button on") { settings.binding.removeWhitelistButton.takeIf { it.isEnabled } }
        // With the checked address already whitelisted, only removal is offered, and adding stays
        // off.
        assertFalse(settings.binding.addWhitelistButton.isEnabled)
        remove.performClick()
        waitFor("the tag gone") {
            list.firstRow()?.findViewById<View>(R.id.tag_label)?.takeIf { it.visibility != View.VISIBLE }
        }
    }

    @Test
    fun aDefiAddressTakesAllTheEvmNetworks() {
        // A second account keeps this book apart from the first test's.
        signedIn(server, DEFI_EMAIL, PASSWORD)
        val intent = ConductorControllerActivity.newIntent(RuntimeEnvironment.getApplication(), NavigationTo.WITHDRAWAL_SETTINGS)
        val host = Robolectric.buildActivity(ConductorControllerActivity::class.java, intent).setup().get()
        fun shown() = host.supportFragmentManager.findFragmentById(R.id.fragment_common_container)
        val settings = waitFor("the address settings") { shown() as? WithdrawalSettingsFragment }
        settings.binding.addAddressButton.performClick()
        val form = waitFor("the new-address form") { shown() as? NewAddressFragment }.binding
        waitFor("the network picker on") { form.i.takeIf { it.isClickable } }.performClick()
        val networks = waitFor("the network list") {
            ShadowDialog.getLatestDialog()?.takeIf { it is BackActionBottomSheetDialog && it.isShowing }
                ?.window?.decorView?.let { findList(it) }
        }
        val allEvm = host.getString(R.string.all_evm_network)
        waitFor("the all-EVM row") {
            // Lays the list out first so the all-EVM row is bound before it is searched for by its
            // text.
            networks.firstRow()
            (0 until networks.childCount).map { networks.getChildAt(it) as TextView }.firstOrNull { it.text == allEvm }
        }.performClick()
        // After the all-EVM pick, the chosen-network view shows the all-EVM label rather than a
        // single network code.
        waitFor("the chosen networks") { form.E.text.takeIf { it.toString() == allEvm } }
        assertTrue(form.L.isShown)
        form.c.setText(ADDRESS)
        form.n.setText("DeFi wallet")
        form.C.performClick()
        passVerification(host, server, DEFI_EMAIL)
        // Takes the verification's entry off the queue of activities started for a result.
        shadowOf(host).nextStartedActivityForResult

        waitFor("the book again") { shown() as? WithdrawalSettingsFragment }
        val row = waitFor("the added address") {
            settings.binding.recyclerView.firstRow()?.takeIf { it.findViewById<TextView>(R.id.address).text == ADDRESS }
        }
        // a DeFi address is of no one network and no one coin
        assertEquals("", row.findViewById<TextView>(R.id.network_name).text.toString())
        assertEquals("", row.findViewById<TextView>(R.id.network_label).text.toString())
    }

    @Test
    fun aPhoneReceiverIsAddedToTheInnerBook() {
        // Opens the account straight in the server state; setting a phone then gives it e-mail and
        // phone as the two bindings the next comment asks for.
        val account = server.state.open(INNER_EMAIL, null, null, PASSWORD)
        // adding a receiver needs two of e-mail, phone and authenticator bound
        account.phone = "2025550100"
        // This overload signs in with the account object rather than an e-mail.
        signedIn(server, account, PASSWORD)
        // withdraw, the coin, the address book, its inner-transfer tab
        fun innerBook(): Pair<MainActivity, AddressInnerFragment> {
            // Each call builds a new MainActivity, so the second call, made after saving, shows
            // the book as the server now returns it.
            val intent = MainActivity.startController(RuntimeEnvironment.getApplication(), RootController.WITHDRAW_LIST_CONTROLLER, true)
            val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            pickCoin(main, "USDT")
            waitFor("the withdrawal kinds") { main.commonScreen as? SelectWithDrawlTypeFragment }.binding.clAddressBook.performClick()
            val book = waitFor("the address book") { main.commonScreen as? WithdrawalAddressBookFragment }
            // The fragment from tab 1 is accepted only once its view model has a customer loaded.
            book.binding.tabLayout.getTabAt(1)!!.select()
            return main to waitFor("the inner book") {
                book.childFragmentManager.fragments.filterIsInstance<AddressInnerFragment>().firstOrNull { it.viewModel.customer != null }
            }
        }
        val (main, inner) = innerBook()
        inner.binding.btnAddAddress.performClick()
        val form = waitFor("the receiver form") { main.commonScreen as? NewAddressFragment }.binding

        // the country code comes from the country list
        form.v.performClick()
        // Robolectric records the started activity without running it, so the test picks out the
        // CountrySelectionActivity start and drives it by hand.
        val asked = waitFor("the country list") {
            shadowOf(main).nextStartedActivityForResult?.takeIf { it.intent.component?.className == CountrySelectionActivity::class.java.name }
        }
        // The country picker is built here from the very intent MainActivity started.
        val picker = Robolectric.buildActivity(CountrySelectionActivity::class.java, asked.intent).setup().get()
        val countries = picker.findViewById<RecyclerView>(com.belbetor.commonui.R.id.view_country_list)
        waitFor("the countries") { countries.adapter?.takeIf { it.itemCount > 1 } }
        // Each row is created and bound through the adapter by hand, so the wanted country is
        // found even when it lies outside any laid-out area.
        @Suppress("UNCHECKED_CAST")
        val adapter = countries.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(countries, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
        }.first { it.findViewById<TextView>(com.belbetor.commonui.R.id.view_country_name).text == "United States" }.performClick()
        // The code is read back through the picker's own result parser rather than written into
        // the test.
        val code = CountrySelectionActivity.getCountryResult(ActivityResult(shadowOf(picker).resultCode, shadowOf(picker).resultIntent))!!.mobileCode
        // Delivers the picker's result to MainActivity as if the picker had finished.
        shadowOf(main).receiveResult(asked.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        waitFor("the picked code") { form.I.text.takeIf { it.contains(code) } }

        form.c.setText(PHONE)
        form.n.setText("Sister")
        // Once the phone and name are set, the receiver check turns on and is tapped before
        // confirming.
        waitFor("the receiver check on") { form.F.takeIf { it.isEnabled } }.performClick()
        form.C.performClick()
        passVerification(main, server, INNER_EMAIL)

        waitFor("the book again") { main.commonScreen as? WithdrawalAddressBookFragment }
        // the inner book opened again holds the receiver
        val list = innerBook().second.binding.rvAddress
        // Expected row text: the receive label, a colon, then a plus sign, the picked country code
        // and the phone number.
        val receiver = "${main.getString(R.string.receive_man)}: +$code $PHONE"
        waitFor("the added receiver") {
            list.firstRow()?.findViewById<TextView>(R.id.address)?.takeIf { it.text.toString() == receiver }
        }
    }

    /**
     * Depth-first search that returns the first RecyclerView at or under view, or null if there is
     * none.
     */
    private fun findList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }

    companion object {
        /**
         * Each test signs in a distinct account, so its book starts without the other tests'
         * addresses.
         */
        private const val EMAIL = "addressadder@example.org"
        private const val DEFI_EMAIL = "defiadder@example.org"
        private const val INNER_EMAIL = "receiveradder@example.org"
        private const val PHONE = "2025550123"
        private const val PASSWORD = "Right#Pass123"
        private const val ADDRESS = "0x52908400098527886E0F7030069857D2E4169EE7"
        /**
         * Set in start before any test runs, and shared by all the tests.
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
