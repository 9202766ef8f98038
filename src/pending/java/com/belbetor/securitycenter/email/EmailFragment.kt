package com.belbetor.securitycenter.email

import android.content.Context
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.velrivex.design.view.PoloToast
import com.velrivex.design.widgets.PopUp2BottomSheet
import com.belbetor.common.BaseFragment
import com.belbetor.securitycenter.R
import com.belbetor.securitycenter.databinding.FragmentEmailBinding
import com.belbetor.securityverify.SecurityVerifyActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Hosts the email-verification switch and the change-email entry; turning the switch off only
 * shows a warning sheet, and only while phone verification is off.
 */
class EmailFragment : BaseFragment<FragmentEmailBinding, EmailViewModel>(FragmentEmailBinding::inflate) {

    companion object {
        const val REQUEST_CODE = 0
    }

    private val verifyLauncher = SecurityVerifyActivity.getLauncher(this) { result ->
        when (result) {
            is Result.Success -> {
                PoloToast.d(
                    requireContext(),
                    getString(R.string.email_has_been_disabled),
                    iconResId = R.drawable.design_ic_circled_success
                )
            }
            is Result.Fail -> {
                PoloToast.d(
                    requireContext(),
                    getString(R.string.common_network_error)
                )
            }
            // A cancelled verification shows no toast.
            Result.Cancel -> Unit
        }
    }

    /**
     * Null whenever phone verification is on, so unchecking the switch then shows nothing.
     */
    private var sheet: PopUp2BottomSheet? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (arguments?.getBoolean("email_bind_success") == true) {
            PoloToast.c(
                requireContext(),
                R.string.email_successfully_enabled_verification,
                iconResId = R.drawable.design_ic_circled_success
            )
        }
    }

    override fun setUpViews() {
        // Set before the listener is attached, so this initial check never triggers it.
        binding.emailSwitch.setIsChecked(true)
        binding.emailSwitch.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (!isChecked) {
                sheet?.show()
            }
        }
        binding.changeEmail.setOnClickListener {
            // Without a bound email account the tap is ignored and no navigation happens.
            val email = viewModel.state.value.securityItems?.email?.account ?: return@setOnClickListener
            findNavController().navigate(
                R.id.action_emailFragment_to_emailChangeFragment,
                bundleOf("email_link_to" to email)
            )
        }
    }

    override fun observeData() {
        lifecycleScope.launch {
            viewModel.toastFlow.collectLatest {
                // A null or empty message falls back to the generic network error text.
                PoloToast.d(
                    requireContext(),
                    it?.takeIf { it.isNotEmpty() } ?: getString(com.belbetor.commonui.R.string.network_error),
                    iconResId = com.belbetor.commonui.R.drawable.design_ic_circled_error
                )
            }
        }
        lifecycleScope.launch {
            // Null securityItems counts as phone disabled; distinctUntilChanged rebuilds the sheet
            // only when the phone flag flips.
            viewModel.state
                .map { state ->
                    state.securityItems?.phone == true
                }
                .distinctUntilChanged()
                .collectLatest { enabled ->
                    sheet = if (enabled.not()) {
                        PopUp2BottomSheet(
                            requireContext(),
                            getString(R.string.phone_and_email_required),
                            R.drawable.design_ic_megaphone
                        ).apply {
                            // The only button just closes the sheet; the switch is not re-checked
                            // here.
                            setPositiveButton(getString(R.string.i_understand)) { _, _ ->
                                dismiss()
                            }
                        }
                    } else {
                        null
                    }
                }
        }
    }
}
