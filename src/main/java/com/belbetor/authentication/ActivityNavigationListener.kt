/*
 * Reacts to each navigation destination change by restyling the host activity's toolbar and
 * related views, with the branch fixed by the screen value given at construction. For
 * authentication it shows a menu button only on sign-up and picks close, back or back-press
 * navigation per destination. For the security centre it switches status bar colour and gradient
 * visibility between top-level and nested destinations, then sets toolbar mode, title and a
 * SecurityCenterNavAction. Any other screen value forwards the call to an IxrerexActivity, and
 * every branch casts the activity, so it must match the screen value.
 */
package com.belbetor.authentication

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.setOnClickAction
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.utils.setViewVisibility
import com.ixrerex.defaultui.IxrerexActivity
import com.obvator.poloniex.main.search.result.MultiActionFunction
import com.belbetor.securitycenter.SecurityCenterActivity
import com.belbetor.securitycenter.SecurityCenterNavAction

/**
 * The activity is held as a plain AppCompatActivity and narrowed inside each branch, so one
 * listener class serves three hosts; screen is a val and never changes after construction.
 */
class ActivityNavigationListener(
    val activity: AppCompatActivity,
    val screen: Int
) : NavController.OnDestinationChangedListener {

    /**
     * Values for screen: 0 selects the AuthenticationActivity branch and 1 the
     * SecurityCenterActivity branch.
     */
    companion object {
        const val SCREEN_SECURITY = 1
        const val SCREEN_AUTHENTICATION = 0
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        when (screen) {
            SCREEN_AUTHENTICATION -> {
                // The local shadows the property so that binding is reachable; a host of the wrong
                // type throws ClassCastException here on the first destination change.
                val activity = activity as AuthenticationActivity
                // Only sign-up shows the menu button, labelled with log_in_click and wired to
                // MultiActionFunction; every other destination hides it but does not clear its
                // click action.
                if (destination.id == R.id.signUpFragment) {
                    activity.binding.menuButton.text = activity.getString(R.string.log_in_click)
                    activity.binding.menuButton.setViewVisibility(
                        visible = true,
                        goneIfFalse = false
                    )
                    activity.binding.menuButton.setOnClickAction {
                        MultiActionFunction(activity, 12)(it)
                    }
                } else {
                    activity.binding.menuButton.setViewVisibility(
                        visible = false,
                        goneIfFalse = false
                    )
                }

                // Login, sign-up, third-bind and reset-success share a close toolbar with one exit
                // action, and passkey-enable gets a back toolbar with another; for example,
                // landing on loginFragment yields ToolbarMode.CLOSE with
                // ActivityExitAction(activity, 1).
                when (destination.id) {
                    R.id.loginFragment, R.id.signUpFragment, R.id.thirdBindFragment, R.id.resetSuccessFragment -> {
                        activity.binding.toolbar.setupToolbar(
                            toolbarMode = ToolbarMode.CLOSE,
                            onNavigationClicked = ActivityExitAction(activity, 1)
                        )
                    }

                    R.id.passkeyEnableFragment -> {
                        activity.binding.toolbar.setupToolbar(
                            toolbarMode = ToolbarMode.BACK,
                            onNavigationClicked = ActivityExitAction(activity, 0)
                        )
                    }

                    else -> {
                        // This branch does not call setupToolbar; it only replaces the navigation
                        // click, routing it to onBackPressed.
                        activity.binding.toolbar.setNavigationOnClickListener {
                            activity.onBackPressed()
                        }
                    }
                }
            }

            SCREEN_SECURITY -> {
                val activity = activity as SecurityCenterActivity
                // The title is cleared on every change before the branches below, so destinations
                // that reach the else branch keep an empty title.
                activity.binding.toolbar.title = ""
                // Top-level destinations take the design_light_white__dark_gray800 colour and hide
                // the gradient, while all others take design_navigationGradientStart and show it.
                // If the theme attribute does not resolve, the let block is skipped and both the
                // status bar and the gradient keep their previous state.
                if (SecurityCenterActivity.topLevelDestinationIds.contains(destination.id)) {
                    activity.window?.apply {
                        activity.getThemeColorOrNull(com.belbetor.securitycenter.R.attr.design_light_white__dark_gray800)
                            ?.let {
                                activity.window?.statusBarColor = it
                                activity.binding.gradientBackground.visibility = View.GONE
                            }
                    }
                } else {
                    activity.window?.apply {
                        activity.getThemeColorOrNull(com.belbetor.securitycenter.R.attr.design_navigationGradientStart)?.let {
                            activity.window?.statusBarColor = it
                            activity.binding.gradientBackground.visibility = View.VISIBLE
                        }
                    }
                }
                // Each listed destination gets its own SecurityCenterNavAction index, from 0 for
                // securityFragment up to 7 for passkeyEnableFragment, together with its mode and
                // title.
                when (destination.id) {
                    com.belbetor.securitycenter.R.id.securityFragment -> {
                        // The title depends on activity.isOtc: otc_trading_settings when true,
                        // security otherwise.
                        activity.binding.toolbar.setupToolbar(
                            toolbarMode = ToolbarMode.BACK,
                            title = if (activity.isOtc)
                                activity.getString(com.belbetor.securitycenter.R.string.otc_trading_settings)
                            else
                                activity.getString(com.belbetor.securitycenter.R.string.security),
                            onNavigationClicked = SecurityCenterNavAction(activity, 0)
                        )
                    }

                    // The password-change result uses a close button but keeps the security title.
                    com.belbetor.securitycenter.R.id.changePasswordResult -> {
                        activity.binding.toolbar.setupToolbar(
                            toolbarMode = ToolbarMode.CLOSE,
                            title = activity.getString(com.belbetor.securitycenter.R.string.security),
                            onNavigationClicked = SecurityCenterNavAction(activity, 1)
                        )
                    }

                    com.belbetor.securitycenter.R.id.bindingDataFragment -> {
                        activity.binding.toolbar.setupToolbar(
                            toolbarMode = ToolbarMode.BACK,
                            title = "",
                            onNavigationClicked = SecurityCenterNavAction(activity, 2)
                        )
                    }

                    com.belbetor.securitycenter.R.id.phoneFragment -> {
                        activity.binding.toolbar.setupToolbar(
                            toolbarMode = ToolbarMode.CLOSE,
                            title = "",
                            onNavigationClicked = SecurityCenterNavAction(activity, 3)
                        )
                    }

                    com.belbetor.securitycenter.R.id.accountLinkingFragment -> {
                        activity.binding.toolbar.setupToolbar(
                            toolbarMode = ToolbarMode.BACK,
                            title = activity.getString(com.belbetor.securitycenter.R.string.account_linking),
                            onNavigationClicked = SecurityCenterNavAction(activity, 4)
                        )
                    }

                    com.belbetor.securitycenter.R.id.accountActivityFragment -> {
                        activity.binding.toolbar.setupToolbar(
                            toolbarMode = ToolbarMode.BACK,
                            title = activity.getString(com.belbetor.securitycenter.R.string.account_activities),
                            onNavigationClicked = SecurityCenterNavAction(activity, 5)
                        )
                    }

                    com.belbetor.securitycenter.R.id.passkeyListFragment -> {
                        activity.binding.toolbar.setupToolbar(
                            toolbarMode = ToolbarMode.BACK,
                            title = activity.getString(com.belbetor.securitycenter.R.string.passkey),
                            onNavigationClicked = SecurityCenterNavAction(activity, 6)
                        )
                    }

                    com.belbetor.securitycenter.R.id.passkeyEnableFragment -> {
                        activity.binding.toolbar.setupToolbar(
                            toolbarMode = ToolbarMode.CLOSE,
                            title = "",
                            onNavigationClicked = SecurityCenterNavAction(activity, 7)
                        )
                    }

                    else -> {
                        // Unlisted destinations keep the title cleared above and get only
                        // back-press navigation.
                        activity.binding.toolbar.setNavigationOnClickListener {
                            activity.onBackPressed()
                        }
                    }
                }
            }

            // every other screen value belongs to the Ixrerex flow
            else -> {
                // Any screen value other than 0 or 1 lands here, so the activity must then be a
                // IxrerexActivity or the cast throws.
                (activity as IxrerexActivity).onDestinationChanged(
                    controller,
                    destination,
                    arguments
                )
            }
        }
    }
}
