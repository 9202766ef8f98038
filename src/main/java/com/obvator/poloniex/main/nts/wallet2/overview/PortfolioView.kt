package com.obvator.poloniex.main.nts.wallet2.overview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.obvator.poloniex.R

/**
 * The wallet overview's portfolio card: the total as its header, the account rows of the estimate
 * panel while the panel is open, and the deposit and buy buttons. A tap on the header opens or
 * closes the panel.
 */
class PortfolioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private var listener: PortfolioViewListener? = null
    private var opened = false
    private val header = TextView(context)
    private val details = TextView(context)
    private val rows = LinearLayout(context).apply { orientation = VERTICAL }
    private val rechargeButton = Button(context).apply { setText(R.string.deposit) }
    private val buyButton = Button(context).apply { setText(R.string.buy) }

    /** The estimate panel's rows: SpotPriceAsset and FuturesAsset entries. */
    var items: List<Any> = emptyList()
        set(value) {
            field = value
            showRows()
        }

    init {
        orientation = VERTICAL
        addView(header)
        addView(details)
        addView(rows)
        addView(rechargeButton)
        addView(buyButton)
        rows.visibility = View.GONE
        header.setOnClickListener { if (opened) listener?.onClosed() else listener?.onOpened() }
        rechargeButton.setOnClickListener { listener?.onRecharge() }
        buyButton.setOnClickListener { listener?.onBuyCrypto() }
    }

    fun setListener(listener: PortfolioViewListener) {
        this.listener = listener
    }

    fun onSwitchStatus(open: Boolean) {
        opened = open
        rows.visibility = if (open) View.VISIBLE else View.GONE
    }

    // Until a total is known the header shows the empty-data placeholder.
    fun showPlaceholder(value: String?) {
        if (value == null) header.setText(R.string.default_empty_data)
    }

    // The header shows the total and the line below it the spot, futures, earn and copy-trade amounts.
    fun updateWalletHeader(totalBalance: String?, valuation: String?, contractValuation: String?, pnl: String?, report: String?) {
        header.text = totalBalance ?: context.getString(R.string.default_empty_data)
        details.text = listOfNotNull(valuation, contractValuation, pnl, report).joinToString("  ")
    }

    fun updateHeader(availableAsset: String?) {
        header.text = availableAsset ?: context.getString(R.string.default_empty_data)
    }

    private fun showRows() {
        rows.removeAllViews()
        items.forEach { item ->
            val text = when (item) {
                is SpotPriceAsset -> listOfNotNull(item.amount, item.percent).joinToString(" ")
                is FuturesAsset -> listOfNotNull(item.amount, item.percent).joinToString(" ")
                else -> item.toString()
            }
            rows.addView(TextView(context).apply { this.text = text })
        }
    }
}
