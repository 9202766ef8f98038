/*
 * Binds each DepositNetworkBean to a selectable network row showing the chain names, minimum
 * deposit, fast tag and estimated arrival time. A border marks the checked bean, and text colors
 * dim a chain whose deposits are disabled. Every bind resets the views it might otherwise leave
 * untouched, since rows are recycled between beans. Callers assign networks and notify the
 * RecyclerView, and DiffCallback can compute the change between two lists.
 */
package com.obvator.poloniex.main.deposit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemCurrencySelectNetworkBinding
import com.obvator.poloniex.main.deposit.bean.DepositNetworkBean
import com.obvator.poloniex.main.deposit2.currency.DepositCurrencyCallback
import com.obvator.poloniex.utils.DrawableUtils

/**
 * Lists deposit networks; a tap passes the bound bean's chain to clickAction, then the bean to
 * selectionListener.
 */
class DepositSelectNetworkAdapter(internal val clickAction: DepositCurrencyCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is optional; when it is null, a tap still reaches clickAction.
     */
    var selectionListener: ((DepositNetworkBean) -> Unit)? = null

    var networks: List<DepositNetworkBean> = emptyList()

    override fun getItemCount(): Int = networks.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).apply {
            val bean = networks[position]

            chainNameView.text = bean.blockchain.blockchainFullName
            // The text is cleared first so a row recycled from a bean with a display name does not
            // keep that name when this bean has none; a display name X is shown as (X).
            chainFullNameView.text = ""
            bean.blockchain.blockchainDisplayName?.let {
                chainFullNameView.text = "($it)"
            }
            bean.blockchain.let { chain ->
                if (chain.minDeposit == "-1") minRechargeView.visibility = View.GONE
                else {
                    minRechargeView.visibility = View.VISIBLE
                    minRechargeView.text = context.getString(R.string.min_recharge_amount, chain.minDeposit, chain.currency)
                }
            }

            fastView.visibility = if (bean.fast) View.VISIBLE else View.GONE

            // The text is cleared first for the same recycling reason, so without a confirmation
            // time the field stays empty.
            minTimeView.text = ""
            bean.blockchain.depositConfirmationTime?.toLong()?.let {
                // The time is read as seconds. For example, 45 gives 45 plus the seconds unit,
                // while 150 gives minute_unit with 2, because integer division drops the remaining
                // 30 seconds.
                val time = if (it < 60) {
                    it.toString() + context.getString(R.string.time_second)
                } else {
                    context.getString(R.string.minute_unit, (it / 60).toString())
                }
                minTimeView.text = context.getString(R.string.est_arrival_time, time)
            }

            // The checked bean gets a background built with the text900 color (gray fallback), and
            // the others use the lighter gray200 color; both use sizes of 1 dp and 12 dp.
            if (bean.check) {
                itemView.background = DrawableUtils.createRoundedDrawable(
                    context.getColor(R.color.transparent),
                    context.getThemeColorOrNull(R.attr.design_text900) ?: context.getColor(R.color.design_GRY900),
                    ViewUtils.dpToPixels(1f), ViewUtils.dpToPixels(12f),
                )
            } else {
                itemView.background = DrawableUtils.createRoundedDrawable(
                    context.getColor(R.color.transparent),
                    context.getThemeColorOrNull(R.attr.design_light_gray200__dark_gray700) ?: context.getColor(R.color.design_gray200),
                    ViewUtils.dpToPixels(1f), ViewUtils.dpToPixels(12f),
                )
            }

            if (!bean.blockchain.depositEnable) {
                //不可用
                disableView.visibility = View.VISIBLE
                // The text400 color is applied after text900, so when the theme defines text400
                // all four texts take it. The name keeps text900 only when text400 is missing.
                context.getThemeColorOrNull(R.attr.design_text900)?.let {
                    chainNameView.setTextColor(it)
                }

                context.getThemeColorOrNull(R.attr.design_text400)?.let {
                    chainNameView.setTextColor(it)
                    chainFullNameView.setTextColor(it)
                    minTimeView.setTextColor(it)
                    minRechargeView.setTextColor(it)
                }
            } else {
                //可用
                disableView.visibility = View.GONE
                // Enabled chains must set every color back, since a recycled row may still carry a
                // disabled bean's dimmed colors. Colors stay as they are when the theme lacks the
                // attribute.
                context.getThemeColorOrNull(R.attr.design_text900)?.let {
                    chainNameView.setTextColor(it)
                    chainFullNameView.setTextColor(it)
                }

                context.getThemeColorOrNull(R.attr.design_text500)?.let {
                    minTimeView.setTextColor(it)
                    minRechargeView.setTextColor(it)
                }
            }

            // clickAction gets the chain before selectionListener gets the whole bean; both use
            // the bean captured at this bind.
            itemView.setOnClickListener {
                clickAction(bean.blockchain)
                selectionListener?.invoke(bean)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        ItemCurrencySelectNetworkBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .let { itemBinding ->
                return ViewHolder(itemBinding)
            }
    }

    inner class ViewHolder(itemBinding: ItemCurrencySelectNetworkBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        val chainNameView = itemBinding.tvChainName
        val chainFullNameView = itemBinding.tvChainFullName
        val minRechargeView = itemBinding.tvMinRecharge
        val minTimeView = itemBinding.tvMinTime
        val disableView = itemBinding.tvDisable
        val fastView = itemBinding.tvFast

        val context: Context = itemBinding.root.context
    }

    class DiffCallback(private val oldList: List<DepositNetworkBean>, private val newList: List<DepositNetworkBean>) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        /**
         * Identity is the blockchain's currencyId and contents are the bean's toString, so a
         * change to check or fast counts as a content change only if toString includes it.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].blockchain.currencyId == newList[newItemPosition].blockchain.currencyId

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].toString() == newList[newItemPosition].toString()
    }
}
