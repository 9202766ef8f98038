/*
 * Handles button taps on the address book screen, with the integer action choosing the behavior.
 * Action 0 adds a deposit address when the view model reports available balance, and otherwise
 * shows a limit-reached toast. Any other action goes back. Every tap, whichever branch runs, is
 * then reported to the Sensors Data auto-track helper.
 */
package com.obvator.poloniex.main.deposit2.addressbook

import android.view.View
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ControllerDepositAddressBookBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ButtonClickListener(val fragment: DepositAddressBookFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(action) {
            0 -> {
                if ((fragment.viewModel as DepositAddressBookNewViewModel).hasAvailableBalance) {
                    (fragment.viewModel as DepositAddressBookNewViewModel).addDepositAddress()
                } else {
                    PoloToast.show(
                        (fragment.binding as ControllerDepositAddressBookBinding).root.context,
                        R.string.add_desposit_limit_reached,
                        icon = R.drawable.design_svg_polotoast_negative
                    )
                }
            }
            else -> fragment.activity?.onBackPressed()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
