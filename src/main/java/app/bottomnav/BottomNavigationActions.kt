/*
 * Reacts to bottom-navigation events by changing the controller's view binding: switching the
 * pager page, syncing the selected menu item, hiding the keyboard, recolouring the system bars and
 * rebuilding the tab adapter and menu. Each class is a single-function object that wraps the same
 * BottomNavigationController and reads its binding, activity, router and shared preferences when
 * invoked. Every binding access uses `!!`, so these handlers must run only while the controller's
 * view exists. ScreenChangeActions depends on TabsAdapterActions having set up the pager and menu
 * first, because it only moves between pages and items that already exist.
 */
package app.bottomnav

import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.velrivex.poloniex.domain.model.BottomNavigationScreen.Futures
import com.velrivex.poloniex.domain.model.BottomNavigationScreen.Home
import com.velrivex.poloniex.domain.model.BottomNavigationScreen.Markets
import com.velrivex.poloniex.domain.model.BottomNavigationScreen.Trade
import com.velrivex.poloniex.domain.model.BottomNavigationScreen.Wallet
import com.velrivex.poloniex.domain.model.Session
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.BottomNavigationControllerBinding
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.extensions.setSystemBarColors
import com.obvator.poloniex.main.bottomnavigation.BottomNavigationController
import com.obvator.poloniex.main.bottomnavigation.BottomNavigationPagerAdapter
import com.obvator.poloniex.main.bottomnavigation.BottomNavigationViewModel

class BottomNavigationActions(
    controller: BottomNavigationController
) : (Session) -> Unit {
    override fun invoke(session: Session) {
        session.isFullySignedIn
    }
}

class ReloadTabActions(
    private val controller: BottomNavigationController
) : (BottomNavigationViewModel) -> Unit {

    /**
     * The event's contents are ignored, and each call only hides the futures tab. Menu.findItem
     * returns null when the menu has no such item, for example right after the menu is cleared,
     * and the safe call then makes this a no-op.
     */
    override fun invoke(event: BottomNavigationViewModel) {
        val binding = controller.binding!! as BottomNavigationControllerBinding
        binding.navigation.menu.findItem(R.id.navigation_futures)?.apply {
            isVisible = false
        }
    }
}


class ScreenChangeActions(
    private val controller: BottomNavigationController
) : (BottomNavigationScreen) -> Unit {
    /**
     * The handler works in three steps. It moves the pager and menu to the requested tab,
     * recolours the system bars for that tab, and then pops the router back to its root
     * controller. The last two steps run even when the pager is already on the requested page.
     */
    override fun invoke(event: BottomNavigationScreen) {
        when (event) {
            is Home -> {
                with(controller.binding!! as BottomNavigationControllerBinding) {
                    // Nothing in this branch runs when page 0 is already showing, so re-selecting
                    // the current tab neither hides the keyboard nor touches the menu selection.
                    if (viewPager.currentItem != 0) {
                        viewPager.setCurrentItem(0, false)
                        controller.activity?.let {
                            ViewUtils.hideKeyboard(it)
                        }
                        // The selected item is written only when it differs from the target. The
                        // Trade and Wallet branches do the same, while the Markets and Futures
                        // branches assign it unconditionally.
                        if (navigation.selectedItemId != R.id.navigation_home) {
                            navigation.selectedItemId = R.id.navigation_home
                        }
                    }
                }
            }
            Markets -> {
                with(controller.binding!! as BottomNavigationControllerBinding) {
                    if (viewPager.currentItem != BottomNavigationPagerAdapter.MARKETS) {
                        viewPager.setCurrentItem(BottomNavigationPagerAdapter.MARKETS, false)
                        controller.activity?.let {
                            ViewUtils.hideKeyboard(it)
                        }
                        navigation.selectedItemId = R.id.navigation_markets
                    }
                }
            }
            Trade -> {
                with(controller.binding!! as BottomNavigationControllerBinding) {
                    if (viewPager.currentItem != BottomNavigationPagerAdapter.TRADE) {
                        viewPager.setCurrentItem(BottomNavigationPagerAdapter.TRADE, false)
                        controller.activity?.let {
                            ViewUtils.hideKeyboard(it)
                        }
                        if (navigation.selectedItemId != R.id.navigation_trade) {
                            navigation.selectedItemId = R.id.navigation_trade
                        }
                    }
                }
            }
            Wallet -> {
                with(controller.binding!! as BottomNavigationControllerBinding) {
                    if (viewPager.currentItem != BottomNavigationPagerAdapter.WALLET) {
                        viewPager.setCurrentItem(BottomNavigationPagerAdapter.WALLET, false)
                        controller.activity?.let {
                            ViewUtils.hideKeyboard(it)
                        }
                        if (navigation.selectedItemId != R.id.navigation_wallet) {
                            navigation.selectedItemId = R.id.navigation_wallet
                        }
                    }
                }
            }
            Futures -> {
                with(controller.binding!! as BottomNavigationControllerBinding) {
                    // The same index 3 is used for Futures in TabsAdapterActions, so the two must
                    // be changed together.
                    if (viewPager.currentItem != 3) {
                        viewPager.setCurrentItem(3, false)
                        controller.activity?.let {
                            ViewUtils.hideKeyboard(it)
                        }
                        navigation.selectedItemId = R.id.navigation_futures
                    }
                }
            }
        }

        // The status bar colour stays null for Home and is taken from a theme attribute for every
        // other screen. A missing activity skips recolouring entirely.
        controller.activity?.let { activity ->
            var statusBarColor: Int? = null

            when (event) {
                is Home -> {}
                is Markets -> Unit.apply {
                    // For a Markets event the status bar takes the theme's gradient start colour,
                    // while Trade, Wallet and Futures fall to the else branch and use the content
                    // background.
                    statusBarColor = activity.getThemeColorOrNull(com.velrivex.design.R.attr.design_navigationGradientStart)
                }
                else -> Unit.apply {
                    statusBarColor = activity.getThemeColorOrNull(com.velrivex.design.R.attr.design_contentBackground)
                }
            }

            val binding = controller.binding!! as BottomNavigationControllerBinding
            val context = binding.root.context
            // The navigation bar colour is resolved from the binding root's context rather than
            // from the activity, and it is the same content-background attribute for every screen.
            activity.setSystemBarColors(
                statusBarColor,
                context.getThemeColorOrNull(com.velrivex.design.R.attr.design_contentBackground)
            )
        }

        // The controller at the bottom of the router's backstack is taken as the root. It is null
        // when there is no router or the backstack is empty.
        val rootController = controller.router
            ?.backstack
            ?.firstOrNull()
            ?.controller
        // The router is popped to its root whenever this controller is not that root. With no
        // router, the null root differs from the controller, but `router?.popToRoot()` then does
        // nothing.
        if (rootController != controller) {
            controller.router?.popToRoot()
        }
    }
}

class TabsAdapterActions(
    private val controller: BottomNavigationController
) : (BottomNavigationScreen) -> Unit {

    /**
     * A new pager adapter is created and the menu is rebuilt on every call, and the event chooses
     * which tab is shown afterwards. Only the Home case writes 0 to the pager index directly; the
     * other cases use constants or the literal 3.
     */
    override fun invoke(event: BottomNavigationScreen) {
        with(controller.binding!! as BottomNavigationControllerBinding) {
            viewPager.adapter = BottomNavigationPagerAdapter(controller)
            // There are five tabs, so a limit of 4 pages on each side lets every page stay created
            // whichever one is current.
            viewPager.offscreenPageLimit = 4
            // The menu is emptied before setupIconsAndAnimations, so tabs are built from an empty menu each time.
            navigation.menu.clear()

            // Icons and animations are paired by array position, in the order home, markets,
            // trade, futures, wallet. Any reordering must be applied to both arrays.
            val tabs = intArrayOf(
                R.drawable.ic_tab_home,
                R.drawable.ic_tab_markets,
                R.drawable.ic_tab_trade,
                R.drawable.ic_tab_futures,
                R.drawable.ic_tab_wallet
            )

            // The dark or light animation set is chosen from the preference at the moment this
            // handler runs, so a theme change appears only after the tabs are rebuilt.
            val animations = if (controller.sharedPreferences.isDarkThemeEnabled()) {
                arrayOf(
                    "tab_home_dark.json",
                    "tab_markets_dark.json",
                    "tab_trade_dark.json",
                    "tab_futures_dark.json",
                    "tab_wallet_dark.json"
                )
            } else {
                arrayOf(
                    "tab_home_light.json",
                    "tab_markets_light.json",
                    "tab_trade_light.json",
                    "tab_futures_light.json",
                    "tab_wallet_light.json"
                )
            }

            navigation.setupIconsAndAnimations(tabs, animations)
            // Each branch sets the selected menu item as a side effect and yields the page index.
            // For example, a Wallet event selects navigation_wallet and shows page
            // BottomNavigationPagerAdapter.WALLET without a smooth scroll.
            viewPager.setCurrentItem(
                when (event) {
                    is Home -> { navigation.selectedItemId = R.id.navigation_home; 0 }
                    is Markets -> { navigation.selectedItemId = R.id.navigation_markets; BottomNavigationPagerAdapter.MARKETS }
                    is Trade -> { navigation.selectedItemId = R.id.navigation_trade; BottomNavigationPagerAdapter.TRADE }
                    is Wallet -> { navigation.selectedItemId = R.id.navigation_wallet; BottomNavigationPagerAdapter.WALLET }
                    is Futures -> { navigation.selectedItemId = R.id.navigation_futures;3}
                },
                false
            )
        }
    }
}
