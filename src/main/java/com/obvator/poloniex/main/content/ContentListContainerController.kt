/*
 * Shows content tags as a horizontal tag list above a ViewPager with one page per tag, and keeps
 * the list's highlight and the pager in step. Tags reach the screen only through the view model's
 * tagsEvent. When a symbol is given, initObservers posts two fixed tags and selects the first tab;
 * otherwise it asks the view model to load tags from the repository. Each tag list replaces the
 * tag adapter's data and installs a new ContentListPagerAdapter. Tapping a tag moves the pager, a
 * page change moves the highlight, and selectedTabEvent sets both at once.
 */
package com.obvator.poloniex.main.content

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bluelinelabs.conductor.Router
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.marketdetail.MarketDetailManager
import com.velrivex.poloniex.domain.model.news.ContentTag
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ContentListContainerControllerBinding
import com.obvator.poloniex.databinding.ItemContentTagBinding
import com.obvator.poloniex.di.viewModels
import com.obvator.poloniex.extensions.setSystemBarColors
import com.obvator.poloniex.main.mvvmbase.BaseMvvmController
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

class ContentListContainerController :
    BaseMvvmController<ContentListContainerControllerBinding, ContentListContainerVM> {

    var navRouter: Router? = null
    /**
     * Empty only through the no-argument constructor; that sends initObservers to the repository
     * load instead of the fixed tags, and every page receives this value.
     */
    val symbol: String
    private val showToolbar: Boolean

    /**
     * Standalone use: shows the toolbar and more button, recolors the system bars and keeps no
     * router.
     */
    constructor() : super() {
        showToolbar = true
        symbol = ""
    }

    /**
     * Embedded use under a given router: the toolbar and more button stay hidden and the system
     * bars are left alone.
     */
    constructor(navRouter: Router, symbol: String) : super() {
        this.navRouter = navRouter
        showToolbar = false
        this.symbol = symbol
    }

    override val title: String
        get() = "Content List Container Controller"

    // Grows the toolbar by the top inset and moves its content below it
    override fun onResultDelivered(top: Int, bottom: Int) {
        val layoutParams = binding.toolbar.layoutParams
        val value = TypedValue()
        binding.root.context.theme.resolveAttribute(android.R.attr.actionBarSize, value, true)
        // Height is the theme's action bar size plus the inset; for example, 56dp at density 3 is
        // 168px, and with top = 72 the toolbar becomes 240px tall.
        layoutParams.height = TypedValue.complexToDimensionPixelSize(
            value.data,
            binding.root.context.resources.displayMetrics
        ) + top
        // Padding by the same inset keeps the toolbar's content in the lower 168px band, below the
        // status bar area.
        binding.toolbar.setPadding(0, top, 0, 0)
    }

    @Inject
    lateinit var marketDetailManager: MarketDetailManager

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val viewModel: ContentListContainerVM by viewModels {
        viewModelFactory
    }

    /**
     * Lazy, so the list and every tags emission share one adapter instance.
     */
    val tagAdapter by lazy { TagAdapter() }

    /**
     * One entry per shown tag title, telling whether its list came back empty (null until it
     * loads); ObserverCallback rebuilds it with each tag list.
     */
    var tagContentMap: MutableMap<String, Boolean?> = mutableMapOf()

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = ContentListContainerControllerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViews() {
        // Each new tag list fully rebinds the tag row and swaps in a fresh pager adapter, because
        // ContentListPagerAdapter keeps the list it was built with.
        viewModel.tagsEvent.observe(this@ContentListContainerController) {
            tagAdapter.tags = it
            tagAdapter.notifyDataSetChanged()
            binding.viewPager.adapter =
                ContentListPagerAdapter(this@ContentListContainerController, it)
        }
        // Both are set so that the highlight follows even when the pager is already on that page
        // and reports no change.
        viewModel.selectedTabEvent.observe(this@ContentListContainerController) {
            binding.viewPager.currentItem = it
            tagAdapter.selectedIndex = it
            tagAdapter.notifyDataSetChanged()
        }
        if (symbol.isNotEmpty()) {
            marketDetailManager.tickerProcessor
                .onBackpressureLatest()
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                }
                .addTo(disposables)
        }
    }

    override fun onViewCreated(view: View) {
        // The back arrow hands navigation to the activity's back handling.
        binding.toolbar.setupToolbar(ToolbarMode.BACK, onNavigationClicked = { activity?.onBackPressed() })
        binding.listTag.adapter = tagAdapter
        ViewUtils.onClick(binding.ivMore) {
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Tag taps only move the pager, so the highlight reaches the tag list through here;
            // the check skips a full rebind when that tag is already highlighted.
            override fun onPageSelected(position: Int) {
                if (tagAdapter.selectedIndex != position) {
                    tagAdapter.selectedIndex = position
                    tagAdapter.notifyDataSetChanged()
                }
            }

        })
    }

    override fun onViewAttached() {
        // Only the standalone form colors the status bar from the theme; the second bar gets null.
        if (showToolbar) {
            activity?.apply {
                setSystemBarColors(
                    getThemeColorOrNull(R.attr.design_light_white__dark_gray800),
                    null
                )
            }
        }

    }

    override fun onAttach(view: View) {
        binding.apply {
            // Reapplied on every attach, so both views stay hidden in the embedded form.
            toolbar.isVisible = showToolbar
            ivMore.isVisible = showToolbar
        }
    }

    inner class TagAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * -1 highlights no tag until a selection arrives.
         */
        var selectedIndex = -1

        var tags = listOf<ContentTag>()
            set(value) {
                field = value
            }

        override fun getItemCount(): Int {
            return tags.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            val itemBinding = ItemContentTagBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TagViewHolder(itemBinding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is TagViewHolder -> {
                    val tag = tags[position]
                    holder.binding.title.text = tag.title
                    // Marks only the highlighted position's title as selected.
                    holder.binding.title.isSelected = position == selectedIndex
                    // The listener captures the bound position, and it is refreshed whenever
                    // notifyDataSetChanged rebinds the row.
                    ViewUtils.onClick(holder.binding.root) {
                        binding.viewPager.currentItem = position
                    }
                }
            }
        }

        inner class TagViewHolder(val binding: ItemContentTagBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

    companion object {
        /**
         * Tab selected when the fixed tags for a symbol are posted.
         */
        const val DEFAULT_TAB_INDEX = 0
    }

    override fun initObservers() {
        if (symbol.isNotEmpty()) {
            // Two tags built from string resources, so pages for a symbol need no repository call.
            viewModel.tagsEvent.value = listOf(
                    ContentTag(
                        0,
                        context.getString(R.string.content_type_news),
                        3,
                        1,
                        1
                    ),
                    ContentTag(
                        1,
                        context.getString(R.string.content_type_newsflash),
                        2,
                        0,
                        1
                    )
                )
            viewModel.selectedTabEvent.value = DEFAULT_TAB_INDEX
        } else {
            // This path never posts selectedTabEvent, so no tag is highlighted until the pager
            // reports a page or a tag is tapped.
            viewModel.loadTradeSystem()
        }
    }

}
