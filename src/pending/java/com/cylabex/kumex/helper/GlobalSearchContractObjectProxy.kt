/*
 * Turns a ContractItem into one row of the global search results, with the symbol, an optional
 * full name, the price and the rate. createView inflates the row, resolves the theme's primary
 * text colour into symbolColor and attaches the click handler. bindView then uses that colour for
 * the symbol and the price, so the colour only applies once createView has run.
 */
package com.cylabex.kumex.helper

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cylabex.kumex.R
import com.cylabex.kumex.view.TradeAnimationView
import com.cylabex.resources.widget.ShowHideTextView
import com.cylabex.sdk.BaseItemProxy
import com.cylabex.sdk.ItemBinder
import com.cylabex.utils.ext.orDefault
import com.cylabex.utils.ext.orZero
import com.cylabex.utils.ext.setClickAction
import com.cylabex.utils.ext.toSafeText

class GlobalSearchContractObjectProxy(
        override val parent: ViewGroup,
        override val callback: ItemBinder<ContractItem>?
) : BaseItemProxy<ContractItem>(parent, callback) {


    /**
     * Captured from the parent when the object is built; inflation and the symbol text both use
     * it.
     */
    private val mContext: Context = parent.context
    /**
     * Null until createView resolves it; while it is null, bindView leaves the price colour
     * unchanged.
     */
    private var symbolColor: Int? = null

    override fun createView(): View {
        val view = LayoutInflater.from(mContext).inflate(R.layout.bkumex_item_contract_full_name, parent, false)
        val typedValue = TypedValue()
        // Looks up textColorPrimary in the row's theme and reads its resourceId as a colour
        // resource, once per created view rather than on every bind.
        view.context.theme.resolveAttribute(android.R.attr.textColorPrimary, typedValue, true)
        symbolColor = ContextCompat.getColor(view.context, typedValue.resourceId)
        view.setClickAction {
            callback?.onItemClick(view, holder.adapterPosition, data!!)
        }
        return view
    }

    override fun bindView(item: ContractItem) {
        super.bindView(item)
        val view = holder.itemView

        with(view) {
            // Uses the info's formatted text, in the primary colour and not bold; when info() or
            // that text is null, orDefault falls back to the raw contract symbol.
            findViewById<TextView>(R.id.symbol).text = item.info()?.getShowText(mContext, textColor = symbolColor, isBold = false)
                    .orDefault(item.contract().symbol.toSafeText())
            val fullName = item.fullName()
            // Visibility is set in both branches because rows are recycled: a row that showed a
            // full name has to be hidden again for an item without one.
            if (fullName != null) {
                findViewById<TextView>(R.id.fullname).text = fullName
                findViewById<TextView>(R.id.fullname).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.fullname).visibility = View.GONE
            }
            findViewById<ShowHideTextView>(R.id.price).apply {
                text = item.priceText()
                symbolColor?.let {
                    setTextColor(it)
                }
            }
            findViewById<ShowHideTextView>(R.id.rate).apply {
                text = item.rateText()
                // Unlike the quote rows, this row sets only the rate's text and colour and no
                // background.
                setTextColor(item.rateColor(this@GlobalSearchContractObjectProxy.parent.context))
            }
            findViewById<TradeAnimationView>(R.id.tradeAnimation)
                    .updateValue(item.contract().symbol, item.contract().lastPrice?.toDouble().orZero())
        }
    }
}
