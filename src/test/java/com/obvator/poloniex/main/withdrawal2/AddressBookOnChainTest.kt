package com.obvator.poloniex.main.withdrawal2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.Screens.waitFor
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.MainActivity.RootController
import com.obvator.poloniex.main.withdrawal.settings.BackActionBottomSheetDialog
import com.obvator.poloniex.main.withdrawal.settings.NewAddressFragment
import com.obvator.poloniex.main.withdrawal2.FundsScreens.commonScreen
import com.obvator.poloniex.main.withdrawal2.FundsScreens.passVerification
import com.obvator.poloniex.main.withdrawal2.FundsScreens.pickCoin
import com.obvator.poloniex.main.withdrawal2.FundsScreens.signedIn
import com.obvator.poloniex.main.withdrawal2.addressbook.WithdrawalAddressBookFragment
import com.obvator.poloniex.main.withdrawal2.addressbook.dialog.SortAddressTypeDialog
import com.obvator.poloniex.main.withdrawal2.addressbook.onchain.AddressOnChainFragment
import com.obvator.poloniex.main.withdrawal2.addressbook.set.AddressWhiteListSetFragment
import com.obvator.poloniex.main.withdrawal2.type.SelectWithDrawlTypeFragment
import exchange.ExchangeServer
import exchange.State
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertFalse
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
 * The withdrawal address book's on-chain tab (withdraw, a coin, the address book): "Add address"
 * opens the new-address form and the address it saves is listed in the tab; the sort icon's dialog
 * narrows the list to one kind of address. The book's settings icon opens the whitelist setting, which
 * turns "whitelisted addresses only" on after the code check and shows it on when opened again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class AddressBookOnChainTest {

    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /** The addresses the on-chain list shows, once its rows are laid out. */
    private fun RecyclerView.addresses(): List<String> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(R.id.address)?.text?.toString() }
    }

    /** Withdraw, USDT, the address book: its on-chain tab once it holds the signed-in customer. */
    private fun onChainBook(): Pair<MainActivity, AddressOnChainFragment> {
        val intent = MainActivity.startController(RuntimeEnvironment.getApplication(), RootController.WITHDRAW_LIST_CONTROLLER, true)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        pickCoin(main, "USDT")
        val kinds = waitFor("the withdrawal kinds") { main.commonScreen as? SelectWithDrawlTypeFragment }
        // the book lists the addresses of a coin the app knows when it opens; the kinds page loads the coins
        waitFor("the coin's networks") { kinds.viewModel.newCurrencyManager.currencies.firstOrNull { it.currency == "USDT" } }
        kinds.binding.clAddressBook.performClick()
        val book = waitFor("the address book") { main.commonScreen as? WithdrawalAddressBookFragment }
        // the view model only once the page has set up its views, as the page makes it there: made earlier, its security
        // items may arrive before the page asks for the list, which it then never fetches
        return main to waitFor("the on-chain book") {
            book.childFragmentManager.fragments.filterIsInstance<AddressOnChainFragment>()
                .firstOrNull { it.view != null && it.viewModel.customer != null }
        }
    }

    private fun call(account: State.Account, path: String, body: String): JSONObject {
        val cookie = State.SESSION_COOKIE + "=" + server.state.sessionsOf(account).first().token
        val request = Request.Builder().url(server.url() + path).header("cookie", cookie)
            .post(body.toRequestBody("application/json".toMediaType())).build()
        return OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()) }
    }

    @Test
    fun addAddressOpensTheFormAndTheSavedAddressIsListed() {
        val account = server.state.open(ADD_EMAIL, null, null, PASSWORD)
        // adding an address needs two of e-mail, phone and authenticator bound
        account.phone = "2025550100"
        signedIn(server, account, PASSWORD)
        val (main, chain) = onChainBook()
        chain.binding.btnAddAddress.performClick()

        val form = waitFor("the new-address form") { main.commonScreen as? NewAddressFragment }.binding
        waitFor("the preselected coin") { form.l.text.takeIf { it == "USDT" } }
        waitFor("the network picker on") { form.i.takeIf { it.isClickable && form.t.isShown } }.performClick()
        val networks = waitFor("the network list") {
            ShadowDialog.getLatestDialog()?.takeIf { it is BackActionBottomSheetDialog && it.isShowing }
                ?.window?.decorView?.let { findList(it) }
        }
        waitFor("the Ethereum row") {
            networks.addresses()
            (0 until networks.childCount).map { networks.getChildAt(it) as TextView }.firstOrNull { it.text == "ETH" }
        }.performClick()
        waitFor("the chosen network") { form.E.tag?.takeIf { it == "ETH" } }
        form.c.setText(ADDRESS)
        form.n.setText("Cold wallet")
        waitFor("the address check on") { form.F.takeIf { it.isEnabled } }
        form.C.performClick()
        passVerification(main, server, ADD_EMAIL)

        waitFor("the book again") { main.commonScreen as? WithdrawalAddressBookFragment }
        val list = onChainBook().second.binding.rvAddress
        waitFor("the saved address", shown = { list.addresses() }) { list.addresses().takeIf { it == listOf(ADDRESS) } }
    }

    @Test
    fun sortNarrowsTheListToOneKindOfAddress() {
        val account = signedIn(server, SORT_EMAIL, PASSWORD)
        // a universal address on Ethereum and a DeFi address saved before (as the new-address form sends them: of no
        // one coin, the DeFi one of no one network), each after a code check of its own
        for (fields in listOf(""""address":"$ADDRESS","currencyId":-1,"network":"ETH","universalAddress":1""",
                """"address":"$DEFI_ADDRESS","universalAddress":3""")) {
            call(account, "/uc/auth/public/v2/emailCode/send", "{}")
            val token = call(account, "/uc/auth/private/v1/securityItems/verify",
                """{"emailCode":"${server.sentCode(SORT_EMAIL)}"}""").getJSONObject("data").getString("authToken")
            call(account, "/wallet/private/user/api/v2/address/add", """{"authToken":"$token",$fields,"type":0,"remark":"Wallet"}""")
        }

        val chain = onChainBook().second
        val list = chain.binding.rvAddress
        waitFor("both addresses", shown = { list.addresses() }) { list.addresses().takeIf { it.size == 2 } }
        chain.binding.ivSort.performClick()
        val sort = waitFor("the sort dialog") { ShadowDialog.getLatestDialog()?.takeIf { it is SortAddressTypeDialog && it.isShowing } }
        sort.findViewById<View>(R.id.rb_address_evm)!!.performClick()
        sort.findViewById<View>(R.id.bt_confirm)!!.performClick()
        waitFor("the DeFi address alone", shown = { list.addresses() }) { list.addresses().takeIf { it == listOf(DEFI_ADDRESS) } }
    }

    @Test
    fun settingsIconOpensTheWhitelistSettingAndKeepsItOn() {
        val account = server.state.open(SET_EMAIL, null, null, PASSWORD)
        // the setting needs two of e-mail, phone and authenticator bound
        account.phone = "2025550101"
        signedIn(server, account, PASSWORD)
        val (main, _) = onChainBook()
        val book = main.commonScreen as WithdrawalAddressBookFragment
        waitFor("the book's customer") { book.viewModel.customer }
        book.binding.ivSet.performClick()

        val settings = waitFor("the whitelist setting") {
            (main.commonScreen as? AddressWhiteListSetFragment)?.takeIf { it.viewModel.securityItems != null && it.viewModel.state.value.isWhitelistOnly != null }
        }
        assertFalse(settings.binding.withlistSwitch.viewSwitch.isChecked)
        settings.binding.whitelistSwitchContainer.performClick()
        passVerification(main, server, SET_EMAIL)
        // once saved, the page warns of the 24-hour hold
        val notice = settings.getString(R.string.twofa_changed_24h_title)
        waitFor("the saved setting's notice") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.window!!.decorView.holds(notice) } }

        book.binding.ivSet.performClick()
        waitFor("the setting on, opened again") {
            (main.commonScreen as? AddressWhiteListSetFragment)?.takeIf { it !== settings }
                ?.binding?.withlistSwitch?.viewSwitch?.takeIf { it.isChecked }
        }
    }

    private fun View.holds(text: String): Boolean = (this as? TextView)?.text?.toString() == text ||
        (this is android.view.ViewGroup && (0 until childCount).any { getChildAt(it).holds(text) })

    private fun findList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }

    companion object {
        private const val ADD_EMAIL = "onchainadder@example.org"
        private const val SORT_EMAIL = "onchainsorter@example.org"
        private const val SET_EMAIL = "booksetter@example.org"
        private const val PASSWORD = "Right#Pass123"
        private const val ADDRESS = "0x52908400098527886E0F7030069857D2E4169EE7"
        private const val DEFI_ADDRESS = "0x8617E340B3D01FA5F11F306F4090FD50E238070D"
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
