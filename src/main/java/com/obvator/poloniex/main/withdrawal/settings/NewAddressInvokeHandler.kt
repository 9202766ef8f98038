/*
 * Dispatches one callback for the add-address screen, chosen by the action code given at
 * construction, and reads or changes state held in the fragment and its view model. Action 0
 * gathers the address to add and, once it is complete, opens security verification. Action 2
 * unpacks a string result and on success hands it to a new handler with action 4, which shows a
 * success toast, emits an MFA result and leaves the screen. Action 1 stores the whitelist flag,
 * action 3 switches the inner address type and its input, action 5 stores the verification period,
 * and any other code sets text from a string.
 */
package com.obvator.poloniex.main.withdrawal.settings

import android.text.InputType
import android.view.View
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.PoloResult
import com.obvator.poloniex.R
import com.belbetor.securityverify.SecurityVerifyActivity
import kotlinx.coroutines.flow.update

/**
 * Each action casts p to its own type (Boolean for 1, PoloResult<String> for 2, Int for 3 and 5,
 * String for 4 and the fallback), so a mismatched argument throws ClassCastException; action 0
 * ignores p.
 */
class NewAddressInvokeHandler(val fragment: NewAddressFragment, val action: Int) :
    Function1<Any?, Unit> {
    override fun invoke(p: Any?) {
        when (action) {
            0 -> {
                // For address type 0 the typed input is pushed into the view model first, so
                // getAddressToAdd below reads the latest fields rather than the last stored ones.
                if (fragment.viewModel.addressType == 0) {
                    fragment.viewModel.updateAddressInput(fragment.buildAddressInput())
                }
                val address = NewAddressVM.Address.getOrEmpty(
                    fragment.viewModel.getAddressToAdd()
                )
                // An incomplete address does nothing here: no verification is started and no
                // message is shown.
                if (address.isComplete()) {
                    // A whitelisted address uses securityItems with the whitelist biz type;
                    // otherwise it uses verifiedSecurityItems with the plain address-book type.
                    // When the chosen list is null the launch is skipped.
                    val securityItems = if (address.whitelisted) {
                        fragment.viewModel.securityItems
                    } else {
                        fragment.viewModel.verifiedSecurityItems
                    }
                    val bizType = if (address.whitelisted) {
                        BizType.ADDRESS_BOOK_ADD_WHITE
                    } else {
                        BizType.ADDRESS_BOOK_ADD
                    }
                    if (securityItems != null) {
                        fragment.securityVerifyLauncher.launch(
                            SecurityVerifyActivity.newIntent(
                                fragment.requireContext(),
                                securityItems,
                                bizType
                            )
                        )
                    }
                }
            }
            1 -> {
                val whitelisted = p as Boolean
                val viewModel = fragment.viewModel
                // update may run the lambda more than once on contention; each run rebuilds the
                // address from getAddressToAdd with only whitelisted changed, and getOrEmpty turns
                // a missing address into an empty one that carries the flag.
                viewModel.mutableState.update {
                    val newAddress = NewAddressVM.Address.getOrEmpty(viewModel.getAddressToAdd())
                        .copy(whitelisted = whitelisted)
                    it.copy(addressToAdd = newAddress)
                }
                // After the flag is stored, the switch reflects it and loading is cleared.
                fragment.binding.P.viewSwitch.isChecked = whitelisted
                fragment.viewModel.isLoading = false
            }
            2 -> {
                (p as PoloResult<String>)
                    .onSuccess(NewAddressInvokeHandler(fragment, 4))
                    .onFailure(AddressCallback2(fragment, 2))
            }
            3 -> {
                // setType runs before the text is cleared and restyled; only codes 1, 2 and 3
                // touch the views, so any other value updates the type and clears the text but
                // leaves input type, labels and hints unchanged.
                fragment.viewModel.setType(p as Int)
                fragment.binding.c.setText("")
                when (p) {
                    1 -> {
                        fragment.binding.c.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                        fragment.binding.v.visibility = View.GONE
                        fragment.binding.N.text = fragment.getString(R.string.my_email)
                        fragment.binding.J.text = fragment.getString(R.string.my_email)
                        fragment.binding.c.hint =
                            fragment.getString(R.string.receiver_email)
                    }
                    2 -> {
                        fragment.binding.c.inputType = InputType.TYPE_CLASS_PHONE
                        fragment.binding.v.visibility = View.VISIBLE
                        fragment.binding.N.text = fragment.getString(R.string.my_phone_number)
                        fragment.binding.J.text = fragment.getString(R.string.my_phone_number)
                        fragment.binding.c.hint =
                            fragment.getString(R.string.receiver_phone)
                    }
                    3 -> {
                        fragment.binding.c.inputType = InputType.TYPE_CLASS_TEXT
                        fragment.binding.v.visibility = View.GONE
                        fragment.binding.N.text = fragment.getString(R.string.my_uuid)
                        fragment.binding.J.text = fragment.getString(R.string.my_uuid)
                        fragment.binding.c.hint =
                            fragment.getString(R.string.receiver_uuid)
                    }
                }
            }
            4 -> {
                val address = p as String
                PoloToast.show(
                    fragment.requireContext(),
                    fragment.getString(R.string.address_add_success),
                    PoloToast.Duration.AUTO,
                    R.drawable.ic_circled_success
                )
                // The event is emitted before going back; when activity is null it is still sent,
                // but the screen stays open.
                fragment.mfaResultManager.resultProcessor.onNext(Pair(2, null))
                fragment.activity?.onBackPressed()
            }
            5 -> {
                // The page is stored first so that updateValidityText runs after the value has
                // changed.
                fragment.viewModel.page = p as Int
                fragment.updateValidityText()
            }
            else -> {
                fragment.binding.p.setText(p as String)
            }
        }
    }
}
