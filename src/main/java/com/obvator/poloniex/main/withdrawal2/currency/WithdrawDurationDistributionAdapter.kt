/*
 * Binds duration-distribution rows into a RecyclerView. Each row shows a coloured dot, a title and
 * a percentage. Rows flagged for highlighting get a rounded background in the theme's card colour,
 * while others have their background cleared. DiffCallback compares an old and a new list for
 * DiffUtil, matching rows by title and comparing their contents through toString.
 */
package com.obvator.poloniex.main.withdrawal2.currency

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.velrivex.poloniex.domain.utils.extensions.dpToPxInt
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemWithdrawDurationDistributionBinding
import com.obvator.poloniex.utils.DrawableUtils

class WithdrawDurationDistributionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Must be assigned before RecyclerView first asks for the count, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var items: List<WithdrawDurationDistributionBean>

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).also {
            // The item is read by the position argument.
            items[position].also {
                with(holder.binding) {
                    val context = holder.itemView.context
                    ivPoint.setBackgroundColor(it.color)
                    tvTitle.text = it.title
                    tvValue.text = it.percentValue

                    if (it.highLightBg) {
                        // The radius is 4 dp turned into pixels for the current screen density.
                        holder.itemView.background = DrawableUtils.createRoundedDrawable(
                            radius = context.dpToPxInt(4),
                            color = com.jallelor.sdk.SdkHelpers.getThemeColorOrDefault(
                                holder.itemView, "getContext(...)",
                                R.attr.design_cardBackground, R.color.design_GRY100
                            )
                        )
                    } else {
                        // Holders are recycled, so this clear stops a highlighted row's rounded
                        // background from showing on a plain row later bound to the same holder.
                        holder.itemView.background = null
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            ItemWithdrawDurationDistributionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    inner class ViewHolder(itemBinding: ItemWithdrawDurationDistributionBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val binding = itemBinding
    }

    class DiffCallback(
        private val oldList: List<WithdrawDurationDistributionBean>,
        private val newList: ArrayList<WithdrawDurationDistributionBean>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Titles act as row identity, so two rows with the same title cannot be told apart for
            // moves.
            return oldList[oldItemPosition].title == newList[newItemPosition].title
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // The data class toString lists all four fields, so a change in any of them marks the
            // row changed.
            return oldList[oldItemPosition].toString() == newList[newItemPosition].toString()
        }
    }

}
