/*
 * Shows wallet records in a paging RecyclerView list, with a footer row for loading more. The
 * public items list drives everything: getItemCount, getItemViewType and bindItemViewHolder all
 * index into it, so it must match the last change the adapter was notified of.
 * createItemViewHolder checks the row layout's children by hand before building the binding.
 * bindItemViewHolder turns each record's timestamp, amount and raw status string into display text
 * and a status colour. WalletRecordDiffCallback compares two snapshots of items so that only
 * changed rows are redrawn.
 */
package com.obvator.poloniex.main.activity.cm.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.MoneyFormatter
import com.google.android.material.imageview.ShapeableImageView
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemWalletRecordBinding
import com.obvator.poloniex.main.activity.cm.bean.WalletRecordItem
import com.obvator.poloniex.main.activity.cm.wallet.ControllerCallback
import com.obvator.poloniex.main.futures.trade.inflateLayout
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreAdapter
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * clickAction is invoked with the bound record when its row is tapped.
 */
class WalletRecordListAdapter(
    val clickAction: ControllerCallback
) : LoadMoreAdapter<WalletRecordItem>() {

    /**
     * Replaced as a whole list rather than edited in place. An entry whose requestId is "-1"
     * stands for the footer, not a record.
     */
    var items: List<WalletRecordItem> = emptyList()

    /**
     * Caches the child views and context once per holder so each bind can reuse them without
     * another lookup.
     */
    inner class ViewHolder(
        itemBinding: ItemWalletRecordBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        val binding = itemBinding
        val nameView: TextView = itemBinding.tvName
        val amountView: TextView = itemBinding.tvAmount
        val dateView: TextView = itemBinding.tvDate
        val statusView: TextView = itemBinding.tvStatus
        val context: Context = itemBinding.root.context
        val pointView: ShapeableImageView = itemBinding.ivPoint
    }

    /**
     * Each required child is looked up in a fixed order, and missingId is advanced just before
     * each lookup. iv_arrow must exist even though it is not passed to the binding. The root is
     * cast to ConstraintLayout, so any other root type throws ClassCastException.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent.inflateLayout(R.layout.item_wallet_record, parent, false)
        // Bind the child views by hand; the id of the first missing one is reported
        var missingId = R.id.iv_arrow
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_arrow) != null) {
            missingId = R.id.iv_point
            val ivPoint = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.iv_point)
            if (ivPoint != null) {
                missingId = R.id.line_bottom
                val lineBottom = ViewBindings.findChildViewById<View>(view, R.id.line_bottom)
                if (lineBottom != null) {
                    missingId = R.id.tv_amount
                    val tvAmount = ViewBindings.findChildViewById<TextView>(view, R.id.tv_amount)
                    if (tvAmount != null) {
                        missingId = R.id.tv_date
                        val tvDate = ViewBindings.findChildViewById<TextView>(view, R.id.tv_date)
                        if (tvDate != null) {
                            missingId = R.id.tv_name
                            val tvName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_name)
                            if (tvName != null) {
                                missingId = R.id.tv_status
                                val tvStatus = ViewBindings.findChildViewById<TextView>(view, R.id.tv_status)
                                if (tvStatus != null) {
                                    val binding = ItemWalletRecordBinding(
                                        view as ConstraintLayout,
                                        ivPoint,
                                        lineBottom,
                                        tvAmount,
                                        tvDate,
                                        tvName,
                                        tvStatus
                                    )
                                    return ViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; missingId still holds the id of that
        // failed lookup.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast throws ClassCastException if a holder of another type is passed here.
        holder as ViewHolder
        val item = items[position]
        val binding = holder.binding
        val pointView = holder.pointView
        val context = holder.context
        // A createTime of exactly ten digits is read as seconds and scaled to milliseconds, for
        // example 1700000000 becomes 1700000000000. Any other length is used as milliseconds. The
        // formatter uses the default locale and time zone and is created on every bind.
        holder.dateView.text = SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss",
            Locale.getDefault()
        ).format(
            Date(
                if (item.createTime.toString().length == 10) item.createTime * 1000 else item.createTime
            )
        )
        holder.nameView.text = item.parentCurrency
        // Both branches set the visibility, so a recycled row never keeps the divider state of the
        // record it showed before.
        if (item.showBottomLine) {
            binding.lineBottom.visibility = View.VISIBLE
        } else {
            binding.lineBottom.visibility = View.GONE
        }
        // Formats the amount with at least two decimal places.
        holder.amountView.text = MoneyFormatter.formatCrypto(
            binding.root.context,
            BigDecimal(item.amount),
            minDecimals = 2
        )
        // Several raw spellings of the same state collapse to one label and colour, for example
        // "EMAIL SENT" and "EMAIL_SENT". Any status not listed falls through to the unsupported
        // label in gray.
        var statusText = ""
        var color: Int? = null
        when (item.status) {
            "INVALID", "ERROR", "ERROR: INVALID ADDRESS", "COMPLETE: ERROR", "FAILED" -> {
                statusText = context.getString(R.string.failed)
                color = context.getThemeColorOrNull(R.attr.design_redFill)
            }
            "EMAIL SENT", "EMAIL_SENT" -> {
                statusText = context.getString(R.string.email_sent)
                color = context.getThemeColorOrNull(R.attr.design_orange)
            }
            "COMPLETE", "COMPLETED" -> {
                statusText = context.getString(R.string.complete)
                color = context.getThemeColorOrNull(R.attr.design_greenFill)
            }
            "CANCELLED" -> {
                statusText = context.getString(R.string.otc_canceled)
                color = context.getThemeColorOrNull(R.attr.design_iconGray500)
            }
            "FUND_FROZEN" -> {
                statusText = context.getString(R.string.frozen_funds)
                color = context.getThemeColorOrNull(R.attr.design_orange)
            }
            "PROCESSING", "CREATED" -> {
                statusText = context.getString(R.string.in_process)
                color = context.getThemeColorOrNull(R.attr.design_orange)
            }
            "AWAITING APPROVAL", "AWAITING_APPROVAL" -> {
                statusText = context.getString(R.string.awaiting_approval)
                color = context.getThemeColorOrNull(R.attr.design_orange)
            }
            "CONFIRM_PENDING", "PENDING" -> {
                // Pending states read as processing for wire transfers and as pending for
                // everything else.
                statusText = if (item.isWireTransfer) {
                    context.getString(R.string.processing)
                } else {
                    context.getString(R.string.pending)
                }
                color = context.getThemeColorOrNull(R.attr.design_orange)
            }
            else -> {
                statusText = context.getString(R.string.unssuported_status)
                color = context.getThemeColorOrNull(R.attr.design_iconGray500)
            }
        }
        // color is null when the theme does not define the attribute. The dot then keeps whatever
        // background it had before, which on a recycled row may belong to another record.
        if (color != null) {
            pointView.setBackgroundColor(color)
        }
        holder.statusView.text = statusText
        // The listener is set again on every bind so the click reports the record now shown, not
        // the one the holder showed earlier.
        holder.itemView.setOnClickListener {
            clickAction.invoke(item)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A requestId of "-1" marks the load-more footer row rather than a real record.
        return if (items[position].requestId == "-1") {
            footerViewType
        } else {
            super.getItemViewType(position)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Takes the old and new lists as separate snapshots. Both must stay unchanged while the diff
     * runs, because the callbacks index into them directly.
     */
    class WalletRecordDiffCallback(
        val oldList: List<WalletRecordItem>,
        val newList: List<WalletRecordItem>
    ) :
        DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Matching ids let DiffUtil treat a changed record as an update in place instead of a
         * removal plus an insertion.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // Rows are the same entry when their requestId matches, even if other fields differ.
            return oldItem.requestId == newItem.requestId
        }

        /**
         * Contents count as equal when the two string forms match, so any field that toString
         * leaves out is not compared.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return oldItem.toString() == newItem.toString()
        }
    }
}
