/*
 * Routes taps on the security center's rows using an integer action code fixed at construction.
 * Depending on the code, a tap navigates to a destination, asks the view model for security items
 * with a SecurityResultHandler that later launches verification, shows the exit tip sheet, or
 * opens the nickname dialog. Every tap is then reported to analytics, whichever branch ran.
 */
package com.belbetor.securitycenter.security

import android.view.View
import androidx.navigation.fragment.findNavController
import com.velrivex.poloniex.domain.model.BizType
import com.belbetor.securitycenter.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class SecurityItemClickListener(
    private val fragment: SecurityFragment,
    private val clickAction: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (clickAction) {
            // Phone
            0 -> {
                // A bound phone opens its page. Otherwise the items are fetched for BIND_PHONE,
                // and handler code 3 launches phone verification with them. A null securityItems
                // counts as not bound.
                if (fragment.viewModel.state.value.securityItems?.phone == true) {
                    fragment.findNavController().navigate(R.id.action_navigate_phone)
                } else {
                    fragment.viewModel.getSecurityItems(
                        BizType.BIND_PHONE,
                        SecurityResultHandler(fragment, 3)
                    )
                }
            }

            // Email
            1 -> {
                // Email follows the same flow, but the handler code here is 2, not 1, because the
                // handler's codes are numbered independently of this listener's.
                if (fragment.viewModel.state.value.securityItems?.email == true) {
                    fragment.findNavController().navigate(R.id.action_navigate_email)
                } else {
                    fragment.viewModel.getSecurityItems(
                        BizType.BIND_EMAIL,
                        SecurityResultHandler(fragment, 2)
                    )
                }
            }

            2 -> {
                fragment.findNavController().navigate(R.id.action_navigate_change_password)
            }

            3 -> {
                fragment.findNavController().navigate(R.id.action_navigate_account_linkings)
            }

            4 -> {
                fragment.findNavController().navigate(R.id.action_navigate_passkey_list)
            }

            // Google authenticator
            5 -> {
                val navController = fragment.findNavController()
                if (fragment.viewModel.isGoogleEnabled()) {
                    navController.navigate(R.id.action_navigate_ga)
                } else {
                    navController.navigate(R.id.action_navigate_ga_intro)
                }
            }

            // Needs at least two enabled verification methods
            6 -> {
                // Counts the enabled methods among email, phone and Google authenticator. For
                // example, email and Google on gives 2, so the exit proceeds; phone alone gives 1,
                // so the tip sheet is shown instead.
                var methods = 0
                if (fragment.viewModel.state.value.securityItems?.email == true) {
                    methods++
                }
                if (fragment.viewModel.state.value.securityItems?.phone == true) {
                    methods++
                }
                if (fragment.viewModel.isGoogleEnabled()) {
                    methods++
                }
                if (methods < 2) {
                    // If tipSheet is null, nothing is shown.
                    fragment.tipSheet?.show()
                } else {
                    fragment.securityCenterActionProvider.exitSecurityCenter(fragment.requireActivity())
                }
            }

            // Nickname, only settable once
            7 -> {
                val value = fragment.viewModel.eventLiveData.value?.nickName
                // When a nickname is already present, the tap does nothing beyond tracking. The
                // dialog's confirm button goes to handler code 4, which stores the nickname.
                if (value.isNullOrEmpty()) {
                    SetNickNameDialog(
                        fragment.binding.root.context,
                        SecurityResultHandler(fragment, 4)
                    ).show()
                }
            }

            else -> {
                // Any code not matched above, including negative ones, opens the account activity
                // page.
                fragment.findNavController().navigate(R.id.action_navigate_account_activity)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
