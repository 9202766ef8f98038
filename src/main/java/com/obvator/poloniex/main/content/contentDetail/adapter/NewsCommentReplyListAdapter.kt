/*
 * Renders the replies under a news comment as RecyclerView rows on top of LoadMoreAdapter, with
 * one row per entry in comments. The list changes in two ways: submitList swaps in a new list and
 * dispatches a DiffUtil diff, and updateListItem changes one element's praise fields in place and
 * redraws that row. Binding fills each row with the avatar, the name, the text (with an optional
 * highlighted "@name :" prefix), the first image, the praise state, a relative time and a
 * background chosen by position. Clicks and long clicks are handled by listener objects that
 * receive the adapter, the reply and sometimes the holder. One PopupWindow is built per adapter
 * and shared by every row.
 */
package com.obvator.poloniex.main.content.contentDetail.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.action.CommentReplyActionListener
import app.action.MenuLongClickListener
import app.action.ReplyClickListener
import app.action.WindowAlphaResetListener

import com.bumptech.glide.Glide
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.getThemeDrawable
import com.velrivex.design.utils.TextUtil
import com.velrivex.poloniex.domain.globalsearch.SwitchActionFunction
import com.velrivex.poloniex.domain.model.news.ContentPraise
import com.velrivex.poloniex.domain.model.news.NewsCommentDetail
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogContentPopWindowBinding
import com.obvator.poloniex.databinding.ItemNewsCommentReplyBinding
import com.obvator.poloniex.main.content.contentDetail.ReplyDetailCallback
import com.obvator.poloniex.utils.DrawableUtils
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreAdapter

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The activity argument is force-unwrapped at construction, so passing null throws
 * NullPointerException before any row exists.
 */
class NewsCommentReplyListAdapter(
    activity: FragmentActivity?,
    val isCompact: Boolean,
    val praiseAction: ReplyDetailCallback,
    val deleteCommentAction: ReplyDetailCallback,
    val replyAction: ReplyDetailCallback,
    val viewImageAction: SwitchActionFunction
) : LoadMoreAdapter<NewsCommentDetail>() {

    /**
     * Read only while a row is bound, so a change reaches a row only when that row is next bound.
     */
    var longClickEnabled = false
    val activity: Activity = activity!!
    /**
     * The default locale is captured once, when the adapter is created, and this format is used
     * only for replies older than the day-count branch.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    /**
     * Inflated once per adapter, so every row that opens the popup shares this one view.
     */
    val popupBinding = DialogContentPopWindowBinding.inflate(LayoutInflater.from(activity))
    /**
     * The fourth argument makes the window focusable; the dismiss listener is given this adapter
     * and the value 1.
     */
    val popupWindow = PopupWindow(
        popupBinding.root,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        true
    ).also {
        it.setOnDismissListener(
            WindowAlphaResetListener(
                this,
                1
            )
        )
    }
    /**
     * Replaced as a whole by submitList, but its elements are changed in place by updateListItem.
     */
    var comments: List<NewsCommentDetail> = emptyList()

    /** Replaces the rows, dispatching only the changes [DiffCallback] finds. */
    fun submitList(list: List<NewsCommentDetail>) {
        // The old list is read before comments is reassigned, and updates are dispatched only
        // afterwards, so getItemCount already reports the new size when RecyclerView handles the
        // notifications.
        val diffResult = DiffUtil.calculateDiff(DiffCallback(comments, list))
        comments = list
        diffResult.dispatchUpdatesTo(this)
    }

    /** Shows a praise result on the row of the comment it belongs to. */
    fun updateListItem(praise: ContentPraise) {
        // cid is compared as a string, so cid 42 matches id "42"; only the first match changes,
        // and with no match nothing happens.
        val index = comments.indexOfFirst { it.id == praise.cid.toString() }
        if (index >= 0) {
            // Only a status of exactly 1 counts as liked; any other value shows the row as not
            // liked.
            comments[index].praiseStatus = praise.praiseStatus == 1
            comments[index].praiseNum = praise.praiseNum.toInt()
            notifyItemChanged(index)
        }
    }

    inner class ViewHolder(val binding: ItemNewsCommentReplyBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = comments.size

    override fun getItemViewType(position: Int): Int {
        // A row whose id is "-1" is given LoadMoreAdapter's footer view type instead of the normal
        // reply type.
        return if (comments[position].id == "-1") footerViewType else super.getItemViewType(
            position
        )
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemNewsCommentReplyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(
            binding
        )
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Throws ClassCastException if the holder was not created by createItemViewHolder.
        holder as ViewHolder
        val reply = comments[position]
        holder.binding.apply {
            Glide.with(root.context).load(reply.fromAvatar)
                .placeholder(root.context.getThemeDrawable(R.attr.news_avatar_placeholder)).into(
                    ivAvatar
                )
            tvName.text = reply.fromNickname
            // For example, toNickname "Ann" and content "hi" give "@Ann : hi", with "@Ann :" drawn
            // in the semibold style.
            if (reply.toNickname.isNullOrEmpty()) {
                tvComment.text = reply.content
            } else {
                val name = "@${reply.toNickname}"
                val text = "$name : ${reply.content}"
                TextUtil.setHighlightText(
                    text,
                    "$name :",
                    R.style.Design_Body2_SemiBold_v2,
                    root.context.resources.getDimension(R.dimen.font_14).toInt(),
                    root.context.getThemeColor(R.attr.design_text900, R.color.design_GRY900),
                    tvComment
                )
            }
            // VISIBLE shows the line; GONE removes it and its space, so hidden-line rows are
            // shorter.
            if (reply.hideBottomLine) {
                lineBottom.visibility = View.GONE
            } else {
                lineBottom.visibility = View.VISIBLE
            }
            if (reply.imgList.isNullOrEmpty()) {
                ivComment.visibility = View.GONE
            } else {
                ivComment.visibility = View.VISIBLE
                // Only the first image of imgList is shown, even when the list holds more.
                Glide.with(root.context).load(reply.imgList!!.first().image)
                    .placeholder(R.drawable.news_photo_placeholder_light).into(ivComment)
            }
            // A count of zero or less hides the number, leaving only the icon.
            if (reply.praiseNum > 0) {
                tvThumpUpNum.visibility = View.VISIBLE
                tvThumpUpNum.text = reply.praiseNum.toString()
            } else {
                tvThumpUpNum.visibility = View.GONE
            }
            if (reply.praiseStatus) {
                // The !! throws if the theme does not define this attribute.
                tvThumpUpNum.setTextColor(root.context.getThemeColorOrNull(R.attr.design_greenLine)!!)
                ivThumpUp.setImageResource(R.drawable.ic_home_liked)
            } else {
                ivThumpUp.setImageResource(R.drawable.ic_home_like)
                tvThumpUpNum.setTextColor(root.context.getThemeColorOrNull(R.attr.design_text900)!!)
            }

            //点赞
            ivThumpUp.setOnClickListener(
                ReplyClickListener(
                    reply,
                    holder,
                    this@NewsCommentReplyListAdapter
                )
            )

            //时间
            val createTime = reply.createTime
            // Both times are divided by 1000, so the difference is in whole seconds; for example,
            // 7,200 s falls in the hours branch and shows "2".
            val currentTime = System.currentTimeMillis() / 1000 - createTime / 1000
            // The ranges share their end points, and the first match wins: 60 s shows "1", 3,600 s
            // shows "60" minutes and 86,400 s shows "24" hours. A negative difference, from a
            // future createTime, falls through to the date.
            tvTime.text = when (currentTime) {
                in 0..60 -> {
                    root.context.getString(R.string.minutes_ago, "1")

                }
                in 60..3600 -> {
                    root.context.getString(R.string.minutes_ago, (currentTime / 60).toString())

                }
                in 3600..86400 -> {
                    root.context.getString(R.string.hours_ago, (currentTime / 60 / 60).toString())

                }
                in 86400..604800 -> {
                    root.context.getString(R.string.days_ago, (currentTime / 60 / 60 / 24).toString())

                }
                else -> {
                    // The Long is taken as epoch milliseconds, giving for example "yyyy-MM-dd" for
                    // anything more than a week old.
                    dateFormat.format(createTime)
                }
            }

            val layoutParams = root.layoutParams as RecyclerView.LayoutParams

            // Background and top margin are set in every branch because holders are recycled and
            // would otherwise keep another position's values. A position of -1 (NO_POSITION) takes
            // the flat branch.
            if (holder.adapterPosition == 0) {
                root.background =
                    ContextCompat.getDrawable(root.context, R.drawable.background_top_rounded_corners_8dp)
                layoutParams.topMargin = 0
            } else if (holder.adapterPosition == 1) {
                root.background =
                    ContextCompat.getDrawable(root.context, R.drawable.background_top_rounded_corners_8dp)
                // Only the second row gets a one-grid-unit gap above its rounded top.
                layoutParams.topMargin = root.context.resources.getDimension(R.dimen.design_one_grid_unit).toInt()
            } else {
                root.background = DrawableUtils.createRoundedDrawable(
                    0f,
                    root.context.getThemeColorOrNull(R.attr.design_contentBackground)!!
                )
                layoutParams.topMargin = 0
            }

            // The integer tells the listener which element was tapped: 0 for the image, 1 for the
            // praise count and 2 for the whole row.
            ivComment.setOnClickListener(
                CommentReplyActionListener(this@NewsCommentReplyListAdapter, reply, 0)
            )
            //点赞
            tvThumpUpNum.setOnClickListener(
                CommentReplyActionListener(this@NewsCommentReplyListAdapter, reply, 1)
            )
            //更多
            ivMore.setOnClickListener(
                ReplyClickListener(
                    reply,
                    this@NewsCommentReplyListAdapter,
                    holder
                )
            )
            root.setOnClickListener(
                CommentReplyActionListener(this@NewsCommentReplyListAdapter, reply, 2)
            )
            // There is no else branch, so the row keeps whatever long-click handler it had before.
            if (longClickEnabled) {
                root.setOnLongClickListener(
                    MenuLongClickListener(
                        holder,
                        1,
                        this@NewsCommentReplyListAdapter,
                        reply
                    )
                )
            }
        }
    }

    /**
     * Rows with the same id are treated as the same item, and their contents count as unchanged
     * when both toString outputs are equal.
     */
    inner class DiffCallback(
        val oldList: List<NewsCommentDetail>,
        val newList: List<NewsCommentDetail>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].id == newList[newItemPosition].id

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].toString() == newList[newItemPosition].toString()
    }

}
