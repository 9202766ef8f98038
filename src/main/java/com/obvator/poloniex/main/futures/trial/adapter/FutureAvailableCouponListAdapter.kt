/*
 * Shows reward coupons as cards in a RecyclerView. Each card has a coin icon, a checked or
 * unchecked border and icon, an end date, an available USDT amount, an optional leverage limit and
 * the contracts the coupon covers. The caller fills rewardDetails and refreshes the adapter.
 * onCreateViewHolder inflates one card layout, and onBindViewHolder redraws every field from the
 * RewardDetail at that position. Tapping a card passes its RewardDetail to clickAction, and
 * DiffCallback lets the caller diff two lists by rewardId and by toString() text.
 */
package com.obvator.poloniex.main.futures.trial.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.TextUtil
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.reward.RewardDetail
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemCouponAvailableBinding
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.ObservedValueDispatcher
import com.obvator.poloniex.utils.DrawableUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FutureAvailableCouponListAdapter(val clickAction: ObservedValueDispatcher) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Formats only month and day in the device locale, so an end time shows as something like
     * 03-15; this one instance is reused for every bind.
     */
    private val dateFormat = SimpleDateFormat("MM-dd", Locale.getDefault())
    /**
     * Only getItemCount and onBindViewHolder read this list, so assigning a new list does not
     * redraw anything by itself.
     */
    var rewardDetails = listOf<RewardDetail>()

    override fun getItemCount(): Int {
        return rewardDetails.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever returns this ViewHolder type, so the cast holds for every
        // bound holder.
        holder as ViewHolder
        val rewardDetail = rewardDetails[position]
        val holderView = holder.itemBinding.root
        val holderTvTime = holder.itemBinding.tvValidDate
        val holderPic = holder.itemBinding.ivCoin
        val holderPic1 = holder.itemBinding.ivCheck
        val holderTvExchangeRateUsing = holder.itemBinding.tvMarginLevrage

        Glide.with(holderView)
            .load(rewardDetail.iconUrl)
            .placeholder(R.drawable.design_svg_currency_default_icon)
            .into(holderPic)


        // Both branches set the background and the check icon because a recycled card may still
        // show the other state. Only the border color differs; both use a transparent fill, a 1dp
        // border and the same corner radius.
        if (rewardDetail.checked) {
            holder.itemView.background = DrawableUtils.createRoundedDrawable(
                holder.itemView.context.getColor(R.color.transparent),
                getThemeColor(
                    R.attr.design_greenFill,
                    holder.itemView.context,
                    R.color.design_GRN900
                ),
                ViewUtils.dpToPixels(1f),
                holder.itemView.context.resources.getDimension(R.dimen.design_one_and_half_grid_unit)
                    .toFloat()
            )
            holderPic1.setImageResource(R.drawable.svg_coupon_checked)
        } else {
            holder.itemView.background = DrawableUtils.createRoundedDrawable(
                holder.itemView.context.getColor(R.color.transparent),
                getThemeColor(
                    R.attr.design_separatorLine,
                    holder.itemView.context,
                    R.color.design_GRY300
                ),
                ViewUtils.dpToPixels(1f),
                holder.itemView.context.resources.getDimension(R.dimen.design_one_and_half_grid_unit)
                    .toFloat()
            )
            holderPic1.setImageResource(R.drawable.svg_coupon_unchecked)
        }

        // Read as epoch milliseconds; when validEndTime is null the date text is cleared.
        holderTvTime.text = rewardDetail.validEndTime?.let {
            dateFormat.format(Date(it.toLong()))
        } ?: ""

        // With quantity 25 the full string reads "25 USDT" followed by the label, and the label
        // alone is passed next to it with the semibold style, the 12 text size and the text900
        // color.
        val fullText = holder.itemView.context.getString(R.string.trade_page_available_label);
        TextUtil.setStyledText(
            "${rewardDetail.quantity} USDT ${holder.itemView.context.getString(R.string.trade_page_available_label)}",
            fullText,
            R.style.Design_Body3_SemiBold_v2,
            holderView.context.resources.getDimension(R.dimen.design_text_size_12).toInt(),
            getThemeColor(R.attr.design_text900, holderView.context, R.color.design_GRY900),
            holder.itemBinding.tvAvailableBalance
        )


        // The leverage row shows only for a non-null, non-empty maxMultiplier. Because apply
        // returns the string, the run branch fires only when takeIf yields null, and it hides the
        // row again on recycled cards.
        rewardDetail.maxMultiplier?.takeIf{ it.isNotEmpty() }?.apply {
            holderTvExchangeRateUsing.visibility = View.VISIBLE
            holderTvExchangeRateUsing.text =
                "- ${
                    holder.itemView.context.getString(
                        R.string.maximum_leverage_ratio_supported_for_contract_trading,
                        rewardDetail.maxMultiplier
                    )
                }"
        } ?: run {
            holderTvExchangeRateUsing.visibility = View.GONE
        }

        // Rule side "1" lists the supported symbols, otherwise the listed symbols are excluded
        holder.itemBinding.tvSymbol.text = "- ${
            holder.itemView.context.getString(
                R.string.contract_symbol_supported_for_contract_trading,
                rewardDetail.couponRefs?.takeIf { it.isNotEmpty() }?.let {
                    if (rewardDetail.couponRuleSide == "1") {
                        rewardDetail.couponRefs?.joinToString(",") { it.name }
                    } else {
                        holder.itemView.context.getString(
                            R.string.contract_symbol_disable_supported_for_contract_trading,
                            rewardDetail.couponRefs?.joinToString(",") {
                                it.name
                            })
                    }
                } ?: run {
                    holder.itemView.context.getString(R.string.all_contract_pair)
                }
            )
        }"
        // The listener is replaced on each bind, so a tap reports the RewardDetail now shown in
        // this card.
        holderView.setOnClickListener {
            clickAction.invoke(rewardDetail)
        }

    }

    /**
     * viewType is ignored because there is a single card layout; the binding is inflated against
     * parent without attaching, and RecyclerView attaches it.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ViewHolder(
            ItemCouponAvailableBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class ViewHolder(val itemBinding: ItemCouponAvailableBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    /**
     * Compares two snapshots for DiffUtil. The same rewardId marks the same coupon, and equal
     * toString() output marks its contents as unchanged.
     */
    class DiffCallback(
        private val oldList: List<RewardDetail>,
        private val newList: List<RewardDetail>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldReward = oldList[oldItemPosition]
            val newReward = newList[newItemPosition]
            return oldReward.rewardId == newReward.rewardId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldCoupon = oldList[oldItemPosition]
            val newCoupon = newList[newItemPosition]
            return oldCoupon.toString() == newCoupon.toString()
        }
    }
}
