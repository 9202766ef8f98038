/*
 * Shows one tag's content as a paged, pull-to-refresh list, feeding the view model's results into
 * one of two adapters chosen by the tag's type. Arguments from the second constructor are read in
 * initViews, which hands the tag and symbol to the view model and starts a refresh.
 * Pull-to-refresh resets lastIssueTime to 0, and load-more sets it from the last shown item,
 * before calling loadContent. Results come back through completeEvent and failures through
 * errorEvent. The public methods let list items open a detail screen, share, fetch praise data or
 * show a dimming popup anchored to a view.
 */
package com.obvator.poloniex.main.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.view.PoloToast
import com.velrivex.design.view.PullToRefreshLayout
import com.velrivex.poloniex.domain.marketdetail.MarketDetailManager
import com.velrivex.poloniex.domain.model.news.ContentItem
import com.velrivex.poloniex.domain.model.news.ContentPraise
import com.velrivex.poloniex.domain.model.news.ContentTag
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ContentListControllerBinding
import com.obvator.poloniex.databinding.DialogContentPopWindowBinding
import com.obvator.poloniex.di.viewModels
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.mvvmbase.BaseMvvmController
import com.obvator.poloniex.main.signin.SignInBottomSheetDialog
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView
import com.belbetor.common.FragmentType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

/**
 * Bundle keys written by the second constructor and read back in initViews.
 */
private const val ARG_TAG = "tag"
private const val ARG_SYMBOL = "symbol"

class ContentListController : BaseMvvmController<ContentListControllerBinding, ContentListVM> {
    companion object {
        const val DEFAULT_TAG_ID = 0
    }

    @Inject lateinit var marketDetailManager: MarketDetailManager

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    override val title = "Content List Controller"
    override val viewModel: ContentListVM by viewModels { viewModelFactory }

    /**
     * Stays empty unless an argument supplies it, and an empty symbol makes the view model load by
     * category instead of by symbol.
     */
    private var symbol = ""
    /**
     * Created in onViewCreated; the report button and showPopupWindow use it, so neither may run
     * before then.
     */
    lateinit var popupWindow: PopupWindow
    private lateinit var popupBinding: DialogContentPopWindowBinding
    lateinit var signInBottomSheet: SignInBottomSheetDialog
    /**
     * Holds the dark-theme setting read in onViewCreated.
     */
    var preferenceEnabled: Boolean = false

    /**
     * Both adapters are created on first access, with their click handlers bound to this controller.
     */
    private val contentAdapterLazy: Lazy<ContentAdapter> =
        lazy { ContentListControllerProvider(this, 1)() as ContentAdapter }
    val contentAdapter: ContentAdapter by contentAdapterLazy

    private val articleAdapterLazy: Lazy<ArticleAdapter> =
        lazy { ContentListControllerProvider(this, 3)() as ArticleAdapter }
    val articleAdapter: ArticleAdapter by articleAdapterLazy

    lateinit var contentLayoutManager: LinearLayoutManager

    constructor() : super()

    /**
     * With the no-argument constructor the tag is absent, so initViews configures nothing and
     * starts no load.
     */
    constructor(tag: ContentTag, symbol: String) : super(Bundle().apply {
        putParcelable(ARG_TAG, tag)
        putString(ARG_SYMBOL, symbol)
    })

    override fun onResultDelivered(top: Int, bottom: Int) {
        // Keeps the last items clear of the bottom inset
        binding.listContent.updatePadding(bottom = bottom)
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = ContentListControllerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViews() {
        // A missing tag leaves the default content adapter attached and empty.
        val tag = args.getParcelable<ContentTag>(ARG_TAG)
        symbol = args.getString(ARG_SYMBOL, "")
        if (tag != null) {
            viewModel.currentTag = tag
            viewModel.symbol = symbol
            binding.tvTop.visibility = View.GONE
            // Type 2 gets ContentAdapter and any other type gets ArticleAdapter, following the
            // view model's split between content items and articles; each list is cleared before
            // it is attached.
            if (tag.type == 2) {
                contentAdapter.items = emptyList()
                binding.listContent.adapter = contentAdapter
            } else {
                articleAdapter.items = emptyList()
                binding.listContent.adapter = articleAdapter
            }
            // The refreshing state shown here ends in the completeEvent observer through
            // finishRefresh.
            binding.refreshLayout.startRefresh()
        }
    }

    override fun onViewCreated(view: View) {
        preferenceEnabled = sharedPreferences.isDarkThemeEnabled()
        contentLayoutManager = LinearLayoutManager(context)
        binding.listContent.apply {
            layoutManager = contentLayoutManager
            // Attached by default; initViews swaps in the article adapter for tags whose type is
            // not 2.
            adapter = contentAdapter
            setOnLoadMoreListener(object : LoadMoreRecyclerView.LoadMoreListener {
                override fun onLoadMore() {
                    // Pages on from the issue time of the loaded items
                    viewModel.lastIssueTime = when (binding.listContent.adapter) {
                        is ContentAdapter -> contentAdapter.items.lastOrNull()?.content?.issueTime ?: 0L
                        is ArticleAdapter -> articleAdapter.items.lastOrNull()?.content?.issueTime ?: 0L
                        else -> 0L
                    }
                    // For example, if the last shown item has issueTime 1700000000000, that value
                    // becomes the paging cursor; an empty list or an unknown adapter gives 0,
                    // which the view model treats as a refresh and shows its loading dialog.
                    viewModel.loadContent()
                }
            })
        }
        binding.refreshLayout.setListener(object : PullToRefreshLayout.PullToRefreshListener {
            override fun onHeaderRefresh() {
                // A cursor of 0 is what loadContent reads as a refresh, so the first page is
                // requested.
                viewModel.lastIssueTime = 0L
                viewModel.loadContent()
            }
        })
        binding.listContent.setOnScrollChangeListener { _, _, _, _, _ -> }
        // Inflated once here and reused by every showPopupWindow call.
        popupBinding = DialogContentPopWindowBinding.inflate(LayoutInflater.from(context))
        ViewUtils.onClick(popupBinding.report) {
            popupWindow.dismiss()
        }
        // Created focusable, so a touch outside the popup dismisses it.
        popupWindow = PopupWindow(popupBinding.root, ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            // However the popup closes, this undoes the dimming and the 0.8 alpha that
            // showPopupWindow applied to the activity window.
            setOnDismissListener {
                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                val lp = activity?.window?.attributes
                lp?.alpha = 1f
                activity?.window?.attributes = lp
            }
        }

        sharedPreferences.isDarkThemeEnabled()
        contentAdapter
        articleAdapter
        // Built from the view's context; shareContent shows it to users who are not fully signed
        // in.
        signInBottomSheet = SignInBottomSheetDialog(binding.root.context)
    }

    override fun initObservers() {
        // Failures from loadContent become an error toast.
        viewModel.errorEvent.observe(this) {
            showMgsByResultCode(it)
        }
        viewModel.completeEvent.observe(this) {
            // Both the pull-to-refresh and the load-more states are ended before the data is
            // shown, for the first page and for later ones alike.
            binding.refreshLayout.finishRefresh()
            binding.listContent.resetLoading()
            // The items go to whichever adapter is attached; with neither, no list changes, yet
            // the list is still made visible below.
            when (binding.listContent.adapter) {
                is ContentAdapter -> {
                    contentAdapter.items = it
                    contentAdapter.notifyDataSetChanged()
                }
                is ArticleAdapter -> {
                    articleAdapter.items = it
                    articleAdapter.notifyDataSetChanged()
                }
                else -> {}
            }
            binding.listContent.visibility = View.VISIBLE
            binding.tvEmpty.visibility = View.GONE
        }

        marketDetailManager.tickerProcessor.onBackpressureLatest()
            .subscribe { }
            .addTo(disposables)
    }

    fun openContentDetail(item: ContentItem, isFlash: Boolean, showComment: Boolean) {
        // Inside a container, detail opens on the container's nav router so it stays within the
        // container. Without a nav router, it falls back to the container's router.
        val router = when (val parentController = parentController) {
            is ContentListContainerController -> parentController.navRouter ?: parentController.router
            else -> router
        }

        val type = if (isFlash) FragmentType.CONTENT_DETAIL else FragmentType.CONTENT_DETAIL
        // The item id and both flags travel to CommonController in this bundle.
        val bundle = Bundle()
        bundle.putString("topic_id", item.id)
        bundle.putBoolean("isFlash",isFlash)
        bundle.putBoolean("showComment",showComment)
        // The same horizontal handler is set for push and pop, so going back slides out the way
        // the detail slid in.
        router.pushController(RouterTransaction.with(CommonController(type, bundle)).apply {
            pushChangeHandler(HorizontalChangeHandler())
            popChangeHandler(HorizontalChangeHandler())
        })
    }

    fun shareContent(id: Long, title: String, url: String) {
        // Users who are not fully signed in see the sign-in sheet and no share screen opens.
        if (!sessionManager.getSession().isFullySignedIn) {
            signInBottomSheet.show()
            return
        }
        startActivity(ShareContentActivity.newIntent(binding.root.context, id, title, url))
    }

    /**
     * Asks the view model's repository for the item's praise data, passing the current tag's type
     * or 2 when there is no tag. The result is delivered to onSuccess on the main thread, and a
     * failure is shown as an error toast.
     */
    fun fetchDetail(id: Long, onSuccess: (praise: ContentPraise) -> Unit) {
        viewModel.apply {
            repository.getFeeRecords(currentTag?.type ?: 2, id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onSuccess(it)
                }, {
                    showMgsByResultCode(it)
                })
                .addTo(disposables)
        }
    }

    private fun showMgsByResultCode(error: Throwable) {
        // Falls back to the generic message when the throwable carries none.
        PoloToast.show(context, error.message ?: context.getString(R.string.generic_error_message), iconId = R.drawable.design_ic_toast_error)
    }

    fun showPopupWindow(v: View) {
        val window = popupWindow
        // Returning early while shown keeps the window from being dimmed a second time.
        if (window.isShowing) return
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val lp = activity?.window?.attributes
        lp?.alpha = 0.8f
        activity?.window?.attributes = lp
        if (popupBinding.root.measuredWidth == 0) {
            // The popup has not been laid out before its first show, so measuring with unspecified
            // specs gives its natural size for the offsets below.
            popupBinding.root.measure(0, 0)
        }

        val location = IntArray(2)
        v.getLocationOnScreen(location)
        val bottomY = location[1] + v.height
        // For example, with the anchor's bottom at 1800, a popup 300 tall and a root 2000 tall,
        // 2100 exceeds 2000, so the offset is minus the anchor height minus 300 and the popup
        // opens above the anchor instead of below.
        val offsetY = if (bottomY + popupBinding.root.measuredHeight > binding.root.height) {
            -v.height - popupBinding.root.measuredHeight
        } else {
            0
        }
        // The x offset of half the anchor width minus the popup width lines the popup's right edge
        // up with the anchor's horizontal center.
        popupWindow.showAsDropDown(v, v.width / 2 - popupBinding.root.measuredWidth, offsetY)
    }
}
