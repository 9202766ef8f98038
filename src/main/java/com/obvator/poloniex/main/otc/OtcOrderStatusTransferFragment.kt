/*
 * Shows a pending OTC buy order while the buyer makes the transfer. setUpViews must first hand the
 * order id from the arguments to the view model, which loads the detail. observeData then draws
 * three separate slices of the view model's state: the unread chat count as a badge, the chosen
 * payment method's fields, and the order detail with its cancel countdown. The buttons go through
 * the view model to switch method, cancel or confirm. A non-zero order status, a countdown
 * reaching zero, or a confirmed payment all call openBuyDetail, which replaces this screen.
 */
package com.obvator.poloniex.main.otc

import com.belbetor.common.utils.launchAndCollectIn
import android.content.SharedPreferences
import android.os.Bundle
import android.text.format.DateUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.parseColorOrDefault
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.utils.TextUtil
import com.velrivex.design.utils.ViewUtils
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemOtcPayMethodBinding
import com.obvator.poloniex.databinding.OtcOrderStatusTransferBinding
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.otc.chat.OtcChatFragment
import com.obvator.poloniex.main.otc.home.OtcHomeContainerFragment
import com.velrivex.poloniex.domain.model.otc.OtcPayMethod
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.obvator.poloniex.main.image.ImageUtils
import com.obvator.poloniex.utils.CopyUtils
import com.belbetor.common.BaseFragment
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

class OtcOrderStatusTransferFragment :
    BaseFragment<OtcOrderStatusTransferBinding, OtcOrderStatusTransferVM>(
        OtcOrderStatusTransferBinding::inflate,
    ) {

    /**
     * Holds the badge now on btnChat so the next unread update can detach it first; without this,
     * badges would stack on the button.
     */
    private var badge: BadgeDrawable? = null

    companion object {
        /**
         * The "orderId" key must match the one read in setUpViews, or no detail is ever loaded.
         */
        fun newFragment(orderId: String): Fragment {
            return OtcOrderStatusTransferFragment().apply {
                arguments = Bundle().apply {
                    putString("orderId", orderId)
                }
            }
        }
    }

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var marketsManager: PublicMarketsManager

    override fun setUpViews() {
        // With no id argument nothing is loaded, and chat and openBuyDetail do nothing because
        // they check viewModel.orderId.
        arguments?.getString("orderId")?.let {
            viewModel.orderId = it
            viewModel.getOrderDetail(defaultOnError)
        }

        binding.toolbar.setupToolbar(
            toolbarMode = ToolbarMode.BACK,
            onNavigationClicked = {
                CommonController.replaceFragment?.invoke(OtcHomeContainerFragment.create(""))
            },
        )

        ViewUtils.onClick(binding.payWay) {
            // The sheet lists the order's methods by colour, name and id; the pick is matched back
            // by id.
            val items = viewModel.state.value.orderDetail?.paymentMethod.orEmpty().map { method ->
                OtcPayMethod(method.color, method.payMethodName, method.id, false, "")
            }
            OtcPayWayDialog(requireContext(), items) {
                // The picked method's id goes to the view model, and failures go to
                // defaultOnError.
                viewModel.orderPayMethod(it.payMethodId, defaultOnError)
            }.bottomSheetDialog.show()
        }

        ViewUtils.onClick(binding.btnChat) {
            viewModel.orderId?.let {
                CommonController.openFragment?.invoke(OtcChatFragment.newFragment(it))
            }
        }

        ViewUtils.onClick(binding.btnCancel) {
            // The dialog shows the cancels left; confirming needs its box ticked.
            OtcConfirmCancelDialog(requireContext(), viewModel.cancelCount, false) {
                viewModel.buyCancel("", defaultOnError)
            }.dialog.show()
        }

        ViewUtils.onClick(binding.btnNext) {
            // Once the buyer confirms the transfer, the order moves on to its detail page.
            OtcConfirmPayDialog(requireContext()) {
                viewModel.confirmOrder(defaultOnError) { openBuyDetail() }
            }.dialog.show()
        }
    }

    override fun observeData() {
        // distinctUntilChanged rebuilds the badge only when the count actually changes, and
        // collection runs only while the view is at least STARTED.
        viewModel.state.mapNotNull { it.unreadCount }.distinctUntilChanged().launchAndCollectIn(
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
        ) {
            badge?.let {
                BadgeUtils.detachBadgeDrawable(it, binding.btnChat)
            }

            // A count of zero leaves the button with no badge, because the old one was already
            // detached above.
            if (it > 0) {
                val badgeDrawable = BadgeDrawable.create(requireContext())
                badgeDrawable.badgeGravity = BadgeDrawable.TOP_END
                badgeDrawable.number = it
                badgeDrawable.backgroundColor = getThemeColor(
                    R.attr.design_redLine,
                    requireContext(),
                    R.color.design_red900,
                )
                badgeDrawable.isVisible = true
                badgeDrawable.badgeTextColor = requireContext().getColor(R.color.white)
                badgeDrawable.horizontalOffset = ViewUtils.dpToPixels(10f)
                // Under Material's rule, three characters including the "+" cap the shown number
                // at 99, so 150 unread shows as "99+".
                badgeDrawable.maxCharacterCount = 3
                BadgeUtils.attachBadgeDrawable(
                    badgeDrawable,
                    binding.btnChat,
                )
                badge = badgeDrawable
            }
        }
        viewModel.state.mapNotNull { it.paymentMethod }.distinctUntilChanged().launchAndCollectIn(
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
        ) {
            binding.status.text = getString(R.string.transfer_by)
            // The amount comes from the current state, not from this emission. If no detail is
            // loaded yet, cost is empty and nothing is highlighted.
            val detail = viewModel.state.value.orderDetail
            // For a symbol "USD" and an amount "250", cost is "USD250", and that substring is
            // highlighted in the step text.
            val cost = detail?.let {
                "${it.orderInfo.quoteAssetSymbol}${it.orderInfo.amount}"
            } ?: ""
            val fullText = getString(R.string.open_your_app, it.payMethodName, cost)
            TextUtil.setHighlightText(
                fullText,
                cost,
                R.style.Design_Body3_SemiBold_v2,
                binding.root.context.resources.getDimension(R.dimen.font_16).toInt(),
                getThemeColor(R.attr.design_text900, binding.root.context, R.color.design_GRY900),
                binding.tvStep1,
            )

            binding.payWay.text = it.payMethodName
            binding.payColor.setBackgroundColor(it.safeColor.parseColorOrDefault())
            // The first two children of llPay are fixed views. Everything after them is rows from
            // an earlier method and is removed so a new emission doesn't add duplicates; with 5
            // children, 3 are removed from index 2.
            if (binding.llPay.childCount > 2) {
                binding.llPay.removeViews(2, binding.llPay.childCount - 2)
            }

            if (it.modelFieldsList.isNotEmpty()) {
                it.modelFieldsList.forEach {
                    val payViewBinding =
                        ItemOtcPayMethodBinding.inflate(LayoutInflater.from(context), binding.llPay)
                    val qrCode = payViewBinding.qrCode
                    val copy = payViewBinding.copy
                    val tvValue = payViewBinding.value
                    payViewBinding.key.text = it.name
                    // For a "qrCode" field, the value is passed to the image viewer instead of
                    // being shown as text. Any other type shows its value, with a copy button only
                    // when copyable.
                    if (it.valueType == "qrCode") {
                        tvValue.visibility = View.GONE
                        copy.visibility = View.GONE
                        qrCode.visibility = View.VISIBLE
                        ViewUtils.onClick(qrCode) {
                            CommonController.addFragment?.invoke(ImageUtils.newViewImageFragment(it.value, true))
                        }
                    } else {
                        tvValue.visibility = View.VISIBLE
                        qrCode.visibility = View.GONE
                        tvValue.text = it.value
                        copy.isVisible = it.copyable
                        if (it.copyable) {
                            ViewUtils.onClick(copy) {
                                // The shown value text is copied, with the field's name passed
                                // along.
                                with(CopyUtils) { payViewBinding.value.copyViewTextToClipboard(it.name) }
                            }
                        }
                    }

                    binding.llPay.addView(payViewBinding.root)
                }
            }
        }

        viewModel.state.mapNotNull { it.orderDetail }.distinctUntilChanged().launchAndCollectIn(
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
        ) {
            // Any status other than 0 leaves this screen at once, without starting a countdown.
            if (it.orderInfo.orderStatus != 0) {
                openBuyDetail()
            } else {
                val coinName = it.orderInfo.cryptoAssetName
                OtcOrderExt.currencyImageUrl(
                    marketsManager.getIconUrl(coinName, sharedPreferences.isDarkThemeEnabled()),
                    binding.coin,
                )
                val countdown = it.c2cOrder.cancelCountDown
                // Clearing first means a new detail emission replaces the running timer instead of
                // adding a second one that also writes to binding.time.
                disposables.clear()
                // Ticks once per second until the cancel countdown reaches zero
                disposables.add(
                    Flowable.interval(0, 1, TimeUnit.SECONDS)
                        .take(
                            countdown + 1L,
                        )
                        .map { countdown - it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { second ->
                            binding.time.text = DateUtils.formatElapsedTime(second)
                            if (second == 0L) {
                                openBuyDetail()
                            }
                        }
                )
            }
        }
    }

    // The order's detail page stays out of the build (another version); the order's status page opens
    // again in its place.
    private fun openBuyDetail() {
        // With no order id, nothing happens.
        viewModel.orderId?.let {
            CommonController.replaceFragment?.invoke(OtcOrderExt.newOrderFragment(1, it, true))
        }
    }

    /**
     * Created lazily on first use. Because only clear is called, never dispose, the same instance
     * takes new timers after the view is recreated.
     */
    private val disposables by lazy {
        CompositeDisposable()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown so it can't write to, or navigate from, a view that is gone.
        disposables.clear()
        viewModel.clear()
    }

    override fun getStatusBarColor(): Int? =
        requireContext().getThemeColorOrNull(R.attr.design_contentBackground)

    /**
     * With the content drawn under the system bars, the toolbar grows by the status bar height and
     * is padded down by the same amount. For example, a 56dp action bar at density 3 (168px) plus
     * a 72px status bar gives a 240px toolbar.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int,
    ) {
        binding.toolbar.layoutParams.apply {
            height = TypedValue().apply {
                binding.root.context.theme.resolveAttribute(
                    android.R.attr.actionBarSize,
                    this,
                    true,
                )
            }.let {
                // The resolved actionBarSize is a complex dimension, so it is converted to pixels
                // with the display metrics before the status bar height is added.
                TypedValue.complexToDimensionPixelSize(
                    it.data,
                    binding.root.context.resources.displayMetrics,
                )
            } + statusBarHeight
        }
        binding.toolbar.setPadding(0, statusBarHeight, 0, 0)

        // The bottom bar keeps its other padding and gets 16dp plus the navigation bar height at
        // the bottom, so the buttons stay above the navigation bar.
        binding.llBottom.setPadding(
            binding.llBottom.paddingLeft,
            binding.llBottom.paddingTop,
            binding.llBottom.paddingRight,
            ViewUtils.dpToPixels(16f) + navigationBarHeight,
        )
    }
}
