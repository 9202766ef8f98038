/*
 * Runs the home tab: it inflates its layout lazily, fills a RecyclerView through HomeAdapter, and
 * keeps the list in step with HomeViewModel. The view model's balance state picks which sections
 * the adapter shows. Its LiveData events then fill those sections with market, CMS, menu, ad and
 * contract data. Pull-to-refresh, the retry buttons and the per-state rebuild all reload through
 * the view model. A maintenance flow from PollManager shows a banner or opens MaintenanceActivity.
 * onLazyViewInflated must run first because it assigns binding; onLazyLoad and onLazyHide then
 * start and stop a one-second redraw ticker and gate the CMS popup dialog.
 */
package com.obvator.poloniex.main.home

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.PopupWindow
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.RouterTransaction
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.view.PullToRefreshLayout
import android.net.Uri
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.cms.CmsItem
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.homepage.HomePageManager
import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.velrivex.poloniex.domain.model.news.ArticleContentItem
import com.velrivex.poloniex.domain.model.news.NewContentItem
import com.velrivex.poloniex.domain.server.ServerManager
import com.velrivex.poloniex.domain.welcome.WelcomeManager
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogContentPopWindowBinding
import com.obvator.poloniex.databinding.HomeControllerBinding
import com.obvator.poloniex.di.viewModels
import com.obvator.poloniex.extensions.getCurrency
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.content.ShareContentActivity
import com.obvator.poloniex.main.mvvmbase.LazyMvvmController
import com.obvator.poloniex.main.newhome.HomeActivityDialog
import com.obvator.poloniex.main.newhome.search.HomeSearchController
import com.obvator.poloniex.main.signin.LoginLauncher
import com.obvator.poloniex.main.signin.launchLogin
import com.obvator.poloniex.maintenance.AllMaintenanceState
import com.obvator.poloniex.maintenance.MaintenanceActivity
import com.obvator.poloniex.maintenance.PollManager
import com.obvator.poloniex.utils.DateUtils
import com.belbetor.common.analytics.DataAnalysis
import com.belbetor.commonui.dialog.CommonConfirmDialog
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asPublisher
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The init block sets RETAIN_DETACH, so Conductor keeps this controller's view while it is
 * detached instead of destroying it.
 */
class HomeController : LazyMvvmController<HomeControllerBinding, HomeViewModel>() {

    /**
     * Every injected field is lateinit, so reading any of them before injection throws;
     * onLazyViewInflated and the adapter callbacks rely on them being set by then.
     */
    @Inject
    lateinit var assetsManager: AssetsManager

    @Inject
    lateinit var customerManager: CustomerManager

    @Inject
    lateinit var homePageManager: HomePageManager

    @Inject
    lateinit var pollManager: PollManager

    @Inject
    lateinit var serverManager: ServerManager

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var welcomeManager: WelcomeManager

    /**
     * The view model is created on first access with the injected factory, so it must not be
     * touched before viewModelFactory is injected.
     */
    override val viewModel: HomeViewModel by viewModels { viewModelFactory }

    /**
     * The adapter exists from construction, before any view, so its callbacks read activity and
     * popupWindow only when a click happens; when activity is null the link callbacks do nothing.
     */
    private val adapter = HomeAdapter().apply {
        onBannerClick = { link ->
            activity?.let { serverManager.openUrl(it, link) }
        }
        // The last two callback arguments are ignored; only the row position and its item are used
        // to refetch that row.
        onContentClick = { item, position, _, _ -> loadContent(position, item) }
        onContentShared = { contentId, content, link -> shareContent(contentId, content, link) }
        // popupWindow is null until onLazyViewInflated builds it, so a "more" click before that
        // shows nothing.
        onContentMoreClicked = { anchor -> popupWindow?.showAsDropDown(anchor) }
        onNoticeClick = { link ->
            activity?.let { serverManager.openUrl(it, link) }
        }
        onAdClick = { link ->
            activity?.let { serverManager.openUrl(it, link) }
        }
        onNavButtonClick = { link ->
            activity?.let { serverManager.openUrl(it, link) }
        }
        onLoginClicked = { launchLogin(LoginLauncher.Native(activity)) }
        // Retry reuses the same polled reload as the empty view's button.
        onRetryClicked = { viewModel.loadPolledData() }
    }
    private var activityDialog: HomeActivityDialog? = null
    private var confirmDialog: CommonConfirmDialog? = null
    private var popupWindow: PopupWindow? = null
    private lateinit var popupBinding: DialogContentPopWindowBinding

    /**
     * True between onLazyLoad and onLazyHide; updateCmsItems only shows the popup dialog while it
     * is true.
     */
    private var isVisible = false
    /**
     * Set only when this controller creates the search child itself; it stays null otherwise, and
     * every use is null-guarded.
     */
    private var searchController: HomeSearchController? = null

    init {
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    }

    /**
     * Picks a tab code and id from the item's type and refetches that row through getFeeRecords.
     * For example, a NewContentItem with id 42 requests (2, 42), an ArticleContentItem with id 7
     * requests (3, 7), and anything else, null included, requests (1, 0). The subscription is held
     * in the view model's disposables, not this controller's.
     */
    fun loadContent(position: Int, item: Any?) {
        val id: Long
        val tab: Int
        when (item) {
            is NewContentItem -> {
                id = item.id.toLong()
                tab = 2
            }
            is ArticleContentItem -> {
                id = item.id.toLong()
                tab = 3
            }
            else -> {
                id = 0L
                tab = 1
            }
        }
        viewModel.remoteSource.getFeeRecords(tab, id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer {
                    // The list can be replaced by setItems while the request is pending. For
                    // example, if a rebuild leaves three rows and position is 5, the result is
                    // dropped rather than written to a missing row.
                    if (position in 0 until adapter.itemCount) {
                        adapter.updateContent(position, it)
                    }
                },
                Consumer { Timber.e(it) },
            )
            .addTo(viewModel.disposables)
    }

    /**
     * The counterpart of showLoading. Cancelling the animation matters because showLoading sets it
     * to repeat forever.
     */
    private fun hideLoading() {
        binding.loading.cancelAnimation()
        binding.loading.visibility = View.GONE
        binding.pullToRefresh.visibility = View.VISIBLE
    }

    /**
     * Besides showing the animation, this starts the pull-to-refresh header, which is closed later
     * by finishRefresh in the ticker and CMS observers.
     */
    private fun showLoading() {
        binding.apply {
            loading.visibility = View.VISIBLE
            pullToRefresh.visibility = View.GONE
            loading.playAnimation()
            pullToRefresh.startRefresh()
        }
    }

    /**
     * Holds only the currency subscription. It is lazy so the same instance is cleared on every
     * re-inflation and in onDestroy.
     */
    private val disposables5 by lazy { CompositeDisposable() }

    /**
     * Wires views, listeners and observers, then starts the first load. binding is assigned first
     * because every later step reads it.
     */
    override fun onLazyViewInflated(view: View) {
        super.onLazyViewInflated(view)
        binding = HomeControllerBinding.bind(view)
        // Clipping to the background outline makes the blur view's children follow its background
        // shape.
        binding.blurView.apply {
            outlineProvider = ViewOutlineProvider.BACKGROUND
            clipToOutline = true
        }
        binding.pullToRefresh.setListener(object : PullToRefreshLayout.PullToRefreshListener {
            override fun onHeaderRefresh() {
                // The view model is cleared and the quote currency re-read from preferences, so a
                // currency changed elsewhere takes effect on pull-to-refresh. The CMS resources
                // bring the announcement, tiles, menu, ads and popup.
                viewModel.clear()
                viewModel.setQuoteCurrency(sharedPreferences.getCurrency())
                // The loading animation is hidden only from the CMS callback, so pull-to-refresh
                // waits for CMS rather than for market data.
                viewModel.getCmsResource { hideLoading() }
                // Balance is fetched only for a signed-in user; market data is reloaded in either
                // case.
                if (viewModel.isSignedIn) {
                    viewModel.getTotalBalance()
                }
                viewModel.loadMarketData()
            }
        })
        binding.announcementBanner.onCloseClicked = {
            binding.announcementBanner.isVisible = false
        }
        binding.announcementBanner.onMessageClicked = { link ->
            activity?.let { serverManager.openUrl(it, link) }
        }

        // The theme is read once here, so a theme change after inflation keeps the old loading
        // animation until the view is inflated again.
        val nightMode = sharedPreferences.isDarkThemeEnabled()
        val loadingAnim =
            if (nightMode) "loading_home_default_dark.json" else "loading_home_default_light.json"
        binding.loading.setAnimation(loadingAnim)
        // The animation loops until hideLoading cancels it.
        binding.loading.repeatCount = ValueAnimator.INFINITE

        binding.list.apply {
            layoutManager = LinearLayoutManager(this@HomeController.context).apply {
                // The layout manager prefetches 5 items when the list is nested and first shown.
                initialPrefetchItemCount = 5
            }
            adapter = this@HomeController.adapter
            // The view-cache size is read from the adapter's items once, at this point, so
            // sections added later by setItems do not enlarge it.
            setHasFixedSize(true)
            setItemViewCacheSize(this@HomeController.adapter.items.size)
            // With no item animator, the once-a-second notifyDataSetChanged from onLazyLoad
            // redraws rows without change animations.
            itemAnimator = null
            addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    // The offset is summed from dy and lives as long as this listener; it changes
                    // only while searchController is non-null.
                    private var scrollOffset = DEFAULT_VALUE
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        searchController?.let { controller ->
                            scrollOffset += dy
                            val currentOffset = scrollOffset
                            // Twice the offset over the list width, clamped to 0..1. With width
                            // 1080, an offset of 270 gives 0.5, any offset of 540 or more gives 1,
                            // and negative offsets give 0.
                            val fraction = ((currentOffset.toFloat() / recyclerView.width) * 2)
                                .coerceIn(0f, 1f)
                            // The search bar is restyled only when the fraction changes, and its
                            // views are touched only once they are inflated.
                            if (controller.slideOffset != fraction) {
                                controller.slideOffset = fraction
                                if (controller.isInflated) {
                                    controller.updateBackgroundColor()
                                    controller.applyThemeIcons()
                                }
                            }
                        }
                    }
                },
            )
        }

        // When router.hasRootController() is true no HomeSearchController is created here, so searchController
        // stays null and the scroll and badge updates below are skipped.
        var router = getChildRouter(binding.search)
        if (!router.hasRootController()) {
            searchController = HomeSearchController()
            router.setRoot(RouterTransaction.with(searchController!!))
        }

        // The empty view's button retries with the same polled reload as the adapter's retry.
        binding.emptyView.onBtnClicked = {
            viewModel.loadPolledData()
        }

        // Closing the notice stores the current time under "close_all_notice"; the maintenance
        // collector reads this key to keep the pre-maintenance banner hidden for 24 hours.
        binding.ivCloseNotice.setOnClickListener {
            binding.llMaintenance.isVisible = false
            sharedPreferences
                .edit()
                .putLong("close_all_notice", System.currentTimeMillis())
                .apply()
        }

        // Popup menu for content items
        popupBinding = DialogContentPopWindowBinding.inflate(LayoutInflater.from(context))
        // The report entry only dismisses the popup.
        ViewUtils.onClick(popupBinding.report) { popupWindow?.dismiss() }
        // The popup wraps its content in both directions and is created focusable.
        popupWindow = PopupWindow(
            popupBinding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true,
        ).apply {
            setOnDismissListener { popupWindow?.dismiss() }
        }

        // Clearing first keeps a second inflation from leaving a duplicate currency subscription.
        disposables5.clear()

        // The coroutine currency flow is bridged to Rx so it can be disposed with disposables5.
        // A new quote currency reprices the market rows.
        Flowable.fromPublisher(assetsManager.currencyFlow.asPublisher())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { flags -> viewModel.setQuoteCurrency(flags) },
            )
            .addTo(disposables5)

        // The announcement is wrapped in a one-item list because the banner's update takes a list.
        viewModel.announcementEvent.observe(this,
            Observer { magicalUserLevel ->
                binding.announcementBanner.update(listOf(magicalUserLevel))
            })
        // Only a true value shows the network error; false leaves the view as it is.
        viewModel.cmsErrorEvent.observe(this,
            Observer { failed ->
                if (failed) {
                    binding.emptyView.showErrorView(context.getString(R.string.network_error))
                }
            })
        viewModel.promoTilesEvent.observe(this,
            Observer {
                adapter.setPromoTiles(it)
            })
        // Ticker data is ignored while the empty (error) view is showing, so the error state is
        // not replaced by market rows.
        viewModel.tickerEvent.observe(this,
            Observer {
                if (binding.emptyView.isVisible) {
                    return@Observer
                }
                updateExtraData(it)
            })
        viewModel.contractEvent.observe(this,
            Observer {
                adapter.setHomeContracts(it)
            })
        // A CMS item clears any error view and ends the refresh, then passes the item to the popup
        // logic.
        viewModel.cmsItemEvent.observe(this,
            Observer {
                binding.emptyView.hideErrorView()
                binding.pullToRefresh.finishRefresh()

                updateCmsItems(it)
            })
        viewModel.menuItemsEvent.observe(this,
            Observer {
                adapter.setMenuInfo(it)
            })
        // Like ticker data, ads are ignored while the empty view is visible.
        viewModel.adHolderEvent.observe(this,
            Observer { recommendHolder ->
                if (binding.emptyView.isVisible) {
                    return@Observer
                }
                adapter.setAdInfo(recommendHolder)
            })
        // Rebuild the home sections whenever the balance state changes
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.balanceStateFlow.mapNotNull { it }.collectLatest { state ->
                    when (state) {
                        // State 0 shows three sections: NoLogin, a hot-only Market and Content.
                        // State 1 shows NoBalance and then seven more sections. Any other value
                        // shows Banner in first place, followed by the same seven.
                        0 -> {
                            adapter.setItems(
                                listOf(
                                    HomeAdapter.NoLogin,
                                    HomeAdapter.Market(onlyShowHot = true),
                                    HomeAdapter.Content(null),
                                ),
                            )
                            // The search bar's top color is set only in states 0 and 1; in other
                            // states topColor keeps whatever value it last had.
                            searchController?.let { controller ->
                                controller.topColor = getThemeColor(
                                    R.attr.design_light_white__dark_gray800,
                                    context,
                                    R.color.white,
                                )
                                if (controller.isInflated) {
                                    controller.updateBackgroundColor()
                                    controller.applyThemeIcons()
                                }
                            }
                        }
                        1 -> {
                            adapter.setItems(
                                listOf(
                                    HomeAdapter.NoBalance,
                                    HomeAdapter.Notice(),
                                    HomeAdapter.Recommend(),
                                    HomeAdapter.Button(),
                                    HomeAdapter.Ad(),
                                    HomeAdapter.Market(),
                                    HomeAdapter.Earn(),
                                    HomeAdapter.Content(null),
                                ),
                            )
                            searchController?.let { controller ->
                                controller.topColor = getThemeColor(
                                    R.attr.design_light_white__dark_gray800,
                                    context,
                                    R.color.white,
                                )
                                if (controller.isInflated) {
                                    controller.updateBackgroundColor()
                                    controller.applyThemeIcons()
                                }
                            }
                        }
                        else -> {
                            adapter.setItems(
                                listOf(
                                    HomeAdapter.Banner(null),
                                    HomeAdapter.Notice(),
                                    HomeAdapter.Recommend(),
                                    HomeAdapter.Button(),
                                    HomeAdapter.Ad(),
                                    HomeAdapter.Market(),
                                    HomeAdapter.Earn(),
                                    HomeAdapter.Content(null),
                                ),
                            )
                        }
                    }

                    // Every rebuild is followed by a polled reload and a visible refresh header,
                    // which updateExtraData or the CMS observer later closes.
                    viewModel.loadPolledData()
                    binding.pullToRefresh.startRefresh()
                }
            }
        }
        // Platform-wide maintenance banner
        val maintenanceStateFlow = pollManager.allMaintenanceStateFlow
        // The collection is tied to this controller's lifecycle, not the host activity's.
        val owner: LifecycleOwner = this@HomeController
        // The collection is cancelled below STARTED and restarted on return, so each restart
        // handles the current maintenance state again.
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                maintenanceStateFlow.collectLatest {
                    when (it) {
                        is AllMaintenanceState.NoMaintenanceState -> {
                            binding.llMaintenance.isVisible = false
                        }
                        is AllMaintenanceState.PreMaintenanceState -> {
                            // The default of -1 means the notice was never closed; the current
                            // time minus -1 always exceeds 24 hours, so the banner shows.
                            val lastClickCloseTime = sharedPreferences.getLong("close_all_notice", -1L)

                            // 24 * 3600 * 1000 is 24 hours in milliseconds. If the notice was
                            // closed at time T, a state arriving at T + 23 h leaves the banner as
                            // it was, while one at T + 25 h shows it.
                            if (System.currentTimeMillis() - lastClickCloseTime > 24 * 3600 * 1000) {
                                binding.llMaintenance.isVisible = true
                                val localSatrtDateTime = it.startTime
                                val localEndDateTime = it.endTime
                                // With an end time, the tip shows a formatted start and end pair;
                                // without one, it shows only a relative start date.
                                if (localEndDateTime != null) {
                                    val dateTimes = DateUtils.formatDateTimeRange(
                                        context,
                                        pollManager.currentDate,
                                        localSatrtDateTime,
                                        localEndDateTime,
                                    )
                                    binding.tvAllMaintenance.text = context.getString(
                                        R.string.all_pre_maintenance_tip,
                                        dateTimes.first,
                                        dateTimes.second,
                                    )
                                } else {
                                    binding.tvAllMaintenance.text = context.getString(
                                        R.string.all_pre_maintenance_no_end_tip,
                                        DateUtils.formatRelativeDate(
                                            context,
                                            pollManager.currentDate,
                                            localSatrtDateTime,
                                        ),
                                    )
                                }
                            }
                        }
                        is AllMaintenanceState.InMaintenanceState -> {
                            binding.llMaintenance.isVisible = true
                            // Each InMaintenanceState that is collected starts
                            // MaintenanceActivity.
                            startActivity(Intent(activity, MaintenanceActivity::class.java))
                        }
                    }
                }
            }
        }
        // The first load shows the loading animation, requests market data and records the
        // "appView_home" view event.
        showLoading()
        viewModel.loadMarketData()
        DataAnalysis.trackSimpleEvent("appView_home")
    }

    /**
     * Ticker data ends both the refresh header and the loading animation before the adapter
     * reprices its market rows.
     */
    private fun updateExtraData(
        extraData: Any,
    ) {
        binding.pullToRefresh.finishRefresh()
        hideLoading()

        adapter.updateMarketData(extraData)
    }

    /**
     * The loading animation is hidden for every CMS item, but the dialog is shown only while
     * isVisible is true. Its image is chosen by the current theme.
     */
    private fun updateCmsItems(item: CmsItem) {
        hideLoading()
        if (isVisible) {
            // Any earlier dialog is dismissed before being replaced, so at most one is shown;
            // popups that arrive while hidden are dropped, not queued.
            activityDialog?.dismiss()
            activityDialog = HomeActivityDialog(
                context,
                item.getShowImg(sharedPreferences.isDarkThemeEnabled()),
                CmsPopupAction(this, item),
                CmsPopupAction(item, this),
            )
            activityDialog?.show()
        }
    }

    override val lazyLayoutResId: Int
        get() = R.layout.home_controller

    /**
     * The previous ticker is disposed before a new one is assigned, so only one runs. It ticks
     * every second, drops ticks the main thread cannot take, and redraws the whole list. The
     * method then reloads polled data, and the balance when signed in.
     */
    override fun onLazyLoad() {
        isVisible = true
        adapter.disposable?.dispose()
        adapter
            .disposable = Flowable
            .interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).onBackpressureDrop()
            .subscribe({ adapter.notifyDataSetChanged() }, { it.printStackTrace() })
        viewModel.loadPolledData()
        if (viewModel.isSignedIn) {
            viewModel.getTotalBalance()
        }
        Timber.d("hcc home onShow")
    }

    override val screen: BottomNavigationScreen
        get() = BottomNavigationScreen.Home

    override val title: String
        get() = "Home Controller"

    /**
     * Disposing the ticker stops the per-second redraw while the tab is hidden; isVisible turning
     * false also stops CMS popups from being shown.
     */
    override fun onLazyHide() {
        isVisible = false
        adapter.disposable?.dispose()

        confirmDialog?.dismiss()
        Timber.d("hcc home onHide")
    }

    companion object {
        /**
         * The starting scroll offset of the list listener.
         */
        const val DEFAULT_VALUE = 0
    }

    /** Opens a CMS or home link inside the app through the navigation manager. */
    private fun ServerManager.openUrl(activity: Activity, link: String) {
        // The link is parsed into a Uri and passed to navigationManager.handleInternalUri;
        // subscribing to the result is what runs the navigation.
        navigationManager.handleInternalUri(Uri.parse(link)).subscribe()
    }


    /**
     * A fully signed-in session opens the share screen, with a null content passed on as an empty
     * string. Any other session opens native login instead.
     */
    private fun shareContent(
        contentId: Long,
        content: String?,
        link: String,
    ) {
        val isSignIn = sessionManager.getSession().isFullySignedIn
        if (isSignIn) {
            startActivity(
                ShareContentActivity.newIntent(
                    binding.root.context,
                    contentId,
                    content.orEmpty(),
                    link,

                ),
            )
        } else {
            launchLogin(LoginLauncher.Native(activity))
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // Calls onShow on every holder cached by the adapter, then empties the cache, so each
        // cached holder gets one call per time it is cached.
        with(adapter.holderCache) {
            for (i in 0 until this.size()) {
                val holder = this.valueAt(i)
                holder.onShow()
            }
            this.clear()
        }
    }

    /**
     * The ticker is disposed and the cached holders flushed the same way as in onActivityResumed,
     * then the view model and this controller's own subscriptions are cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        adapter.disposable?.dispose()
        with(adapter.holderCache) {
            for (i in 0 until this.size()) {
                val holder = this.valueAt(i)
                holder.onShow()
            }
            this.clear()
        }
        // Clears the view model's state and then this controller's currency subscription.
        viewModel.clear()
        disposables5.clear()
    }
}
