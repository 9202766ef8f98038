package com.obvator.poloniex.main.futures.trade

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.velrivex.design.widgets.ExpandableBottomSheetDialog

// Split from FuturesTradeUtilsKt.kt, which still waits, so that the design bottom sheets build.
fun ExpandableBottomSheetDialog.setBackgroundColorFromDialog(@ColorRes resId: Int, view: View) {
    view.setBackgroundColor(ContextCompat.getColor(context, resId))
}
