/*
 * A FrameLayout that fills itself from the order_confirmed layout as soon as it is constructed,
 * whether it is created in code or inflated from XML.
 */
package com.obvator.poloniex.main.trade.tradeform

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.obvator.poloniex.R

class OrderConfirmedView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.order_confirmed, this)
    }

}
