/*
 * Shows the user's KYC verification status and the feature limits of two tiers. observeData
 * collects two streams from the view model's state. The KYC status decides which views and texts
 * are shown, the button label, and whether the advanced list uses its certified color. The limit
 * features fill two lists through DiffUtil. Limit features are requested once after both
 * collectors start, the status is fetched again on every resume, and setUpViews attaches both
 * adapters and marks the base list as certified from the start.
 */
package com.obvator.poloniex.main.kyc

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.getThemeDrawable
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.utils.TextUtil
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.kyc.KycFeatures
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.model.RouterScreen
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.KycStatusControllerBinding
import com.obvator.poloniex.databinding.LayoutKycFeaturesItemBinding
import com.belbetor.common.BaseFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class KycStatusFragment : BaseFragment<KycStatusControllerBinding, KycStatusViewModel>(KycStatusControllerBinding::inflate) {

    companion object {

        const val UNSET_VALUE = 0
    }

    /**
     * Holds tier "1" features; setUpViews always sets it to certified, so its subtitles use the
     * themed color.
     */
    private val baseAdapter = ListAdapter()
    /**
     * Holds tier "3" features; its certified flag follows the status, true only when the highest
     * level's authState is 2.
     */
    private val advanceAdapter = ListAdapter()

    @Inject
    lateinit var navigationManager: NavigationManager

    override val fragmentTag: String
        get() = "KycStatusFragment"

    override fun getStatusBarColor(): Int? =
        requireContext().getThemeColorOrNull(R.attr.design_light_white__dark_gray900)

    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        // Applies the system bar heights as top and bottom padding so the content stays clear of
        // the status and navigation bars.
        binding.root.setPadding(0, statusBarHeight, 0, navigationBarHeight)
    }

    override fun observeData() {
        lifecycleScope.launch {
            // Null statuses are dropped, equal consecutive statuses are skipped, and collectLatest
            // cancels a half-run block when a newer status arrives. The level with the highest
            // authLevel decides the screen, so authLevels must not be empty, since maxBy throws on
            // an empty list.
            viewModel.state.mapNotNull { it.kycStatus }.distinctUntilChanged().collectLatest { authStatus ->
                val level = authStatus.authLevels.maxBy { it.authLevel }
                SdkHelpers.trackEvent("kyc_status", level.toString(), "kyc_KycInfo_view")

                val certified = level.authState == 2
                // Redraws the advanced list only when the flag really flips, not on every status
                // emission.
                if (advanceAdapter.certified != certified) {
                    advanceAdapter.certified = certified
                    advanceAdapter.notifyDataSetChanged()
                }

                // Restores the themed icon each time, because state 2 swaps it for the success
                // icon and other states would otherwise keep that icon.
                requireContext().getThemeDrawable(R.attr.ic_kyc_status_2)?.let {
                    binding.ivStatus2.setImageDrawable(it)
                }
                // States not in 0 to 5 match no branch and leave the views as the last state set
                // them.
                when (level.authState) {
                    0, 1 -> { // 未认证、认证未完成
                        binding.ivStatusError.isGone = true
                        binding.llAdvanceTitle.isVisible = true
                        binding.tvAdvanceTip.isGone = true
                        // State 1 hides the explanatory text and labels the button "continue",
                        // while state 0 shows the certify title and the plain certify label.
                        if (level.authState == 1) {
                            binding.tvAdvanceContent.isGone = true
                        } else {
                            binding.tvAdvanceContent.isVisible = true
                            binding.tvAdvanceContent.setText(R.string.kyc_certify_title)
                        }
                        binding.line.isGone = true
                        binding.tvReviewTip.isGone = true
                        binding.btnCertify.isVisible = true
                        binding.btnCertify.isEnabled = true
                        binding.btnCertify.setText(
                            if (level.authState == 1) {
                                R.string.kyc_certify_continue
                            } else {
                                R.string.kyc_certify
                            }
                        )
                    }
                    2 -> { // 已认证
                        binding.ivStatusError.isGone = true
                        binding.ivStatus2.setImageResource(R.drawable.ic_circled_success)
                        binding.llAdvanceTitle.isGone = true
                        binding.tvAdvanceTip.isGone = true
                        binding.tvAdvanceContent.isGone = true
                        binding.line.isGone = true
                        binding.tvReviewTip.isGone = true
                        binding.btnCertify.isGone = true
                    }
                    3 -> { // 审核失败
                        binding.ivStatusError.isVisible = true
                        binding.llAdvanceTitle.isVisible = true
                        binding.tvAdvanceContent.isVisible = true
                        binding.tvAdvanceTip.isVisible = true
                        binding.tvAdvanceContent.setText(R.string.kyc_status_fail)
                        // Takes the first detail with a non-empty reason, so for reasons ["",
                        // "Blurry photo"] the text starts with "Blurry photo". With no details, or
                        // none non-empty, the builder stays empty.
                        val reason = level.reasonDetails?.firstOrNull { it.reason.isNullOrEmpty().not() }
                        val builder = StringBuilder("").append(reason?.reason ?: "")
                        // Only when that chosen reason is flagged is a line break and the contact
                        // text appended and made clickable. Otherwise the plain reason text is
                        // shown.
                        if (reason?.isContainsManualUrl == true) {
                            builder.append("\n").append(getString(R.string.kyc_contact_customer_service))
                            // Falls back to a fixed green when the theme has no such attribute.
                            val color = requireContext().getThemeColorOrNull(R.attr.design_greenLine)
                                ?: requireContext().getColor(R.color.design_GRN900)
                            // Hands the text, the key phrase to highlight, the color and the
                            // target view to TextUtil. The click handler routes to the customer
                            // service screen through navigationManager.
                            TextUtil.setClickableText(
                                builder,
                                getString(R.string.kyc_contact_customer_service_key),
                                color,
                                binding.tvAdvanceTip,
                                false,
                                false
                            ) {
                                navigationManager.emitRouterScreen(RouterScreen.CustomerService)
                            }
                        } else {
                            binding.tvAdvanceTip.setText(builder)
                        }
                        binding.line.isGone = true
                        binding.tvReviewTip.isGone = true
                        binding.btnCertify.isVisible = true
                        binding.btnCertify.isEnabled = true
                        binding.btnCertify.setText(R.string.kyc_certify_again)
                    }
                    4 -> { // 审核中
                        binding.ivStatusError.isGone = true
                        binding.llAdvanceTitle.isGone = true
                        binding.tvAdvanceTip.isGone = true
                        binding.tvAdvanceContent.isGone = true
                        binding.line.isVisible = true
                        binding.tvReviewTip.isVisible = true
                        binding.btnCertify.isVisible = true
                        // Under review, the button stays visible with the review label but cannot
                        // be tapped.
                        binding.btnCertify.isEnabled = false
                        binding.btnCertify.setText(R.string.kyc_status_review)
                    }
                    5 -> { // 已过期
                        binding.ivStatusError.isVisible = true
                        binding.llAdvanceTitle.isVisible = true
                        binding.tvAdvanceTip.isGone = true
                        binding.tvAdvanceContent.isVisible = true
                        binding.tvAdvanceContent.setText(R.string.kyc_status_expired_tip)
                        binding.line.isGone = true
                        binding.tvReviewTip.isGone = true
                        binding.btnCertify.isVisible = true
                        binding.btnCertify.isEnabled = true
                        binding.btnCertify.setText(R.string.kyc_certify_again)
                    }
                }
            }
        }
        lifecycleScope.launch {
            // Only tiers "1" and "3" are used; any other tier is ignored, and a missing tier
            // leaves that list as it was.
            viewModel.state.mapNotNull { it.limitFeatures }.distinctUntilChanged().collectLatest { allFeatures ->
                allFeatures.find { it.tier == "1" }?.let { features ->
                    val oldList = baseAdapter.items
                    val newList = features.features
                    // The diff must be computed against the old list before items is replaced,
                    // then dispatched after. For example, old types [A, B] and new types [B, C]
                    // become a removal of A and an insertion of C, and B is rebound only if its
                    // title or subtitle changed.
                    val result = DiffUtil.calculateDiff(DiffCallback(oldList, newList))
                    // Must be assigned before dispatchUpdatesTo so getItemCount already matches
                    // the new list when the updates arrive.
                    baseAdapter.items = newList
                    result.dispatchUpdatesTo(baseAdapter)
                }
                allFeatures.find { it.tier == "3" }?.let { features ->
                    val oldList = advanceAdapter.items
                    val newList = features.features
                    val result = DiffUtil.calculateDiff(DiffCallback(oldList, newList))
                    advanceAdapter.items = newList
                    result.dispatchUpdatesTo(advanceAdapter)
                }
            }
        }
        // Requested after both collectors are launched, so the collectors are already running when
        // the view model updates its state.
        viewModel.getLimitFeatures()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so the status shown is fetched again whenever the screen returns to
        // the foreground.
        viewModel.getKycAuthStatus(defaultOnError)
    }

    override fun setUpViews() {
        binding.toolbar.setupToolbar(
            toolbarMode = ToolbarMode.BACK,
            onNavigationClicked = { requireActivity().onBackPressedDispatcher.onBackPressed() }
        )

        // Vertical scrolling is turned off on both lists, so they do not scroll on their own.
        binding.listBase.layoutManager = object: LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean = false
        }
        binding.listBase.adapter = baseAdapter

        binding.listAdvance.layoutManager = object: LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean = false
        }
        binding.listAdvance.adapter = advanceAdapter

        // The base tier is always drawn in the certified color, whatever the user's status is.
        if (baseAdapter.certified.not()) {
            baseAdapter.certified = true
            baseAdapter.notifyDataSetChanged()
        }

        // The certify button is wired to KycStatusAction, built with this fragment and 1.
        ViewUtils.onClick(binding.btnCertify, KycStatusAction(this, 1))
    }

    private inner class ListAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Replaced as a whole by observeData together with a DiffUtil dispatch, never changed in
         * place.
         */
        var items: List<KycFeatures> = emptyList()
        /**
         * Chooses the subtitle color in onBindViewHolder. Callers must call notifyDataSetChanged
         * after changing it so visible rows redraw.
         */
        var certified: Boolean = false

        inner class Holder(val binding: LayoutKycFeaturesItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = LayoutKycFeaturesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return Holder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is Holder) {
                val feature = items[position]
                holder.binding.run {
                    title.text = feature.displayTitle
                    content.text = feature.displaySubtitle

                    val context = root.context
                    // Certified rows use the themed text900 color, falling back to gray90.
                    // Uncertified rows use a fixed gray500.
                    if (certified) {
                        content.setTextColor(getThemeColor(R.attr.design_text900, context, R.color.design_gray90))
                    } else {
                        content.setTextColor(context.getColor(R.color.design_gray500))
                    }
                }
            }
        }
    }

    /**
     * Compares two feature lists for DiffUtil, matching items by type and comparing only the
     * fields the rows display.
     */
    private inner class DiffCallback(
        private val oldList: List<KycFeatures>,
        private val newList: List<KycFeatures>
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        /**
         * Two items count as the same row when their type is equal, so a row keeps its position
         * identity while its texts change.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].type == newList[newItemPosition].type
        }

        /**
         * Only displayTitle and displaySubtitle are compared, so changes in any other field do not
         * rebind the row.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]

            return old.displayTitle == new.displayTitle
                && old.displaySubtitle == new.displaySubtitle
        }
    }
}
