/*
 * Renders a home screen as a RecyclerView whose rows are a mixed list of section marker objects,
 * the data classes and objects declared at the end of the adapter. getItemViewType maps each
 * marker class to a fixed view type from 0 to 9, onCreateViewHolder builds the holder for that
 * type and wires it to the adapter's nullable callbacks, and onBindViewHolder copies the marker's
 * data into the holder. Created holders are kept in holderCache by view type, so updateContent can
 * reach the live content holder directly. Data arrives in two ways: setItems replaces the whole
 * list and redraws everything, while the section setters change the first matching marker in place
 * and redraw only that row. A section setter changes nothing until setItems has supplied a list
 * that holds its marker, so the list must be set first.
 */
package com.obvator.poloniex.main.home

import android.graphics.Paint
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.velrivex.design.extensions.setForegroundColor
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.extensions.isNegative
import com.velrivex.poloniex.domain.extensions.isPositive
import com.velrivex.poloniex.domain.model.messagecenter.Message
import com.velrivex.poloniex.domain.model.news.ArticleContentItem
import com.velrivex.poloniex.domain.model.news.ContentPraise
import com.velrivex.poloniex.domain.model.news.HomeContent
import com.velrivex.poloniex.domain.model.news.NewContentItem

import com.velrivex.poloniex.domain.model.spotearn.HomeEarnProduct
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.main.earn.buildBatchEventParams
import com.obvator.poloniex.main.earn.buildEventParams
import com.obvator.poloniex.main.earn.currencyIconRes
import com.obvator.poloniex.main.futures.market.FutureMarketBean
import com.obvator.poloniex.main.home.ad.AdHolder
import com.obvator.poloniex.main.home.banner.BannerHolder
import com.obvator.poloniex.main.home.button.NavButtonHolder
import com.obvator.poloniex.main.home.content.ContentHolder
import com.obvator.poloniex.main.home.earn.EarnHolder
import com.obvator.poloniex.main.home.market.HomeMarketHolder
import com.obvator.poloniex.main.home.nobalance.NoBalanceHolder
import com.obvator.poloniex.main.home.nologin.NoLoginHolder
import com.obvator.poloniex.main.home.notice.NoticesHolder
import com.obvator.poloniex.main.home.recommend.RecommendHolder
import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean
import com.obvator.poloniex.main.markets.newtradesys.bean.PreCoinBean
import com.velrivex.poloniex.domain.model.PromoTile
import com.obvator.poloniex.main.newhome.HomeAnalysisHelp
import com.obvator.poloniex.main.newhome.HomePageMarketBeans
import com.obvator.poloniex.main.newhome.navbutton.HomeButtonItem
import com.obvator.poloniex.main.newhome.navbutton.HomeNavButtonAdapter
import com.belbetor.common.analytics.DataAnalysis
import io.reactivex.disposables.Disposable

class HomeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val DEFAULT_TYPE = 0
    }

    /**
     * Holds one holder per view type, written by onCreateViewHolder; the keys are the numbers
     * getItemViewType returns, which is why updateContent finds the ContentHolder under key 7.
     */
    val holderCache: SparseArray<BaseHomeHolder> = SparseArray()
    /**
     * Where the shown code invokes these callbacks it uses ?.invoke, so a callback left null makes
     * that click do nothing.
     */
    var onBannerClick: ((String) -> Unit)? = null
    var onNoticeClick: ((String) -> Unit)? = null
    var onMarketClick: ((Any) -> Unit)? = null
    var onContentClick: ((Any, Int, Boolean, LottieAnimationView) -> Unit)? = null
    var onContentMoreClicked: ((View) -> Unit)? = null
    var onContentShared: ((Long, String?, String) -> Unit)? = null
    var onLoginClicked: (() -> Unit)? = null
    var onRetryClicked: (() -> Unit)? = null
    var onAdClick: ((String) -> Unit)? = null
    var onEarnClick: ((Any) -> Unit)? = null
    var onNoLoginClick: ((Int) -> Unit)? = null
    var onNoBalanceClick: ((Int) -> Unit)? = null
    var onPrimaryClick: (() -> Unit)? = null
    var onSecondaryClick: (() -> Unit)? = null
    var onNavButtonClick: ((String) -> Unit)? = null
    var onMessageCenterClick: ((String, String?) -> Unit)? = null
    var disposable: Disposable? = null

    /**
     * The setter compares lists with !=, which for ArrayList compares element by element, and the
     * data-class markers compare by their properties; a new list whose markers equal the current
     * ones by value therefore skips notifyDataSetChanged.
     */
    var items: ArrayList<Any> = ArrayList()
        set (value) {
            if (value != field) {
                field = value
                notifyDataSetChanged()
            }
        }

    /**
     * Copies the argument into a new ArrayList, so later changes to the caller's list do not reach
     * the adapter; the equality check in the items setter still applies to the copy.
     */
    fun setItems(list: List<Any>) {
        items = ArrayList(list)
    }

    /**
     * Hands new data to the first section of class [T] and redraws that row; without such a row
     * the data is dropped.
     */
    private inline fun <reified T> updateSection(update: (T) -> Unit) {
        // Only the first marker of class T is found, so if the list holds two markers of one class
        // the second is never updated.
        val index = items.indexOfFirst { it is T }
        if (index != -1) {
            // The cast cannot fail, because index was chosen by the same is T check; the marker is
            // changed in place rather than replaced.
            update(items[index] as T)
            // Only this row is rebound, and onBindViewHolder then reads the changed marker.
            notifyItemChanged(index)
        }
    }

    fun setPromoTiles(tiles: List<PromoTile>) = updateSection<Banner> { it.list = tiles }

    /**
     * Any data that is not HomePageMarketBeans sets beans to null, and the market row then binds
     * empty trending, gainer, loser and new-coin lists.
     */
    fun updateMarketData(data: Any) = updateSection<Market> { it.beans = data as? HomePageMarketBeans }

    /**
     * A non-list argument throws ClassCastException, and elements that are not FutureMarketBean
     * are dropped; for example, a list of one FutureMarketBean and one String keeps just the bean.
     */
    fun setHomeContracts(contracts: Any) =
        updateSection<Market> { it.contractList = (contracts as List<*>).filterIsInstance<FutureMarketBean>() }

    fun setMenuInfo(menu: List<HomeButtonItem>) = updateSection<Button> { it.list = menu }

    fun setAdInfo(item: AdHolder.Item) = updateSection<Ad> { it.configBean = item }

    /**
     * Applies a praise result to the content row at [position] of the cached content holder.
     * Nothing happens while that holder is not cached.
     */
    fun updateContent(position: Int, praise: ContentPraise) {
        // Key 7 is the view type of Content rows, so this only works after onCreateViewHolder has
        // built a content holder.
        val holder = holderCache[7] as? ContentHolder ?: return
        val adapter = holder.adapter
        // position indexes the nested content adapter's items, not this adapter's list; a position
        // outside that list throws.
        when (val content = adapter.items[position].itemContent) {
            is NewContentItem -> {
                content.praiseStatus = praise.praiseStatus
                content.praiseNum = praise.praiseNum.toInt()
            }
            is ArticleContentItem -> {
                content.praiseStatus = praise.praiseStatus
                content.praiseNum = praise.praiseNum.toInt()
            }
        }
        // The nested row is redrawn even when its content is neither of the two item types and was
        // left unchanged.
        adapter.notifyItemChanged(position)
    }

    override fun getItemCount(): Int = items.size
    /**
     * Ids follow row positions rather than row content.
     */
    override fun getItemId(position: Int): Long = position.toLong()
    override fun getItemViewType(position: Int): Int {
        // These numbers are the viewType keys that onCreateViewHolder switches on and holderCache
        // stores under, so both places must change together; any other item class throws, so
        // setItems must receive only the marker types.
        return when(items[position]) {
            is Banner -> 0
            is Notice -> 1
            is Recommend -> 2
            is Market -> 3
            is Button -> 4
            is Ad -> 5
            is Earn -> 6
            is Content -> 7
            is NoLogin -> 8
            is NoBalance -> 9
            else -> throw IllegalArgumentException("Unknown type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder built by onCreateViewHolder is a BaseHomeHolder, and each branch casts
        // items[position] to the marker for its holder, which holds because the holder was created
        // for that position's view type.
        when(val h = holder as BaseHomeHolder) {
            is BannerHolder -> {
                val list = (items[position] as Banner).list
                val binding = h.binding
                // A null tile list leaves the banner exactly as an earlier bind left it.
                if (list != null) {
                    h.adapter.setData(list)
                    val indicator = binding.tvIndex
                    // The pager moves to page index 1 without animation before the size check, so
                    // a one-tile list is moved as well.
                    binding.viewPager2.setCurrentItem(1, false)
                    // This also covers an empty list; the early return only leaves
                    // onBindViewHolder, because nothing follows this branch.
                    if (list.size <= 1) {
                        indicator.visibility = View.GONE
                        return
                    }
                    indicator.visibility = View.VISIBLE
                    // Current page number is highlighted, followed by "/total"
                    val builder = SpannableStringBuilder()
                    // With three tiles the indicator reads "1/3", and only the "1" is coloured
                    // white.
                    val current = SpannableString("1")
                    current.setForegroundColor(binding.root.context, R.color.white)
                    indicator.text = builder.append(current).append("/${list.size}")
                }
            }
            is NoticesHolder -> {
                val notices = (items[position] as Notice).list
                h.messages = notices
                // A null or empty notice list passes null to showMessage.
                h.showMessage(notices?.firstOrNull())
            }
            is RecommendHolder -> {
                val list = (items[position] as Recommend).list ?: emptyList()
                val adapter = h.pagerAdapter
                adapter.items = list
                // The old pages are cleared before the refill; without this the pages from the
                // previous bind would remain in front of the new ones.
                adapter.lists.clear()
                // Three recommendations per page
                list.chunked(3).forEach { adapter.lists.add(it) }
                adapter.notifyDataSetChanged()
            }
            is HomeMarketHolder -> {
                val market: Market = items[position] as Market
                val beans = market.beans

                if (beans != null) {
                    // The marker's onlyShowHot is copied into the beans on every bind and
                    // overrides whatever value the beans carried.
                    beans.onlyShowHot = market.onlyShowHot
                }

                val preCoinList = market.preCoinBeans ?: emptyList()
                val futureList = market.contractList ?: emptyList()
                val preSymbolInfos = market.preSymbolInfos
                val cachedSymbolInfos = market.cachedSymbolInfos
                h.binding.run {
                    // With null beans the trending list is empty and the tabs, line and info views
                    // keep their earlier visibility; in hot-only mode those views are hidden and
                    // at most six top-amount entries show, so ten entries are cut to six.
                    h.trendingList = when {
                        beans == null -> emptyList()
                        beans.onlyShowHot -> {
                            h.binding.run {
                                tabs.visibility = View.GONE
                                line.visibility = View.GONE
                                clInfo.visibility = View.GONE
                            }
                            beans.topAmounts.take(6)
                        }
                        else -> {
                            h.binding.run {
                                tabs.visibility = View.VISIBLE
                                line.visibility = View.VISIBLE
                                clInfo.visibility = View.VISIBLE
                            }
                            beans.topAmounts
                        }
                    }
                }

                h.spotGainersList = beans?.topGainers ?: emptyList()
                h.spotLosersList = beans?.topLosers ?: emptyList()
                h.newCoinList = beans?.newAssets ?: emptyList()
                h.preCoinList = preCoinList
                // Gainers keep only contracts with a non-null positive change, sorted largest
                // first and cut to ten, so changes of 5, 1 and 3 are listed as 5, 3, 1.
                h.futureGainersList = futureList.filter {
                    it.priceChange.run { this != null && this.isPositive }
                }.sortedByDescending { it.priceChange }.take(10)
                // Losers are sorted by absolute change, largest first, so -8 comes before -2;
                // contracts with a null change appear in neither list.
                h.futureLosersList = futureList.filter {
                    it.priceChange.run { this != null && this.isNegative }
                }.sortedByDescending { it.priceChange?.abs() }.take(10)

                // refreshList runs only after every list has been assigned, so the holder draws a
                // complete set.
                h.refreshList()

                // Set equality ignores order: {A, B} against a cached {A} shows the dot, {A, B}
                // against {B, A} hides it, and a null or empty set always hides it.
                val showRedDot = preSymbolInfos != null &&
                        preSymbolInfos.isNotEmpty() &&
                        preSymbolInfos != cachedSymbolInfos

                h.redDotView?.isVisible = showRedDot
                h.exposureSent = showRedDot
                // selectedIds is assigned even when preSymbolInfos is null.
                h.selectedIds = preSymbolInfos
            }
            is NavButtonHolder -> {
                // At most ten buttons are shown
                val newData = (items[position] as Button).list?.filterIndexed { index, _ ->
                    index <= 9
                } ?: emptyList()
                val adapter: HomeNavButtonAdapter = h.adapter
                // The diff must be computed against the adapter's old items before they are
                // replaced; assigning first would compare the new list with itself, and no changes
                // would be dispatched.
                val result = DiffUtil.calculateDiff(HomeNavButtonAdapter.DiffCallback(adapter.items, newData))
                adapter.items = newData
                result.dispatchUpdatesTo(adapter)
            }
            is AdHolder -> {
                val ad = items[position] as Ad
                val cmsAd = ad.configBean
                val binding = h.binding
                // item is assigned even when configBean is null, and in that case every view keeps
                // what an earlier bind left.
                h.item = cmsAd
                if (cmsAd != null) {
                    val ads = cmsAd.homeAdBanners
                    val carousels = cmsAd.homeCarousels
                    val adViewpager = binding.adViewpager
                    val viewpagerPorcelain = binding.viewpagerPorcelain
                    binding.clPorcelain.visibility = View.VISIBLE
                    val set = ConstraintSet()
                    // The set starts as a copy of the current layout, and both tiles are cleared
                    // before they are reconnected; without the clear, constraints from the other
                    // arrangement, left by an earlier bind, would stay in place.
                    set.clone(binding.clPorcelain)
                    if (carousels.isNotEmpty()) {
                        // Carousel visible: both promo tiles are stacked at the end
                        set.setVisibility(R.id.cl_carousel, View.VISIBLE)
                        set.clear(R.id.cl_first_porcelain)
                        set.clear(R.id.cl_second_porcelain)
                        set.connect(R.id.cl_first_porcelain, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                        set.connect(R.id.cl_first_porcelain, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                        set.connect(R.id.cl_second_porcelain, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                        set.connect(
                            R.id.cl_second_porcelain, ConstraintSet.TOP,
                            R.id.cl_first_porcelain, ConstraintSet.BOTTOM, ViewUtils.dpToPixels(8.0f)
                        )
                        // The fixed 191 by 72 dp size is set on the layout params after applyTo.
                        set.applyTo(binding.clPorcelain)
                        (binding.clFirstPorcelain.layoutParams as ConstraintLayout.LayoutParams).apply {
                            width = ViewUtils.dpToPixels(191.0f)
                            height = ViewUtils.dpToPixels(72.0f)
                        }
                        (binding.clSecondPorcelain.layoutParams as ConstraintLayout.LayoutParams).apply {
                            width = ViewUtils.dpToPixels(191.0f)
                            height = ViewUtils.dpToPixels(72.0f)
                        }
                    } else {
                        // No carousel: both promo tiles share one row
                        set.setVisibility(R.id.cl_carousel, View.GONE)
                        set.clear(R.id.cl_first_porcelain)
                        set.clear(R.id.cl_second_porcelain)
                        set.connect(R.id.cl_first_porcelain, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                        set.connect(R.id.cl_first_porcelain, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                        set.connect(R.id.cl_first_porcelain, ConstraintSet.END, R.id.cl_second_porcelain, ConstraintSet.START)
                        set.connect(R.id.cl_second_porcelain, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                        set.connect(
                            R.id.cl_second_porcelain, ConstraintSet.START,
                            R.id.cl_first_porcelain, ConstraintSet.END, ViewUtils.dpToPixels(8.0f)
                        )
                        set.connect(R.id.cl_second_porcelain, ConstraintSet.TOP, R.id.cl_first_porcelain, ConstraintSet.TOP)
                        set.applyTo(binding.clPorcelain)
                        (binding.clFirstPorcelain.layoutParams as ConstraintLayout.LayoutParams).apply {
                            // A width of 0 with both start and end constrained means match
                            // constraints in ConstraintLayout, so the two tiles split the row
                            // between the parent edges with an 8 dp gap.
                            width = 0
                            height = ViewUtils.dpToPixels(72.0f)
                        }
                        (binding.clSecondPorcelain.layoutParams as ConstraintLayout.LayoutParams).apply {
                            width = 0
                            height = ViewUtils.dpToPixels(72.0f)
                        }
                    }
                    if (carousels.isNotEmpty()) {
                        // A new carousel adapter is built on every bind; the type check ignores
                        // case, so "Earn" and "COIN" are kept and any other type is dropped.
                        val carouseAdapter = h.CarouseAdapter()
                        h.carouselAdapter = carouseAdapter
                        carouseAdapter.items = carousels.filter {
                            it.type.lowercase() == "earn" || it.type.lowercase() == "coin"
                        }
                        carouseAdapter.notifyDataSetChanged()
                        viewpagerPorcelain.adapter = h.carouselAdapter
                        binding.porcelainIndicator.bindWithViewPager(viewpagerPorcelain)
                    } else {
                        // The carousel adapter is cleared here because the promo exposure numbers
                        // below read its size.
                        h.carouselAdapter = null
                        viewpagerPorcelain.adapter = null
                    }
                    // Only the first two promos are shown; later ones are ignored, and with fewer
                    // than two the unused tile keeps its earlier text and image.
                    cmsAd.homePromos.forEachIndexed { index, promos ->
                        when (index) {
                            0 -> {
                                binding.tvFirstTitle.text = promos.title
                                binding.tvFirstSubTitle.text = promos.subTitle
                                Glide.with(binding.root.context).load(promos.getShowImg(promos.isDark))
                                    .into(binding.ivFirstPorcelain)
                                // The exposure position counts the filtered carousel entries
                                // first, so with three carousel items the first tile reports 4 and
                                // the second 5; this relies on the carousel block having run just
                                // before.
                                DataAnalysis.trackEvent(
                                    "appExposure_home",
                                    HomeAnalysisHelp.buildTofuParams(
                                        (h.carouselAdapter?.items?.size ?: 0) + 1,
                                        promos.name, promos.link, promos.key
                                    )
                                )
                            }
                            1 -> {
                                binding.tvSecondTitle.text = promos.title
                                binding.tvSecondSubTitle.text = promos.subTitle
                                Glide.with(binding.root.context).load(promos.getShowImg(promos.isDark))
                                    .into(binding.ivSecondPorcelain)
                                DataAnalysis.trackEvent(
                                    "appExposure_home",
                                    HomeAnalysisHelp.buildTofuParams(
                                        (h.carouselAdapter?.items?.size ?: 0) + 2,
                                        promos.name, promos.link, promos.key
                                    )
                                )
                            }
                        }
                    }
                    // When ads exist the ad section is shown and the method returns; otherwise its
                    // pager adapter is cleared and the section hidden.
                    if (ads.isNotEmpty()) {
                        val adAdapter = h.AdAdapter()
                        h.adAdapter = adAdapter
                        adAdapter.items = ads
                        adAdapter.notifyDataSetChanged()
                        adViewpager.adapter = h.adAdapter
                        binding.adIndicator.bindWithViewPager(adViewpager)
                        binding.clAd.visibility = View.VISIBLE
                        return
                    }
                    adViewpager.adapter = null
                    binding.clAd.visibility = View.GONE
                }
            }
            is EarnHolder -> {
                val earnList = (items[position] as Earn).list
                val adapter = h.adapter
                val binding = h.binding
                if (!earnList.isNullOrEmpty()) {
                    // Only the first product is checked; a new-user product takes over the whole
                    // section, and the rest of the list is not shown.
                    if (earnList.first().isNewUserProduct) {
                        binding.root.visibility = View.VISIBLE
                        val newUser = binding.layoutNewUser
                        binding.listProduct.visibility = View.GONE
                        val newUserRoot = newUser.root
                        newUserRoot.visibility = View.VISIBLE
                        val product = earnList.first()
                        DataAnalysis.trackEvent("appExposure_home", buildEventParams(product, 1))
                        val tagView = newUser.ivTag
                        val context = newUserRoot.context
                        val originalRateView = newUser.tvOriginalRate
                        // OR-ing the flag keeps the view's other paint flags, so repeated binds
                        // leave the strike-through set without adding anything.
                        originalRateView.paintFlags = originalRateView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        val iconView = newUser.ivIcon
                        Glide.with(iconView).load(product.icon)
                            .placeholder(R.drawable.design_svg_currency_default_icon).into(iconView)
                        // With no resource for the currency the tag view is hidden; otherwise the
                        // returned value is converted to Int and used as the resource id.
                        val tagIcon = currencyIconRes(product.subscribeCurrencyName)
                        if (tagIcon != null) {
                            tagView.visibility = View.VISIBLE
                            tagView.setImageResource(tagIcon.toInt())
                        } else {
                            tagView.visibility = View.GONE
                        }
                        com.jallelor.sdk.SdkHelpers.setTextConcat(
                            newUser.tvName, product.subscribeCurrencyName,
                            context.getString(R.string.earn_new_user_tag)
                        )
                        newUser.tvRate.text = product.rateShow
                        val originalRate = product.originalRate
                        // The crossed-out original rate is shown only when the product has one.
                        if (originalRate != null) {
                            originalRateView.visibility = View.VISIBLE
                            originalRateView.text = FormatUtils.formatDecimal(originalRate.toDouble(), 2)
                        } else {
                            originalRateView.visibility = View.GONE
                        }
                        // The argument is the minimum quantity, a space, then the currency name.
                        newUser.tvMinSubscription.text = context.getString(
                            R.string.earn_min_subscriptio,
                            "${product.minQuantity} ${product.subscribeCurrencyName}"
                        )
                        // Flexible products show the flexible tip; all others show their period
                        // through the days string.
                        newUser.tvPeriod.text = if (product.isFlexible()) context.getString(R.string.earn_flexible_tip)
                        else context.getString(R.string.days, product.period)
                        // The click listener is set again on every bind and passes this product to
                        // the holder's navigator.
                        ViewUtils.onClick(newUserRoot) {
                            h.navigator?.invoke(product)
                        }
                        return
                    }
                    // Lists without a leading new-user product need at least four products, and
                    // exactly the first four are shown: three products hide the section, while six
                    // show the first four.
                    if (earnList.size >= 4) {
                        binding.root.visibility = View.VISIBLE
                        binding.listProduct.visibility = View.VISIBLE
                        adapter.products = earnList.take(4)
                        adapter.notifyDataSetChanged()
                        binding.layoutNewUser.root.visibility = View.GONE
                        // Two batch exposure events are sent, one for the first two and one for
                        // the last two of the four shown products.
                        DataAnalysis.trackEvent("appExposure_home", buildBatchEventParams(adapter.products.take(2)))
                        DataAnalysis.trackEvent("appExposure_home", buildBatchEventParams(adapter.products.takeLast(2)))
                        return
                    }
                }
                // Reached for a null or empty list, or for fewer than four products without a
                // leading new-user product.
                binding.root.visibility = View.GONE
            }
            is ContentHolder -> {
                val content = (items[position] as Content).content
                // Null content leaves the nested list as an earlier bind left it.
                if (content != null) {
                    val adapter = h.adapter
                    adapter.items = content.items
                    adapter.notifyDataSetChanged()
                }
            }
            is NoLoginHolder, is NoBalanceHolder -> {
                // Nothing to bind
            }
            else -> throw IllegalArgumentException("Unknown type")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A cached holder is returned only while its itemView has no parent; an attached one is
        // dropped from the cache, and the new holder takes its place at the put below.
        holderCache[viewType]?.let { cachedHolder ->
            // A cached holder is reused only while it is detached
            if (cachedHolder.itemView.parent == null)
                return cachedHolder

            holderCache.remove(viewType)
        }

        val holder: BaseHomeHolder = when(viewType) {
            0 -> BannerHolder.create(parent).apply {
                clickListener = HomeAdapterCallback(this@HomeAdapter, 2)
                colorListener = null
            }
            1 -> NoticesHolder.create(parent).apply {
                // Null messages are ignored; otherwise the message's appUrl is forwarded.
                listener = { message ->
                    message?.let { onNoticeClick?.invoke(it.appUrl) }
                }
                messageCallback = HomeTabCallback(this@HomeAdapter, 2)
            }
            2 -> RecommendHolder.create(parent).apply {
                navigator = HomeAdapterCallback(this@HomeAdapter, 13)
            }
            3 -> HomeMarketHolder.create(parent).apply {
                detailOpener = HomeAdapterCallback(this@HomeAdapter, 13)
                marketSelectedCallback = HomeAdapterCallback(this@HomeAdapter, 13)
            }
            4 -> NavButtonHolder.create(parent).apply {
                listener = {
                    onNavButtonClick?.invoke(it)
                }
            }
            5 -> AdHolder.create(parent).apply {
                listener = HomeAdapterCallback(this@HomeAdapter, 11)
            }
            6 -> EarnHolder.create(parent).apply {
                navigator = HomeAdapterCallback(this@HomeAdapter, 12)
            }
            7 -> ContentHolder.create(parent).apply {
                // URL, title and more clicks all go to onNavButtonClick, while the per-item more
                // click passes its View to onContentMoreClicked.
                urlHandler = {
                    onNavButtonClick?.invoke(it)
                }
                listener = HomeLikeToggle(this@HomeAdapter, 0)
                titleClickHandler = {
                    onNavButtonClick?.invoke(it)
                }
                moreClickHandler = {
                    onNavButtonClick?.invoke(it)
                }
                itemMoreClickHandler = {
                    onContentMoreClicked?.invoke(it)
                }
            }
            8 -> NoLoginHolder.create(parent).apply {
                // Reports 1 to onNoLoginClick before calling onLoginClicked; the delayed hide task
                // reports 3.
                loginAction = {
                    onNoLoginClick?.invoke(1)
                    onLoginClicked?.invoke()
                }
                delayedHideTask = {
                    onNoLoginClick?.invoke(3)
                }
            }
            9 -> NoBalanceHolder.create(parent).apply {
                rechargeAction = HomeAdapterCallback2(this@HomeAdapter, 0)
            }
            else -> throw IllegalArgumentException("Unknown type")
        }

        // put replaces any earlier entry, so at most one holder per view type is cached, the one
        // created last.
        holderCache.put(viewType, holder)
        return holder
    }

    /**
     * These markers carry no data, so their rows bind nothing.
     */
    object NoLogin
    object NoBalance
    data class Content(var content: HomeContent?)
    data class Earn(var list: List<HomeEarnProduct>? = null)
    /**
     * onlyShowHot is a val fixed when the marker is built, unlike the other fields, which the
     * section setters change in place.
     */
    data class Market(var beans: HomePageMarketBeans? = null, var preCoinBeans: List<PreCoinBean>? = null, var contractList: List<FutureMarketBean>? = null, var preSymbolInfos: Set<String>? = null, var cachedSymbolInfos: Set<String>? = null, val onlyShowHot: Boolean = false)
    data class Notice(var list: List<Message>? = null)
    data class Ad(var configBean: AdHolder.Item? = null)
    data class Banner(var list: List<PromoTile>?)
    data class Button(var list: List<HomeButtonItem>? = null)
    data class Recommend(var list: ArrayList<MarketBean>? = null)

}
