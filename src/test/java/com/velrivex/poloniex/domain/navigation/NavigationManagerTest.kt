package com.velrivex.poloniex.domain.navigation

import android.net.Uri
import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.velrivex.poloniex.domain.model.RouterScreen
import com.velrivex.poloniex.domain.model.WalletTabScreen
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import dagger.Lazy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavigationManagerTest {

    private val manager = NavigationManager(
        "https://futures.test",
        Lazy<NewTradeSystemRepository> { throw AssertionError("not used by these links") }
    )

    @Test
    fun internalLinkOpensItsScreenOnTheRouter() {
        // The observer subscribes before any link is handled, so it sees every screen emitted
        // afterwards.
        val routed = manager.routerScreens.test()
        // The text query parameter becomes the search term. The activity link's two path segments
        // and its symbol parameter fill CMActivity in that order.
        manager.handleInternalUri(Uri.parse("polo://markets/search?text=btc")).test()
        manager.handleInternalUri(Uri.parse("polo://activity/trade/daily?symbol=BTC_USDT")).test()
        // A host the manager does not recognise routes to RouterScreen.Update.
        manager.handleInternalUri(Uri.parse("polo://nowhere")).test()
        routed.assertValues(
            RouterScreen.Search("btc"),
            RouterScreen.CMActivity("trade", "daily", "BTC_USDT"),
            RouterScreen.Update
        )
    }

    @Test
    fun depositLinkNamingACoinOpensThatCoin() {
        val routed = manager.routerScreens.test()
        // The coin in the path is upper-cased, so btc becomes BTC.
        manager.handleInternalUri(Uri.parse("polo://deposit/btc")).test()
        routed.assertValue(RouterScreen.Deposit("BTC"))
    }

    @Test
    fun walletTabLinkSelectsTabAndResetsToHome() {
        val routed = manager.routerScreens.test()
        val tabs = manager.walletTabScreens.test()
        manager.handleInternalUri(Uri.parse("polo://wallet/spot")).test()
        tabs.assertValue(WalletTabScreen.Spot)
        routed.assertValue(RouterScreen.Home())
        // blockingFirst, called after the link was handled, returns Wallet, so the bottom stream
        // hands a late subscriber the latest screen.
        assertEquals(BottomNavigationScreen.Wallet, manager.bottomScreens.blockingFirst())
    }
}
