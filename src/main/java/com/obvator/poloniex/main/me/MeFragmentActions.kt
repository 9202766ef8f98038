/*
 * Maps an integer action code to one user-facing operation on a MeFragment, so each instance is a
 * no-argument callback bound to a single action. The code and fragment are fixed at construction.
 * Fragment state such as the view model, server manager, navigation manager and activity is read
 * only when invoke runs, so the server and activity current at that moment are used. Codes 0 to 10
 * each pick a branch, and any other code launches native signup, the same as 8.
 */
package com.obvator.poloniex.main.me

import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.velrivex.poloniex.domain.model.RouterScreen
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.main.register.SignupLauncher
import com.obvator.poloniex.main.register.launchSignup
import com.obvator.poloniex.main.signin.LoginLauncher
import com.obvator.poloniex.main.signin.launchLogin
import com.belbetor.common.analytics.DataAnalysis

class MeFragmentActions(private val action: Int, private val fragment: MeFragment) : () -> Any? {

    /**
     * The result is Unit for effect-only branches and a new ListAdapter for action 1. Otherwise it
     * is whatever the branch's last call returns, so callers should not rely on one result type.
     */
    override fun invoke(): Any? {
        return when (action) {
            0 -> {
                MeFragment.ListHolder.VIEW_TYPE
                (fragment.viewModel as MeVM).getUserCornerList()
                Unit
            }

            1 -> {
                MeFragment.levelIconResIds
                // Each call constructs a new adapter instance rather than reusing one.
                fragment.ListAdapter()
            }

            2 -> {
                MeFragment.levelIconResIds
                // The announcement and fee pages are built from the current server's frontend URL.
                // The settings and KYC links pass a bare path to navigateToUri.
                fragment.navigateToUri(fragment.serverManager.getServer().getFrontendUrl() + "/announcement")
            }

            3 -> {
                MeFragment.levelIconResIds
                fragment.navigateToUri("/settings")
            }

            4 -> {
                MeFragment.levelIconResIds
                // Customer service opens by emitting a router screen through the navigation
                // manager rather than through a URI.
                fragment.navigationManager.emitRouterScreen(RouterScreen.CustomerService)
                Unit
            }

            5 -> {
                MeFragment.levelIconResIds
                // When the fragment has no activity, the ?. skips the call and the branch still
                // returns Unit.
                fragment.activity?.onBackPressed()
                Unit
            }

            6 -> {
                MeFragment.levelIconResIds
                fragment.navigateToUri(fragment.serverManager.getServer().getFrontendUrl() + "/app/fee")
            }

            7 -> {
                MeFragment.levelIconResIds
                fragment.navigateToUri("/kyc")
                // The event is tracked after navigateToUri returns, so it is recorded whether or not
                // the page opens.
                DataAnalysis.trackSimpleEvent("kyc_entrance_click")
            }

            8 -> {
                MeFragment.levelIconResIds
                // Signup is launched natively with the fragment's current activity, and the else
                // branch does the same.
                launchSignup(SignupLauncher.Native(fragment.activity))
            }

            9 -> {
                MeFragment.levelIconResIds
                // Actions 9 and 10 are identical: login with Home as the internal link.
                launchLogin(
                    LoginLauncher.Native(
                        fragment.activity,
                        redirectedUrl = NavigationManager.getInternalLinkStr(BottomNavigationScreen.Home)
                    )
                )
            }

            10 -> {
                MeFragment.levelIconResIds
                launchLogin(
                    LoginLauncher.Native(
                        fragment.activity,
                        redirectedUrl = NavigationManager.getInternalLinkStr(BottomNavigationScreen.Home)
                    )
                )
            }

            else -> {
                MeFragment.levelIconResIds
                launchSignup(SignupLauncher.Native(fragment.activity))
            }
        }
    }
}
