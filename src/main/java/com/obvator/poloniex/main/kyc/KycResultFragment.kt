/*
 * Shows the result screen after a KYC submission, choosing one of two layouts from the fragment
 * arguments in setUpViews. With the special-KYC flag set, the audit status argument picks the
 * icon, texts and done-button action. That button leads back to the special verify route, and each
 * tap sends an analytics event. Otherwise the screen shows the submitted state with a support
 * link, and opening it sends a finish event. Closing goes through goBack, which unwinds the back
 * stack to before KycVerifyFragment or else ends the flow. The view model holds no state, so
 * nothing is observed.
 */
package com.obvator.poloniex.main.kyc

import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentManager
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.getThemeDrawable
import com.velrivex.design.utils.TextUtil
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.R
import com.obvator.poloniex.navigateToUri
import com.obvator.poloniex.databinding.KycResultFragmentBinding
import com.obvator.poloniex.main.common.CommonController
import com.belbetor.common.BaseFragment
import com.belbetor.common.analytics.DataAnalysis
import javax.inject.Inject

/**
 *  KYC 提交结果页面
 *  展示审核中、审核通过、审核失败等状态
 */
class KycResultFragment : BaseFragment<KycResultFragmentBinding, KycResultViewModel>(KycResultFragmentBinding::inflate) {

    /**
     * Used only inside click handlers, where navigateToUri resolves the route Uris.
     */
    @Inject
    lateinit var navigationManager: NavigationManager

    /**
     * Null is returned when the current theme does not define the attribute.
     */
    override fun getStatusBarColor(): Int? {
        return requireContext().getThemeColorOrNull(R.attr.design_light_white__dark_gray800)
    }

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // Insets the whole layout by the system bar sizes; for example, 24 and 48 give top padding
        // 24 and bottom padding 48.
        binding.root.setPadding(0, statusBarHeight, 0, navigationBarHeight)
    }

    override fun setUpViews() {
        // Both controls start out calling goBack; the special-KYC branch below assigns btnDone
        // other handlers.
        ViewUtils.onClick(binding.ivClose, ::goBack)
        ViewUtils.onClick(binding.btnDone) { goBack() }
        //从特殊kyc触发
        val isFromSpecialKyc = arguments?.getBoolean("from_special_kyc") ?: false
        if (isFromSpecialKyc) {
            // A missing status falls back to 0, which is the review state.
            val status = arguments?.getInt("special_audit_state") ?: 0
            val rejectReason = arguments?.getString("special_reject_reason") ?: ""
            binding.btnDone.visibility = View.VISIBLE
            // This handler serves the review and approved states; the rejected branch assigns its
            // own handler with a different event.
            ViewUtils.onClick(binding.btnDone) {
                DataAnalysis.trackSimpleEvent("kycSpecialDoneJumpClick")
                Uri.parse("poloniex-android//kyc/special_verify/KycSpecialVerifyFragment").navigateToUri(navigationManager).subscribe()
            }
            // 0-审核中；1-认证通过；2-被驳回
            when(status) {
                // A status other than 0, 1 or 2 matches no branch, so the layout keeps its default
                // icon and texts.
                AUDIT_STATE_REVIEW ->{
                    // When the theme has no such drawable, the image view keeps whatever the
                    // layout set.
                    requireContext().getThemeDrawable(R.attr.ic_kyc_verify_review)?.let {
                        binding.ivState.setImageDrawable(it)
                    }
                    binding.tvState.setText(R.string.kyc_status_review)
                    binding.tvContent.setText(R.string.special_kyc_review_tip)
                    binding.btnDone.setText(R.string.i_understand)
                }
                1 -> {
                    requireContext().getThemeDrawable(R.attr.ic_kyc_verify_success)?.let {
                        binding.ivState.setImageDrawable(it)
                    }
                    binding.tvState.setText(R.string.special_kyc_verify_done)
                    binding.tvContent.setText(R.string.special_kyc_verify_done_tip)
                    binding.btnDone.setText(R.string.complete)
                }
                2 -> {
                    requireContext().getThemeDrawable(R.attr.ic_kyc_verify_fail)?.let {
                        binding.ivState.setImageDrawable(it)
                    }
                    binding.tvState.setText(R.string.special_kyc_verify_rejected)
                    // A server reason of only spaces, such as "  ", counts as blank and shows the
                    // default fail text instead.
                    val content = rejectReason.takeIf { it.isNotBlank() } ?: getString(R.string.kyc_special_verify_fail_content)
                    binding.tvContent.text = content
                    binding.btnDone.setText(R.string.kyc_certify_again)
                    // Resubmitting goes to the same route as the done button, but logs a resubmit
                    // action event.
                    ViewUtils.onClick(binding.btnDone) {
                        DataAnalysis.trackEvent("kycResaultBtnClick", mapOf("kyc_action" to "resubmit"))
                        Uri.parse("poloniex-android//kyc/special_verify/KycSpecialVerifyFragment").navigateToUri(navigationManager).subscribe()
                    }
                }
            }
        } else {
            // Outside the special flow the success icon is always shown, whatever status arguments
            // exist.
            requireContext().getThemeDrawable(R.attr.ic_kyc_verify_success)?.let {
                binding.ivState.setImageDrawable(it)
            }
            binding.tvState.text = getString(R.string.live_state_commit)
            binding.tvContent.text = getString(R.string.live_state_commit_tip)

            val contentTipText = getString(R.string.live_state_commit_tip)
            // The link string and the full tip text are both handed to TextUtil; its callback
            // opens the feedback screen.
            val link = getString(R.string.contact_support_auth_address)

            TextUtil.setClickableText(
                contentTipText,
                link,
                getThemeColor(R.attr.design_greenLine, requireContext(), R.color.design_GRN900),
                binding.tvContent,
                clickable = false
            ) {
                Uri.parse("poloniex-android//newTradeSystem/NewTradeSystemFeedbackFragment").navigateToUri(navigationManager).subscribe()
            }

            binding.btnDone.visibility = View.VISIBLE
            binding.btnDone.text = getString(R.string.complete)
            // May be null when the caller passed no service, and it is then sent as a null value
            // in the event map.
            val service = arguments?.getString("service")
            //客服认证提交成功
            DataAnalysis.trackEvent(
                "kyc_KycFinish_view",
                mapOf("bizType" to "customerService","service" to service)
            )
        }
    }

    /**
     * Pops every entry down to and including the newest one named after KycVerifyFragment; with no
     * such entry or no activity the result is false.
     */
    fun goBack() {
        val isSuccess = activity?.supportFragmentManager?.popBackStackImmediate(
            KycVerifyFragment::class.simpleName, FragmentManager.POP_BACK_STACK_INCLUSIVE) ?: false
        if (!isSuccess) {
            // The shared finish callback takes priority, and the activity's back press is used
            // only when that callback is null.
            CommonController.finish?.invoke() ?: activity?.onBackPressed()
        }
    }

    /**
     * All screen content comes from the arguments, so there is no view model data to watch.
     */
    override fun observeData() {}

    companion object {
        /**
         * The review status value; the approved (1) and rejected (2) states are matched as
         * literals.
         */
        const val AUDIT_STATE_REVIEW = 0
    }
}
