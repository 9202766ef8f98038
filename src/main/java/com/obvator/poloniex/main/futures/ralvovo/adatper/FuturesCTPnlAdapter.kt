/*
 * Binds one copy-trading trader card per PnlItem, with a nickname, avatar, follower count, rate,
 * PnL figures, AUM and an action button. setItems diffs the old list against the new one through
 * DiffCallback, which matches rows by profit.id and compares a fixed set of fields. Rows that
 * changed are bound again. ViewHolder.bind picks the button's text, look and enabled state from
 * the item's ButtonType and sets both click listeners again on every bind.
 */
package com.obvator.poloniex.main.futures.ralvovo.adatper

import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.colorize
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.model.futurestrading.FuturesTraderProfit
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FuturesCtPnlItemBinding
import com.obvator.poloniex.main.futures.ralvovo.TextViewExt

/**
 * Adapter for copy-trading trader PnL cards. A card tap sends the trader's userId to userClickListener.
 * An action-button tap sends the profit and the row's ButtonType to clickAction. Either callback
 * may be null, and then its taps do nothing.
 */
class FuturesCTPnlAdapter(
    internal val clickAction: ((FuturesTraderProfit, ButtonType) -> Unit)?,
    internal val userClickListener: ((String) -> Unit)?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning items directly swaps the list without any notify call; setItems diffs and
     * notifies.
     */
    var items: List<PnlItem> = emptyList()

    /**
     * Starts at -1, which is outside every index.
     */
    private var selectedPosition = -1

    /**
     * Stores the position and redraws every row instead of diffing.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedPosition(value: Int) {
        selectedPosition = value
        notifyDataSetChanged()
    }

    /**
     * The items property already produces a JVM setItems(List) setter, so this function needs
     * another JVM name to avoid a signature clash.
     */
    @JvmName("setItemsDiffed")
    fun setItems(value: List<PnlItem>) {
        // The diff runs against the old list before it is replaced. Updates are dispatched only
        // after the assignment, so getItemCount already reports the new size when RecyclerView
        // reacts.
        val result = DiffUtil.calculateDiff(DiffCallback(items, value))
        this.items = value
        result.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates ViewHolder, so this check only narrows the type.
        if (holder is ViewHolder) {
            holder.bind(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            FuturesCtPnlItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    companion object {
        enum class ButtonType {
            FOLLOW,
            VIEW,
            FULL,
            DISABLE
        }
    }

    /**
     * Inner, so that it can reach the adapter's two callbacks.
     */
    inner class ViewHolder(private val binding: FuturesCtPnlItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private fun onItemClick(profit: FuturesTraderProfit, v: View) {
            userClickListener?.invoke(profit.userId)
        }

        private fun onActionClick(profit: FuturesTraderProfit, item: PnlItem, v: View) {
            clickAction?.invoke(profit, item.type)
        }

        fun bind(data: PnlItem) {
            binding.tvTotalPnlTitle.text =
                binding.root.context.getString(R.string.total_pnl) + "(USDT)"
            binding.tvAumTitle.text =
                binding.root.context.getString(R.string.aum_usdt) + "(USDT)"

            val profit = data.profit
            binding.apply {
                val context = root.context
                // An empty nickname makes first() throw NoSuchElementException.
                avatarView.setAvatar(profit.rank, profit.nickname.first().toString(), profit.color)
                tvNickname.text = profit.nickname

                // Builds text such as "12/50", where only the current follower count takes the
                // text900 theme colour.
                tvFollowerNum.text = SpannableStringBuilder().apply {
                    this.append(
                        colorize(
                            SpannableString(profit.curFollowerNum.toString()),
                            context,
                            context.getThemeColorOrNull(R.attr.design_text900)
                        )
                    )
                    this.append("/${profit.followerLimit}")
                }

                // with(TextViewExt) brings its setRate and setAmount extensions into scope for the
                // text views.
                with(TextViewExt) {
                    tvRoi.setRate(profit.profitRate)
                    tvTotalPnl.setAmount(profit.profit, minFraction = 2, maxFraction = 2, useColor = true)
                }
                tvFollowerPnlTitle.text = root.context.getString(R.string.follower_pnl_unit, "USDT")
                tvFollowerPnl.text =
                    MoneyFormatter.formatCrypto(
                        root.context,
                        profit.totalFollowerProfit,
                        2,
                        2,
                        true,
                        false
                    )
                tvAum.text = FormatUtils.formatWithPattern(
                    profit.totalAssets,
                    2, true, true
                )

                // The when covers all four ButtonType values.
                when (data.type) {
                    ButtonType.FOLLOW, ButtonType.DISABLE -> {
                        btnAction.text = context.getString(R.string.follower_copy)
                        btnAction.setBackgroundResource(R.drawable.bg_gray900_corner100)
                        btnAction.setTextColor(
                            context.getThemeColor(
                                R.attr.design_blackButtonTextColor,
                                android.R.color.white
                            )
                        )
                        // FOLLOW and DISABLE look the same. Only FOLLOW leaves the button enabled.
                        btnAction.isEnabled = data.type == ButtonType.FOLLOW
                    }

                    ButtonType.VIEW -> {
                        btnAction.text = context.getString(R.string.view)
                        btnAction.setBackgroundResource(R.drawable.bg_white_corner100_border)
                        btnAction.setTextColor(context.getThemeColor(R.attr.design_text900, android.R.color.black))
                        btnAction.isEnabled = true
                    }

                    ButtonType.FULL -> {
                        btnAction.text =
                            context.getString(R.string.frame_icon) + context.getString(R.string.follower_num_full)
                        btnAction.setBackgroundResource(R.drawable.bg_full_btn)
                        // FULL uses a fixed colour resource rather than a theme attribute. It
                        // stays enabled, so its taps still reach clickAction.
                        btnAction.setTextColor(context.getColor(R.color.design_GRY900))
                        btnAction.isEnabled = true
                    }
                }
            }

            // Listeners are set again on every bind because holders are reused. Clearing the
            // action listener for DISABLE stops a tap from running the callback left by a row
            // bound earlier.
            binding.root.setOnClickListener { onItemClick(profit, it) }
            if (data.type != ButtonType.DISABLE) {
                binding.btnAction.setOnClickListener { onActionClick(profit, data, it) }
            } else {
                binding.btnAction.setOnClickListener(null)
            }
        }
    }

    /**
     * As a data class, equality covers both profit and type.
     */
    data class PnlItem(val profit: FuturesTraderProfit, val type: ButtonType) {
        /** The button type under the name the click dispatch reads. */
        val value: ButtonType get() = type
    }

    class DiffCallback(
        private val oldList: List<PnlItem>, private val newList: List<PnlItem>
    ) : DiffUtil.Callback() {
        /**
         * DiffUtil calls this only for pairs that areItemsTheSame matched; false makes that row
         * bind again. A change in a profit field not listed here, such as color, does not refresh
         * the card.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            // Only these fields count as a content change.
            return oldItem.profit.rank == newItem.profit.rank &&
                    oldItem.profit.profitRate == newItem.profit.profitRate &&
                    oldItem.profit.totalFollowerProfit == newItem.profit.totalFollowerProfit &&
                    oldItem.profit.nickname == newItem.profit.nickname &&
                    oldItem.profit.curFollowerNum == newItem.profit.curFollowerNum &&
                    oldItem.profit.followerLimit == newItem.profit.followerLimit &&
                    oldItem.profit.profit == newItem.profit.profit &&
                    oldItem.profit.drawdownRate == newItem.profit.drawdownRate &&
                    oldItem.profit.totalAssets == newItem.profit.totalAssets &&
                    oldItem.type == newItem.type
        }

        /**
         * Rows match by profit.id, so a trader keeps its row when the list is reordered and the
         * change shows as a move.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            return oldItem.profit.id == newItem.profit.id
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

    }
}
