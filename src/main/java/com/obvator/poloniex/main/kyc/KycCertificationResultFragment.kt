/*
 * Shows the outcome of a KYC check read from the fragment arguments: result code 0 shows the
 * failure screen, 1 success and 2 review. Each outcome sets the icon, texts and button label and
 * sends an analytics event tagged with the service argument. Both buttons on every outcome leave
 * through popKycFragments, which unwinds the back stack to the first KYC entry screen it can find.
 * The view model carries no state.
 */
package com.obvator.poloniex.main.kyc

import com.velrivex.design.extensions.getThemeDrawable
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.KycCertificationResultControllerBinding
import com.obvator.poloniex.main.common.CommonController
import com.belbetor.common.BaseFragment

class KycCertificationResultFragment :
    BaseFragment<KycCertificationResultControllerBinding, KycCertificationResultViewModel>(
        KycCertificationResultControllerBinding::inflate) {

    private var navigator: KycNavigator? = null
    private var service: String? = null

    override fun observeData() {
    }

    override fun setUpViews() {
        service = arguments?.getString("service")
        // A missing resultCode key reads as 2, the review screen; if arguments itself is null the
        // code is null, no branch runs and the layout keeps its defaults.
        val resultCode = arguments?.getInt("resultCode", 2)
        when (resultCode) {
            defaultResultCode -> {
                // 认证失败
                requireContext().getThemeDrawable(R.attr.ic_kyc_verify_fail)?.let {
                    binding.ivStatus.setImageDrawable(it)
                }
                binding.tvStatus.setText(R.string.kyc_verify_fail)
                binding.tvContent.setText(R.string.kyc_verify_fail_content)
                binding.btnDone.setText(R.string.kyc_certify_again)
                ViewUtils.onClick(binding.btnDone) { popKycFragments() }
                ViewUtils.onClick(binding.ibClose) { popKycFragments() }
                // service may be null when the argument was not passed.
                com.jallelor.sdk.SdkHelpers.trackEvent("service", service,  "kyc_KycFailed_view")
            }
            1 -> {
                // 认证成功
                requireContext().getThemeDrawable(R.attr.ic_kyc_verify_success)?.let {
                    binding.ivStatus.setImageDrawable(it)
                }
                binding.tvStatus.setText(R.string.kyc_verify_done)
                binding.tvContent.setText(R.string.kyc_verify_done_content)
                binding.btnDone.setText(R.string.complete)
                ViewUtils.onClick(binding.btnDone) { popKycFragments() }
                ViewUtils.onClick(binding.ibClose) { popKycFragments() }
                com.jallelor.sdk.SdkHelpers.trackEvent("service", service,  "kyc_KycFinish_view")
            }
            2 -> {
                // 校验中
                requireContext().getThemeDrawable(R.attr.ic_kyc_verify_review)?.let {
                    binding.ivStatus.setImageDrawable(it)
                }
                binding.tvStatus.setText(R.string.kyc_status_review)
                binding.tvContent.setText(R.string.kyc_review_tip)
                binding.btnDone.setText(R.string.i_understand)
                ViewUtils.onClick(binding.btnDone) { popKycFragments() }
                ViewUtils.onClick(binding.ibClose) { popKycFragments() }
                com.jallelor.sdk.SdkHelpers.trackEvent("service", service,  "kyc_KycVerifying_view")
            }
        }
    }

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // Insets the whole layout so its content stays clear of the status and navigation bars.
        binding.root.setPadding(0, statusBarHeight, 0, navigationBarHeight)
    }

    companion object {
        const val defaultResultCode = 0

        @JvmStatic
        fun popKycFragments() {
            // Tries three tags in order and stops at the first invocation that returns true; if
            // popToTagFragment is unset, each call yields null and no fragment is popped.
            if (CommonController.popToTagFragment?.invoke("KycStatusFragment", 0) == true) return
            if (CommonController.popToTagFragment?.invoke("KycCertificationMethodFragment", 1) == true) return
            // Last fallback; its result is ignored.
            CommonController.popToTagFragment?.invoke("KycCertificationFirstFragment", 1)
        }
    }
}
