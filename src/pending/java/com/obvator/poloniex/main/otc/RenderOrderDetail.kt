/*
 * Renders one buy-side OTC order detail into OtcOrderBuyDetailFragment's views. The header, price
 * and merchant fields are filled before the status is examined. The payment section shows only the
 * method whose id matches buyPayAccount, with its fields inflated as rows into llPay after the
 * rows from an earlier render are cleared. A when on the status code then either hands off to
 * another fragment through CommonController.replaceFragment for codes 0 and 1, or sets the status
 * text, the tip and button visibility for codes 2 to 5.
 */
package com.obvator.poloniex.main.otc

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeResourceId
import com.velrivex.design.extensions.parseColorOrDefault
import com.velrivex.design.extensions.setBold
import com.velrivex.design.extensions.setForegroundColor
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.otc.OtcOrderDetail
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemOtcPayMethodBinding
import com.obvator.poloniex.databinding.OtcOrderResultFragmentBinding
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.common.CommonController
import java.math.BigDecimal
import java.text.SimpleDateFormat

public fun OtcOrderBuyDetailFragment.renderOrderDetail(orderInfo: OtcOrderDetail) {
    // Inside apply the receiver is the detail, so bare names such as merchantInfo and
    // paymentMethod read from it, while binding, getString and requireContext still resolve on the
    // fragment.
    orderInfo.apply {
        OtcOrderExt.setCurrencyImage(
            orderInfo.orderInfo.cryptoAssetName,
            binding.coin,
            isDarkThemeEnabled(sharedPreferences)
        )
        val selectQuote = orderInfo.orderInfo.quoteAssetSymbol
        // A pattern-only SimpleDateFormat formats with the device's default locale and time zone.
        binding.date.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(orderInfo.orderInfo.gmtCreate)
        binding.nickname.text = merchantInfo.nickName
        // The buy label is tinted with the greenLine colour and followed by a space and the asset
        // name.
        binding.type.text = SpannableStringBuilder()
            .append(
                SpannableString(getString(R.string.buy)).apply {
                    setForegroundColor(
                        requireContext(),
                        requireContext().getThemeResourceId(R.attr.design_greenLine)
                    )
                }
            )
            .append(" ")
            .append(orderInfo.orderInfo.cryptoAssetName)
        // amount is a string parsed by BigDecimal, so a non-numeric value throws
        // NumberFormatException before any price view is set.
        val numValue = FormatUtils.formatFixedDecimalsDefault(BigDecimal(orderInfo.orderInfo.amount).toDouble(), 2, 4)
        binding.apply {
            // The symbol and the number are joined with no space.
            totalPrice.text = "$selectQuote$numValue"
            price.text = "$selectQuote${FormatUtils.formatFixedDecimalsDefault(orderInfo.orderInfo.quote.toDouble(), 2, 4)}"
            amount.text = "${orderInfo.orderInfo.quantity} ${orderInfo.orderInfo.cryptoAssetName}"
            order.text = orderInfo.orderInfo.orderNo
            nickname.text = merchantInfo.nickName
            groupRealname.isVisible = true
            realname.text = merchantInfo.realName
            // The click copies the order view's text as it is at click time, under the label
            // "Order No.", and then shows a toast.
            ViewUtils.onClick(order) {
                ClipboardUtils.copyText("Order No.", binding.order.text.toString())
                requireContext().toast(message = "Order No. Copied.")
            }
        }

        val paymentMethod = orderInfo.paymentMethod
        if (paymentMethod != null) {
            // Unlike the sell page, there is no fallback to the first method: only a method whose
            // id equals buyPayAccount is shown.
            paymentMethod.find { it.id == orderInfo.c2cOrder.buyPayAccount }?.apply {
                binding.llPayWayTitle.isVisible = true
                binding.llPay.isVisible = true
                binding.llLevel.isVisible = true
                binding.payWay.text = payMethodName
                binding.payColor.setBackgroundColor(safeColor.parseColorOrDefault())
                // The two header children are kept and earlier rows are removed; for example, 6
                // children become 2, so re-rendering does not duplicate rows.
                if (binding.llPay.childCount > 2) {
                    binding.llPay.removeViews(2, binding.llPay.childCount - 2)
                }
                modelFieldsList.forEach { paymentItem ->
                    ItemOtcPayMethodBinding.inflate(
                        LayoutInflater.from(context),
                        binding.llPay
                    ).apply {
                        tvKey.text = paymentItem.name
                        // qrCode fields show only the image, which opens the field's value as a
                        // URL in ImageViewActivity; other fields show their value as text.
                        if (paymentItem.valueType == "qrCode") {
                            tvValue.isVisible = false
                            copy.isVisible = false
                            qrCode.isVisible = true
                            ViewUtils.onClick(qrCode) {
                                ImageViewActivity.startWithUrl(paymentItem.value, it.context, it)
                            }
                        } else { // normal text
                            tvValue.isVisible = true
                            qrCode.isVisible = false
                            tvValue.text = paymentItem.value
                            // 是否可复制
                            copy.isVisible = paymentItem.copyable
                            // The copy icon appears only for copyable fields. Its click copies the
                            // value with the field's name as the clip label and shows a toast,
                            // e.g. "Account Copied." for a field named Account.
                            if (paymentItem.copyable) {
                                ViewUtils.onClick(copy) {
                                    ClipboardUtils.copyText(paymentItem.name, paymentItem.value)
                                    root.context.toast(message = "${paymentItem.name} Copied.")
                                }
                            }
                        }
                        binding.llPay.addView(root)
                    }
                }
            } ?: let {
                binding.llPayWayTitle.isVisible = false
                binding.llPay.isVisible = false
                binding.llLevel.isVisible = false
            }
        } else {
            // A null list hides the same three views.
            binding.llPayWayTitle.isVisible = false
            binding.llPay.isVisible = false
            binding.llLevel.isVisible = false
        }
        val titleColor = getThemeColor(R.attr.design_text900, requireContext(), R.color.design_GRY900)
        val redColor = getThemeColor(R.attr.design_redLine, requireContext(), R.color.design_red900)
        // The colour is reset on each render so that the red or grey of an earlier status does not
        // carry over.
        binding.status.setTextColor(titleColor)
        // Codes outside 0 to 5 change nothing more, so the previous status texts remain.
        when (orderInfo.orderInfo.orderStatus) {
            0 -> { // 订单待确认
                // Statuses 0 and 1 replace this fragment with one built from the order id as a
                // string; nothing happens when replaceFragment is null. The views above have
                // already been filled at this point.
                CommonController.replaceFragment?.invoke(OtcConfirmOrderFragment.newFragment(orderInfo.orderInfo.orderId.toString()))
            }
            1 -> {
                CommonController.replaceFragment?.invoke(OtcOrderStatusReleaseFragment.newFragment(orderInfo.orderInfo.orderId.toString()))
            }
            2 -> { // 订单已取消
                binding.apply {
                    status.text = getString(R.string.otc_order_cancel)
                    time.text = getString(R.string.otc_order_cancel_tip)
                    layoutButton.isVisible = false
                    btnConfirm.isVisible = false
                    btnAppealFull.isVisible = true
                    btnAppealFull.setText(R.string.appeal)
                }
            }
            3 -> { // 订单已成功
                binding.apply {
                    status.text = getString(R.string.otc_trade_success)
                    time.text = SpannableStringBuilder()
                        .append(
                            SpannableString("$selectQuote${orderInfo.orderInfo.amount}").apply {
                                setForegroundColor(
                                    requireContext(),
                                    requireContext().getThemeResourceId(R.attr.design_text900)
                                )
                            }
                        )
                        .append(getString(R.string.save_to_wallet_already))
                    layoutButton.isVisible = true
                    btnConfirm.isVisible = false
                    btnAppealFull.isVisible = false
                    btnAppeal.setText(R.string.appeal)
                }
            }
            4 -> { // 订单申诉中
                binding.apply {
                    status.setTextColor(redColor)
                    // When isCancel is true, the appealing texts are shown with the cancel-appeal
                    // button; when it is false or appealInfo is null, the being-appealed texts are
                    // shown and that button is hidden. The appeal code is tinted and bolded in
                    // both cases.
                    if (orderInfo.appealInfo?.isCancel == true) {
                        status.text = getString(R.string.appealing)
                        time.text = SpannableStringBuilder()
                            .append(getString(R.string.appealing_tip))
                            .append(
                                SpannableString(orderInfo.appealInfo?.appealCode).apply {
                                    setForegroundColor(
                                        requireContext(),
                                        requireContext().getThemeResourceId(R.attr.design_text900)
                                    )
                                    setBold()
                                }
                            )
                        btnAppealFull.isVisible = true
                        btnAppealFull.setText(R.string.otc_cancel_appeal)
                    } else {
                        status.text = getString(R.string.being_appealed)
                        time.text = SpannableStringBuilder()
                            .append(getString(R.string.being_appealed_tip))
                            .append(
                                SpannableString(orderInfo.appealInfo?.appealCode.orEmpty()).apply {
                                    setForegroundColor(
                                        requireContext(),
                                        requireContext().getThemeResourceId(R.attr.design_text900)
                                    )
                                    setBold()
                                }
                            )
                        btnAppealFull.isVisible = false
                    }
                    layoutButton.isVisible = false
                    btnConfirm.isVisible = false
                }
            }
            5 -> {
                binding.apply {
                    // Appeal canceled uses the text600 grey and leaves the time text as a previous
                    // render set it.
                    status.setTextColor(getThemeColor(R.attr.design_text600, requireContext(), R.color.design_GRY600))
                    status.text = getString(R.string.appeal_canceled)
                    btnConfirm.isVisible = false
                    layoutButton.isVisible = false
                    btnAppealFull.isVisible = false
                }
            }
        }
    }
}
