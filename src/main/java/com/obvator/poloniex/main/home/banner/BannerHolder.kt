/*
 * Drives a looping promo carousel in a ViewPager2 whose adapter list has a padding copy at each
 * end. Page-change callbacks blend a color from pageColors for colorListener, snap from a settled
 * padding page to its real counterpart, update the n/total indicator and send an exposure event.
 * onRefresh advances one page, so each periodic refresh steps the carousel forward. Tile clicks
 * from the adapter's stream are forwarded to clickListener.
 */
package com.obvator.poloniex.main.home.banner

import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator
import androidx.viewpager2.widget.ViewPager2
import com.velrivex.design.extensions.setForegroundColor
import com.velrivex.poloniex.domain.utils.extensions.intOrDefault
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.PromoTilesControllerBinding
import com.obvator.poloniex.main.home.BaseHomeHolder
import com.obvator.poloniex.main.home.HomeAdapterCallback
import com.obvator.poloniex.main.home.promotiles.PromoTilesAdapter
import com.obvator.poloniex.main.ticketreminder.CallbackDispatcher
import com.obvator.poloniex.main.newhome.HomeAnalysisHelp
import com.belbetor.common.analytics.DataAnalysis
import com.belbetor.commonui.utils.installProxyLayoutManager
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import timber.log.Timber

class BannerHolder(
    val binding: PromoTilesControllerBinding
) : BaseHomeHolder(binding.root) {

    val disposables by lazy { CompositeDisposable() }

    internal val adapter = PromoTilesAdapter()

    private val argbEvaluator = ArgbEvaluator()

    /**
     * Colors keyed by adapter position; a position with no entry blends as black.
     */
    val pageColors = mutableMapOf<Int, Int>()

    var clickListener: HomeAdapterCallback? = null
    var colorListener: HomeAdapterCallback? = null

    init {
        val viewPager2 = binding.viewPager2
        viewPager2.adapter = adapter
        // The callback holds the binding through a WeakReference and returns early from its view
        // work once that reference has been cleared.
        viewPager2.registerOnPageChangeCallback(PageChangeCallback(WeakReference(binding)))
        viewPager2.installProxyLayoutManager()
        adapter.imageLoadCallback = CallbackDispatcher(this, 22)

        // If the subscriber falls behind, only the latest pending click is kept; each delivered
        // click goes to clickListener, if one is set.
        disposables.add(adapter.clicks.toObservable()
            .toFlowable(BackpressureStrategy.LATEST)
            .subscribe {
                clickListener?.invoke(it)
            }
        )
    }

    override fun onRefresh() {
        val cur = binding.viewPager2.currentItem
        // Stepping onto the trailing padding copy is undone by the wrap-around in onPageScrolled
        // once the scroll settles.
        binding.viewPager2.setCurrentItem(cur + 1, true)
    }

    override fun getRefreshInterval() = 10000

    private inner class PageChangeCallback(
        private val bindingRef: WeakReference<PromoTilesControllerBinding>
    ) : ViewPager2.OnPageChangeCallback() {

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)

            val colors = pageColors
            // Interpolates between this page's color and the next page's color by the scroll
            // fraction. For example, an offset of 0.25 gives a color a quarter of the way toward
            // position + 1.
            colorListener?.invoke(
                argbEvaluator.evaluate(
                    positionOffset,
                    colors.getOrDefault(position, Color.BLACK),
                    colors.getOrDefault(position + 1, Color.BLACK)
                ) as Int
            )
            // Jumps happen only after the scroll has settled at offset zero, so a drag across a
            // padding page is not cut short.
            val binding = bindingRef.get()?.takeIf { positionOffset == 0f } ?: return
            val viewPager2 = binding.viewPager2
            // The first and last pages are padding copies; jump to the matching real page.
            when (position) {
                // With three real pages the item count is 5: position 0 jumps to 3 and position 4
                // jumps to 1, both without animation.
                0 -> viewPager2.setCurrentItem(viewPager2.adapter?.itemCount.intOrDefault() - 2, false)
                viewPager2.adapter?.itemCount.intOrDefault() - 1 -> viewPager2.setCurrentItem(1, false)
            }
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)

            // Recorded on every selection, whether it comes from a swipe or from onRefresh.
            lastRefreshTime = System.currentTimeMillis()
            val binding = bindingRef.get() ?: return
            val adapterSize = binding.viewPager2.adapter?.itemCount.intOrDefault()

            // Map padding pages to the real page index shown to the user.
            var currentShow = position
            when {
                currentShow == 0 -> currentShow = adapterSize - 2
                currentShow == adapterSize - 1 -> currentShow = 1
            }

            // The indicator reads current/real-count, with the current number colored white. For
            // example, it shows "3/3" for padding position 0 when itemCount is 5.
            binding.tvIndex.text = SpannableStringBuilder()
                .append(
                    SpannableString(currentShow.toString()).apply {
                        setForegroundColor(binding.root.context, R.color.white)
                    }
                )
                .append("/${adapterSize - 2}")

            // Real page n is items[n], since items is wrapped; an index outside items is logged
            // instead of interrupting the page change.
            try {
                DataAnalysis.trackEvent(
                    "appExposure_home",
                     HomeAnalysisHelp.buildBannerParams(
                        currentShow.toString(),
                        adapter.items[currentShow].link,
                        adapter.items[currentShow].title,
                        adapter.items[currentShow].key
                    )
                )
            } catch (e: Exception) {
                Timber.e(e.localizedMessage)
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): BannerHolder = PromoTilesControllerBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).run { BannerHolder(this) }
    }
}
