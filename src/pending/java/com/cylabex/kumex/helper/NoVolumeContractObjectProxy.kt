/*
 * Inflates a contract quote row and fills it with a contract's symbol, price and rate. createView
 * builds the view, stores its context, resolves the theme's primary text color and forwards row
 * taps to the callback. bindView then fills the row from a ContractItem and passes the last price
 * to a trade animation. createView must run before bindView, because bindView reads the context
 * and color it sets.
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
import com.cylabex.utils.dimensionutils.DecimalPrecision
import com.cylabex.utils.dimensionutils.StringUtils
import com.cylabex.utils.dimensionutils.afterLayout

class NoVolumeContractObjectProxy(
    override val parent: ViewGroup,
    override val callback: ItemBinder<ContractItem>?
) :
    BaseItemProxy<ContractItem>(parent, callback) {

    /**
     * Set only in createView, so calling bindView first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    /**
     * Stays null until createView resolves the theme's primary text color into it.
     */
    private var symbolColor: Int?=null

    override fun createView(): View {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.bkumex_item_contract_quotes_no_volume,
            parent,
            false
        )
        context = view.context
        // Passing true to resolveAttribute follows references, so resourceId names the color
        // resource that getColor turns into an int.
        val id = TypedValue()
        view.context.theme.resolveAttribute(android.R.attr.textColorPrimary,id,true)
        symbolColor = ContextCompat.getColor(view.context,id.resourceId)
        // Forwards the item view, its position and bound data to the callback
        view.setOnClickListener {
            // Uses data!!, so an item must be bound before the row is tapped.
            callback?.onItemClick(view, holder.adapterPosition, data!!)
        }
        return view
    }

    override fun bindView(d: ContractItem) {
        super.bindView(d)
        // info() may be null, so the combined text can be built without its show text; symbolColor
        // tints that part.
        holder.itemView.findViewById<TextView>(R.id.symbol).text =
            StringUtils.combine(
                d.info()?.getShowText(context, true, symbolColor = symbolColor),
                StringUtils.formatSymbol(d.contract().symbol)
            )
        holder.itemView.findViewById<ShowHideTextView>(R.id.price).text = d.price()
        // Price and rate share one trend color, and only the rate also gets the trend background.
        holder.itemView.findViewById<ShowHideTextView>(R.id.price).setTextColor(d.trendColor(parent.context))
        holder.itemView.findViewById<ShowHideTextView>(R.id.rate).text = d.rate()
        holder.itemView.findViewById<ShowHideTextView>(R.id.rate).setTextColor(d.trendColor(parent.context))
        holder.itemView.findViewById<ShowHideTextView>(R.id.rate).setBackgroundResource(d.trendBackground())

        val tradeAnimation = holder.itemView.findViewById<TradeAnimationView>(R.id.tradeAnimation)
        // The contract symbol keys the animation, and round receives null when lastPrice is null.
        tradeAnimation.updateValue(d.contract().symbol,
            DecimalPrecision.round(d.contract().lastPrice?.toDouble()))
    }
}
