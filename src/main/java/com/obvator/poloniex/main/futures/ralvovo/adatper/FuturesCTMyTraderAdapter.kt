/*
 * Lists the traders the user copies in a RecyclerView and wires each row's buttons back to the
 * caller. Each row shows the nickname, an avatar label, the follow time, the principal, the follow
 * unit, and the stop-profit and stop-loss rates as whole percentages. The cancel, add and edit
 * buttons pass the row's trader to their matching handler. The list is a plain property that
 * getItemCount reads directly. DiffCallback compares an old and a new list so the caller can tell
 * the adapter which rows moved or changed.
 */
package com.obvator.poloniex.main.futures.ralvovo.adatper

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.futurestrading.FuturesMyTrader
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FollowerMyTraderAdapterBinding
import com.obvator.poloniex.main.futures.ralvovo.follower.MyTraderActionHandler
import java.text.SimpleDateFormat

class FuturesCTMyTraderAdapter(
    val cancelHandler: MyTraderActionHandler,
    val addHandler: MyTraderActionHandler,
    val editHandler: MyTraderActionHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	companion object {
		const val ITEM_VIEW_TYPE = 0
	}

	/**
	 * Assigning a new list does not notify the RecyclerView, so the caller must dispatch the
	 * change itself, for example from a DiffUtil result built with DiffCallback.
	 */
	var traders: List<FuturesMyTrader> = emptyList()

    override fun getItemCount(): Int {
        return traders.size
    }

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// Holders of any other type are left unbound.
		when (holder) {
			is ViewHolder -> {
				val trader = traders[position]
				holder.bindData(trader)
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		// Every viewType, including ITEM_VIEW_TYPE, produces the same ViewHolder.
		return when (viewType) {
			else -> ViewHolder(FollowerMyTraderAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false))
		}
	}

    inner class ViewHolder(val binding: FollowerMyTraderAdapterBinding) : RecyclerView.ViewHolder(binding.root) {
		/**
		 * The formatter is created once per holder and reused on every bind, with the default
		 * locale.
		 */
		val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")

        fun bindData(item: FuturesMyTrader) {
            binding.apply {
	            val itemView = root
	            val tvProfitRate = tvProfitRate
	            val tvLossRate = tvLossRate
	            val context = itemView.context
                // The nickname must be non-empty, because first() takes its first character as the
                // avatar label.
                ivAvatar.setLabel(item.nickname.first(), color = item.color)
                tvNickname.text = item.nickname
                tvTime.text = context.getString(R.string.copy_trading_time) + " " +
                    dateFormat.format(item.followTimestamp)
                tvAssets.text = FormatUtils.formatFixedDecimals(item.principal.toDouble(), 2, 2)
                tvLots.text = item.followUnit
                // The rate is a fraction that is scaled, then truncated: 0.155 becomes 15.5, then
                // 15, then "15%". A null rate shows "--".
                tvProfitRate.text = item.stopProfitRate?.times(100)?.toInt()?.toString()?.plus("%") ?: "--"
                tvLossRate.text = item.stopLossRate?.times(100)?.toInt()?.toString()?.plus("%") ?: "--"
                // Each bind registers the clicks again with the item just bound, so a recycled
                // holder reports its current row's trader.
                ViewUtils.onClick(btnCancel) { cancelHandler(item) }
                ViewUtils.onClick(btnAdd) { addHandler(item) }
                ViewUtils.onClick(btnEdit) { editHandler(item) }
            }
        }
    }

    class DiffCallback(
        val oldTraders: List<FuturesMyTrader>,
        val newTraders: List<FuturesMyTrader>)
        : DiffUtil.Callback() {
        override fun getOldListSize() = oldTraders.size
        override fun getNewListSize() = newTraders.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldTrader = oldTraders[oldItemPosition]
            val newTrader = newTraders[newItemPosition]
            // Rows with the same userId are treated as one item, so a changed field is reported as
            // a change rather than a remove and insert.
            return oldTrader.userId == newTrader.userId
        }

        /**
         * Some compared fields, such as assets, profit, slippage and leverage, are never shown by
         * bindData, yet a difference in them still makes the row rebind.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldTrader = oldTraders[oldItemPosition]
            val newTrader = newTraders[newItemPosition]
            // Only these fields count as a content change.
            return oldTrader.nickname == newTrader.nickname &&
                oldTrader.followTimestamp == newTrader.followTimestamp &&
                oldTrader.color == newTrader.color &&
                oldTrader.assets == newTrader.assets &&
                oldTrader.profit == newTrader.profit &&
                oldTrader.profitRate == newTrader.profitRate &&
                oldTrader.principal == newTrader.principal &&
                oldTrader.slippage == newTrader.slippage &&
                oldTrader.leverage == newTrader.leverage &&
                oldTrader.followUnit == newTrader.followUnit &&
                oldTrader.stopLossRate == newTrader.stopLossRate &&
                oldTrader.stopProfitRate == newTrader.stopProfitRate
        }
    }
}
