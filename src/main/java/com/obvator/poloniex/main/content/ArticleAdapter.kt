/*
 * List adapter that shows news articles: each bind fills one HomeArticleItemBinding row from the
 * ContentItem at that position in items, loads a thumbnail with Glide and styles the like control
 * by praiseStatus. Taps on the like area, more button, comment counter, whole row and share button
 * go to the four constructor callbacks, which receive the item, its position, the liked flag or
 * the holder as each needs.
 */
package com.obvator.poloniex.main.content

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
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
import com.obvator.poloniex.databinding.HomeArticleItemBinding
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreAdapter
import java.text.SimpleDateFormat
import java.util.Locale

class ArticleAdapter(
    val onPariseClicked: (ContentItem, Int, Boolean, Holder) -> Unit,
    val onSharedClicked: (ContentItem) -> Unit,
    val onReportClicked: (Holder) -> Unit,
    val onItemClicked: (ContentItem, Int, Boolean) -> Unit
) : LoadMoreAdapter<AdapterItem>() {

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    /**
     * Read on every bind and count; the default setter only stores the list, so this class
     * triggers no redraw when it changes.
     */
    var items: List<AdapterItem> = listOf()

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = HomeArticleItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return Holder(binding)
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unchanged.
        if (holder is Holder) {
            // Throws IndexOutOfBoundsException if position is not below items.size.
            val item = items[position]
            val content = item.content
            val binding = holder.binding
            with(binding) {
                val root = holder.itemView
                val likeLayout = binding.likeLayout
                title.text = content.title
                // A positive count goes through FormatUtils.addThousandsSeparators; zero or a
                // negative value shows the comment label instead.
                if (content.commentNum > 0) {
                    val comments = FormatUtils.addThousandsSeparators(content.commentNum.toString())
                    comment.text = comments
                } else {
                    comment.setText(R.string.comment)
                }

                from.text = content.source
                date.text = dateFormat.format(content.issueTime)
                // Positive counts are shown without separators; otherwise the text is cleared so a
                // recycled row shows no old count.
                if (content.praiseNum > 0) {
                    likeText.text = content.praiseNum.toString()
                } else {
                    likeText.text = ""
                }
                // Only the first image's thumbnail is loaded, center-cropped with 4 dp corners
                // converted to pixels; a row with no images hides the view.
                if (content.images.isNotEmpty()) {
                    image.isVisible = true
                    Glide.with(image)
                        .load(content.images.first().thumbImage)
                        .placeholder(R.drawable.pic_home_new_default)
                        .transform(CenterCrop(), RoundedCorners(ViewUtils.dpToPixels(4f)))
                        .into(image)
                } else {
                    image.isVisible = false
                }
                // Only praiseStatus exactly 1 counts as liked; any other value gets the plain icon
                // and gray text.
                val liked = content.praiseStatus == 1
                if (liked) {
                    val color = getThemeColor(
                        R.attr.design_greenLine, root.context, R.color.design_GRN900
                    )
                    likeAnimation.setImageResource(R.drawable.ic_home_liked)
                    likeText.setTextColor(color)
                } else {
                    val color = root.context.getColor(R.color.design_gray500)
                    likeAnimation.setImageResource(R.drawable.ic_home_like)
                    likeText.setTextColor(color)
                }

                // Listeners capture position and liked at bind time, so callbacks receive the
                // values from the latest bind of this row.
                likeLayout.onClick { onPariseClicked(content, position, liked, holder) }
                more.onClick { onReportClicked(holder) }
                // the flag tells whether the comment counter was tapped rather than the whole item
                comment.onClick { onItemClicked(content, position, true) }
                root.onClick { onItemClicked(content, position, false) }

                share.onClick { onSharedClicked(content) }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    class Holder(val binding: HomeArticleItemBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val VIEW_TYPE = 0
        }
    }

}
