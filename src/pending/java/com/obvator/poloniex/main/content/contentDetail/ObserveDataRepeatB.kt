/*
 * Binds a stream of news flash details to the content detail fragment's views, restarting
 * collection each time the owner re-enters the given lifecycle state. Each item fills the title,
 * content, source-and-time line, photo list, comment and praise counts and the praise icon.
 * Tapping a photo opens the photo viewer with every image URL and the tapped position.
 */
package com.obvator.poloniex.main.content.contentDetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.Navigation
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.poloniex.domain.model.news.NewsFlashDetail
import com.velrivex.poloniex.domain.model.news.NewsImage
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.main.content.contentDetail.adapter.NewsDetailPhotoAdapter
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

// Renders each news detail into the fragment's views while the owner is at least in lifecycleState.
internal suspend fun observeDataRepeatB(
    openDetailPageFlow: Flow<NewsFlashDetail>,
    fragment: ContentDetailFragment,
    owner: LifecycleOwner,
    lifecycleState: Lifecycle.State
) {
    // repeatOnLifecycle cancels the block when the owner drops below lifecycleState and restarts
    // it on return, and collectLatest cancels an unfinished render when a newer item arrives.
    return owner.repeatOnLifecycle(lifecycleState) {
        openDetailPageFlow.collectLatest { item ->
            fragment.binding.tvTitle.setText(item.title)
            fragment.binding.tvContent.setText(item.content)
            val source = item.source
            // A source of "Wire" gives "Wire", two spaces, then the formatted issue time; a null
            // or empty source gives only the time.
            fragment.binding.tvSourceTime.setText(
                (if (source == null || source.length == 0) "" else item.source + "  ") +
                    fragment.dateFormat.format(Date(item.issueTime))
            )
            // With null or empty images the photo list is left untouched, so it may still show an
            // earlier item's photos.
            val images = item.images
            if (images != null && !images.isEmpty()) {
                // The click looks up the tapped image's position in this item's images and passes
                // it with all image URLs to the photo viewer.
                val detailPhotoAdapter = NewsDetailPhotoAdapter { currentItem: NewsImage ->
                    val allImages = item.images.orEmpty()
                    val index = allImages.indexOf(currentItem)
                    val urls = allImages.map { it.url }
                    val extras = FragmentNavigator.Extras.Builder().build()
                    val directions = ContentDetailFragmentDirections.actionToPhotoViewFragment(urls.toTypedArray(), index)
                    Navigation.findNavController(fragment.requireView()).navigate(directions, extras)
                }
                // A fresh layout manager and adapter are made on every emission, so the diff below
                // compares against the new adapter's items, not the previous item's.
                fragment.binding.rvPhotos.setLayoutManager(LinearLayoutManager(fragment.binding.root.context))
                fragment.binding.rvPhotos.setAdapter(detailPhotoAdapter)
                val newImages = item.images
                if (newImages != null) {
                    val diffResult = DiffUtil.calculateDiff(NewsDetailPhotoAdapter.DiffCallback(detailPhotoAdapter.items, newImages))
                    detailPhotoAdapter.items = newImages
                    diffResult.dispatchUpdatesTo(detailPhotoAdapter)
                }
            }

            // Counts of zero or below clear the text; a positive count is shown as " (", the
            // digits with thousands separators, then ")".
            if (item.commentNum > 0) {
                fragment.binding.tvCommentCount.setText(" (" +
                    FormatUtils.addThousandsSeparators(item.commentNum.toString()) + ")")
            } else {
                fragment.binding.tvCommentCount.setText("")
            }

            if (item.praiseNum > 0) {
                fragment.binding.tvPraiseCount.setText(item.praiseNum.toString())
                fragment.binding.tvPraiseCount.setVisibility(0)
            } else {
                fragment.binding.tvPraiseCount.setText("")
                fragment.binding.tvPraiseCount.setVisibility(0)
            }

            // The `!!` throws if the theme does not define the colour attribute.
            if (item.praiseStatus) {
                fragment.binding.ivPraise.setImageResource(R.drawable.svg_news_detail_big_thump_up_liked)
                fragment.binding.tvPraiseCount.setTextColor(
                    fragment.binding.root.context.getThemeColorOrNull(R.attr.design_greenLine)!!
                )
            } else {
                fragment.binding.ivPraise.setImageResource(R.drawable.svg_news_detail_big_thump_up_unliked)
                fragment.binding.tvPraiseCount.setTextColor(
                    fragment.binding.root.context.getThemeColorOrNull(R.attr.design_text900)!!
                )
            }
        }
    }
}
