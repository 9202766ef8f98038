/*
 * Lists rows in which a checked row shows the check icon and the theme's green line colour, while
 * unchecked rows hide the icon and use the text900 colour. Each tap goes to the callback. Items
 * must extend this file's BaseData, because binding casts the list to it.
 */
package com.obvator.poloniex.main.nts.trade

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.PriceLeverSheetItemBinding
import com.obvator.poloniex.main.futures.trade.inflateLayout

class PriceLeverCheckAdapter<T>(private val onClick: (position: Int, item: T) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The caller sets this list, and nothing here sends a notify call, so assign it before the
     * list is laid out.
     */
    var items: List<T> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder<T>).run {
            val list = items as List<BaseData<*>>
            val binding = holder.itemBinding
            val checked = binding.ivChecked
            val root = binding.root
            val context = root.context
            val data = list[position]
            // A tap reports the position from this bind, sets the item checked and redraws only
            // that row, so rows checked earlier stay checked.
            ViewUtils.onClick(root) {
                holder.onClick(position, data as T)
                data.checked = true
                notifyItemChanged(position)
            }
            binding.viewName.text = data.getLabel()
            if (data.checked) {
                context.getThemeColorOrNull(R.attr.design_greenLine)?.let { binding.viewName.setTextColor(it) }
                checked.visibility = View.VISIBLE
            } else {
                checked.visibility = View.GONE
                context.getThemeColorOrNull(R.attr.design_text900)?.let { binding.viewName.setTextColor(it) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with attachToRoot false, so RecyclerView adds the row itself.
        return PriceLeverSheetItemBinding.bind(
            parent.inflateLayout(
                R.layout.price_lever_sheet_item, parent, false
            )
        ).run {
            BaseViewHolder<T>(this, onClick)
        }
    }

    class BaseViewHolder<T>(
        val itemBinding: PriceLeverSheetItemBinding,
        val onClick: (position: Int, item: T) -> Unit
    ) : RecyclerView.ViewHolder(itemBinding.root) {}

    abstract class BaseData<T> {
        /**
         * Must be set before the row binds whenever getLabel reads it, as PriceLeverData's does.
         */
        lateinit var displayName: String

        var checked = false

        abstract fun getLabel(): String
    }
}
