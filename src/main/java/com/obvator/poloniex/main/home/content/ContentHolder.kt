/*
 * Renders one home-screen section: a mixed feed of news and article cards shown in an inner
 * RecyclerView that does not scroll by itself. The outer holder keeps the callbacks its host
 * assigns. The inner ListAdapter picks a card layout from each item's itemType and fills it
 * through updateNewsItem or updateArticleItem. Those methods set text, image and like state, then
 * attach click handlers built from the item, its position and this holder. openNewsDetail turns a
 * detail request into a relative route and passes it to urlHandler. A handler left null makes its
 * click do nothing.
 */
package com.obvator.poloniex.main.home.content

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.news.ArticleContentItem
import com.velrivex.poloniex.domain.model.news.HomeContentItem
import com.velrivex.poloniex.domain.model.news.NewContentItem
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.HomeArticleItemBinding
import com.obvator.poloniex.databinding.HomeContentControllerBinding
import com.obvator.poloniex.databinding.HomeNewsItemBinding
import com.obvator.poloniex.main.home.BaseHomeHolder
import com.obvator.poloniex.main.home.HomeLikeToggle
import app.dispatch2.ArticleClickAction
import app.dispatch2.ContentLikeInvoker
import app.dispatch2.NewsClickAction
import java.text.SimpleDateFormat
import java.util.Locale

class ContentHolder(
    binding: HomeContentControllerBinding
) : BaseHomeHolder(binding.root) {

    /**
     * Set by the host. The section title and the "more" label both pass the same
     * PoloData.news.home value to their handler.
     */
    var titleClickHandler: ((String) -> Unit)? = null
    var moreClickHandler: ((String) -> Unit)? = null
    /**
     * Receives the tapped per-card more view itself, not the item, so the handler cannot tell
     * which card it came from.
     */
    var itemMoreClickHandler: ((View) -> Unit)? = null
    var listener: HomeLikeToggle? = null
    /**
     * Receives the relative route that openNewsDetail builds; without it, detail requests are
     * dropped.
     */
    var urlHandler: ((url: String) -> Unit)? = null

    /**
     * Each holder has its own formatter. Issue times are shown as minutes-precision text in the
     * device locale, for example "2021-03-05 14:07".
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
    /**
     * Created on first access, which happens in init when it is attached to the list. The host
     * fills adapter.items afterwards.
     */
    val adapter by lazy { ListAdapter() }

    init {
        binding.list.run {
            // Returning false from canScrollVertically means the inner list never handles vertical
            // scrolling, so vertical drags pass to the enclosing scrolling container.
            layoutManager = object : LinearLayoutManager(itemView.context) {
                override fun canScrollVertically() = false
            }
            adapter = this@ContentHolder.adapter
        }

        // The handlers are read at click time, not at init, so they can be assigned after the
        // holder is created.
        ViewUtils.onClick(binding.tvTitle) { titleClickHandler?.invoke(PoloData.news.home) }
        ViewUtils.onClick(binding.tvMore) { moreClickHandler?.invoke(PoloData.news.home) }
    }

    companion object {
        /**
         * Inflates without attaching to the parent, because RecyclerView attaches holder views
         * itself.
         */
        fun create(
            parent: ViewGroup
        ) = ContentHolder(
            HomeContentControllerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Declared inner so its bind code can call this holder's update methods and share its
     * dateFormat and handlers.
     */
    inner class ListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<HomeContentItem> = emptyList()

        override fun getItemCount(): Int = items.size

        override fun getItemViewType(position: Int): Int {
            // The item's itemType becomes the view type, which onCreateViewHolder maps to a
            // layout.
            return items[position].itemType.toInt()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Type 1 gets the news layout. Type 2 and every other value get the article layout.
            // For example, an unknown itemType of 7 still renders as an article card.
            return when (viewType) {
                1 -> NewsHolder(
                    HomeNewsItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
                2 -> ArticleHolder(
                    HomeArticleItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent
                    )
                )
                else -> ArticleHolder(
                    HomeArticleItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent
                    )
                )
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The holder class decides the cast. A NewsHolder expects a NewContentItem, and an
            // ArticleHolder expects an ArticleContentItem.
            val innerClass = items[position].itemContent
            if (innerClass != null) {
                when (holder) {
                    is NewsHolder -> {
                        updateNewsItem(holder, innerClass as NewContentItem, position)
                    }
                    is ArticleHolder -> {
                        updateArticleItem(holder, innerClass as ArticleContentItem, position)
                    }
                }
            }
        }

        inner class NewsHolder(val binding: HomeNewsItemBinding) :
            RecyclerView.ViewHolder(binding.root)

        inner class ArticleHolder(val binding: HomeArticleItemBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

    /**
     * Binds one article card: text, counts, optional image and like state, then its click
     * handlers. Every handler captures this bind's data and position.
     */
    private fun updateArticleItem(holder: ListAdapter.ArticleHolder, data: ArticleContentItem, position: Int) {
        val itemData = data

        val articleTitle = holder.binding.title
        val articleImage = holder.binding.image
        val articleLikeView = holder.binding.likeAnimation
        val articleLikeText = holder.binding.likeText
        val articleLikeLayout = holder.binding.likeLayout
        val articleMore = holder.binding.more
        val articleFrom = holder.binding.from
        val articleDate = holder.binding.date
        val articleShare = holder.binding.share
        val articleRoot = holder.binding.root
        val articleComment = holder.binding.comment
        articleTitle.text = itemData.title
        // A positive count is shown with thousands separators. Zero or below shows the generic
        // comment label instead.
        if (itemData.commentNum > 0) {
            articleComment.text = FormatUtils.addThousandsSeparators(itemData.commentNum.toString())
        } else {
            articleComment.setText(R.string.comment)
        }

        // 更新来源和日期
        articleFrom.text = itemData.source
        articleDate.text = dateFormat.format(itemData.issueTime)

        // 更新点赞数
        if (itemData.praiseNum > 0) {
            // A positive like count is shown as plain digits. Zero clears the text so only the
            // icon is visible.
            articleLikeText.text = itemData.praiseNum.toString()
        } else {
            articleLikeText.text = ""
        }

        // 加载图片
        val url = itemData.imgUrl
        // A null or empty URL hides the image with GONE, so it takes no space. Otherwise Glide
        // loads it with a placeholder, crops it to the view, then rounds the corners by 4dp.
        if (url != null && url.isNotEmpty()) {
            articleImage.visibility = View.VISIBLE
            Glide.with(articleImage)
                .load(itemData.imgUrl)
                .placeholder(R.drawable.pic_home_new_default)
                .transform(
                    CenterCrop(), RoundedCorners(ViewUtils.dpToPixels(4f))
                )
                .into(articleImage)
        } else {
            articleImage.visibility = View.GONE
        }

        // Captured by the like handler below. It reflects the like state at bind time, not any
        // later change.
        var isLiked = false
        articleRoot.context.let { context ->
            if (itemData.praiseStatus == 1) { // 点赞
                isLiked = true
                // Resolves a color from the theme attribute design_greenLine, with design_GRN900
                // given as the fallback. The result is used as a text color.
                val resId: Int = getThemeColor(
                    R.attr.design_greenLine,
                    context,
                    R.color.design_GRN900
                )
                articleLikeView.setImageResource(R.drawable.ic_home_liked)
                articleLikeText.setTextColor(resId)
            } else {
                val color = context.getColor(R.color.design_gray500)
                articleLikeView.setImageResource(R.drawable.ic_home_like)
                articleLikeText.setTextColor(color)
            }
        }

        // 点击事件
        ViewUtils.onClick(
            articleLikeLayout,
            ContentLikeInvoker(
                this,
                data,
                position,
                isLiked,
                holder,
                0
            )
        )
        // A card's more button hands itself to the handler as the anchor of the report menu.
        ViewUtils.onClick(articleMore) { itemMoreClickHandler?.invoke(articleMore) }
        // Share, whole-card and comment taps share one action class that differs only by code: 0
        // for share, 1 for the card, 2 for comments. updateNewsItem uses the same codes with
        // NewsClickAction.
        ViewUtils.onClick(
            articleShare,
            ArticleClickAction(
                this@ContentHolder,
                data,
                0
            )::invoke
        )
        ViewUtils.onClick(
            articleRoot,
            ArticleClickAction(
                this@ContentHolder,
                data,
                1
            )::invoke
        )
        ViewUtils.onClick(
            articleComment,
            ArticleClickAction(
                this@ContentHolder,
                data,
                2
            )::invoke
        )
    }

    /**
     * @param holder 新闻 UI 持有者
     * @param data 新闻实体类
     * @param position 位置
     */
    private fun updateNewsItem(holder: ListAdapter.NewsHolder, data: NewContentItem, position: Int) {
        // Binds one news card the same way as updateArticleItem, but it also shows a content
        // snippet and takes its image from a list.
        val itemData = data

        val newsTitle = holder.binding.tvTitle
        val newsImage = holder.binding.image
        val newsLikeView = holder.binding.ivLike
        val newsLikeText = holder.binding.tvLike
        val newsLikeLayout = holder.binding.llLike
        val newsMore = holder.binding.ivMore
        val newsContent = holder.binding.tvContent
        val newsFrom = holder.binding.tvFrom
        val newsDate = holder.binding.tvDate
        val newsShare = holder.binding.tvShare
        val newsRoot = holder.binding.root
        val newsComment = holder.binding.tvComment

        // 更新新闻标题
        newsTitle.text = itemData.title
        newsContent.text = itemData.content
        if (itemData.commentNum > 0) {
            newsComment.text = FormatUtils.addThousandsSeparators(itemData.commentNum.toString())
        } else {
            newsComment.setText(R.string.comment)
        }

        // 更新来源和日期
        newsFrom.text = itemData.source
        newsDate.text = dateFormat.format(itemData.issueTime)

        // 更新点赞数
        if (itemData.praiseNum > 0) {
            newsLikeText.text = itemData.praiseNum.toString()
        } else {
            newsLikeText.text = ""
        }

        // 更新新闻图片
        val imageUrl = if (itemData.images.isEmpty()) {
            null
        } else {
            itemData.images.first()
        }

        if (imageUrl == null) {
            newsImage.visibility = View.GONE
        } else {
            newsImage.visibility = View.VISIBLE
            Glide.with(newsImage)
                .load(imageUrl.thumbImage)
                .placeholder(R.drawable.pic_home_new_default)
                .transform(
                    CenterCrop(), RoundedCorners(ViewUtils.dpToPixels(4f))
                )
                .into(newsImage)
        }

        // 更新喜欢状态
        var isLiked = false
        newsRoot.context.let { context ->
            if (itemData.praiseStatus == 1) { // 点赞
                isLiked = true
                val resId: Int = getThemeColor(
                    R.attr.design_greenLine,
                    context,
                    R.color.design_GRN900
                )
                newsLikeView.setImageResource(R.drawable.ic_home_liked)
                newsLikeText.setTextColor(resId)
            } else {
                val color = context.getColor(R.color.design_gray500)
                newsLikeView.setImageResource(R.drawable.ic_home_like)
                newsLikeText.setTextColor(color)
            }
        }

        // 点击事件
        ViewUtils.onClick(
            newsLikeLayout,
            ContentLikeInvoker(
                this,
                data,
                position,
                isLiked,
                holder,
                1
            )
        )
        // As on article cards, the handler receives the more view as its anchor.
        ViewUtils.onClick(newsMore) { itemMoreClickHandler?.invoke(newsMore) }
        ViewUtils.onClick(
            newsShare,
            NewsClickAction(
                this@ContentHolder,
                data,
                0
            )::invoke
        )
        ViewUtils.onClick(
            newsRoot,
            NewsClickAction(
                this@ContentHolder,
                data,
                1
            )::invoke
        )
        ViewUtils.onClick(
            newsComment,
            NewsClickAction(
                this@ContentHolder,
                data,
                2
            )::invoke
        )
    }

    /**
     * Builds a relative route, for example, id "42", newsDetail true, jump2Comment false gives
     * "news/detail?id=42&showComment=0&type=2". Nothing is sent if urlHandler is null.
     */
    fun openNewsDetail(id: String, newsDetail: Boolean, jump2Comment: Boolean) {
        val finalId = id

        //  jump2Comment 判断新闻是否跳转到评论栏
        val type = if (newsDetail) "2" else "1"

        urlHandler?.invoke(
            buildString {
                append("news/detail")
                // The id is appended exactly as given, and the parameters always come in the same
                // order: id, showComment, type.
                append("?id=$finalId")
                val showComment = if (jump2Comment) 1 else 0

                append("&showComment=$showComment")
                append("&type=$type")
            }
        )
    }
}
