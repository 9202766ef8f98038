/*
 * Lists tiered redemption rates in a RecyclerView, one row per entry in rates, with a title picked
 * by position and maxDays and the rate shown as a percentage. Assigning rates notifies nothing by
 * itself, so callers must refresh the adapter, for example by running DiffCallback through
 * DiffUtil to compare the old and new lists.
 */
package com.obvator.poloniex.main.earn.subscribe

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnTierRedeemRate
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.LayoutEarnRedeemRateItemBinding

class SpotEarnRedeemRateAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var rates = listOf<SpotEarnTierRedeemRate>()

    override fun getItemCount(): Int {
        return rates.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder always returns a Holder, so this check always passes here.
        if (holder is Holder) {
            val rate = rates[position]
            holder.binding.apply {
                tvTitle.text = root.context.run {
                    // The first row shows only maxDays; later rows show tier and minDays, plus
                    // maxDays when it is positive, otherwise an open-ended range.
                    if (position == 0) {
                        getString(R.string.earn_redeem_tier_rate_first, rate.maxDays)
                    } else if (rate.maxDays > 0) {
                        getString(R.string.earn_redeem_tier_rate_middle, rate.tier, rate.minDays, rate.maxDays)
                    } else {
                        getString(R.string.earn_redeem_tier_rate_other, rate.tier, rate.minDays)
                    }
                }
                tvContent.text = FormatUtils.formatPercentWithDigits(2, 0, rate.rate.toDouble())
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Holder(LayoutEarnRedeemRateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    class DiffCallback(private val oldList: List<SpotEarnTierRedeemRate>, private val newList: List<SpotEarnTierRedeemRate>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Rows count as the same item when their rate values match, so two tiers with equal
            // rates share one identity.
            return oldList[oldItemPosition].rate == newList[newItemPosition].rate
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Compares the string forms of the two entries; equal strings mean the row is not
            // rebound.
            return oldList[oldItemPosition].toString() == newList[newItemPosition].toString()
        }
    }

    inner class Holder(val binding: LayoutEarnRedeemRateItemBinding) : RecyclerView.ViewHolder(binding.root)
}
