/*
 * Feeds a RecyclerView with a mixed list of fiat currency rows: section titles for used and all
 * currencies, currency rows, and an empty-state row, each OtcFiatListItem choosing its layout
 * through its numeric type. onCreateViewHolder maps that type to one of five holders, and
 * onBindViewHolder dispatches on the holder class, casting the item at the same position to the
 * matching subclass. Callers replace the whole list through setData, which diffs old against new
 * with DiffCallback and sends only the changed positions to the RecyclerView. Tapping an
 * all-currencies row hands its bean to clickAction; used-currency rows get no click handler here.
 */
package com.obvator.poloniex.main.otc.home.adatper

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.poloniex.domain.model.OtcFiatBean
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemOtcFiatListBinding
import com.obvator.poloniex.databinding.ItemOtcFiatTitleBinding
import com.obvator.poloniex.databinding.ItemOtcSearchNoDataBinding
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.ObservedValueDispatcher
import com.obvator.poloniex.main.otc.home.bean.OtcFiatListItem

/**
 *描述:法币列表适配器
 **/
class OtcFiatAdapter(val clickAction: ObservedValueDispatcher) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Current rows in display order; assigning this directly skips change notifications, so
     * updates should go through setData.
     */
    var items: List<OtcFiatListItem> = listOf()


    override fun getItemCount() = items.size

    /**
     * The item's type picks the layout in onCreateViewHolder and so, indirectly, the holder class
     * that onBindViewHolder dispatches on.
     */
    override fun getItemViewType(position: Int) = items[position].type

    // View types: 1 used title, 2 used fiat, 3 all title, 4 all fiat, anything else the empty state
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            1 -> {
                val itemBinding =
                    ItemOtcFiatTitleBinding.inflate(LayoutInflater.from(parent.context), parent)
                UsedFiatTitleHolder(itemBinding)
            }

            2 -> {
                val itemBinding =
                    ItemOtcFiatListBinding.inflate(LayoutInflater.from(parent.context), parent)
                UsedFiatHolder(itemBinding)
            }

            3 -> {
                val itemBinding =
                    ItemOtcFiatTitleBinding.inflate(LayoutInflater.from(parent.context), parent)
                AllFiatTitleHolder(itemBinding)
            }

            4 -> {
                val itemBinding =
                    ItemOtcFiatListBinding.inflate(LayoutInflater.from(parent.context), parent)
                AllFiatHolder(itemBinding)
            }

            else -> {
                val itemBinding =
                    ItemOtcSearchNoDataBinding.inflate(LayoutInflater.from(parent.context), parent)
                NoDataViewHolder(itemBinding)
            }


        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is UsedFiatTitleHolder -> {
                holder.binding.root.text =
                    holder.binding.root.context.getString(R.string.common_fiat_currencies)
            }

            is UsedFiatHolder -> {
                // The cast assumes a type 2 row is a UsedFiatItem; another subclass carrying that
                // type would throw ClassCastException here.
                val item = items[position] as OtcFiatListItem.UsedFiatItem
                holder.binding.tvName.text = item.fiatInfo.shortName

            }

            is AllFiatTitleHolder -> {
                holder.binding.root.text =
                    holder.binding.root.context.getString(R.string.all_fiat_currencies)
            }

            is AllFiatHolder -> {
                val item = items[position] as OtcFiatListItem.AllFiatItem
                val root = holder.binding.root
                val tvName = holder.binding.tvName
                val ivFiat = holder.binding.ivFiat
                tvName.text = item.bean.shortName
                // Checked rows take the theme's green line color, others the main text color; if
                // the attribute does not resolve, setTextColor is skipped and a recycled view
                // keeps the color from its previous binding.
                if (item.bean.checked) {
                    root.context.getThemeColorOrNull(R.attr.design_greenLine)?.let {
                        tvName.setTextColor(it)
                    }
                } else {
                    root.context.getThemeColorOrNull(R.attr.design_text900)?.let {
                        tvName.setTextColor(it)
                    }
                }
                // Glide shows the default currency icon while the URL loads, and loading into
                // ivFiat replaces any earlier request on the same recycled view.
                Glide.with(root.context).load(item.bean.url)
                    .placeholder(R.drawable.design_svg_currency_default_icon).into(ivFiat)
                // The listener is set again on every bind so it captures this position's bean, not
                // one left over from an earlier row.
                root.setOnClickListener {
                    clickAction.invoke(item.bean)
                }
            }

            is NoDataViewHolder -> {
                val item = items[position] as OtcFiatListItem.NoData
                // An isEmpty value of true selects the no-network picture and text; false selects
                // the no-results-found ones.
                if (item.isEmpty) {
                    holder.binding.ivNoData.setImageResource(R.drawable.svg_no_wifi)
                    holder.binding.tvHint.setText(holder.binding.root.context.getString(R.string.no_network))
                } else {
                    holder.binding.ivNoData.setImageResource(R.drawable.svg_no_result_find)
                    holder.binding.tvHint.setText(holder.binding.root.context.getString(R.string.no_result_found))

                }
            }
        }
    }

    fun setData(data: List<OtcFiatListItem>) {
        val diffCallback = DiffCallback(items, data)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // The diff is computed against the old list first, and items is swapped before dispatch so
        // that rebinds triggered by the notifications read the new rows and getItemCount matches
        // the new size.
        items = data
        diffResult.dispatchUpdatesTo(this@OtcFiatAdapter)
    }

    class DiffCallback constructor(private val oldList: List<OtcFiatListItem>, private val newList: List<OtcFiatListItem>) :
        DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Rows are the same item when their types match and, for currency rows of the same
         * subclass, their currencyId also matches; for example, an old and a new UsedFiatItem both
         * with currencyId 5 count as one row, while title and no-data rows match on type alone.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return when (oldItem) {
                is OtcFiatListItem.UsedFiatItem -> {
                    if (newItem is OtcFiatListItem.UsedFiatItem) {
                        oldItem.type == newItem.type && oldItem.fiatInfo.currencyId == newItem.fiatInfo.currencyId
                    } else oldItem.type == newItem.type

                }

                is OtcFiatListItem.AllFiatItem -> {
                    if (newItem is OtcFiatListItem.AllFiatItem) {
                        oldItem.type == newItem.type && oldItem.bean.currencyId == newItem.bean.currencyId
                    } else oldItem.type == newItem.type
                }

                else ->oldItem.type == newItem.type
            }
        }

        /**
         * Called only for pairs that areItemsTheSame accepted, so old and new share a type and the
         * casts below line up; currency rows compare the string forms of their beans, and every
         * other row counts as unchanged, so a title or no-data row is not rebound by a diff alone.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return when (newItem.type) {
                2 -> {
                    oldItem as OtcFiatListItem.UsedFiatItem
                    newItem as OtcFiatListItem.UsedFiatItem
                    newItem.fiatInfo.toString() == oldItem.fiatInfo.toString()
                }
                4 -> {
                    newItem as OtcFiatListItem.AllFiatItem
                    oldItem as OtcFiatListItem.AllFiatItem
                    newItem.bean.toString() == oldItem.bean.toString()
                }
                else -> true
            }
        }

    }

    inner class UsedFiatTitleHolder(val binding: ItemOtcFiatTitleBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class UsedFiatHolder(val binding: ItemOtcFiatListBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class AllFiatTitleHolder(val binding: ItemOtcFiatTitleBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class AllFiatHolder(val binding: ItemOtcFiatListBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class NoDataViewHolder(val binding: ItemOtcSearchNoDataBinding) :
        RecyclerView.ViewHolder(binding.root)
}
