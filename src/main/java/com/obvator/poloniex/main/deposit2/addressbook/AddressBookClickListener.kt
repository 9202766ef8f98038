/*
 * Routes callbacks from the address book screen to UI and view model work, with the integer action
 * fixed at construction deciding how the single Any argument is read. Action 0 sets the given
 * address as the default, 1 shows or hides the loading view, and 2 shows the no-network error
 * state. Action 3 shows an error toast, 4 shows a success toast, and any other value closes the
 * screen and posts a refresh result. Each branch casts the argument to the type it expects, so the
 * wrong type for an action throws ClassCastException.
 */
package com.obvator.poloniex.main.deposit2.addressbook

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.BlockChainAddressListBean
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ControllerDepositAddressBookBinding

class AddressBookClickListener(val fragment: DepositAddressBookFragment, val action: Int) : Function1<Any, Unit> {
    override fun invoke(it: Any) {
        when(action) {
            0 -> {
                (it as BlockChainAddressListBean).run {
                    (fragment.viewModel as DepositAddressBookNewViewModel)
                        .setDefaultDepositAddress(address)
                }
            }
            1 -> {
                if (it as Boolean) {
                    (fragment.binding as ControllerDepositAddressBookBinding).loadingView.show()
                } else {
                    (fragment.binding as ControllerDepositAddressBookBinding).loadingView.hide()
                }
            }
            2 -> {
                // The cast only checks the argument's type, and its value is not used in this
                // branch.
                it as Boolean
                (fragment.binding as ControllerDepositAddressBookBinding).apply {
                    pullToRefresh.finishRefresh()
                    // Hides the list and the add button while showing the error container, so only
                    // the error image and text stay visible.
                    addressList.visibility = View.GONE
                    btAddAddress.visibility = View.GONE
                    clErrorContainer.visibility = View.VISIBLE
                    ivError.setImageResource(R.drawable.svg_no_wifi)
                    com.jallelor.sdk.SdkHelpers.setTextRes(root, R.string.no_network, tvError)
                }
            }
            3 -> {
                val string = it as String
                // The message text is shown as given, and an empty one is replaced by the nowifi
                // string resource.
                PoloToast.show(
                    (fragment.binding as ControllerDepositAddressBookBinding).root.context,
                    if (string.isEmpty()) com.jallelor.sdk.SdkHelpers.getString(R.string.nowifi, (fragment.binding as ControllerDepositAddressBookBinding).root, "getString(...)") else string,
                    PoloToast.Duration.SHORT,
                    R.drawable.design_svg_polotoast_negative
                )
            }
            4 -> {
                it as Boolean
                PoloToast.showResource(
                    (fragment.binding as ControllerDepositAddressBookBinding).root.context,
                    R.string.address_add_success,
                    PoloToast.Duration.SHORT,
                    R.drawable.design_svg_polotoast_positive
                )
            }
            else -> {
                it as Boolean
                fragment.activity?.onBackPressed()
                // Posts an empty Bundle under the key "refresh" so a fragment result listener
                // registered for that key can reload.
                fragment.setFragmentResult("refresh", Bundle())
            }
        }

    }
}
