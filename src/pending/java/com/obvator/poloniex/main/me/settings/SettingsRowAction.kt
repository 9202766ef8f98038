/*
 * Function object used as a click callback for settings rows; the integer fixed at construction
 * picks the branch each time invoke runs. Only the security branch reads the view model, and it
 * checks the login state at click time rather than at construction.
 */
package com.obvator.poloniex.main.me.settings

import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.main.signin.LoginLauncher
import com.obvator.poloniex.main.signin.launchLogin
import com.belbetor.securitycenter.SecurityCenterActivity

/**
 * Row actions: 0 goes back, 1 opens the security center (or the login when signed out),
 * any other value shows the UI mode selection dialog.
 */
class SettingsRowAction(private val fragment: SettingsFragment, private val action: Int) : () -> Unit {

    override fun invoke() {
        when (action) {
            0 -> {
                // Does nothing when the fragment has no activity.
                fragment.activity?.onBackPressed()
            }
            1 -> {
                // The current value of the state is read on each invoke, so the branch follows the
                // latest login flag.
                if ((fragment.viewModel as SettingsViewModel).state.value.isLogin) {
                    fragment.activity?.let { activity ->
                        fragment.startActivity(SecurityCenterActivity.newIntent(activity))
                    }
                } else {
                    // Launches login with the internal link to the Home screen and the argument 2;
                    // fragment.activity is passed as is and may be null here.
                    launchLogin(LoginLauncher.Native(fragment.activity, NavigationManager.getInternalLinkStr(BottomNavigationScreen.Home), 2))
                }
            }
            else -> {
                fragment.uiModeSelectionDialog.show()
            }
        }
    }
}
