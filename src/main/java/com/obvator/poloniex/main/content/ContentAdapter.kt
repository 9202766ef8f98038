/*
 * Binds a date-ordered list of news items into timeline rows with title, body, comment and like
 * counts, an optional thumbnail, and click targets that forward to the constructor callbacks.
 * Consecutive items with the same date string form one section, and getSectionKey decides both
 * where a date header appears and where bottom padding stays inside a section. The list must be
 * grouped by date for each date to head one section, and whoever assigns items must also notify
 * the adapter.
 */
package com.obvator.poloniex.main.content

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.utils.ViewUtils.Companion.onClick
import com.velrivex.poloniex.domain.model.news.ContentItem
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemContentNewsBinding
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreAdapter

/**
 * Each callback receives the row's ContentItem or holder; the like callback also gets the adapter
 * position and the praise state read at bind time, so the caller can flip it.
 */
class ContentAdapter(
    val onPariseClicked: (ContentItem, Int, Boolean, ContentAdapter.Holder) -> Unit,
    val onShareClicked: (ContentItem) -> Unit,
    val onReportClicked: (ContentAdapter.Holder) -> Unit,
    val onItemClicked: (ContentItem, Boolean) -> Unit,
) : LoadMoreAdapter<AdapterItem>() {

    /**
     * Plain property: assigning it does not refresh the list, so the caller must notify after
     * replacing it.
     */
    var items: List<AdapterItem> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any holder that is not a Holder is left unbound.
        if (holder !is Holder) return
        holder.run {
            val item = items[position]
            val content = item.content
            with(binding) {
                // The date header is shown only where a new date section starts.
                if (position == 0 || getSectionKey(position) == getSectionKey(position - 1))
                {
                    tvDate.visibility = View.GONE
                    lineTop.visibility = View.VISIBLE
                    // The first row also drops the top connector line, so at position 0 neither
                    // the date nor the line is shown.
                    if (position == 0) {
                        lineTop.visibility = View.GONE
                    }
                } else {
                    tvDate.visibility = View.VISIBLE
                    lineTop.visibility = View.GONE
                    tvDate.text = item.date
                }
                time.text = item.time

                tvTitle.text = content.title
                tvContent.text = content.content
                // Counts of zero or below show the comment label text instead of a number.
                if (content.commentNum > 0) {
                    tvComment.text =
                        FormatUtils.addThousandsSeparators(content.commentNum.toString())
                } else {
                    tvComment.setText(R.string.comment)
                }
                // Likes are shown raw, without separators; zero or below leaves the text empty so
                // only the icon shows.
                if (content.praiseNum > 0) {
                    tvLike.text = content.praiseNum.toString()
                } else {
                    tvLike.text = ""
                }

                val context = root.context
                // Only praiseStatus 1 counts as liked; every other value gets the grey unliked
                // styling.
                val isPraised = content.praiseStatus == 1
                if (isPraised) {
                    val color = getThemeColor(
                        R.attr.design_greenLine, context, R.color.design_GRN900)
                    ivLike.setImageResource(R.drawable.ic_home_liked)
                    tvLike.setTextColor(color)
                } else {
                    val color = context.getColor(R.color.design_gray500)
                    ivLike.setImageResource(R.drawable.ic_home_like)
                    tvLike.setTextColor(color)
                }
                llLike.onClick { onPariseClicked(content, position, isPraised, holder) }
                // Only the first image's thumbnail is loaded, center-cropped and then given 4 dp
                // rounded corners.
                if (content.images.isNotEmpty()) {
                    image.visibility = View.VISIBLE
                    Glide.with(image)
                        .load(content.images.first().thumbImage)
                        .placeholder(R.drawable.pic_home_new_default)
                        .transform(CenterCrop(), RoundedCorners(ViewUtils.dpToPixels(4f)))
                        .into(image)
                } else {
                    image.visibility = View.GONE
                }

                // Bottom padding is kept only while the next item belongs to the same section.
                if (position < items.size - 1) {
                    val nextPosition = position + 1
                    if (nextPosition == 0 || getSectionKey(nextPosition) == getSectionKey(position)) {
                        paddingBottom.visibility = View.VISIBLE
                    } else {
                        paddingBottom.visibility = View.GONE
                    }
                } else {
                    paddingBottom.visibility = View.GONE
                }
                // A tap on the comment count opens the item with true and a tap elsewhere on the
                // row uses false; the more icon passes the holder itself.
                tvComment.onClick { onItemClicked(content, true) }
                tvShare.onClick { onShareClicked(content) }
                root.setOnClickListener { onItemClicked(content, false) }
                ivMore.onClick { onReportClicked(holder) }
            }

        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Holder(
            ItemContentNewsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class Holder(val binding: ItemContentNewsBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The section key is the item's date string, compared only for equality; position must lie
     * inside items.
     */
    fun getSectionKey(position: Int): String {
        return items[position].date
    }
}
