/*
 * Turns a ContractItem into one row of the contract quotes list. createView inflates the row once
 * and attaches a click handler that reports the row to the ItemBinder callback. bindView runs for
 * each item after the base class's own binding and fills the symbol, volume, price, amount and
 * rate views, then passes the last price to the trade animation view.
 */
package com.cylabex.kumex.helper

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cylabex.kumex.R
import com.cylabex.kumex.view.TradeAnimationView
import com.cylabex.resources.widget.ShowHideTextView
import com.cylabex.sdk.BaseItemProxy
import com.cylabex.sdk.ItemBinder
import com.cylabex.utils.ext.orZero
import com.cylabex.utils.ext.setClickAction

open class ContractObjectProxy(
        override val parent: ViewGroup,
        override val callback: ItemBinder<ContractItem>?
) : BaseItemProxy<ContractItem>(parent, callback) {

    override fun createView(): View {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.bkumex_item_contract_quotes, parent, false)
        view.setClickAction {
            // The position is read from the holder when the click happens, not when the view is
            // inflated, so a recycled row reports the item it shows now.
            callback?.onItemClick(view, holder.adapterPosition, data!!)
        }
        return view
    }

    @SuppressLint("SetTextI18n")
    override fun bindView(item: ContractItem) {
        super.bindView(item)

        val view = holder.itemView

        with(view) {
            findViewById<TextView>(R.id.symbol).text = item.displayTitle(this@ContractObjectProxy.parent.context)
            findViewById<ShowHideTextView>(R.id.volume).text = item.volumeText()
            findViewById<ShowHideTextView>(R.id.price).text = item.priceText()
            findViewById<ShowHideTextView>(R.id.amount).text = item.amountText()
            // Text, colour and background are all set on every bind, replacing whatever a recycled
            // row showed before.
            findViewById<ShowHideTextView>(R.id.rate).apply {
                text = item.rateText()
                setTextColor(item.rateColor(this@ContractObjectProxy.parent.context))
                setBackgroundResource(item.rateBackgroundRes())
            }
            findViewById<TradeAnimationView>(R.id.tradeAnimation)
                    .updateValue(item.contract().symbol, item.contract().lastPrice?.toDouble().orZero())
        }
    }
}
