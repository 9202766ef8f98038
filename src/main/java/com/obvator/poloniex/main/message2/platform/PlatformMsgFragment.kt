/*
 * Shows platform messages filtered by category, with a horizontal category strip above a paged
 * message list backed by PlatformMsgViewModel. Lazy loading fetches the categories and subscribes
 * to the view model's LiveData and to the message center's read state. Each read-state emission or
 * category pick stores a filter on the view model and then calls startRefresh on the root
 * pull-to-refresh layout, whose listener requests the first page. Load-more requests further
 * pages. setUpViews must run before selectCategory, because selectCategory uses the lateinit
 * categoryLayoutManager.
 */
package com.obvator.poloniex.main.message2.platform

import android.content.SharedPreferences
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.utils.CenterLayoutManager
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.view.PullToRefreshLayout
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.notification.MessageManager
import com.obvator.poloniex.databinding.FragmentPlatformMsgBinding
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.message.MessageAdapter
import com.obvator.poloniex.main.message.account.CategoryListAdapter
import com.obvator.poloniex.main.message2.MsgCenterManager
import com.belbetor.common.BaseLazyLoadFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PlatformMsgFragment : BaseLazyLoadFragment<FragmentPlatformMsgBinding, PlatformMsgViewModel>(
    FragmentPlatformMsgBinding::inflate,
) {
    /**
     * The adapter is built on the first access to value, which happens either in setUpViews or on
     * the first msgList emission.
     */
    val messageAdapter = lazy {
        MessageAdapter()
    }

    @Inject
    lateinit var messageManager: MessageManager

    @Inject
    lateinit var msgCenterManager: MsgCenterManager

    @Inject
    lateinit var navigationManager: NavigationManager

    /**
     * Only OnClick actions are handled and all other adapter actions are ignored. A click filters
     * by that category's categoryNo.
     */
    private val categoryAdapter = CategoryListAdapter {
        if (it is CategoryListAdapter.AdapterAction.OnClick) selectCategory(it.categoryNo)
    }
    lateinit var categoryLayoutManager: CenterLayoutManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    override fun loadLazily() {
        viewModel.getCategoryList(defaultOnError)
        // These LiveData observers use the fragment itself as lifecycle owner, whereas the
        // read-state collection below uses the view's lifecycle owner.
        viewModel.categoryList.observe(this) { categories ->
            categoryAdapter.setData(categories)
        }
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view falls below STARTED and restarts on return, so the
            // current read state is collected again. collectLatest cancels an unfinished block
            // when a newer state arrives.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                msgCenterManager.readState.collectLatest { readState ->
                    viewModel.loadState = readState
                    // This uses the same layout whose listener calls getMsgList(false).
                    binding.root.startRefresh()
                }
            }
        }
        viewModel.hasMore.observe(this) { hasMore ->
            binding.list.setHaveMoreData(hasMore)
        }
        viewModel.msgList.observe(this) { messages ->
            messageAdapter.value.setData(messages)
        }
    }

    /**
     * Only the bottom padding changes, set to the navigation bar height so the last items can
     * scroll clear of it. The other paddings keep their current values.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        binding.list.run {
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                navigationBarHeight
            )
        }
    }

    /**
     * An empty id clears the filter to an empty list. For example, id "7" found at index 2 filters
     * to ["7"] and scrolls the strip to position 2. An id missing from the adapter still filters,
     * but no scroll happens.
     */
    fun selectCategory(categoryId: String) {
        if (categoryId.isNotEmpty()) {
            viewModel.categoryIds = arrayListOf(categoryId)
            val categories = categoryAdapter.categories
            val matchPos = categories.indexOfFirst { it.categoryNo == categoryId }
            if (matchPos >= 0)
                categoryLayoutManager.smoothScrollToPosition(
                    binding.listCategory,
                    RecyclerView.State(),
                    matchPos
                )
        } else {
            viewModel.categoryIds = ArrayList()
        }
        binding.root.startRefresh()
    }

    override fun setUpViews() {
        categoryLayoutManager = CenterLayoutManager(requireContext())
        binding.listCategory.layoutManager = categoryLayoutManager
        binding.listCategory.adapter = categoryAdapter
        binding.list.adapter = messageAdapter.value
        binding.list.setOnLoadMoreListener {
            // Passing true asks for the next page. The pull-to-refresh listener passes false to
            // reload.
            viewModel.getMsgList(true, defaultOnError)
        }
        binding.root.setListener(PullToRefreshLayout.PullToRefreshListener {
            viewModel.getMsgList(false, defaultOnError)
        })

        // The empty-list animation follows the stored dark-theme preference.
        binding.lottie.setAnimation(if (sharedPreferences.isDarkThemeEnabled()) "list_empty_dark.json" else "list_empty_light.json")
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Pull-to-refresh is only allowed while the list rests at its top
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    binding.root.pullToRefreshEnable = binding.list.computeVerticalScrollOffset() == 0
                }
            }
        })
        ViewUtils.onClick(binding.btnLogin) {
            // The "login" URI is routed through the navigation manager, and subscribe starts that
            // call.
            navigationManager.handleInternalUri(Uri.parse("login")).subscribe()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
