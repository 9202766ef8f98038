/*
 * Shows followers in a load-more list, with each row showing the follower's email, the followed
 * amount and the copy profit. The items list is lateinit, so it must be assigned before the
 * adapter is asked for its count or view types. Profit of zero or more is shown in the green theme
 * color with a "+ " prefix, and negative profit is shown in red. Item rows are bound through the
 * LoadMoreAdapter hooks, and entries whose userId is "-1" are reported with the footer view type.
 */
package com.obvator.poloniex.main.futures.ralvovo.adatper

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.prefixIfPresent
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.model.FollowerListBean
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemFollowerBinding
import com.obvator.poloniex.main.futures.trade.inflateLayout
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreAdapter
import java.math.BigDecimal

class FollowerListAdapter : LoadMoreAdapter<FollowerListBean>() {

    inner class ViewHolder(itemBinding: ItemFollowerBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        val binding = itemBinding
    }
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, for example
     * from getItemCount.
     */
    lateinit var items:List<FollowerListBean>
    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        // The row is looked up by holder.layoutPosition, not by the position argument.
        val item = items[holder.layoutPosition]
        viewHolder.binding.apply {
            // Both hint labels always end in "(USDT)", whatever the item holds.
            SdkHelpers.setTextConcat(
                tvAmountHint,
                root.context.getString(R.string.follow_amount),
                "(USDT)"
            )
            SdkHelpers.setTextConcat(
                tvProfitHint,
                root.context.getString(R.string.copy_profit),
                "(USDT)"
            )
            tvEmail.text = item.email
            tvAmount.text = MoneyFormatter.formatCrypto(root.context, item.tradeAmount,2,2,true)
            val amount = item.profit
            // Together the two checks mean profit is zero or more. With compareTo, a profit of
            // 0.00 counts as zero and takes the green branch, while BigDecimal.equals would treat
            // 0.00 and 0 as different because their scales differ.
            if (amount > BigDecimal.ZERO || amount.compareTo(BigDecimal.ZERO) == 0) {
                tvProfit.text = MoneyFormatter.format(
                    root.context,
                    item.profit,
                    "",
                    MoneyFormatter.CurrencyType.CRYPTO,
                    MoneyFormatter.MoneyFormat.RAW,
                    true,2,2,false
                ).prefixIfPresent("+ ")
                // If the theme attribute does not resolve, setTextColor is skipped and a recycled
                // view keeps whatever color it had before.
                root.context.getThemeColorOrNull(R.attr.design_greenLine)?.let {
                    tvProfit.setTextColor(it.toInt())
                }
            } else {
                tvProfit.text = MoneyFormatter.format(
                    root.context,
                    item.profit,
                    "",
                    MoneyFormatter.CurrencyType.CRYPTO,
                    MoneyFormatter.MoneyFormat.RAW,
                    true,2,2,false
                )
                root.context.getThemeColorOrNull(R.attr.design_redLine)?.let {
                    tvProfit.setTextColor(it.toInt())
                }
            }

        }

    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view is inflated with attachToRoot false, and the binding is then attached to the
        // view that was inflated.
        val binding = ItemFollowerBinding.bind(parent.inflateLayout(
            R.layout.item_follower,
            parent,
            false
        ))
        return ViewHolder(binding)
    }

    class DiffCallback(val oldList: List<FollowerListBean>, val newList: List<FollowerListBean>) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]
            // Followers are matched across lists by userId, so placeholder entries with userId
            // "-1" all count as the same item.
            return old.userId == new.userId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) : Boolean{
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]
            // Content equality depends on the bean's toString output.
            return old.toString() == new.toString()
        }
    }

    /**
     * The count includes any "-1" placeholder entries as well as real followers.
     */
    override fun getItemCount(): Int = items.size
    // An item with userId "-1" is a placeholder shown with the footer view type
    override fun getItemViewType(position: Int) =
        if (items[position].userId == "-1") footerViewType else super.getItemViewType(position)
}
