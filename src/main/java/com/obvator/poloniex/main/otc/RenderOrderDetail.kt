/*
 * Renders one sell-side OTC order detail into the fragment's views. When the order moves from
 * status 1 to 3, it also opens a success page through CommonController. The fragment field
 * currentStatus carries the previous status between calls, so details must be rendered in the
 * order they arrive. Header and price fields are filled, then a when on the status code picks the
 * status text, the tip and which of btnConfirm, layoutButton and btnAppealFull show. Finally the
 * chosen payment method's fields are inflated as rows into llPay, replacing the rows from an
 * earlier render.
 */
package com.obvator.poloniex.main.otc

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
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
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.common.CommonController
import java.math.BigDecimal
import java.text.SimpleDateFormat

internal fun OtcOrderSellDetailFragment.renderOrderDetail(detail: OtcOrderDetail) {
    val status = detail.orderInfo.orderStatus
    // Order went from "buyer paid" straight to "finished": show the success page once.
    if (currentStatus == 1 && status == 3) {
        // currentStatus is recorded before navigating, so a later render with status 3 sees 3
        // rather than 1 and does not open the page again; e.g. the sequence 0, 1, 3, 3 opens it
        // once, on the third call, while 0, 3 never opens it.
        currentStatus = status
        // Quantity and asset name are read from the view model's current state, not from detail;
        // if that state has no order detail, both become empty strings.
        val detailData = viewModel.state.value.orderDetail?.orderInfo
        val buyContent = detailData?.quantity ?: ""
        val cryptoAssetName = detailData?.cryptoAssetName ?: ""
        CommonController.openFragment?.invoke(
            OtcOrderStatusSuccessFragment.newFragment(
                buyContent, cryptoAssetName, getString(R.string.save_to_buyer_wallet)
            )
        )
    } else {
        currentStatus = status
    }

    val assetsCode = detail.orderInfo.cryptoAssetName
    setCurrencyImage(assetsCode, binding.coin, sharedPreferences.isDarkThemeEnabled())
    // A SimpleDateFormat built from a pattern alone uses the device's default locale and time
    // zone.
    binding.date.text =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(detail.orderInfo.gmtCreate)

    val currencyCode = detail.orderInfo.quoteAssetSymbol
    // Each call resolves a theme attribute and falls back to the given colour resource; gray is
    // the default status colour, and red and grey replace it for statuses 4 and 5.
    val gray = getThemeColor(R.attr.design_text900, requireContext(), R.color.design_GRY900)
    val red = getThemeColor(R.attr.design_redLine, requireContext(), R.color.design_red900)
    val grey = getThemeColor(R.attr.design_text600, requireContext(), R.color.design_GRY600)

    // The status view keeps the colour from the previous render, so it is reset here; otherwise
    // the red of status 4 would remain after a move to another status.
    binding.status.setTextColor(gray)
    // Codes outside 0 to 5 match no branch, so the texts and buttons from the previous render
    // stay.
    when (status) {
        // waiting for the buyer to pay
        0 -> {
            binding.status.text = getString(R.string.wait_for_buyer_pay)
            binding.time.text = getString(R.string.wait_for_buyer_pay_tip)
            binding.btnConfirm.visibility = View.VISIBLE
            binding.btnConfirm.text = getString(R.string.confirm_received_pay)
            binding.layoutButton.visibility = View.GONE
            binding.btnAppealFull.visibility = View.GONE
            // The button is shown but disabled while the buyer has not paid.
            binding.btnConfirm.isEnabled = false
        }

        // buyer has paid
        1 -> {
            binding.status.text = getString(R.string.buyer_pay_success)
            binding.time.text = getString(R.string.buyer_pay_success_tip)
            binding.btnConfirm.visibility = View.GONE
            binding.layoutButton.visibility = View.VISIBLE
            binding.btnAppealFull.visibility = View.GONE
            // In this state, confirming receipt is offered through btnAssets inside layoutButton
            // rather than through btnConfirm.
            binding.btnAssets.text = getString(R.string.confirm_received_pay)
        }

        // order canceled
        2 -> {
            binding.status.text = getString(R.string.otc_order_cancel)
            binding.time.text = getString(R.string.otc_order_cancel_tip)
            binding.btnConfirm.visibility = View.GONE
            binding.layoutButton.visibility = View.GONE
            binding.btnAppealFull.visibility = View.VISIBLE
            binding.btnAppealFull.setText(R.string.appeal)
        }

        // trade finished
        3 -> {
            binding.status.text = getString(R.string.otc_trade_success)
            // For example, quantity "0.5" and asset name "ABC" give "0.5 ABC", which is tinted
            // with the text900 colour, bolded and appended after the tip and a space.
            val amountText =
                SpannableString("${detail.orderInfo.quantity} ${detail.orderInfo.cryptoAssetName}")
            amountText.setForegroundColor(
                requireContext(), requireContext().getThemeResourceId(R.attr.design_text900)
            )
            amountText.setBold()
            binding.time.text =
                SpannableStringBuilder().append(getString(R.string.sold_coin_success_tip)).append(" ")
                    .append(amountText)
            binding.btnConfirm.visibility = View.GONE
            binding.layoutButton.visibility = View.VISIBLE
            binding.btnAppealFull.visibility = View.GONE
            // btnAssets carried the confirm label under status 1, so its label must be set again
            // here.
            binding.btnAssets.setText(R.string.check_assets)
            binding.btnAppeal.setText(R.string.appeal)
        }

        // under appeal
        4 -> {
            binding.status.setTextColor(red)
            // When isCancel is true, the appealing texts are shown with the cancel-appeal button;
            // when it is false or appealInfo is null, the being-appealed texts are shown and that
            // button is hidden. A missing appeal code appends an empty string.
            if (detail.appealInfo?.isCancel == true) {
                binding.status.text = getString(R.string.appealing)
                val tip = SpannableStringBuilder(getString(R.string.appealing_tip))
                val appealCode = SpannableString(detail.appealInfo?.appealCode ?: "")
                appealCode.setForegroundColor(
                    requireContext(), requireContext().getThemeResourceId(R.attr.design_text900)
                )
                appealCode.setBold()
                binding.time.text = tip.append(appealCode)

                binding.btnAppealFull.visibility = View.VISIBLE
                binding.btnAppealFull.setText(R.string.otc_cancel_appeal)
            } else {
                binding.status.text = getString(R.string.being_appealed)
                val tip = SpannableStringBuilder(getString(R.string.being_appealed_tip))
                val appealCode = SpannableString(detail.appealInfo?.appealCode ?: "")
                appealCode.setForegroundColor(
                    requireContext(), requireContext().getThemeResourceId(R.attr.design_text900)
                )
                appealCode.setBold()
                binding.time.text = tip.append(appealCode)

                binding.btnAppealFull.visibility = View.GONE
            }
            binding.btnConfirm.visibility = View.GONE
            binding.layoutButton.visibility = View.GONE
        }

        // appeal canceled
        5 -> {
            // Only the status colour, the text and the buttons change here; the time text keeps
            // what a previous render set.
            binding.status.setTextColor(grey)
            binding.status.text = getString(R.string.appeal_canceled)
            binding.btnConfirm.visibility = View.GONE
            binding.layoutButton.visibility = View.GONE
            binding.btnAppealFull.visibility = View.GONE
        }
    }

    binding.nickname.text = detail.merchantInfo.nickName
    // The sell label is tinted with the redLine colour and followed by a space and the asset name.
    val sellText = SpannableString(getString(R.string.sell))
    sellText.setForegroundColor(
        requireContext(), requireContext().getThemeResourceId(R.attr.design_redLine)
    )
    binding.type.text = SpannableStringBuilder().append(sellText).append(" ")
        .append(detail.orderInfo.cryptoAssetName)

    // amount is a string parsed by BigDecimal, so a non-numeric value throws
    // NumberFormatException. The quote symbol is prefixed with no space between it and the number.
    binding.totalPrice.text = "$currencyCode${
        FormatUtils.formatFixedDecimals(
            BigDecimal(detail.orderInfo.amount).toDouble(), 2
        )
    }"

    binding.price.text = "$currencyCode${
        FormatUtils.formatFixedDecimals(
            detail.orderInfo.quote.toDouble(), 2
        )
    }"

    binding.amount.text = "${detail.orderInfo.quantity} ${detail.orderInfo.cryptoAssetName}"

    binding.order.text = detail.orderInfo.orderNo
    binding.nickname.text = detail.merchantInfo.nickName
    binding.groupRealname.visibility = View.VISIBLE
    binding.realname.text = detail.merchantInfo.realName
    // Tapping the order number copies it.
    ViewUtils.onClick(binding.order, OtcSellDetailActionHandler(this, 5))

    // Prefer the method the buyer paid with, otherwise fall back to the first one.
    val selectedPaymentMethod = detail.paymentMethod?.let {
        // Inside let, it is the non-null list. The first method whose id equals buyPayAccount is
        // chosen, otherwise the list's first entry; an empty list yields null, which hides the
        // payment section.
        detail.paymentMethod?.find { it.id == detail.c2cOrder.buyPayAccount } ?: it.firstOrNull()
    }
    if (selectedPaymentMethod != null) {
        binding.llPayWayTitle.visibility = View.VISIBLE
        binding.llPay.visibility = View.VISIBLE
        binding.divider2.visibility = View.VISIBLE
        binding.payWay.text = selectedPaymentMethod.payMethodName
        binding.payColor.setBackgroundColor(selectedPaymentMethod.safeColor.parseColorOrDefault())

        // The first two children are the static header; drop the previously added items.
        if (binding.llPay.childCount > 2) {
            // The two header children stay. For example, with 5 children the views at indices 2 to
            // 4 are removed. Without this step, each re-render would add another copy of every
            // field row.
            binding.llPay.removeViews(2, binding.llPay.childCount - 2)
        }
        val payMethodItems = selectedPaymentMethod.modelFieldsList
        payMethodItems.forEach { value ->
            val withdrawMethodItems = ItemOtcPayMethodBinding.inflate(
                LayoutInflater.from(context),
                binding.llPay
            )

            val ivQrCode = withdrawMethodItems.qrCode
            val ivCopy = withdrawMethodItems.copy
            val tvValue = withdrawMethodItems.value
            withdrawMethodItems.key.text = value.name
            // Fields of type qrCode show only the QR image, and its click handler receives the
            // field; all other fields show their value as text.
            if (value.valueType == "qrCode") {
                tvValue.isVisible = false
                ivCopy.isVisible = false
                ivQrCode.isVisible = true
                ViewUtils.onClick(ivQrCode, OtcPaymentMethodImageAction(value, 1))
            } else {
                tvValue.isVisible = true
                ivQrCode.isVisible = false
                tvValue.text = value.value
                // The copy icon is shown, and given a handler, only for copyable fields.
                ivCopy.isVisible = value.copyable
                if (value.copyable) {
                    ViewUtils.onClick(ivCopy, OtcPayMethodCopyAction(withdrawMethodItems, value, 1))
                }
            }

            binding.llPay.addView(withdrawMethodItems.root)
        }
    } else {
        // When no method can be shown, the title, the list and the divider are hidden together.
        binding.llPayWayTitle.visibility = View.GONE
        binding.llPay.visibility = View.GONE
        binding.divider2.visibility = View.GONE
    }
}
