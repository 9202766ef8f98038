package com.obvator.poloniex.main.nts.trade

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * List of one side of the order book on the trade screen; its screen sets the layout manager and
 * adapter.
 */
class OrderBookRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr)
