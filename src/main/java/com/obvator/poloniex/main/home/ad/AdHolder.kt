/*
 * Renders the home screen's promo block: a ViewPager2 of ad banners, a ViewPager2 of coin and earn
 * carousel cards, and two promo tiles whose clicks follow the banner pager's page. The inner
 * CarouseAdapter and AdAdapter turn CMS model lists into pages and send clicks to the shared
 * HomeAdapterCallback. The tile clicks read promos from the Item field. Selecting a carousel page
 * logs an exposure analytics event. onRefresh steps both pagers forward one page with wrap-around,
 * using the interval this holder returns. Item and listener are read only at click time, so they
 * can be assigned after construction.
 */
package com.obvator.poloniex.main.home.ad

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.cms.CmsHomeAdBanner
import com.velrivex.poloniex.domain.cms.CmsHomeCarousel
import com.velrivex.poloniex.domain.cms.CmsHomePromos
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ControllerAdHomeBannerBinding
import com.obvator.poloniex.databinding.ControllerCarouselCoinBinding
import com.obvator.poloniex.databinding.ControllerCarouselEarnBinding
import com.obvator.poloniex.databinding.HomeAdControllerBinding
import com.obvator.poloniex.main.home.BaseHomeHolder
import com.obvator.poloniex.main.home.HomeAdapterCallback
import com.obvator.poloniex.main.newhome.HomeAnalysisHelp
import com.obvator.poloniex.main.newhome.ad.AlphaTransformer
import com.obvator.poloniex.utils.DrawableUtils
import com.belbetor.common.analytics.DataAnalysis
import com.belbetor.commonui.utils.installProxyLayoutManager
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AdHolder(
    val binding: HomeAdControllerBinding
) : BaseHomeHolder(binding.root) {
    /**
     * Neither adapter is attached to a pager in this class. onPageSelected reads carouselAdapter's
     * items, so it must be the adapter set on viewpagerPorcelain for the logged item to match the
     * page shown.
     */
    var carouselAdapter: CarouseAdapter? = null
    var adAdapter: AdAdapter? = null
    /**
     * Read only when a promo tile is tapped; while it is null, tile taps do nothing.
     */
    var item: Item? = null
    /**
     * Receives every click in this holder; while it is null, clicks are dropped.
     */
    var listener: HomeAdapterCallback? = null

    init {
        val carouselPagerCallback: ViewPager2.OnPageChangeCallback =
            object : ViewPager2.OnPageChangeCallback() {
                // Logs the selected carousel page with a 1-based index, so position 0 is reported
                // as 1. Nothing is logged when carouselAdapter is null.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    val currentItem = carouselAdapter?.items?.get(position)
                    if (currentItem != null) {
                        DataAnalysis.trackEvent(
                            "appExposure_home",
                            HomeAnalysisHelp.buildTofuParams(
                                position + 1,
                                currentItem.name,
                                currentItem.link,
                                currentItem.key
                            )
                        )
                    }
                }
            }

        with(binding) {
            adViewpager.setPageTransformer(AlphaTransformer())
            // Keeps up to 10 pages on each side of the current one alive, so nearby pages stay
            // laid out instead of being rebuilt on each swipe or auto-advance.
            adViewpager.offscreenPageLimit = 10
            viewpagerPorcelain.offscreenPageLimit = 10
            adViewpager.installProxyLayoutManager()
            viewpagerPorcelain.installProxyLayoutManager()
            // Only the carousel pager gets the exposure callback; banner page changes are not
            // tracked here.
            viewpagerPorcelain.registerOnPageChangeCallback(carouselPagerCallback)
            // Tiles map to promos in pairs by the banner pager's page: on page n this tile opens
            // promo 2n, so page 1 opens promo 2. getOrNull skips the click when the list is too
            // short.
            clFirstPorcelain.setOnClickListener { // 第一个瓷磚点击
                item?.homePromos?.getOrNull(adViewpager.currentItem * 2)
                    ?.let {
                        listener?.onAdvertClick(it)
                    }
            }
            // The second tile takes the odd slot, 2n+1, so page 0 opens promo 1.
            clSecondPorcelain.setOnClickListener { // 第二个瓷磚点击
                item?.homePromos?.getOrNull((adViewpager.currentItem * 2) + 1)
                    ?.let {
                        listener?.onAdvertClick(it)
                    }
            }
        }
    }

    /**
     * Advances each pager one page with animation and wraps to the start: with 3 pages, position 2
     * goes to (2+1)%3 = 0. A pager with no adapter or only one page is left alone.
     */
    override fun onRefresh() {
        val carouselPageAdapter = binding.viewpagerPorcelain.adapter
        if (carouselPageAdapter != null && carouselPageAdapter.itemCount > 1) {
            val currentPosition = binding.viewpagerPorcelain.currentItem
            val nextPosition = (currentPosition + 1) % carouselPageAdapter.itemCount
            binding.viewpagerPorcelain.setCurrentItem(nextPosition, true)
        }
        val adPageAdapter = binding.adViewpager.adapter
        if (adPageAdapter != null && adPageAdapter.itemCount > 1) {
            val currentPosition = binding.adViewpager.currentItem
            val nextPosition = (currentPosition + 1) % adPageAdapter.itemCount
            binding.adViewpager.setCurrentItem(nextPosition, true)
        }
    }

    /**
     * One interval serves both pagers, since a single onRefresh advances them together.
     */
    override fun getRefreshInterval(): Int {
        return 10000
    }

    inner class CarouseAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<CmsHomeCarousel> = emptyList()

        override fun getItemViewType(position: Int): Int {
            // The CMS type is compared in lowercase, so "Coin" and "COIN" both give 1. Any other
            // type throws, so the list must hold only coin and earn entries.
            return when (items[position].type.lowercase()) {
                "coin" -> 1
                "earn" -> 2
                else -> throw IllegalArgumentException("Unknown view type")
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return when (viewType) {
                1 -> {
                    val binding =
                        ControllerCarouselCoinBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    // The label and tag background don't depend on the item, so they are set once
                    // when the view is created rather than on every bind.
                    binding.tvOpenTimeHint.text = binding.root.context.getString(R.string.opening_time) + " (UTC)"
                    val backgroundColor = Color.parseColor("#FFD12E")
                    // Coin and earn tags use the same eight-value radius array and differ only in
                    // color.
                    binding.tvTag.background = DrawableUtils.createRoundRectDrawable(
                        backgroundColor,
                        floatArrayOf(
                            ViewUtils.dpToPixels(4f).toFloat(), ViewUtils.dpToPixels(4f).toFloat(), 0f, 0f,
                            ViewUtils.dpToPixels(20f).toFloat(), ViewUtils.dpToPixels(20f).toFloat(), 0f, 0f
                        )
                    )
                    CarouseCoinHolder(binding)
                }

                2 -> {
                    val binding =
                        ControllerCarouselEarnBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    // themed tag background color
                    val bgColor = com.jallelor.sdk.SdkHelpers.getThemeColorOrDefault(
                        binding.root,
                        "getContext(...)",
                        R.attr.design_green10,
                        R.color.design_GRN900Alpha10
                    )
                    // Earn tags take their color from the theme attribute, with a fixed color
                    // resource as fallback, whereas coin tags use a fixed color.
                    binding.tvTag.background = DrawableUtils.createRoundRectDrawable(
                        bgColor,
                        floatArrayOf(
                            ViewUtils.dpToPixels(4f).toFloat(), ViewUtils.dpToPixels(4f).toFloat(), 0f, 0f,
                            ViewUtils.dpToPixels(20f).toFloat(), ViewUtils.dpToPixels(20f).toFloat(), 0f, 0f
                        )
                    )
                    CarouseEarnHolder(binding)
                }

                else -> throw IllegalArgumentException("Unknown view type")
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Binding dispatches on the holder class chosen in onCreateViewHolder; any other holder
         * type is left unbound.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is CarouseEarnHolder) {
                val carousel = items[position]
                with(holder.binding) {
                    tvCoin.text = carousel.currency
                    tvTitle.text = carousel.title
                    tvButton.text = carousel.module
                    // Hiding the tag when it is null or empty stops a recycled view from keeping
                    // an earlier item's tag.
                    if (carousel.tag.isNullOrEmpty()) {
                        tvTag.isVisible = false
                    } else {
                        tvTag.isVisible = true
                        tvTag.text = carousel.tag
                    }
                    // If the icon fails to load, the default currency icon is shown.
                    Glide.with(root.context)
                        .load(carousel.icon)
                        .error(R.drawable.design_svg_currency_default_icon)
                        .into(ivCoin)

                    // Earn cards respond only to taps on the button, whereas coin cards respond to
                    // taps anywhere on the card. Both report the 1-based position captured at bind
                    // time.
                    ViewUtils.onClick(tvButton) {
                        listener?.onCarouselClick(carousel, position + 1)
                    }
                }
            } else if (holder is CarouseCoinHolder) {
                val carousel = items[position]
                with(holder.binding) {
                    tvCoin.text = carousel.currency
                    tvTitle.text = carousel.title
                    if (carousel.tag.isNullOrEmpty()) {
                        tvTag.isVisible = false
                    } else {
                        tvTag.isVisible = true
                        tvTag.text = carousel.tag
                    }
                    tvModule.text = carousel.module
                    Glide.with(root.context)
                        .load(carousel.icon)
                        .error(R.drawable.design_svg_currency_default_icon)
                        .into(ivCoin)
                    // Date(long) takes epoch milliseconds, and SimpleDateFormat formats them in
                    // the device's default time zone and locale.
                    val inputFormat: DateFormat =
                        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                    // With no openingTime the time field is cleared on this bind.
                    if (carousel.openingTime != null) {
                        tvOpenTime.text = inputFormat.format(Date(carousel.openingTime ?: 0L))
                    } else {
                        tvOpenTime.text = ""
                    }
                    ViewUtils.onClick(root) {
                        listener?.onCarouselClick(carousel, position + 1)
                    }
                }
            }
        }
    }

    inner class CarouseCoinHolder(val binding: ControllerCarouselCoinBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class CarouseEarnHolder(val binding: ControllerCarouselEarnBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class AdAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<CmsHomeAdBanner> = emptyList()

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return AdBannerHolder(
                ControllerAdHomeBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is AdBannerHolder) {
                // This local item is the banner and shadows the holder's item field.
                val item = items[position]
                with(holder.binding) {
                    Glide.with(root.context)
                        .load(item.img.getShowImg(item.isDark))
                        .error(R.drawable.design_svg_currency_default_icon)
                        .into(imageView)

                    textView.text = item.title
                    // Reports the banner with its 1-based position, so the first banner is
                    // reported as 1.
                    root.setOnClickListener {
                        listener?.onAdvertClick(item, position + 1)
                    }
                    // In dark mode bgNightColor is preferred, with bgDayColor as the fallback when
                    // it is null. In light mode bgDayColor is always used.
                    var iconBackground = if (item.isDark) item.bgNightColor ?: item.bgDayColor else item.bgDayColor
                    // A missing leading hash is added, so "ABCDEF" becomes "#ABCDEF".
                    // Color.parseColor throws IllegalArgumentException on any value it still can't
                    // parse.
                    if (!iconBackground.startsWith("#")) {
                        iconBackground = "#$iconBackground"
                    }
                    val color = Color.parseColor(iconBackground)
                    val radius = ViewUtils.dpToPixels(4f)
                    // The drawable is rebuilt on every bind because each banner has its own color.
                    val drawable = DrawableUtils.createRoundedDrawable(radius, color)
                    root.background = drawable
                }
            }
        }
    }

    inner class AdBannerHolder(val binding: ControllerAdHomeBannerBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Bundles the three CMS lists. The tile clicks index homePromos in pairs; the carousel and
     * banner lists are not read in this class.
     */
    data class Item(
        val homeCarousels: List<CmsHomeCarousel>,
        val homePromos: List<CmsHomePromos>,
        val homeAdBanners: List<CmsHomeAdBanner>
    )

    companion object {
        /**
         * Inflates with attachToParent set to false, because RecyclerView attaches holder views
         * itself.
         */
        fun create(parent: ViewGroup): AdHolder {
            return AdHolder(HomeAdControllerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }
}
