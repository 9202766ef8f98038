/*
 * Shows the replies under a news comment: the first three positions bind reply rows and every
 * later position binds a see-all row. Row clicks go to listeners that hold this adapter, so its
 * public callbacks are reachable from them. DiffCallback matches rows by id and detects changes by
 * string form.
 */
package com.obvator.poloniex.main.content.contentDetail.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.action.CommentActionFunction
import app.action.DispatchLambda
import app.action.NewsSubCommentClickListener
import app.consumers.MultiActionFunction
import app.listener.ClickDispatcher
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.news.NewsCommentDetail
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemNewsSubCommentBinding
import com.obvator.poloniex.databinding.ItemSeeAllCommentBinding
import com.obvator.poloniex.main.futures.trade.inflateLayout

class NewsSubCommentAdapter(
    val replyAction: DispatchLambda,
    val viewImageAction: MultiActionFunction,
    val viewAllCommentAction: CommentActionFunction
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not refresh the view; the caller must apply a diff or notify the
     * adapter.
     */
    var comments: List<NewsCommentDetail> = emptyList()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            val item = comments[holder.layoutPosition]
            val binding = holder.binding
            val layoutParams = binding.root.layoutParams as RecyclerView.LayoutParams

            // Only position 0 gets an 8 dp top gap, converted to pixels. Other rows are set back
            // to 0 because a recycled holder may still carry that margin.
            if (holder.adapterPosition == 0) {
                layoutParams.topMargin = ViewUtils.dpToPixels(8F)
            } else {
                layoutParams.topMargin = 0
            }

            if (item.hasImg) {
                binding.tvViewImage.visibility = View.VISIBLE
            } else {
                binding.tvViewImage.visibility = View.GONE
            }

            // With no reply target, the author reads as the sender plus " :". Otherwise
            // replied_to_unit formats both sender and target before the same suffix.
            if (item.toNickname.isNullOrEmpty()) {
                SdkHelpers.setTextConcat(binding.tvAuthor, item.fromNickname, " :")
            } else {
                SdkHelpers.setTextConcat(binding.tvAuthor, binding.root.context.getString(R.string.replied_to_unit, item.fromNickname, item.toNickname), " :")
            }
            binding.tvContent.text = item.content
            // The adapter and item are passed in opposite orders, which selects different
            // constructors of NewsSubCommentClickListener for the row and for the view-image link.
            binding.root.setOnClickListener(NewsSubCommentClickListener(this@NewsSubCommentAdapter, item))
            binding.tvViewImage.setOnClickListener(NewsSubCommentClickListener(item, this@NewsSubCommentAdapter))
        } else if (holder is BottomViewHolder) {
            // The see-all row carries no comment, only the adapter and the code 2.
            holder.binding.root.setOnClickListener(ClickDispatcher(this@NewsSubCommentAdapter, 2))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        if (viewType == VIEW_TYPE_COMMENT) {
            ViewHolder(ItemNewsSubCommentBinding.bind(parent.inflateLayout(R.layout.item_news_sub_comment, parent, false)))
        } else {
            BottomViewHolder(ItemSeeAllCommentBinding.bind(parent.inflateLayout(R.layout.item_see_all_comment, parent, false)))
        }

    /**
     * There is no extra footer slot, so see-all rows occupy positions that also hold comments.
     */
    override fun getItemCount() = comments.size

    /**
     * With five comments, positions 0 to 2 are replies and positions 3 and 4 are both see-all
     * rows.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position <= 2) {
            VIEW_TYPE_COMMENT
        } else {
            VIEW_TYPE_SEE_ALL
        }
    }

    inner class ViewHolder(val binding: ItemNewsSubCommentBinding) : RecyclerView.ViewHolder(binding.root)

    inner class BottomViewHolder(val binding: ItemSeeAllCommentBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        const val VIEW_TYPE_COMMENT = 2
        const val VIEW_TYPE_SEE_ALL = 5
    }


   class DiffCallback(
       private val oldList: List<NewsCommentDetail>,
       private val newList: ArrayList<NewsCommentDetail>
   ) : DiffUtil.Callback() {
       override fun getOldListSize(): Int = oldList.size
       override fun getNewListSize(): Int = newList.size

       /**
        * Matching by id lets a comment that moves between positions be treated as the same item.
        */
       override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
           val result =
               oldList[oldItemPosition].id == (newList[newItemPosition].id)
           return result
       }

       /**
        * Any field that the string form includes counts as a content change and rebinds the row.
        */
       override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
           return oldList[oldItemPosition].toString() == newList[newItemPosition].toString()
       }
   }
}
