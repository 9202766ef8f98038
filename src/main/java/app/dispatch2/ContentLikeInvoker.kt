package app.dispatch2

import androidx.recyclerview.widget.RecyclerView
import com.velrivex.poloniex.domain.model.news.ArticleContentItem
import com.velrivex.poloniex.domain.model.news.ContentItem
import com.velrivex.poloniex.domain.model.news.NewContentItem
import com.obvator.poloniex.main.content.ArticleAdapter
import com.obvator.poloniex.main.content.ContentAdapter
import com.obvator.poloniex.main.home.content.ContentHolder

/**
 * 点赞回调转发器：把 item、位置、切换后的点赞状态和点赞动画视图交给 [target] 的回调。
 * [kind] 决定 [target] 与 [holder] 的具体类型。
 */
class ContentLikeInvoker(
    val target: Any, val item: Any, val position: Int, val liked: Boolean,
    val holder: RecyclerView.ViewHolder, val kind: Int
) : () -> Unit {
    /**
     * The callback always gets !liked, the state after the toggle. Every cast is unconditional, so
     * a target, item or holder that does not match kind throws ClassCastException when invoked.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                val contentHolder = target as ContentHolder
                val article = item as ArticleContentItem
                val articleHolder = holder as ContentHolder.ListAdapter.ArticleHolder
                // listener is nullable; when it is unset nothing happens. The like view comes from the
                // clicked row's holder, so the callback gets that row's like view.
                contentHolder.listener?.invoke(article, position, !liked, articleHolder.binding.likeAnimation)
            }
            1 -> {
                val contentHolder = target as ContentHolder
                val news = item as NewContentItem
                val newsHolder = holder as ContentHolder.ListAdapter.NewsHolder
                contentHolder.listener?.invoke(news, position, !liked, newsHolder.binding.ivLike)
            }
            // Kind 2 targets ArticleAdapter; any kind other than 0, 1 or 2 is treated as
            // ContentAdapter.
            2 -> (target as ArticleAdapter).onPariseClicked
                .invoke(item as ContentItem, position, !liked,
                    holder as ArticleAdapter.Holder)
            else -> (target as ContentAdapter).onPariseClicked
                .invoke(item as ContentItem, position, !liked,
                    holder as ContentAdapter.Holder)
        }
    }
}
