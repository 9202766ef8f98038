/*
 * Shows the KYC certification-method choice and opens the next screen from it. Tapping the next
 * button opens the first certification step with way 1. Tapping the special-KYC text defers to the
 * view model, whose routeFlow then opens either that step with way 0 or the result screen, which
 * receives the audit state and reject reason. Whichever screen opens gets this fragment's "type"
 * argument, and messageFlow errors show as short negative toasts.
 */
package com.obvator.poloniex.main.kyc

import android.os.Bundle
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.KycCertificationMethodControllerBinding
import com.obvator.poloniex.main.common.CommonController
import com.belbetor.common.BaseFragment
import kotlinx.coroutines.launch

class KycCertificationMethodFragment : BaseFragment<KycCertificationMethodControllerBinding, KycCertificationMethodViewModel>(KycCertificationMethodControllerBinding::inflate) {

    companion object {
        const val defaultType = 0
    }

    /** Opens the first certification step, passing on the KYC type and the chosen verification way. */
    fun openFirstFragment(way: Int) {
        // getInt already yields 0 for a missing key, and the elvis covers a null arguments bundle,
        // so both cases give defaultType.
        val type = arguments?.getInt("type") ?: defaultType
        // addFragment is nullable, so if it is unset nothing opens and no error is raised.
        CommonController.addFragment?.invoke(
            KycCertificationFirstFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                    putInt("way", way)
                }
            })
    }

    override fun observeData() {
        // Each flow gets its own coroutine because collect suspends until the scope is cancelled,
        // so a single launch would never reach the second flow.
        lifecycleScope.launch {
            viewModel.routeFlow.collect {
                when (it) {
                    is KycCertificationMethodViewModel.SpecialKycRoute.ToFirstFragment ->
                        openFirstFragment(0)

                    is KycCertificationMethodViewModel.SpecialKycRoute.ToResult -> {
                        val state = it.state
                        val auditState = state.auditState
                        val rejectReason = state.rejectReason
                        // The type is read the same way as in openFirstFragment, so the result
                        // screen gets the same verification type the first step would.
                        val type = arguments?.getInt("type") ?: defaultType
                        CommonController.addFragment?.invoke(
                            KycResultFragment().apply {
                                arguments = Bundle().apply {
                                    putBoolean("from_special_kyc", true)
                                    putInt("special_audit_state", auditState)
                                    putString("special_reject_reason", rejectReason)
                                    putInt("special_verify_type", type)
                                }
                            })
                    }
                }
            }
        }

        lifecycleScope.launch {
            viewModel.messageFlow.collect {
                // An empty message is replaced by the no-network string, so the toast is never
                // blank.
                PoloToast.show(
                    requireContext(),
                    it.ifEmpty { getString(R.string.no_network) },
                    PoloToast.Duration.SHORT,
                    R.drawable.design_svg_polotoast_negative
                )
            }
        }
    }

    override fun setUpViews() {
        binding.run {
            ViewUtils.onClick(ivBack) { activity?.onBackPressed() }
            // Back steps to the previous screen through the activity, while close hands off to
            // CommonController.finish and does nothing if that is null.
            ViewUtils.onClick(ibClose) { CommonController.finish?.invoke() }
            ViewUtils.onClick(btnNext) {
                openFirstFragment(1)
            }
            ViewUtils.onClick(tvSpecialKyc) {
                viewModel.onSpecialKycClicked()
            }
        }
    }

    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        // The system-bar heights become top and bottom padding, so the content is not drawn under
        // those bars.
        binding.root.setPadding(0, statusBarHeight, 0, navigationBarHeight)
    }

    override val fragmentTag: String = "KycCertificationMethodFragment"

    override fun getStatusBarColor(): Int? {
        return requireContext().getThemeColorOrNull(R.attr.design_light_white__dark_gray900)
    }
}
