/*
 * Shows a bottom sheet whose content is the inflated coupon example layout, passing title, close
 * callback and theme unchanged to BaseBottomSheet.
 */
package com.obvator.poloniex.main.earn.coupon

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.velrivex.design.widgets.BaseBottomSheet
import com.obvator.poloniex.databinding.DialogEarnCouponExampleBinding

class EarnCouponInfoDialog(
    context: Context,
    title: String?,
    onClose: (() -> Unit)?,
    theme: Int,
) : BaseBottomSheet(context, title, onClose, theme) {

    override fun createContentView(): View =
        DialogEarnCouponExampleBinding.inflate(LayoutInflater.from(context)).root

}
