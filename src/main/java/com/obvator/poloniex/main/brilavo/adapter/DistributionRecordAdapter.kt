/*
 * Shows daily point distribution records in RecyclerView rows on top of LoadMoreAdapter. The
 * caller assigns items, and the adapter reads that list by position for the count, the view type
 * and binding. After inflation, the row's child views are found by id and wrapped by hand in the
 * generated binding. Binding then fills in the date, the spot currency and its position amount,
 * the reward point and its daily amount, and two icons.
 */
package com.obvator.poloniex.main.brilavo.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.model.BrilavoDistributionPointDetail
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemBrilavoPointDistributionBinding
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreAdapter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Adapter for daily point distribution records. Rows matching the check in getItemViewType become
 * the footer; the rest are bound from BrilavoDistributionPointDetail.
 */
class DistributionRecordAdapter :
    LoadMoreAdapter<BrilavoDistributionPointDetail>() {
    /**
     * Backing list read by position in every adapter method. The footer entry is stored inside it,
     * so getItemCount includes the footer.
     */
    var items: List<BrilavoDistributionPointDetail> = emptyList()
    /**
     * Formats bizDateTimeStamp milliseconds as year-month-day in the default locale and default
     * time zone. It is shared by all rows of this adapter.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    inner class ViewHolder(val binding: ItemBrilavoPointDistributionBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * DiffUtil callback that matches records by id and compares their contents through toString,
     * so fields that toString omits do not count as changes.
     */
    inner class DiffCallback(
        private val oldList: List<BrilavoDistributionPointDetail>,
        private val newList: List<BrilavoDistributionPointDetail>
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return oldItem.toString() == newItem.toString()
        }
    }

    /**
     * A record whose rewardPointsSymbol equals the literal compared here becomes the footer. Every
     * other record falls through to LoadMoreAdapter's view type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position].rewardPointsSymbol == "") {
            footerViewType
        } else {
            super.getItemViewType(position)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Inflates with attachToParent false, as RecyclerView requires, then assembles the binding
     * from looked-up views instead of using the binding's inflate helper.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_brilavo_point_distribution, parent, false)
        // Looks up every required child view; the first one not found is reported
        var missingId = R.id.bottom_divider
        val bottomDivider = ViewBindings.findChildViewById<View>(view, R.id.bottom_divider)
        if (bottomDivider != null) {
            missingId = R.id.iv_currency_icon
            val ivCurrencyIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_currency_icon)
            if (ivCurrencyIcon != null) {
                missingId = R.id.iv_point_icon
                val ivPointIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_point_icon)
                if (ivPointIcon != null) {
                    missingId = R.id.tv_currency_name
                    val tvCurrencyName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_currency_name)
                    if (tvCurrencyName != null) {
                        missingId = R.id.tv_currency_num
                        val tvCurrencyNum = ViewBindings.findChildViewById<TextView>(view, R.id.tv_currency_num)
                        if (tvCurrencyNum != null) {
                            missingId = R.id.tv_date
                            val tvDate = ViewBindings.findChildViewById<TextView>(view, R.id.tv_date)
                            if (tvDate != null) {
                                missingId = R.id.tv_point_name
                                val tvPointName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_point_name)
                                if (tvPointName != null) {
                                    missingId = R.id.tv_point_num
                                    val tvPointNum = ViewBindings.findChildViewById<TextView>(view, R.id.tv_point_num)
                                    if (tvPointNum != null) {
                                        // This is reached only when all eight child views were
                                        // found. The root is cast to ConstraintLayout, so the
                                        // layout's root view must be one.
                                        val binding = ItemBrilavoPointDistributionBinding(
                                            view as ConstraintLayout,
                                            bottomDivider, ivCurrencyIcon, ivPointIcon, tvCurrencyName,
                                            tvCurrencyNum, tvDate, tvPointName, tvPointNum
                                        )
                                        return ViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached when any lookup fails. missingId is advanced just before each lookup, so
        // it names the first absent view, and getResourceName gives that id's full resource name
        // for the message.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * Binds one record. The cast relies on LoadMoreAdapter passing only holders created by
     * createItemViewHolder.
     */
    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = (holder as ViewHolder)
        val distributionRecord = items[position]
        vh.apply {
            binding.apply {
                binding.apply {
                    tvDate.text = dateFormat.format(Date(distributionRecord.bizDateTimeStamp))
                    tvCurrencyName.text = distributionRecord.spotsSymbol
                    // Position amount: null or empty shows "--". Otherwise the string is converted
                    // to BigDecimal and passed to MoneyFormatter.formatCrypto with 2, 8, true and
                    // true.
                    tvCurrencyNum.text =
                        if (distributionRecord.sumPosition.isNullOrEmpty()) "--" else MoneyFormatter.formatCrypto(
                            root.context, distributionRecord.sumPosition?.toBigDecimal(),
                            2, 8, true, true
                        )
                    tvPointName.text = distributionRecord.rewardPointsSymbol
                    // The daily reward amount follows the same rule. Its formatCrypto call differs
                    // from the position call only in passing 0 where that call passes 2.
                    tvPointNum.text =
                        if (distributionRecord.rewardPointsDaily.isNullOrEmpty()) "--" else
                            MoneyFormatter.formatCrypto(
                                root.context,
                                distributionRecord.rewardPointsDaily?.toBigDecimal(),
                                0, 8, true, true
                            )
                    // Both icons reload on every bind with the default currency icon as the
                    // placeholder, so a recycled row does not keep the previous record's image
                    // while the new one loads.
                    Glide.with(root.context)
                        .load(distributionRecord.spotsSymbolIconUrl)
                        .placeholder(R.drawable.design_svg_currency_default_icon)
                        .into(binding.ivCurrencyIcon)
                    Glide.with(root.context)
                        .load(distributionRecord.rewardPointsSymbolUrl)
                        .placeholder(R.drawable.design_svg_currency_default_icon)
                        .into(binding.ivPointIcon)
                }
            }
        }
    }
}
