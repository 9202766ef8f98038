/*
 * Drives the app under Robolectric against a local exchange server that the companion starts once
 * before any test and stops after all of them. The test first builds server state: an account, its
 * review and sign-in, and a nickname. It then launches MainActivity on the OTC home and walks from
 * the C2C list to the merchant page and on to the buy screen. Each step polls with waitFor until
 * the wanted fragment, view or dialog appears. After each tap on the follow button, the test
 * checks both the button text and the relation the server stores for that account and merchant.
 * The activity controller is kept in a field so that the @After step can tear it down.
 */
package com.obvator.poloniex.main.otc.merchant

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.Screens.waitFor
import com.obvator.poloniex.databinding.ItemMerchantAdvertisementBinding
import com.obvator.poloniex.databinding.ItemOtcC2cBinding
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.MainActivity.RootController
import com.obvator.poloniex.main.otc.OtcBuyFragment
import com.obvator.poloniex.main.otc.features.dialog.MerchantUnFollowAndBlockDialog
import com.obvator.poloniex.main.otc.home.OtcHomeContainerFragment
import com.obvator.poloniex.main.otc.home.bean.C2CListItem
import com.obvator.poloniex.main.otc.home.c2c.C2CListFragment
import com.obvator.poloniex.main.otc.home.c2c.OtcC2CFragment
import com.obvator.poloniex.main.withdrawal2.FundsScreens.commonScreen
import com.obvator.poloniex.main.withdrawal2.FundsScreens.signedIn
import exchange.ExchangeServer
import exchange.Kyc
import exchange.Otc
import exchange.OtcMerchants
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * From an ad on the C2C page a signed-in user opens the merchant's page, sees its name, stats
 * and ads, follows the merchant, then, unfollowing, blocks it instead, and unblocks it again (the
 * page's button tells each state as the server holds it), and buys from the merchant's ad.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class MerchantHomeTest {

    /**
     * Creates the androidx.startup provider before each test so that its initializers have run
     * before MainActivity is built.
     */
    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /**
     * Stays null until the test builds the activity, so teardown is skipped when a test fails
     * earlier.
     */
    private var app: ActivityController<MainActivity>? = null

    @After
    fun closeScreen() {
        // The safe calls skip the whole pause, stop and destroy chain when no activity was built.
        app?.pause()?.stop()?.destroy()
    }

    /**
     * The list has no real window to lay it out, so it is measured and laid out at a fixed
     * 1080x4000 size first. That makes the adapter bind its visible rows. Without it,
     * findViewHolderForAdapterPosition returns null, and the !! throws.
     */
    private fun RecyclerView.row(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun aUserSeesTheMerchantOfAnAdFollowsBlocksUnblocksAndBuysFromIt() {
        // The account is opened, reviewed and signed in on the server before any screen is built,
        // so the OTC screens load as a signed-in user.
        val account = server.state.open(EMAIL, null, null, PASSWORD)
        Kyc.reviewed(server.state, account)
        signedIn(server, account, PASSWORD)
        Otc.market(server.state).nicknames[account.uuid] = "follower"
        val intent = MainActivity.startController(RuntimeEnvironment.getApplication(), RootController.OTC_HOME_CONTROLLER, true)
        // Stores the controller in app so that closeScreen can destroy this activity after the
        // test.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { app = it }.get()
        val c2c = waitFor("the C2C page") {
            (main.commonScreen as? OtcHomeContainerFragment)?.childFragmentManager?.fragments
                ?.filterIsInstance<OtcC2CFragment>()?.firstOrNull()
        }
        // Several list fragments can exist under the C2C page; only one whose adapter already
        // holds a ShowData item has an ad row to bind.
        val list = waitFor("the ads") {
            c2c.childFragmentManager.fragments.filterIsInstance<C2CListFragment>()
                .firstOrNull { f -> f.adapter.items.any { it is C2CListItem.ShowData } }
        }
        val ad = ItemOtcC2cBinding.bind(list.binding.recyclerView.row(0))
        assertEquals("Bob Exchange", ad.tvName.text.toString())
        // Tapping the ad's tag container is what opens the merchant's page.
        ad.llTagContainer.performClick()

        val page = waitFor("the merchant's page") { main.commonScreen as? MerchantHomeFragment }
        // its header and stats as the server tells them, its ads under the side tabs
        waitFor("the merchant's name") { page.binding.userNameText.takeIf { it.text.toString() == "Bob Exchange" } }
        // The avatar shows the name's first letter: "Bob Exchange" gives "B".
        assertEquals("B", page.binding.avatarText.text.toString())
        assertEquals(main.getString(R.string.otc_ordinary_user), page.binding.merchantLevelText.text.toString())
        // A merchant with no trades reads "0" followed by the otc_times string.
        assertEquals("0" + main.getString(R.string.otc_times), page.binding.tradeCountText.text.toString())
        assertEquals("100%", page.binding.completeRateText.text.toString())
        // Tab index 1 is the second of the two tabs, the buy-online one.
        val tabs = waitFor("the side tabs") { page.binding.sideTablayout.takeIf { it.tabCount == 2 } }
        assertEquals(main.getString(R.string.otc_buy_online), tabs.getTabAt(1)!!.text)
        // Matches the ad list fragment by its view model's page number and waits until its
        // dataList is loaded, because a null dataList means the list has not been fetched yet.
        fun adsOf(type: Int) = waitFor("the ads of side $type") {
            page.childFragmentManager.fragments.filterIsInstance<MerchantAdvertisementListFragment>()
                .firstOrNull { it.viewModel.page == type && it.viewModel.state.value.dataList != null }
        }
        // Side 1 has no ads. Selecting tab index 1 loads side 2, which holds the merchant's single
        // USDT ad.
        assertEquals(0, adsOf(1).viewModel.state.value.dataList!!.size)
        tabs.getTabAt(1)!!.select()
        val sells = adsOf(2)
        assertEquals(1, sells.viewModel.state.value.dataList!!.size)
        val sellAd = ItemMerchantAdvertisementBinding.bind(sells.binding.merchantList.row(0))
        assertEquals("USDT", sellAd.tvCurrency.text.toString())
        assertEquals(main.getString(R.string.buy), sellAd.btConfirm.text.toString())
        // The relations map is keyed by the merchant's uid, taken here from the server's ad whose
        // merchant is Bob Exchange.
        val bob = Otc.market(server.state).ads.first { it.merchant == "Bob Exchange" }.merchantUid
        val relations = OtcMerchants.relations(server.state).of(account)
        // Polls until the follow button reads the given label. The button's current text is passed
        // as what is shown while waiting.
        fun shows(label: Int) = waitFor("the button reading ${main.getString(label)}", shown = { page.binding.tvFollowing.text }) {
            page.binding.tvFollowing.takeIf { it.text.toString() == main.getString(label) }
        }

        // Following turns the button into "unfollow" and stores relation 1 for Bob on the server.
        shows(R.string.otc_following).performClick()
        shows(R.string.otc_un_follow)
        assertEquals(1, relations[bob])

        // unfollowing offers to block instead
        page.binding.tvFollowing.performClick()
        // ShadowDialog keeps every dialog ever shown, so the last one still showing is the
        // unfollow dialog just opened.
        val dialog = waitFor("the unfollow choices") {
            ShadowDialog.getShownDialogs().filterIsInstance<MerchantUnFollowAndBlockDialog>().lastOrNull { it.isShowing }
        }
        dialog.binding.tvBlock.performClick()
        // Blocking stores relation 2. Tapping the blocked button afterwards removes the entry, so
        // relations[bob] becomes null.
        val blocked = shows(R.string.otc_blocked)
        assertEquals(2, relations[bob])

        // tapping a blocked merchant unblocks it
        blocked.performClick()
        shows(R.string.otc_following)
        assertEquals(null, relations[bob])

        // and buys from its ad
        sellAd.btConfirm.performClick()
        // sellAd is still bound to the sell ad row from earlier; its confirm button opens the buy
        // screen for that ad.
        val buy = waitFor("the buy screen") { main.commonScreen as? OtcBuyFragment }
        assertEquals("Bob Exchange", buy.binding.nickname.text.toString())
    }

    companion object {
        private const val EMAIL = "otc.follower@example.org"
        private const val PASSWORD = "Right#Pass123"
        /**
         * One server is shared by every test in the class; it is set once in start() before any
         * test runs.
         */
        private lateinit var server: ExchangeServer

        @JvmStatic
        @BeforeClass
        fun start() {
            // The device key store is installed before the server starts.
            DeviceKeyStore.install()
            server = LocalServer.start()
        }

        @JvmStatic
        @AfterClass
        fun stop() = LocalServer.stop(server)
    }
}
