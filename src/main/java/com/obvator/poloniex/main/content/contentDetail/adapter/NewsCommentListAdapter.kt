/*
 * Binds a paged list of news comments into rows of a load-more RecyclerView. Each row gets an
 * avatar, an optional first image, name, text, praise count and state, a relative age, and a
 * nested list of up to four replies. Taps and long presses go to listener objects that are handed
 * the item, the holder or this adapter, while the constructor callbacks are kept as public fields.
 * One date formatter and one popup window are created per adapter and shared by every row. The
 * items list drives getItemCount and getItemViewType, so it must be set before the RecyclerView
 * asks for rows.
 */
package com.obvator.poloniex.main.content.contentDetail.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.action.CommentActionFunction
import app.action.CommentClickListener
import app.action.CommentClickListener2
import app.action.DispatchLambda
import app.action.MenuLongClickListener
import app.action.WindowAlphaResetListener
import app.consumers.MultiActionFunction
import com.bumptech.glide.Glide
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.getThemeDrawable
import com.velrivex.poloniex.domain.globalsearch.SwitchActionFunction
import com.velrivex.poloniex.domain.model.news.NewsCommentDetail
import com.google.android.material.imageview.ShapeableImageView
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogContentPopWindowBinding
import com.obvator.poloniex.databinding.ItemNewsCommentBinding
import com.obvator.poloniex.main.content.contentDetail.ContentDetailItemCallback
import com.obvator.poloniex.main.content.contentDetail.ContentDetailResultCallback
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreAdapter
import java.text.SimpleDateFormat
import java.util.Locale

class NewsCommentListAdapter(
    activity: FragmentActivity,
    val isOwnerView: Boolean,
    val itemClickAction: ContentDetailItemCallback,
    val replyAction: ContentDetailResultCallback,
    val praiseAction: ContentDetailItemCallback,
    val deleteCommentAction: ContentDetailItemCallback,
    val viewImageAction: SwitchActionFunction
) : LoadMoreAdapter<NewsCommentDetail>() {
    val activity: Activity = activity

    /**
     * Used only for comments older than seven days or dated in the future; formats createTime as a
     * calendar date in the default locale.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    /**
     * Inflated once at construction, so every row shares this single popup view rather than
     * building its own.
     */
    val popupBinding = DialogContentPopWindowBinding.inflate(LayoutInflater.from(activity))
    /**
     * The focusable flag lets the popup take input while it is shown and close when the user
     * touches outside it.
     */
    val popupWindow = PopupWindow(popupBinding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true).apply {
        // Registered once here, so every dismissal of the shared popup goes through the same
        // listener.
        this.setOnDismissListener(WindowAlphaResetListener(this@NewsCommentListAdapter, 0))
    }

    /**
     * Read only while a row binds, so a change affects only rows bound after it.
     */
    var longClickEnabled: Boolean = false

    /**
     * Replaced as a whole list and never notified from here; the caller must trigger the refresh
     * after assigning it.
     */
    var items: List<NewsCommentDetail> = emptyList()
    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val viewHolder = holder as ViewHolder
        val adapter = this

        viewHolder.binding.run {
            val ivAvatarView: ShapeableImageView = ivAvatar
            val itemView = root
            val rcvSubComment = subCommentList
            val line = lineBottom
            val ivThumpUp = this.ivThumpUp
            val ivImage = ivComment
            val tvThumpUp = tvThumpUpNum
            Glide.with(itemView.context).load(item.fromAvatar)
                    .placeholder(itemView.context.getThemeDrawable(R.attr.news_avatar_placeholder))
                    .into(ivAvatarView)
            val img = item.imgList
            // The image view shows only for a non-null, non-empty list, and only the first entry
            // is loaded.
            if (img != null && img.isNotEmpty()) {
                ivImage.visibility = View.VISIBLE
                Glide.with(itemView.context).load(item.imgList!!.first().image)
                        .placeholder(R.drawable.news_photo_placeholder_light)
                        .into(ivImage)
            } else {
                ivImage.visibility = View.GONE
            }
            if (item.hideBottomLine) {
                // INVISIBLE rather than GONE keeps the line's space, so row height does not change
                // with this flag.
                line.visibility = View.INVISIBLE
            } else {
                line.visibility = View.VISIBLE
            }
            tvName.text = item.fromNickname
            tvComment.text = item.content

            // A count of zero or less hides the number but leaves the thumb icon visible.
            if (item.praiseNum > 0) {
                tvThumpUp.visibility = View.VISIBLE
                tvThumpUp.text = item.praiseNum.toString()
            } else {
                tvThumpUp.visibility = View.GONE
            }

            if (item.praiseStatus) {
                // The theme must define both colour attributes, or the non-null assertion throws
                // during binding.
                tvThumpUp.setTextColor(itemView.context.getThemeColorOrNull(R.attr.design_greenLine)!!)
                ivThumpUp.setImageResource(R.drawable.ic_home_liked)
            } else {
                ivThumpUp.setImageResource(R.drawable.ic_home_like)
                tvThumpUp.setTextColor(itemView.context.getThemeColorOrNull(R.attr.design_text900)!!)
            }
            // Built with the item, holder and adapter; the more button below passes the same kinds
            // of arguments in a different order.
            ivThumpUp.setOnClickListener(CommentClickListener(item, viewHolder, adapter))
            // Both times are reduced to whole seconds by integer division before subtracting, so
            // createTime must be epoch milliseconds.
            val currentTimeSeconds = System.currentTimeMillis() / 1000
            val commentTimeSeconds = item.createTime / 1000
            val timeDifference = currentTimeSeconds - commentTimeSeconds

            val context = itemView.context
            // Ranges overlap by one second at each edge, and when takes the first match. So 60 s
            // shows 1 minute, 150 s shows 150/60 = 2 minutes, 3600 s shows 60 minutes rather than
            // 1 hour, and a negative difference falls through to the date.
            tvTime.text = when {
                0 <= timeDifference && timeDifference < 60 + 1 -> context.getString(
                    R.string.minutes_ago,
                    1.toString()
                )

                60 <= timeDifference && timeDifference < 3600 + 1 -> context.getString(
                    R.string.minutes_ago,
                    (timeDifference / 60).toString()
                )

                3600 <= timeDifference && timeDifference < 86400 + 1 -> context.getString(
                    R.string.hours_ago,
                    (timeDifference / 60 / 60).toString()
                )

                86400 <= timeDifference && timeDifference < (86400 * 7) + 1 -> context.getString(
                    R.string.days_ago,
                    (timeDifference / 60 / 60 / 24).toString()
                )

                else -> dateFormat.format(item.createTime)
            }

            rcvSubComment.run {
                // A new layout manager and sub-adapter are made on every bind, so oldData is
                // whatever a fresh sub-adapter starts with.
                layoutManager = LinearLayoutManager(itemView.context)
                val subCommentAdapter = NewsSubCommentAdapter(
                    DispatchLambda(0, adapter, item),
                    MultiActionFunction(adapter, 2),
                    CommentActionFunction(adapter, item, 0)
                )
                this.adapter = subCommentAdapter
                val oldData = subCommentAdapter.comments
                // A null children list becomes empty, and at most the first four children are
                // shown.
                val newList = item.children?.take(4)?.toMutableList() ?: mutableListOf()
                // For example, 2 loaded children with childrenNum 10 get an extra placeholder row
                // with id "-1". Exactly 4 loaded children never get one.
                if (newList.size < 4 && 4 <= item.childrenNum) {
                    newList.add(NewsCommentDetail("-1", null, "", "", "", "", "", false, 0, 0, false, 0, 0L, 0L, false, false, null, null, null, false, null, true))
                }
                // The diff is computed before comments is replaced and dispatched after, so the
                // sub-adapter sees the new list when it handles the updates.
                val diff = DiffUtil.calculateDiff(NewsSubCommentAdapter.DiffCallback(oldData, ArrayList(newList)))
                subCommentAdapter.comments = newList
                diff.dispatchUpdatesTo(subCommentAdapter)
            }

            // The same listener class serves the row, the reply button and the image, told apart
            // by the index 0, 1 or 2.
            root.setOnClickListener(CommentClickListener2(adapter, item, 0))
            ivReplyComment.setOnClickListener(CommentClickListener2(adapter, item, 1))
            ivImage.setOnClickListener(CommentClickListener2(adapter, item, 2))
            ivMore.setOnClickListener(CommentClickListener(item, adapter, viewHolder))
            // The listener is attached only while the flag is true.
            if (longClickEnabled) {
                itemView.setOnLongClickListener(MenuLongClickListener(viewHolder, 0, adapter, item))
            }
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(ItemNewsCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // An id of "-1" selects footerViewType; every other item uses the parent's view type.
        return if (item.id == "-1") {
            footerViewType
        } else {
            super.getItemViewType(position)
        }
    }

    inner class ViewHolder(val binding: ItemNewsCommentBinding) :
                RecyclerView.ViewHolder(binding.root)

    /**
     * Items match by id, and contents are compared by their toString text, so a change in any
     * field that text includes counts as a change.
     */
    inner class DiffCallback(private val oldList: List<NewsCommentDetail>,
                       private val newList: List<NewsCommentDetail>) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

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
}
