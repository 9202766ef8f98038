/*
 * Shows the phone-verification settings screen and wires its controls to the view model. The
 * switch starts checked and hands toggles to PhoneBindSwitchListener, while two coroutines collect
 * view-model flows: one shows messages as error toasts, the other rebinds the change-phone button.
 */
package com.belbetor.securitycenter.phone

import android.content.Context
import com.velrivex.design.view.PoloToast
import com.belbetor.common.BaseFragment
import com.belbetor.commonui.R as CommonR
import com.belbetor.securitycenter.R
import com.belbetor.securitycenter.databinding.FragmentPhoneBinding
import com.belbetor.securityverify.SecurityVerifyActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class PhoneFragment :
    BaseFragment<FragmentPhoneBinding, PhoneViewModel>(FragmentPhoneBinding::inflate) {

    companion object {}

    internal val verifyLauncher = SecurityVerifyActivity.getLauncher(this, PhoneAuthHandler(this, 3))

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The toast shows only when phone_bind_success is true; a missing bundle or key gives
        // null, which fails the comparison.
        if (arguments?.getBoolean("phone_bind_success") == true) {
            PoloToast.showResource(
                requireContext(),
                R.string.phone_successfully_enabled_verification,
                iconId = R.drawable.design_ic_circled_success
            )
        }
    }

    override fun setUpViews() {
        binding.phoneSwitch.setIsChecked(true)
        binding.phoneSwitch.setOnCheckedChangeListener(PhoneBindSwitchListener(this))
    }

    override fun observeData() {
        lifecycleScope.launch {
            // A null or empty message falls back to the shared network-error text.
            viewModel.toasts.collectLatest { message ->
                PoloToast.show(
                    requireContext(),
                    if (message.isNullOrEmpty()) getString(CommonR.string.network_error) else message,
                    iconId = CommonR.drawable.design_ic_circled_error
                )
            }
        }

        lifecycleScope.launch {
            // Null security items are dropped, so the button keeps its last listener and has none
            // from here until the first non-null value.
            viewModel.state.mapNotNull { it.securityItems }
                .collectLatest { securityItems ->
                    binding.changePhone.setOnClickListener(ChangePhoneClickListener(securityItems, this@PhoneFragment))
                }
        }
    }

}
