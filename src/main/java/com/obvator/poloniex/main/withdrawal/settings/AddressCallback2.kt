/*
 * Dispatches two-argument callbacks by the mode set at construction, casting the captured target
 * and both arguments to the types that mode needs. A target or argument of the wrong type throws
 * ClassCastException. Modes 0 to 2 act on a NewAddressFragment: mode 0 submits a completed new
 * address, mode 1 reacts to a network pick, and mode 2 shows an error toast. Any other mode logs a
 * whitelist error and updates a WithdrawalSettingsVM state. Mode 0 passes NewAddressInvokeHandler
 * mode 2 to the view model as the submit callback.
 */
package com.obvator.poloniex.main.withdrawal.settings

import androidx.lifecycle.viewModelScope
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.BizType
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.NewAddressControllerBinding
import com.obvator.poloniex.main.otc.features.payments.MultiActionCallback
import kotlinx.coroutines.launch
import timber.log.Timber

class AddressCallback2(
    private val target: Any,
    private val mode: Int
) : Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        when (mode) {
            0 -> {
                val outer = target as NewAddressFragment
                val authToken = p1 as String
                p2 as BizType
                val vm = outer.viewModel as NewAddressVM
                val coin = vm.selectedIndex
                val tag = vm.type
                // The page comes from the view model only while it is loading; otherwise page 0 is
                // sent.
                val page = if (vm.isLoading) vm.page else 0
                val callback = NewAddressInvokeHandler(outer, 2)
                val field = NewAddressVM.Address.getOrEmpty(vm.getAddressToAdd())
                // Only submit once every required address field is filled in
                if (field.isComplete()) {
                    // viewModelScope ties the submission to the view model, so it is cancelled
                    // when the view model is cleared.
                    vm.viewModelScope.launch {
                        vm.submitNewAddress(field, authToken, coin, tag, page, callback)
                    }
                }
            }
            1 -> {
                val outer = target as NewAddressFragment
                p1 as Int
                val item = p2 as BlockchainNames
                // An empty network name takes the all-network path only when universalBlockchains
                // has entries. With an empty list, the item goes through selectNetwork like any
                // other.
                if (item.name.isEmpty() && outer.viewModel.universalBlockchains.isNotEmpty()) {
                    outer.defiAddress = true
                    (outer.binding as NewAddressControllerBinding)
                        .E
                        .setTag("ALL_EVM_NETWORK")
                    val allEvm = outer.getString(R.string.all_evm_network)
                    outer.setNetworkInfo(allEvm, "")
                } else {
                    outer.defiAddress = false
                    outer.selectNetwork(item)
                }
                // These two steps run after either branch, once defiAddress has been set.
                outer.updateSaveButtonState()
                val vm = outer.viewModel as NewAddressVM
                vm.setAddressType(outer.getAddressType())
            }
            2 -> {
                val outer = target as NewAddressFragment
                val code = p1 as Int
                // A null message falls back to the generic text formatted with the code, so code
                // 500 gives that text carrying 500.
                val message = p2 as String?
                val errorMsg = message
                    ?: outer.getString(R.string.something_went_wrong_try_again, code)
                PoloToast.show(
                    outer.requireContext(),
                    errorMsg,
                    iconId = R.drawable.design_ic_circled_error
                )
            }
            else -> {
                val outer = target as WithdrawalSettingsVM
                val err = p1 as Int
                val msg = p2 as String?
                Timber.e("withdrawalAddressWhitelist error: $err, $msg")
                // The result of MultiActionCallback(27) is cast back to UiState, and any other
                // return type throws here.
                outer.updateState { MultiActionCallback(27)(it) as WithdrawalSettingsVM.UiState }
            }
        }
    }
}
