/*
 * Renders a paged list of a trader's current followers, each row showing email, trade amount,
 * assets, copy-trade profit and settled contribution profit with two decimals, plus a remove
 * button. The row count, view types and bound data all come from followerList. An entry whose id
 * is "-1" is shown with LoadMoreAdapter's footer view type. A remove click goes through
 * AdapterItemClickListener with code 17 and the row's bean. DiffCallback compares an old list with
 * a new one for DiffUtil, first by id and then by toString.
 */
package com.obvator.poloniex.main.futures.ralvovo.adatper

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.click.AdapterItemClickListener

import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.model.FollowerListBean
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemTraderCurrentFollowerBinding
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreAdapter

class TraderCurrentFollowerListAdapter(val removeFollowerAction: (Any?) -> Any?) :
    LoadMoreAdapter<FollowerListBean>() {
    companion object {
        const val VIEW_TYPE_DEFAULT = 0
    }

    inner class ViewHolder(val binding: ItemTraderCurrentFollowerBinding) : RecyclerView.ViewHolder(binding.root)

    var followerList: List<FollowerListBean> = listOf()

    override fun getItemCount(): Int {
        return followerList.size
    }

    override fun getItemViewType(position: Int): Int {
        // An id of "-1" marks a placeholder bean that gets the footer type; every other row falls
        // back to the base class's type.
        return if (followerList[position].id == "-1") {
            footerViewType
        } else super.getItemViewType(position)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(ItemTraderCurrentFollowerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).run {
            // The bean is looked up by the holder's layoutPosition rather than the position
            // argument, so it must index the same followerList that the layout currently shows.
            val followerBean = followerList[layoutPosition]
            val context = binding.root.context
            SdkHelpers.setTextConcat(
                binding.tvAmountHint,
                context.getString(R.string.cumulative_trans_amount),
                "(USDT)"
            )

            SdkHelpers.setTextConcat(
                binding.tvTotalAssetHint,
                context.getString(R.string.cumulative_contribution_profit),
                "(USDT)"
            )

            binding.tvContributionProfitHint.text = "${context.getString(R.string.cumulative_contribution_profit)}(USDT)"
            SdkHelpers.setTextConcat(
                binding.tvTotalAssetHint,
                context.getString(R.string.total_asset),
                "(USDT)"
            )
            binding.tvEmail.text = followerBean.email
            binding.tvAmount.text =
                MoneyFormatter.formatCrypto(
                    context,
                    followerBean.tradeAmount,
                    2,
                    2
                )
            binding.tvTotalAsset.text = MoneyFormatter.formatCrypto(
                context,
                followerBean.assets,
                2,
                2
            )
            // Profit goes through the general formatter with the RAW format and an empty suffix,
            // where the other amounts use formatCrypto with 2 and 2 decimals.
            binding.tvCopytradeProfit.text = MoneyFormatter.format(
                context,
                followerBean.profit,
                "",
                MoneyFormatter.CurrencyType.CRYPTO,
                MoneyFormatter.MoneyFormat.RAW,
                true,
                2,
                2,
                false
            )
            binding.tvContributionProfit.text =
                MoneyFormatter.formatCrypto(
                    context,
                    followerBean.settleProfit,
                    2,
                    2
                )
            // The listener receives action code 17, the adapter and the row's bean, so whatever
            // handles the click must recognise code 17 as the remove action for that follower.
            binding.tvRemove.setOnClickListener(AdapterItemClickListener(17, this@TraderCurrentFollowerListAdapter, followerBean))
        }
    }
    /**
     * This class is nested rather than inner, so it can diff two lists without an adapter
     * instance.
     */
    class DiffCallback(
        private val oldData: List<FollowerListBean>,
        private val newData: List<FollowerListBean>
    ) :
        DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldData.size
        override fun getNewListSize(): Int = newData.size
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Rows match by id, so a follower that moves in the list is reported as a move rather
            // than a removal followed by an insertion.
            return oldData[oldItemPosition].id == newData[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Contents compare the beans' toString output, so two beans count as unchanged exactly
            // when their string forms are equal.
            return oldData[oldItemPosition].toString() == newData[newItemPosition].toString()
        }

    }
}
