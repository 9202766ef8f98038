/*
 * Turns a ContractItem into one row of the market selector list and highlights the row whose
 * symbol equals KuMexDataManager.currentSymbol. createView inflates the row and attaches the click
 * handler. bindView sets the background first, then the symbol, price and rate views, and finally
 * passes the last price to the trade animation view. The highlight is only checked during
 * bindView, so it stays as it is until the row is bound again.
 */
package com.cylabex.kumex.helper

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cylabex.kumex.KuMexDataManager
import com.cylabex.kumex.R
import com.cylabex.kumex.view.TradeAnimationView
import com.cylabex.resources.widget.ShowHideTextView
import com.cylabex.sdk.BaseItemProxy
import com.cylabex.sdk.ItemBinder
import com.cylabex.utils.ext.orZero
import com.cylabex.utils.ext.setClickAction

open class MarketSelectorObjectProxy(
        override val parent: ViewGroup,
        override val callback: ItemBinder<ContractItem>?
) : BaseItemProxy<ContractItem>(parent, callback) {

    override fun createView(): View {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.bkumex_item_market_selector, parent, false)
        view.setClickAction {
            // The adapter position is read when the click happens, so a recycled row reports its
            // current item.
            callback?.onItemClick(view, holder.adapterPosition, data!!)
        }
        return view
    }

    @SuppressLint("SetTextI18n")
    override fun bindView(item: ContractItem) {
        super.bindView(item)

        val view = holder.itemView

        val context = view.context
        val info = item.info()
        // Both colours are set on every bind, so a recycled row never keeps an earlier highlight.
        view.setBackgroundColor(ContextCompat.getColor(
                context,
                if (info?.symbol == KuMexDataManager.currentSymbol)
                    R.color.selector_background_selected
                else R.color.selector_background)
        )

        with(view) {
            findViewById<TextView>(R.id.symbol).text = item.symbolText()
            findViewById<ShowHideTextView>(R.id.price).text = item.priceText()
            findViewById<ShowHideTextView>(R.id.rate).apply {
                text = item.rateText()
                setTextColor(item.rateColor(this@MarketSelectorObjectProxy.parent.context))
                setBackgroundResource(item.rateBackgroundRes())
            }
            // A missing last price reaches updateValue as 0.0 through orZero, keyed by the
            // contract symbol.
            findViewById<TradeAnimationView>(R.id.tradeAnimation)
                    .updateValue(item.contract().symbol, item.contract().lastPrice?.toDouble().orZero())
        }
    }
}
