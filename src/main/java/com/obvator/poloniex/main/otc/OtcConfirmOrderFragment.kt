/*
 * Shows one OTC order for confirmation and routes the user to chat, back navigation or the
 * transfer-status step. setUpViews reads the order id from the arguments, stores it on the view
 * model and asks it to load the order, then wires the click handlers. observeData collects four
 * slices of the view-model state: the unread count, the order detail, the merchant info and the
 * nickname. Each slice fills its own views while the view is at least STARTED. onDestroyView
 * clears the disposables and the view model.
 */
package com.obvator.poloniex.main.otc

import android.content.ClipData
import android.content.ClipboardManager
import android.content.SharedPreferences
import android.os.Bundle
import android.util.TypedValue
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.utils.ViewUtils
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.OtcConfirmOrderFragmentBinding
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.otc.chat.OtcChatFragment
import com.belbetor.common.BaseFragment
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class OtcConfirmOrderFragment :
    BaseFragment<OtcConfirmOrderFragmentBinding, OtcConfirmOrderVM>(
        OtcConfirmOrderFragmentBinding::inflate
    ) {
    /**
     * Last badge attached to the chat button, kept so updateBadge can detach it before attaching a
     * replacement.
     */
    var badgeDrawable: BadgeDrawable? = null
    @Inject
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Lazy, but onDestroyView reads value, so the set is created there even if nothing ever added
     * to it.
     */
    internal val disposables: Lazy<CompositeDisposable> = lazy { CompositeDisposable() }

    companion object {
        /**
         * The id is stored under "orderId", the same key setUpViews reads back, so the two must
         * match.
         */
        fun newFragment(orderId: String): Fragment = OtcConfirmOrderFragment().apply {
            arguments = Bundle().apply {
                putString("orderId", orderId)
            }
        }
    }

    override fun getStatusBarColor(): Int? {
        return requireContext().getThemeColorOrNull(R.attr.design_contentBackground);
    }

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int,
    ) {
        // Toolbar grows by the status bar height and is padded below it
        val layoutParams = binding.toolbar.layoutParams
        val value = TypedValue()
        // With resolveRefs true, value.data holds the theme's action bar size as a complex
        // dimension, which the next call converts to pixels.
        binding.root.context.theme.resolveAttribute(android.R.attr.actionBarSize, value, true)
        // Example: 56dp at density 3 is 168px, plus a 72px status bar gives a 240px toolbar.
        layoutParams.height = TypedValue.complexToDimensionPixelSize(
            value.data,
            binding.root.context.resources.displayMetrics
        ) + statusBarHeight
        binding.toolbar.setPadding(0, statusBarHeight, 0, 0)
        // Keeps the bottom buttons above the navigation bar.
        binding.llBottom.updatePadding(bottom = navigationBarHeight)
    }

    /**
     * Every collector runs on the view lifecycle scope, so it pauses below STARTED and ends with
     * the view. mapNotNull skips null slices, leaving the last shown values in place, and
     * distinctUntilChanged rebinds only on real changes.
     */
    override fun observeData() {
        val unreadFlow = viewModel.state.mapNotNull { it.unreadMessageCount }.distinctUntilChanged()
        val unreadOwner = viewLifecycleOwner
        unreadOwner.lifecycleScope.launch {
            unreadOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                unreadFlow.collect {
                    updateBadge(it)
                }
            }
        }
        val orderFlow = viewModel.state.mapNotNull { it.orderDetail }.distinctUntilChanged()
        val orderOwner = viewLifecycleOwner
        orderOwner.lifecycleScope.launch {
            orderOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                orderFlow.collect { order ->
                    val info = order.orderInfo
                    binding.order.text = info.orderNo
                    binding.amount.text = "${info.quantity} ${info.cryptoAssetName}"
                    // Example: quote 30000, quote asset A and crypto asset B give "30000 A/B".
                    binding.price.text = "${info.quote} ${info.quoteAssetName}/${info.cryptoAssetName}"
                    binding.totalPrice.text = "${info.amount} ${info.quoteAssetName}"

                    //Show certified merchant emblem image.
                    binding.ivVip.isVisible = order.merchantInfo.merchantLevel >= 2

                    // Status 1: paid, waiting for release.
                    binding.btnNext.isVisible = info.orderStatus != 1
                }
            }
        }
        // Top-level merchant info from the state, separate from order.merchantInfo, which drives
        // only the emblem.
        val statFlow = viewModel.state.mapNotNull { it.merchantInfo }.distinctUntilChanged()
        val statOwner = viewLifecycleOwner
        statOwner.lifecycleScope.launch {
            statOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                statFlow.collect {
                    binding.toolbar.subtitle =
                        "${it.tradeCount} Orders | Trading success rate ${it.orderCompleteRate}"
                }
            }
        }
        // Collected on its own, so changes to other merchant fields do not reset the nickname
        // text.
        val nicknameFlow = viewModel.state.mapNotNull { it.merchantInfo?.nickName }.distinctUntilChanged()
        val nicknameOwner = viewLifecycleOwner
        nicknameOwner.lifecycleScope.launch {
            nicknameOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                nicknameFlow.collect {
                    binding.nickname.text = it
                }
            }
        }
    }

    /**
     * Any previous badge is always detached first, so a count of 0 or less leaves the chat button
     * with no badge.
     */
    private fun updateBadge(count: Int) {
        badgeDrawable?.let {
            BadgeUtils.detachBadgeDrawable(
                it,
                binding.btnChat
            )
        }
        if (count > 0) {
            val badgeDrawable = BadgeDrawable.create(requireContext())
            badgeDrawable.badgeGravity = BadgeDrawable.TOP_END
            badgeDrawable.number = count
            badgeDrawable.backgroundColor =
                requireContext().getThemeColor(R.attr.design_redLine, R.color.design_red900)
            badgeDrawable.isVisible = true
            badgeDrawable.badgeTextColor = requireContext().getColor(R.color.white)
            badgeDrawable.horizontalOffset = ViewUtils.dpToPixels(10F)
            // With three characters, counts above 99 show as "99+".
            badgeDrawable.maxCharacterCount = 3
            BadgeUtils.attachBadgeDrawable(
                badgeDrawable,
                binding.btnChat
            )
            this.badgeDrawable = badgeDrawable
        }
    }

    /**
     * The disposables and view-model cleanup run after the base teardown; the flow collectors end
     * with the view lifecycle.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.value.clear()
        viewModel.clear()
    }

    override fun setUpViews() {
        // If the argument or id is missing, no load is requested, and the copy, chat and next
        // handlers do nothing while viewModel.orderId is null.
        arguments?.let {
            val orderId = it.getString("orderId")
            orderId?.let {
                viewModel.orderId = orderId
                viewModel.getOrderDetail(defaultOnError)
            }
        }
        //Events processing
        //Toolbar
        binding.toolbar.setupToolbar(ToolbarMode.BACK, onNavigationClicked = {
            activity?.finish()
        })

        //Copy order id
        ViewUtils.onClick(binding.order) {
            val orderId = viewModel.orderId
            orderId?.let {
                // getSystemService can return null, hence the safe call; the clip label is
                // "orderId".
                val clipboard = requireContext().getSystemService(ClipboardManager::class.java)
                clipboard?.setPrimaryClip(ClipData.newPlainText("orderId", it))
            }
        }


        //Chat
        ViewUtils.onClick(binding.btnChat) {
            // The chat screen is opened on top through a nullable callback, so the tap does
            // nothing if no callback is set.
            viewModel.orderId?.let { CommonController.openFragment?.invoke(OtcChatFragment.newFragment(it)) }
        }


        //Cancel
        ViewUtils.onClick(binding.btnCancel) {
            // Only navigates back; nothing is sent to cancel the order here.
            activity?.onBackPressed()
        }

        //Next
        ViewUtils.onClick(binding.btnNext) {
            val orderId = viewModel.orderId ?: return@onClick
            // Unlike chat, this replaces the current screen with the transfer-status screen for
            // the same order.
            CommonController.replaceFragment?.invoke(OtcOrderStatusTransferFragment.newFragment(orderId))
        }
    }
}
