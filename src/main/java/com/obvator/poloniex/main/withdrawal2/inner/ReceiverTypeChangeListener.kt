/*
 * Reconfigures the receiver input when the user switches between UUID, email and phone receivers.
 * Every switch first clears the chosen currency, both inputs and the wallet labels and disables
 * the withdraw button, then sets the view model precision, keyboard type, hint and account label
 * for the new type, and finally reports the change to the analytics tracker.
 */
package com.obvator.poloniex.main.withdrawal2.inner

import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.widget.RadioGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.obvator.poloniex.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ReceiverTypeChangeListener(
    private val fragment: WithDrawlInnerTransferFragment
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        with(fragment.viewModel) {
            // Clearing before configuring keeps a currency, amount or receiver entered for the
            // previous type from carrying over to the new one.
            sourceCurrency = null
            currencyCode = null
            fragment.binding.withdrawalButton.isEnabled = false
            fragment.binding.amountInput.setText("")
            fragment.binding.etInput.setText("")
            fragment.binding.tagWhitelist.isVisible = false
            fragment.binding.tvWalletName.isVisible = false
            fragment.binding.tvNoVerify.isVisible = false
        }
        // Receiver type: 1 email, 2 phone, 3 uuid
        when (checkedId) {
            R.id.rb_uuid -> {
                fragment.viewModel.precision = 3
                fragment.binding.etInput.setInputType(EditorInfo.TYPE_CLASS_TEXT)
                fragment.binding.llFlagContainer.isGone = true
                fragment.binding.tvMyAccount.text = fragment.getString(R.string.my_uuid)
                fragment.binding.etInput.hint = fragment.getString(R.string.receiver_uuid)
            }
            R.id.rb_email -> {
                fragment.viewModel.precision = 1
                fragment.binding.llFlagContainer.isGone = true
                fragment.binding.etInput.inputType = (InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                fragment.binding.tvMyAccount.text = fragment.getString(R.string.my_email)
                fragment.binding.etInput.inputType = (EditorInfo.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                fragment.binding.etInput.hint = fragment.getString(R.string.receiver_email)
            }
            R.id.rb_phone -> {
                fragment.viewModel.precision = 2
                // Phone is the only type that shows the flag container.
                fragment.binding.llFlagContainer.isVisible = true
                fragment.binding.etInput.inputType = (EditorInfo.TYPE_CLASS_PHONE)
                fragment.binding.tvMyAccount.text = fragment.getString(R.string.my_phone_number)
                fragment.binding.etInput.hint = fragment.getString(R.string.receiver_phone)
            }
        }
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
    }
}
