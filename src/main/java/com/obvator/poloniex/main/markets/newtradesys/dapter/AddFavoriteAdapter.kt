/*
 * Shows a checklist of trading symbols, each with its volume in fiat, so the user can tick which
 * ones to add as favorites. The caller assigns `beans`. `onCreateViewHolder` inflates a row and
 * binds its four child views. `onBindViewHolder` splits the symbol into its two currencies, writes
 * the volume line and syncs the checkbox with the bean. Each toggle first writes the new state
 * into that same bean and then invokes the provider, so the provider sees the current selection in
 * the shared bean objects.
 */
package com.obvator.poloniex.main.markets.newtradesys.dapter

import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemAddFavoriteBinding
import com.obvator.poloniex.main.futures.trade.inflateLayout
import com.obvator.poloniex.main.markets.newtradesys.NTSFavoriteProvider
import com.obvator.poloniex.main.markets.newtradesys.bean.AddFavoriteBean

/**
 * The provider is invoked once after every user toggle, after the toggled bean's `checked` flag
 * has already been updated.
 */
class AddFavoriteAdapter(
    val checkChangeAction: NTSFavoriteProvider,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not redraw anything by itself; the caller has to notify the
     * adapter after replacing it.
     */
    var beans: List<AddFavoriteBean> = listOf()

    override fun getItemCount(): Int {
        return beans.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        val bean = beans[position]
        // The cast holds because `onCreateViewHolder` only ever returns this inner `ViewHolder`.
        val holder = viewHolder as ViewHolder
        val itemView = holder.volumeView
        val view = holder.favoriteCheckBox

        val root = holder.leftCurrencyView
        val holder1 = holder.binding
        val holder12 = holder1.root
        val resources = holder12.context.resources

        val dimension = resources.getDimension(R.dimen.design_half_grid_unit)
        // Each row gets a rounded background whose corner radius is half a grid unit and whose
        // color comes from the theme's input background attribute, resolved against the row's root
        // view.
        val colorState = com.obvator.poloniex.utils.DrawableUtils.createRoundedDrawable(dimension, SdkHelpers.getThemeColor(R.attr.design_inputNormalBackground, holder12, "getContext(...)"))

        holder1.root.background = colorState

        val symbol = bean.symbol
        val volText = bean.symbol
        val last = bean.amountToFiat


        // Only the first two parts are used; for example "BTC_USDT" shows "BTC" on the left and
        // "/USDT" on the right, and "A_B_C" would show "A" and "/B".
        if (volText.contains("_")) {
            val currency = root

            val tview = holder.rightCurrencyView
            val text = symbol
            val currencyPairSeparator = "_"
            val list = text.split(currencyPairSeparator)
            currency.text = list[0]
            tview.text = "/"+ list[1]

        } else {
            // Without a separator the whole symbol goes to the left view, and the right view is
            // cleared.
            root.text = volText
            holder.rightCurrencyView.text = ""
        }

        // The old listener is removed before `isChecked` is set, so the listener from a recycled
        // row's previous bean does not fire, overwrite that bean's flag or call the provider
        // during binding.
        view.setOnCheckedChangeListener(null)
        view.isChecked = bean.checked
        // Both branches write the localized volume label, a space and the amount, so "--" is shown
        // the same way as a real amount.
        if (last == "--") {
            SdkHelpers.setTextConcat(viewHolder.itemView.context.getString(R.string.vol), " ", last, itemView)

        } else {
            SdkHelpers.setTextConcat(viewHolder.itemView.context.getString(R.string.vol), " ", last, itemView)
        }

        // The listener captures this position's bean, so a toggle changes only the bean currently
        // shown in the row.
        view.setOnCheckedChangeListener { _, isChecked ->
            bean.checked = isChecked
            checkChangeAction.invoke()
        }
    }

    /**
     * Looks up the required children in a fixed order, and `missing` always holds the id being
     * looked up. If any lookup returns null, the exception below names that id.
     */
    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        position: Int
    ): RecyclerView.ViewHolder {

        val item = viewGroup.inflateLayout(R.layout.item_add_favorite, viewGroup, false)

        // id of the first child view that could not be found
        var missing = R.id.favirite_cb
        val found = ViewBindings.findChildViewById<CheckBox>(item, R.id.favirite_cb)
        if (found != null) {
            missing = R.id.tv_left_currency
            val found2 = ViewBindings.findChildViewById<TextView>(item, R.id.tv_left_currency)
            if (found2 != null) {
                missing = R.id.tv_right_currency
                val found3 = ViewBindings.findChildViewById<TextView>(item, R.id.tv_right_currency)
                if (found3 != null) {
                    missing = R.id.tv_volume
                    val found4 = ViewBindings.findChildViewById<TextView>(item, R.id.tv_volume)
                    if (found4 != null) {
                        // The layout's root must be a `ConstraintLayout`; any other root type
                        // makes this cast throw `ClassCastException`.
                        val maidLayout = item as ConstraintLayout

                        val viewHolder =
                            ViewHolder(ItemAddFavoriteBinding(maidLayout,
                                found,
                                found2,
                                found3,
                                found4))

                        return viewHolder
                    }
                }
            }
        }
        // Reached only when a lookup failed, and the message carries the resource name of the
        // first view that was not found.
        throw NullPointerException(
            "Missing required view with ID: " + item.getResources()
                .getResourceName(missing)
        )
    }

    /**
     * Keeps the binding and its four views so that binding a row does not search the view tree
     * again.
     */
    inner class ViewHolder(itemBinding: ItemAddFavoriteBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        val binding = itemBinding
        val leftCurrencyView = itemBinding.tvLeftCurrency
        val rightCurrencyView = itemBinding.tvRightCurrency
        val volumeView = itemBinding.tvVolume
        val favoriteCheckBox = itemBinding.faviriteCb

    }
}
