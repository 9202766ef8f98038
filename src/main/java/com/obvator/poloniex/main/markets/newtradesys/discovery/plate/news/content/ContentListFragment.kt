/*
 * Shows one plate's news feed either as flash items through ContentAdapter (tag 0) or as articles
 * through ArticleAdapter (any other tag), with a floating section label, paging and
 * pull-to-refresh. setUpViews reads the arguments, wires listeners and the popup, and installs
 * ContentAdapter first; loadLazily then swaps in the adapter matching tag, asks the view model for
 * the first page and collects its state. Paging, refresh and the scroll label all branch on tag or
 * on the adapter currently attached, so both must agree. loadLazily relies on setUpViews having
 * run first, because tag, plateId and contentLayoutManager are assigned there.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.plate.news.content

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.view.PullToRefreshLayout
import com.velrivex.poloniex.domain.model.RouterScreen
import com.velrivex.poloniex.domain.model.news.ContentPraise
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.obvator.poloniex.databinding.DialogContentPopWindowBinding
import com.obvator.poloniex.databinding.FragmentContentListBinding
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.content.AdapterItem
import com.obvator.poloniex.main.content.ArticleAdapter
import com.obvator.poloniex.main.content.ContentAdapter
import com.obvator.poloniex.main.content.ShareContentActivity
import com.obvator.poloniex.main.signin.SignInBottomSheetDialog
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView
import com.belbetor.common.BaseLazyLoadFragment
import com.belbetor.common.analytics.DataAnalysis
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class ContentListFragment :
    BaseLazyLoadFragment<FragmentContentListBinding, ContentListViewModel>(FragmentContentListBinding::inflate) {

    /**
     * Built on first use; its callbacks like an item and patch that row, open sharing, anchor the
     * popup at the row's ivMore view, and navigate to the detail screen.
     */
    private val contentAdapterDelegate: Lazy<ContentAdapter> = lazy {
        ContentAdapter(
            { item, position, _, _ -> praise(item.id.toLong()) { updatePraise(getContentAdapter().items, position, it as ContentPraise) } },
            { item -> share(item.issueTime, item.title, item.content) },
            { holder -> showPopupWindow(holder.binding.ivMore) },
            // Type "2" opens the item as a flash.
            { item, showComment -> navigationManager.emitRouterScreen(RouterScreen.ContentDetail("2", item.id, showComment)) },
        )
    }
    /**
     * Article counterpart of the content adapter; sharing passes the abstraction or an empty
     * string when it is null, and detail navigation uses type "3".
     */
    private val articleAdapterDelegate: Lazy<ArticleAdapter> = lazy {
        ArticleAdapter(
            { item, position, _, _ -> praise(item.id.toLong()) { updatePraise(getArticleAdapter().items, position, it as ContentPraise) } },
            { item -> share(item.issueTime, item.title, item.abstraction ?: "") },
            { holder -> showPopupWindow(holder.binding.more) },
            { item, _, showComment -> navigationManager.emitRouterScreen(RouterScreen.ContentDetail("3", item.id, showComment)) },
        )
    }

    /**
     * Writes the fetched like state into the row and redraws it on the main thread; position must
     * still point at the liked item.
     */
    private fun updatePraise(items: List<AdapterItem>, position: Int, praise: ContentPraise) {
        items[position].content.apply {
            praiseStatus = praise.praiseStatus
            // The server count is narrowed with toInt() to fit the row's field.
            praiseNum = praise.praiseNum.toInt()
        }
        binding.listContent.post { binding.listContent.adapter?.notifyItemChanged(position) }
    }
    private lateinit var popupWindow: PopupWindow
    private lateinit var popupBinding: DialogContentPopWindowBinding
    private lateinit var signInBottomSheet: SignInBottomSheetDialog
    private lateinit var contentLayoutManager: LinearLayoutManager


    /**
     * Defaults stay in use until setUpViews copies the fragment arguments over them.
     */
    private var plateId = ""
    private var tag = 0

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var navigationManager: NavigationManager

    companion object {
        /**
         * The "tag" and "plate_id" keys written here must match the keys setUpViews reads back.
         */
        fun create(plateId: String, tag: Int): ContentListFragment {
            val fragment = ContentListFragment()
            val args = Bundle()
            args.putInt("tag", tag)
            args.putString("plate_id", plateId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun loadLazily() {
        if (tag == 0) {
            binding.listContent.adapter = getContentAdapter()
            // pageIndex is set before the first request so the view model sees the value for this
            // list type.
            viewModel.pageIndex = 2
            viewModel.getFastContentNews(plateId)
            DataAnalysis.trackEvent(
                "appExposure_plateDetail",
                mapOf("module_name" to "News")
            )
        } else {
            binding.listContent.adapter = getArticleAdapter()
            viewModel.pageIndex = 3
            viewModel.getDepthArticleNews(plateId)
            DataAnalysis.trackEvent(
                "appExposure_plateDetail",
                mapOf("module_name" to "articles")
            )

        }

        // mapNotNull drops states with no hasMore value, and distinctUntilChanged skips repeats,
        // so the footer flag is only written when it actually flips.
        val hasMoreFlow = viewModel.state
            .mapNotNull { state ->
                state.hasMore
            }
            .distinctUntilChanged()
        val hasMoreOwner = viewLifecycleOwner
        hasMoreOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED, and restarts from the
            // latest state each time it returns there.
            hasMoreOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                hasMoreFlow.collectLatest {
                    binding.listContent.haveMoreData = it
                }
            }
        }

        val contentListFlow = viewModel.state
            .mapNotNull { state ->
                state.contentList
            }
            .distinctUntilChanged()
        val contentListOwner = viewLifecycleOwner
        contentListOwner.lifecycleScope.launch {
            contentListOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels an unfinished block when a newer list arrives, so only the
                // newest list is bound.
                contentListFlow.collectLatest { list ->
                    binding.listContent.resetLoading()
                    // The attached adapter type, not tag, picks which adapter receives the list;
                    // after loadLazily the two match.
                    if (binding.listContent.adapter is ContentAdapter) {
                        getContentAdapter().apply {
                            items = list
                            notifyDataSetChanged()
                        }
                        if (getContentAdapter().items.isNotEmpty()) {
                            // Example: tag 0 with items and the first visible row at 0 shows the
                            // label with section key 0; if the user has scrolled, the scroll
                            // listener keeps the label instead.
                            if (tag == 0) {
                                binding.tvTop.isVisible = true
                                if (contentLayoutManager.findFirstVisibleItemPosition() == 0) {
                                    binding.tvTop.text = getContentAdapter().getSectionKey(0)
                                }
                            } else {
                                binding.tvTop.isVisible = false
                            }
                        } else {
                            binding.tvTop.isVisible = false
                        }
                    } else {
                        getArticleAdapter().apply {
                            items = list
                            notifyDataSetChanged()
                        }
                        binding.tvTop.isVisible = false
                    }
                    // An empty list hides the RecyclerView and shows the empty text; any other
                    // size does the reverse.
                    if (list.isEmpty()) {
                        binding.listContent.isVisible = false
                        binding.tvEmpty.isVisible = true
                    } else {
                        binding.listContent.isVisible = true
                        binding.tvEmpty.isVisible = false
                    }
                }
            }
        }
    }

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int,
    ) {
        // Only the bottom padding changes, to the navigation bar height, so the last row can
        // scroll above the bar.
        binding.listContent.setPadding(
            binding.listContent.paddingLeft,
            binding.listContent.paddingTop,
            binding.listContent.paddingRight,
            navigationBarHeight,
        )
    }

    fun getContentAdapter() = contentAdapterDelegate.value

    fun getArticleAdapter() = articleAdapterDelegate.value

    /**
     * Callers pass the item's issueTime as id and its content or abstraction as url; signed-out
     * users get the sign-in sheet instead.
     */
    private fun share(id: Long, title: String, url: String) {
        if (sessionManager.getSession().isFullySignedIn) {
            startActivity(ShareContentActivity.newIntent(binding.root.context, id, title, url))
        } else {
            signInBottomSheet.show()
        }
    }

    fun praise(id: Long, onSuccess: (Any) -> Unit) {
        // Errors go to the base class's defaultOnError; onSuccess receives an untyped result that
        // both adapter callbacks cast to ContentPraise.
        viewModel.praise(id, defaultOnError, onSuccess)
    }

    private fun showPopupWindow(view: View) {
        // Dimming and showing happen only when the popup is closed, so a second tap does not stack
        // the dim effect.
        if (!popupWindow.isShowing) {
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            activity?.window?.run {
                val lp = activity?.window?.attributes
                lp?.alpha = 0.8f
                attributes = lp
            }
            if (popupBinding.root.measuredWidth == 0) {
                // measure(0, 0) passes unspecified specs, giving the content's natural size once
                // so the offsets below can use it.
                popupBinding.root.measure(0, 0)
            }
            val location = IntArray(2)
            view.getLocationOnScreen(location)

            val viewBottom = (location[1] + view.height)
            // Places the popup's right edge at the anchor's horizontal centre: anchor width 40 and
            // popup width 200 give 20 - 200 = -180, so the right edge lands at anchor left + 20.
            val xOffset = view.width / 2 - (popupBinding.root.measuredWidth)
            var yOffset = 0
            // Flips the popup above the anchor when it would overflow: anchor top 1500, height 50,
            // popup 300 and root 1700 give 1850 > 1700, so yOffset -350 makes the popup end at the
            // anchor's top.
            if (viewBottom + popupBinding.root.measuredHeight > binding.root.height) {
                yOffset = -view.height - popupBinding.root.measuredHeight
            }
            popupWindow.showAsDropDown(view, xOffset, yOffset)
        }
    }

    override fun setUpViews() {
        plateId = arguments?.getString("plate_id") ?: ""
        tag = arguments?.getInt("tag") ?: 0
        contentLayoutManager = LinearLayoutManager(context)
        binding.listContent.layoutManager = contentLayoutManager

        // A ContentAdapter is attached up front so load-more and scroll handling have an adapter
        // before loadLazily runs.
        binding.listContent.adapter = getContentAdapter()


        binding.listContent.setOnLoadMoreListener(object :
            LoadMoreRecyclerView.LoadMoreListener {
            override fun onLoadMore() {

                // The cursor is the issueTime of the last loaded row; last() expects at least one
                // item and throws on an empty list.
                viewModel.cursorId = when (binding.listContent.adapter) {
                    is ContentAdapter -> {
                        getContentAdapter().items.last()
                            .content.issueTime
                    }
                    is ArticleAdapter -> {
                        getArticleAdapter().items.last()
                            .content.issueTime
                    }
                    else -> {
                        0
                    }
                }
                if (tag == 0)
                    viewModel.getFastContentNews(plateId)
                else
                    viewModel.getDepthArticleNews(plateId)
            }

        })
        binding.pullRefresh.setListener(object :
            PullToRefreshLayout.PullToRefreshListener {
            override fun onHeaderRefresh() {
                // Cursor 0 requests the first page again; the refresh header is closed as soon as
                // the request is issued, not when the data arrives.
                viewModel.cursorId = 0
                if (tag == 0) viewModel.getFastContentNews(plateId)
                else viewModel.getDepthArticleNews(plateId)
                binding.pullRefresh.finishRefresh()
            }
        })
        binding.listContent.setOnScrollChangeListener { _, _, _, _, _ ->
            val position = contentLayoutManager.findFirstVisibleItemPosition()
            // findFirstVisibleItemPosition returns -1 when no row is visible, so that case is
            // skipped; the label only changes in flash mode.
            if (tag == 0 && position >= 0) {
                binding.tvTop.text = getContentAdapter().getSectionKey(position)
            }
        }
        popupBinding = DialogContentPopWindowBinding.inflate(LayoutInflater.from(context))
        ViewUtils.onClick(popupBinding.report) {
            // Signed-out users see the sign-in sheet and the popup stays open; signed-in users
            // just close it.
            if (!sessionManager.getSession().isFullySignedIn) {
                signInBottomSheet.show()
            } else {
                popupWindow.dismiss()
            }
        }
        // Focusable, so the popup takes focus and the back key closes it, which fires the dismiss
        // listener below.
        popupWindow =
            PopupWindow(
                popupBinding.root,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            )
        // Undoes what showPopupWindow set: clears the dim flag and restores full window alpha.
        popupWindow.setOnDismissListener {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            activity?.window
                ?.run {
                    val lp = activity?.window?.attributes
                    lp?.alpha = 1f
                    attributes = lp
                }
        }

        sharedPreferences.isDarkThemeEnabled()
        // make sure both adapters are created
        getContentAdapter()
        getArticleAdapter()
        // Created last; share and the report button reach this lateinit field, so it must exist
        // before any click can arrive.
        signInBottomSheet = SignInBottomSheetDialog(binding.root.context)

    }

}
