/*
 * Builds the markets screen: it inflates a layout holding a tab strip, a non-swipeable pager, a
 * search icon and a strategy label, binds them by hand, and links the tabs to the pager. Selecting
 * a tab restyles its custom title, updates companion flags that record whether the favorites, spot
 * or futures tab is showing, and sends analytics events. initView subscribes to the presenter's
 * state. onViewAttached attaches the presenter and subscribes to the navigation manager's
 * markets-list stream. onViewDetached pushes a never-emitting flow into the presenter's viewFlows.
 */
package com.obvator.poloniex.main.markets.container

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.bluelinelabs.conductor.Controller
import com.velrivex.design.view.NonSwipeableViewPager
import com.velrivex.mvi.BaseView
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.utils.extensions.dpToPx
import com.google.android.material.tabs.TabLayout
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.NtsMarketsContainerControllerBinding
import com.obvator.poloniex.main.BaseController
import com.obvator.poloniex.main.futures.trade.position.MultiDispatcher
import com.obvator.poloniex.main.markets.MarketsContainerPagerAdapter
import com.belbetor.common.analytics.DataAnalysis
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import app.transform.ResultMapper
import app.functions.DelegatingFunction
import app.dispatch3.CallbackDispatcher
import markets.MarketsContainerHandler
import markets.NtsMarketsContainerClickListener

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import timber.log.Timber

class NTSMarketsContainerController : BaseController<NtsMarketsContainerControllerBinding>,
    BaseView<MarketsContainerViewModel> {

    var pagerAdapter: MarketsContainerPagerAdapter? = null

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var presenter: NTSMarketsContainerPresenter

    companion object {

        /**
         * Companion fields are static, so every instance shares them and they outlive any single
         * controller; onTabSelected leaves at most one of the favorites, spot and futures flags
         * true, and position 3 clears all three.
         */
        var SPOT_TAB_SHOW = false
        var FUTURES_TAB_SHOW = false

        var SPOT_TAB = 1
        var FUTURES_TAB = 2
        var DISCOVERY_TAB = 3

        /**
         * A LinkedHashMap keeps its keys in insertion order.
         */
        val marketShowFlag: MutableMap<String, Boolean> = LinkedHashMap()

        var FAVORITE_TAB_SHOW = true

        /**
         * Sets every key already in marketShowFlag to false and removes none; writing through the
         * key iterator only replaces values, so the map's structure does not change during
         * iteration.
         */
        fun setFMarketShowFlagDefault() {
            val iterator = marketShowFlag.keys.iterator()
            while (iterator.hasNext()) {
                marketShowFlag[iterator.next()] = false
            }
        }

        /**
         * Inflates tablayout_custom_title into the tab on first use, then copies the tab's text
         * and the tab layout's text colors into it. Selected tabs get the semibold font and
         * unselected tabs the regular one, so the title weight follows selection.
         */
        private fun updateTabTitle(
            controller: NTSMarketsContainerController,
            tab: TabLayout.Tab?,
            select: Boolean
        ) {
            if (select) { //选中状态
                // A selected tab is left as it is when the controller has no view or the view's id
                // is 0.
                if ((controller.view?.id ?: 0) == 0) return
                if (tab?.customView == null && tab != null)
                    tab.setCustomView(R.layout.tablayout_custom_title)
                val view = tab?.customView!!
                val textView = view.findViewById<TextView>(R.id.tv_title)

                //Tab title 带小红点
                if (tab?.position == 3) {
                    val redPoint = tab?.customView!!.findViewById<View>(R.id.red_dot)
                    redPoint.setVisibility(View.GONE)
                    controller.sharedPreferences.edit()
                        .putBoolean("first_token_unlock_show", false)
                        .apply()
                }

                textView.text = tab?.text
                // The color is the tab layout's color state list, so the custom title changes with
                // selected state like the default title does.
                textView.setTextColor(controller.binding!!.tabLayout.tabTextColors)
                SdkHelpers.setFontRes(
                    controller.binding!!.root,
                    R.font.design_sourcesans3_semibold,
                    textView
                )
            } else { //未选中状态
                // The unselected branch does nothing once the binding is null, since it reads its
                // colors and root from the binding.
                if (controller.binding != null) {
                    if (tab?.customView == null && tab != null)
                        tab.setCustomView(R.layout.tablayout_custom_title)
                    val textView = tab?.customView!!.findViewById<TextView>(R.id.tv_title)
                    textView.text = tab?.text
                    textView.setTextColor(controller.binding!!.tabLayout.tabTextColors)
                    SdkHelpers.setFontRes(
                        controller.binding!!.root,
                        R.font.design_sourcesans3_regular,
                        textView
                    )
                }
            }
        }
    }

    override val screenName: String
        get() = "Markets Container Controller"

    override fun shouldTrackScreen(): Boolean = false

    /**
     * RETAIN_DETACH keeps the view when the controller detaches, so the binding and listeners set
     * in initView survive. Only this constructor sets it.
     */
    constructor() : super() {
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    }

    override val isToolbarEnabled: Boolean get() = false
    override fun getToolbar(): Toolbar? = null

    /**
     * The binding is built by hand rather than with the generated bind call.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.nts_markets_container_controller, container, false)
        // id always holds the child currently being looked up, so a missing child reports its own
        // resource name; for example, if iv_search is absent, id is still R.id.iv_search when the
        // exception is thrown.
        var id = R.id.fl_tab_container
        val flTabContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.fl_tab_container)
        if (flTabContainer != null) {
            id = R.id.iv_search
            val ivSearch = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_search)
            if (ivSearch != null) {
                id = R.id.marketsPager
                val marketsPager =
                    ViewBindings.findChildViewById<NonSwipeableViewPager>(view, R.id.marketsPager)
                if (marketsPager != null) {
                    id = R.id.tab_layout
                    val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tab_layout)
                    if (tabLayout != null) {
                        id = R.id.tv_strategy
                        val tvStrategy = ViewBindings.findChildViewById<TextView>(view, R.id.tv_strategy)
                        if (tvStrategy != null) {
                            // The cast requires the layout root to be a ConstraintLayout.
                            val root = view as ConstraintLayout
                            binding = NtsMarketsContainerControllerBinding(
                                root,
                                flTabContainer,
                                ivSearch,
                                marketsPager,
                                tabLayout,
                                tvStrategy
                            )
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView(view: View) {
        super.initView(view)

        binding!!.tvStrategy.setOnClickListener(NtsMarketsContainerClickListener(this, 0))

        binding!!.ivSearch.setOnClickListener(NtsMarketsContainerClickListener(this, 1))

        // setupWithViewPager fills the tabs from the pager adapter's titles and keeps tab
        // selection and pager page in step; the listener below is added after that.
        binding!!.tabLayout.setupWithViewPager(binding!!.marketsPager)

        //检查点亮控制
        binding!!.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            // The type stays an empty string for any position outside 0 to 3, so such a tab still
            // sends appView_Markets with an empty type.
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabTitle(this@NTSMarketsContainerController, tab, true)
                //不同Tab埋点
                var type: String? = ""
                when (tab.position) {
                    0 -> {
                        type = "Favorites"
                        FAVORITE_TAB_SHOW = true
                        SPOT_TAB_SHOW = false
                        FUTURES_TAB_SHOW = false
                    }
                    1 -> {
                        type = "Spot"
                        FAVORITE_TAB_SHOW = false
                        SPOT_TAB_SHOW = true
                        FUTURES_TAB_SHOW = false
                    }
                    2 -> {
                        type = "Futures"
                        FAVORITE_TAB_SHOW = false
                        SPOT_TAB_SHOW = false
                        FUTURES_TAB_SHOW = true
                    }
                    // The discovery tab also sends one exposure event for each of its three
                    // modules.
                    3 -> {
                        type = "opportunity"
                        DataAnalysis.trackEvent(
                            "appExposure_marketsDiscovery",
                            mapOf("module_name" to "toplist")
                        )
                        DataAnalysis.trackEvent(
                            "appExposure_marketsDiscovery",
                            mapOf("module_name" to "plate")
                        )
                        DataAnalysis.trackEvent(
                            "appExposure_marketsDiscovery",
                            mapOf("module_name" to "changeSignal")
                        )
                        Timber.d("埋点 appExposureMarketsDiscovery  toplist,plate,changeSignal")
                        FAVORITE_TAB_SHOW = false
                        SPOT_TAB_SHOW = false
                        FUTURES_TAB_SHOW = false
                    }
                }
                Timber.d("埋点 appViewMarkets type = $type")
                DataAnalysis.trackEvent(
                    "appView_Markets",
                    mapOf("type" to type)
                )
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(
                    this,
                    tab
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabTitle(this@NTSMarketsContainerController, tab, false)
            }

            // Reselecting the current tab neither restyles it nor sends analytics.
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // distinctUntilChanged drops repeats of the mapped value, so the main-thread handler runs
        // only when that value changes. This subscription goes into viewDisposables, while the one
        // made in onViewAttached goes into lifecycleDisposables.
        viewDisposables.add(presenter.state
            .filter(MultiDispatcher(ResultMapper(16), 18))
            .map(DelegatingFunction(7, ResultMapper(17)))
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackDispatcher(20, MarketsContainerHandler(this, 1))))
    }

    override fun onSizeChanged(top: Int, bottom: Int) {
        // The container is 58dp tall plus the top inset, and the inset is also used as top padding
        // so the tabs sit below it; if 58dp is 116px, a top of 24 gives 140px.
        binding!!.flTabContainer.layoutParams.height = binding!!.root.context.dpToPx(58f).toInt() + top
        binding!!.flTabContainer.setPadding(0, top, 0, 0)
    }

    override fun onViewAttached(view: View) {
        super.onViewAttached(view)

        // The presenter is attached again on every attach, and screen changes from the navigation
        // manager are handled on the main thread.
        presenter.attachView(this)
        lifecycleDisposables.add(navigationManager.marketsListScreens
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackDispatcher(19, MarketsContainerHandler(this, 0))))

    }

    override fun viewEvents(): Flowable<Any> {
        // This view adds no events of its own to the presenter.
        return Flowable.empty()
    }

    override fun onViewDetached(view: View) {
        super.onViewDetached(view)
        // The presenter's viewFlows gets a Flowable that never emits or completes.
        presenter.viewFlows.onNext(Flowable.never<Any>())
    }

    /**
     * Conductor restores a controller through its Bundle constructor.
     */
    constructor(bundle: Bundle?) : super(bundle)

}
