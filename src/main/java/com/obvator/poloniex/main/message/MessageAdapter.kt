/*
 * Shows a list of messages in a RecyclerView, one row per Item, and reports each row tap to
 * clicked with the row's position and item. Rows arrive through clear, addData or setData. The
 * first two redraw the whole list, while setData runs DiffCallback, which matches rows by id and
 * then compares their other fields. Binding turns the timestamp into a relative age or a date, and
 * shows or hides the new badge, icon, content and detail group depending on which fields are
 * filled. The companion create wraps taps as AdapterAction.Click for callers that work with
 * actions.
 */
package com.obvator.poloniex.main.message

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velrivex.design.utils.ViewUtils.Companion.onClick
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.LayoutMessageItemBinding
import java.text.SimpleDateFormat

/**
 * clicked receives the adapter position captured when the row was bound, together with that row's
 * item.
 */
class MessageAdapter(val clicked: (Int, Item) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * setData swaps in a new list object, so a reference taken earlier stops tracking the
     * adapter's rows.
     */
    var items = arrayListOf<Item>()

    // A list whose taps report nothing.
    constructor() : this({ _, _ -> })

    /** What a row asks the page to do. */
    sealed class AdapterAction {
        data class Click(val message: Item) : AdapterAction()
        data class GoToTrade(val symbol: String) : AdapterAction()
        data class Delete(val message: Item) : AdapterAction()
        data class Read(val message: Item) : AdapterAction()
    }

    companion object {
        // A list whose row taps arrive as Click actions.
        fun create(onAction: (AdapterAction) -> Unit) = MessageAdapter { _, item -> onAction(AdapterAction.Click(item)) }
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Appends after the existing rows; items repeating an id already present are kept as separate
     * rows.
     */
    fun addData(list: List<Item>) {
        items.addAll(list)
        notifyDataSetChanged()
    }

    // Replaces the rows and lets DiffUtil redraw only what changed.
    fun setData(list: List<Item>) {
        // Copying keeps later changes to the caller's list from reaching the adapter's rows.
        val newItems = ArrayList(list)
        // The diff must be computed against the old items before the field is reassigned, and
        // dispatched after it, so the change notifications match the list the adapter then
        // reports.
        val diffResult = DiffUtil.calculateDiff(DiffCallback(items, newItems))
        items = newItems
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            val item = items[position]
            with(holder.binding) {
                // Seconds elapsed since the message timestamp
                val currentTime = System.currentTimeMillis() / 1000 - item.timestamp / 1000
                // Ranges are checked in order and share their end points, so the first match wins:
                // 60 s shows 1 minute, 90 s gives 90/60 = 1 minute, 7200 s gives 2 hours, 86400 s
                // gives 24 hours and 172800 s gives 2 days. Anything over 604800 s, or a negative
                // age, falls to the date format, which reads timestamp as milliseconds.
                time.text = when (currentTime) {
                    in 0..60 -> root.context.getString(R.string.minutes_ago, "1")
                    in 60..3600 -> root.context.getString(
                        R.string.minutes_ago,
                        (currentTime / 60).toString()
                    )
                    in 3600..86400 -> root.context.getString(
                        R.string.hours_ago,
                        (currentTime / 60 / 60).toString()
                    )
                    in 86400..604800 -> root.context.getString(
                        R.string.days_ago,
                        (currentTime / 60 / 60 / 24).toString()
                    )
                    else -> holder.dateFormat.format(item.timestamp)
                }
                // The badge shows only when readStatus is exactly 1; any other value hides it.
                tvNew.isVisible = item.readStatus == 1

                // Only a non-null icon is loaded; with null the image view is cleared and hidden.
                item.icon?.let {
                    Glide.with(holder.itemView.context).load(it).into(icon)
                    icon.isVisible = true
                } ?: run {
                    Glide.with(holder.itemView.context).clear(icon)
                    icon.isGone = true
                }

                // A null category leaves the label empty.
                this.type.text = item.category ?: ""
                this.title.text = item.title

                if (item.content.isNotEmpty()) {
                    this.content.isVisible = true
                    this.content.text = item.content
                } else {
                    this.content.isGone = true
                }

                // The detail group shows only when webUrl holds text; null and empty both hide it.
                if (!item.webUrl.isNullOrEmpty()) {
                    groupDetail.isVisible = true
                } else {
                    groupDetail.isGone = true
                }
                // The listener is reset on every bind, so a recycled row reports its current item.
                root.onClick {
                    clicked.invoke(position, item)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ViewHolder(
            LayoutMessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    inner class ViewHolder(val binding: LayoutMessageItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        // Each holder keeps its own formatter for ages beyond a week: month first, then day, then
        // a four-digit year.
        @SuppressLint("SimpleDateFormat")
        val dateFormat = SimpleDateFormat("MM/dd/yyyy")
    }

    /**
     * Equality covers all ten fields, so two items are equal only when every field matches;
     * readStatus is the only field that can change after construction.
     */
    class Item(
        val id: String,
        val category: String?,
        val content: String,
        val icon: String?,
        var readStatus: Int,
        val timestamp: Long,
        val title: String,
        val type: String,
        val webUrl: String?,
        val showTime: Boolean
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Item) return false

            if (id != other.id) return false
            if (category != other.category) return false
            if (content != other.content) return false
            if (icon != other.icon) return false
            if (readStatus != other.readStatus) return false
            if (timestamp != other.timestamp) return false
            if (title != other.title) return false
            if (type != other.type) return false
            if (webUrl != other.webUrl) return false
            if (showTime != other.showTime) return false

            return true
        }

        /**
         * Hashes the same fields that equals compares, using 0 for null ones, so equal items hash
         * alike.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + (category?.hashCode() ?: 0)
            result = 31 * result + content.hashCode()
            result = 31 * result + (icon?.hashCode() ?: 0)
            result = 31 * result + readStatus
            result = 31 * result + timestamp.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + (webUrl?.hashCode() ?: 0)
            result = 31 * result + showTime.hashCode()
            return result
        }

        override fun toString(): String =
            "Item(id=$id, category=$category, content=$content, icon=$icon, readStatus=$readStatus, " +
                "timestamp=$timestamp, title=$title, type=$type, webUrl=$webUrl, showTime=$showTime)"
    }

    /**
     * areItemsTheSame matches rows by id alone, while areContentsTheSame compares every other
     * field, so a row keeping its id but changing any field is redrawn in place instead of being
     * removed and inserted.
     */
    inner class DiffCallback(
        private val oldList: ArrayList<Item>,
        private val newList: ArrayList<Item>
    ) : DiffUtil.Callback() {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            return oldItem.content == newItem.content && oldItem.icon ==
                    newItem.icon && oldItem.category == newItem.category && oldItem.readStatus ==
                    newItem.readStatus && oldItem.timestamp == newItem.timestamp && oldItem.title ==
                    newItem.title && oldItem.type == newItem.type && oldItem.webUrl ==
                    newItem.webUrl && oldItem.showTime == newItem.showTime
        }
    }
}
