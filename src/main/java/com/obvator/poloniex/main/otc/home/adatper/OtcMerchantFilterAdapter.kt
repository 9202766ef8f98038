/*
 * Shows merchant filter options as a list of labels, highlighting checked ones with the green
 * theme colors and a 4dp rounded background. A tap only reports the filter to clickAction; the
 * adapter never changes checked itself, so the caller must push a new list through setData, which
 * diffs it against the current one by filter type.
 */
package com.obvator.poloniex.main.otc.home.adatper

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemMerchantFilterBinding
import com.obvator.poloniex.main.otc.home.bean.C2CMerchantFilterType
import com.obvator.poloniex.utils.DrawableUtils

class OtcMerchantFilterAdapter(val clickAction: (C2CMerchantFilterType) -> Unit): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var filters: List<C2CMerchantFilterType> = listOf()



    override fun getItemCount() = filters.size


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding =
            ItemMerchantFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as ViewHolder
            val item = filters[position]
            holder.binding.root.let { view ->
                view.text = item.name
                // getThemeColor is given a fallback color resource, but the background is replaced
                // only when its attribute resolves; otherwise the recycled view keeps its previous
                // background.
                if (item.checked) {
                    view.setTextColor(
                        view.context.getThemeColor(
                            R.attr.design_greenLine, defaultColor = R.color.design_GRN900
                        )
                    )
                    view.context.getThemeColorOrNull(R.attr.design_green10)
                        ?.let { view.background = DrawableUtils.createRoundedDrawable(ViewUtils.dpToPixels(4f), it) }
                } else {
                    view.setTextColor(
                        view.context.getThemeColor(
                            R.attr.design_text900, defaultColor = R.color.design_GRY900
                        )
                    )
                    view.context.getThemeColorOrNull(R.attr.design_inputNormalBackground)
                        ?.let { view.background = DrawableUtils.createRoundedDrawable(ViewUtils.dpToPixels(4f), it) }
                }
                view.setOnClickListener {
                    clickAction.invoke(item)
                }
            }
    }

    fun setData(data: List<C2CMerchantFilterType>) {
        val diffCallback = DiffCallback(filters, data)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // Swapping filters between computing and dispatching the diff keeps getItemCount and
        // rebinds in step with the notifications.
        filters = data
        diffResult.dispatchUpdatesTo(this@OtcMerchantFilterAdapter)
    }

    class DiffCallback constructor(private val oldList: List<C2CMerchantFilterType>, private val newList: List<C2CMerchantFilterType>) :
        DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Filters are matched by type, so toggling checked on the same type counts as a content
         * change, not a removal and insertion.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].type == newList[newItemPosition].type
        }

        /**
         * Contents are compared by their string forms; rows whose strings match are not rebound.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].toString() == newList[newItemPosition].toString()
        }
    }

    inner class ViewHolder(val binding: ItemMerchantFilterBinding) :
        RecyclerView.ViewHolder(binding.root)
}
