/*
 * Shows one OTC order's details while it waits for the seller to release, driven by the view
 * model's state flow. setUpViews reads the order id from the arguments, stores it on the view
 * model, starts getOrderDetail and binds each clickable view to an
 * OtcOrderStatusReleaseActionHandler with its own integer code. observeData splits the state into
 * three flows: unread count, order detail and merchant info. Each is collected only while the view
 * is at least STARTED, and they update the chat badge, the order fields and the merchant icons.
 * For order statuses 2, 4 and 3 the screen swaps itself out through
 * CommonController.replaceFragment instead of rendering.
 */
package com.obvator.poloniex.main.otc

import android.content.SharedPreferences
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.util.TypedValue
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.getThemeResourceId
import com.velrivex.design.extensions.parseColorOrDefault
import com.velrivex.design.extensions.setForegroundColor
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.OtcOrderStatusReleaseBinding
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.common.CommonController
import com.belbetor.common.BaseFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import javax.inject.Inject

class OtcOrderStatusReleaseFragment : BaseFragment<OtcOrderStatusReleaseBinding, OtcOrderStatusReleaseVM>(
    OtcOrderStatusReleaseBinding::inflate
) {

    /**
     * Injected preferences, read only to decide whether the currency image should use its
     * dark-theme variant.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    companion object {

        /**
         * The "orderId" key must match the one read in setUpViews. If the id is missing there, no
         * detail request is made.
         */
        fun newFragment(orderId: String): Fragment {

            return OtcOrderStatusReleaseFragment().apply {
                arguments = Bundle().apply {
                    putString("orderId", orderId)
                }
            }
        }
    }

    /**
     * The badge currently attached to btnChat, kept so the next unread-count emission can detach
     * it first. It is reassigned only when a new badge is created, so after the count drops to
     * zero it still points at the detached one.
     */
    private var badgeDrawable: BadgeDrawable? = null

    /**
     * Uses the theme's content background colour, or null when the helper resolves none.
     */
    override fun getStatusBarColor(): Int? {
        return getThemeColorOrNull(requireContext(), R.attr.design_contentBackground)
    }

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        binding.apply {
            // Toolbar height is the status bar height plus the theme's actionBarSize converted to
            // pixels. For example, a 24px status bar plus 56dp at density 2 gives 24 + 112 =
            // 136px.
            toolbar.layoutParams.height = statusBarHeight + TypedValue().run {
                root.context.theme.resolveAttribute(android.R.attr.actionBarSize, this, true)
                TypedValue.complexToDimensionPixelSize(data, root.context.resources.displayMetrics)
            }

            // Top padding equal to the status bar height keeps the toolbar content below the
            // status bar inside the taller toolbar.
            toolbar.setPadding(0, statusBarHeight, 0, 0)
            // Bottom padding is the navigation bar height plus 16dp. For example, 48px + 32px at
            // density 2 = 80px.
            llBottom.updatePadding(
                bottom = navigationBarHeight.plus(
                    ViewUtils.dpToPixels(16f)
                )
            )
        }
    }

    override fun observeData() {
        with(viewModel.state) {
            // mapNotNull skips states without a count, and distinctUntilChanged rebuilds the badge
            // only when the number actually changes.
            val unreadCountFlow = mapNotNull { it.unreadCount }.distinctUntilChanged()
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    // Tied to viewLifecycleOwner, so collection stops when the view drops below
                    // STARTED and restarts when it is started again. Binding is therefore touched
                    // only while the view exists.
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        unreadCountFlow.collectLatest {
                            //需要先删除
                            badgeDrawable?.let {
                                BadgeUtils.detachBadgeDrawable(it, binding.btnChat)
                            }
                            // A count of zero or less leaves the chat button without a badge,
                            // because the old one was already detached above.
                            if (it > 0) {
                                badgeDrawable = BadgeDrawable.create(requireContext()).apply {
                                    badgeGravity = BadgeDrawable.TOP_END
                                    number = it
                                    backgroundColor = getThemeColor(
                                        R.attr.design_redLine,
                                        requireContext(),
                                        R.color.design_red900
                                    )
                                    setVisible(true)
                                    badgeTextColor = requireContext().getColor(R.color.white)
                                    horizontalOffset = ViewUtils.dpToPixels(10f)
                                    // With three characters, the Material badge shows numbers
                                    // above 99 as "99+".
                                    maxCharacterCount = 3
                                    BadgeUtils.attachBadgeDrawable(this, binding.btnChat)
                                }
                            }
                        }
                    }
                }
            }

            // The order detail flow decides whether to stay on this screen or hand over to another
            // fragment.
            val orderDetailFlow = mapNotNull { it.orderDetail }.distinctUntilChanged()
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        orderDetailFlow.collectLatest {
                            when (it.orderInfo.orderStatus) {
                                // Statuses 2 and 4 delegate to OtcOrderExt.newOrderFragment with
                                // the status, the id as a string and the buy flag. replaceFragment
                                // is nullable, so nothing happens if it is unset.
                                2, 4 -> {
                                    CommonController.run {
                                        replaceFragment?.invoke(
                                            OtcOrderExt.newOrderFragment(
                                                it.orderInfo.orderStatus,
                                                it.orderInfo.orderId.toString(),
                                                it.orderInfo.isBuy()
                                            )
                                        )
                                    }
                                }

                                3 -> {
                                    // Quantity and asset name are re-read from the current state
                                    // value, not from the emitted item. Each falls back to an
                                    // empty string if the detail is gone by then.
                                    val count = viewModel.state.value.orderDetail?.orderInfo?.quantity ?: ""
                                    val symbol =
                                        viewModel.state.value.orderDetail?.orderInfo?.cryptoAssetName ?: ""
                                    val desc = getString(R.string.save_to_wallet_already)
                                    CommonController.run {
                                        replaceFragment?.invoke(
                                            OtcOrderStatusSuccessFragment.newFragment(
                                                count,
                                                symbol,
                                                desc,
                                                true
                                            )
                                        )
                                    }
                                }

                                else -> {

                                    // Every other status renders the order on this screen. Fields
                                    // are overwritten on each distinct emission.
                                    val currency = it.orderInfo.cryptoAssetName
                                    OtcOrderExt.setCurrencyImage(
                                        currency,
                                        binding.coin,
                                        sharedPreferences.isDarkThemeEnabled()
                                    )
                                    val unit = it.orderInfo.quoteAssetSymbol
                                    binding.nickname.text = it.merchantInfo.nickName


                                    // The side label is green "buy" or red "sell" from theme
                                    // attributes. It is then joined with a space to the asset
                                    // name.
                                    val buyText = if (it.orderInfo.isBuy()) {
                                        val buy = SpannableString(getString(R.string.buy)).apply {
                                            setForegroundColor(
                                                requireContext(),
                                                requireContext().getThemeResourceId(R.attr.design_greenLine)
                                            )
                                        }
                                        buy
                                    } else {
                                        val sell = SpannableString(getString(R.string.sell)).apply {

                                            setForegroundColor(
                                                requireContext(),
                                                requireContext().getThemeResourceId(R.attr.design_redLine)
                                            )
                                        }
                                        sell
                                    }
                                    binding.type.text = SpannableStringBuilder().apply {
                                        append(buyText).append(" ")
                                            .append(it.orderInfo.cryptoAssetName)
                                    }
                                    // The quote asset symbol is prefixed to the amount, formatted
                                    // by FormatUtils with two decimals.
                                    binding.totalPrice.text = unit + FormatUtils.formatFixedDecimals(
                                        it.orderInfo.amount.toBigDecimal().toDouble(), 2
                                    )

                                    binding.price.text = "$unit${
                                        FormatUtils.formatFixedDecimals(
                                            it.orderInfo.quote.toDouble(), 2
                                        )
                                    }"



                                    // Quantity is shown as received, unformatted, followed by the
                                    // asset name.
                                    binding.amount.text =
                                        it.orderInfo.quantity + " " + it.orderInfo.cryptoAssetName


                                    binding.order.text = it.orderInfo.orderNo
                                    // The order number text gets its own handler code, 2.
                                    ViewUtils.onClick(
                                        binding.order,
                                        OtcOrderStatusReleaseActionHandler(
                                            this@OtcOrderStatusReleaseFragment,
                                            2
                                        )
                                    )


                                    // The buyer's payment account id is matched against the listed
                                    // payment methods by id.
                                    val payChannel = it.c2cOrder.buyPayAccount

                                    // A null account id, or no matching id, makes find return
                                    // null.
                                    val payMethod = it.paymentMethod?.find { payment ->
                                        payChannel != null && payment.id == payChannel
                                    }

                                    // With no match, payWay and payColor keep whatever they showed
                                    // before.
                                    payMethod?.let { payment ->
                                        binding.payWay.text = payment.payMethodName
                                        // parseColorOrDefault falls back to a default colour when
                                        // safeColor cannot be parsed.
                                        binding.payColor.setBackgroundColor(
                                            payment.safeColor.parseColorOrDefault()
                                        )
                                    }

                                    // A countdown of zero or less shows the time-up tip. A
                                    // positive value shows the waiting tip with the asset name
                                    // filled in.
                                    if (it.c2cOrder.waitCompletedCountDown <= 0) {
                                        binding.time.setText(R.string.wait_seller_release_timeup_tip)
                                    } else {
                                        binding.time.text = getString(
                                            R.string.wait_seller_release_tip,
                                            it.orderInfo.cryptoAssetName
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Merchant info has its own flow, so the thumbs-up and level icons update even when
            // the rest of the detail is unchanged.
            val merchantInfoFlow = mapNotNull { it.merchantInfo }.distinctUntilChanged()
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        merchantInfoFlow.collectLatest {
                            binding.ivThumpUp.isVisible = it.thumbUp
                            // Levels 2 and 3 each show their own icon, and any other level hides
                            // the icon.
                            when (it.merchantLevel) {
                                2 -> {
                                    binding.ivVip.isVisible = true
                                    binding.ivVip.setImageResource(R.drawable.svg_icon_otc_v)
                                }

                                3 -> {
                                    binding.ivVip.isVisible = true
                                    binding.ivVip.setImageResource(R.drawable.svg_icon_otc_sv)
                                }

                                else -> {
                                    binding.ivVip.isVisible = false
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun setUpViews() {

        // If there are no arguments or no orderId, viewModel.orderId is left unset and no detail
        // is requested.
        arguments?.apply {
            val orderId = this.getString("orderId")
            orderId?.let {
                viewModel.orderId = it
                // Errors from the detail request go to the base fragment's defaultOnError.
                viewModel.getOrderDetail(defaultOnError)
            }
        }

        // The toolbar back arrow is routed through the same handler, with code 3.
        binding.toolbar.setupToolbar(
            ToolbarMode.BACK,
            onNavigationClicked = OtcOrderStatusReleaseActionHandler(
                this,
                3
            )
        )

        // Each button gets a distinct handler code: cancel 0, chat 4, next 5 and the level row 6.
        // The handler decides what each code does.
        ViewUtils.onClick(
            binding.btnCancel,
            OtcOrderStatusReleaseActionHandler(
                this,
                0
            )
        )
        ViewUtils.onClick(
            binding.btnChat,
            OtcOrderStatusReleaseActionHandler(
                this,
                4
            )
        )

        ViewUtils.onClick(
            binding.btnNext,
            OtcOrderStatusReleaseActionHandler(
                this,
                5
            )
        )
        ViewUtils.onClick(
            binding.llLevel,
            OtcOrderStatusReleaseActionHandler(
                this,
                6
            )
        )

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Called on every view destruction, including when the fragment stays on the back stack,
        // so view model state is cleared whenever the view goes away.
        viewModel.clear()
    }

}
