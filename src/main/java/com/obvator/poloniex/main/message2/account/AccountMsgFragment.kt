/*
 * Shows the account's messages in a list, filtered by a horizontal category strip, with
 * pull-to-refresh, load-more paging and an empty-state animation. setUpViews wires the adapters
 * and listeners. loadLazily registers the observers, and sign-in, read-state changes and category
 * selection each call startRefresh on the root layout. The header-refresh listener calls
 * getMsgList(false), and reaching the list end calls getMsgList(true). setUpViews must run before
 * selectCategory, which uses categoryLayoutManager.
 */
package com.obvator.poloniex.main.message2.account

import android.content.SharedPreferences
import android.net.Uri
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.utils.CenterLayoutManager
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.notification.MessageManager
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.message.MessageAdapter
import com.obvator.poloniex.main.message.MessageTipsDialog
import com.obvator.poloniex.main.message.account.CategoryListAdapter
import com.obvator.poloniex.main.message2.MsgCenterManager
import com.belbetor.common.BaseLazyLoadFragment
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import com.obvator.poloniex.databinding.FragmentAccountMsgBinding
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView
import com.velrivex.design.view.PullToRefreshLayout

class AccountMsgFragment : BaseLazyLoadFragment<FragmentAccountMsgBinding, AccountMsgViewModel>(
    FragmentAccountMsgBinding::inflate) {

    @Inject
    lateinit var msgCenterManager: MsgCenterManager

    @Inject
    lateinit var messageManager: MessageManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var navigationManager: NavigationManager

    /**
     * Built on first access of value. On a click, markRead is called only when readStatus is 1,
     * and it runs in the same coroutine before the tips dialog is shown.
     */
    val messageAdapter: Lazy<MessageAdapter> = lazy {
        MessageAdapter.create {
            when (it) {
                is MessageAdapter.AdapterAction.Click -> {
                    val msg = it.message
                    lifecycleScope.launch {
                        if (msg.readStatus == 1) {
                            viewModel.markRead(msg.id)
                        }
                        MessageTipsDialog(requireContext(), msg).show()
                    }
                }

                is MessageAdapter.AdapterAction.GoToTrade -> {
                    // Navigates by internal URI, so symbol "X" becomes "spot/X". subscribe()
                    // starts the navigation and ignores its result.
                    navigationManager.handleInternalUri(Uri.parse("spot/${it.symbol}")).subscribe()
                }

                is MessageAdapter.AdapterAction.Delete -> {

                }

                is MessageAdapter.AdapterAction.Read -> {

                }
            }
        }
    }

    /**
     * A category click only stores categoryNo on the view model and starts no reload here.
     */
    private val categoryAdapter = CategoryListAdapter {
        when (it) {
            is CategoryListAdapter.AdapterAction.OnClick -> {
                viewModel.categoryNo = it.categoryNo
            }

            is CategoryListAdapter.AdapterAction.OnHasMore -> {
            }
        }
    }

    /**
     * Assigned in setUpViews. Calling selectCategory before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var categoryLayoutManager: CenterLayoutManager

    override fun loadLazily() {
        viewModel.getCategoryList(this@AccountMsgFragment.defaultOnError)
        viewModel.getSession()
        // On sign-out, both the view model and the adapter are cleared, so the previous account's
        // messages don't stay on screen.
        viewModel.signedIn.observe(this) {
            if (it) {
                binding.root.startRefresh()
            } else {
                viewModel.clear()
                messageAdapter.value.clear()
            }
        }
        // Each emission replaces the whole adapter content rather than appending to it, so the
        // emitted list must already contain every loaded page. An empty list shows the lottie
        // animation.
        viewModel.messages.observe(this) {
            binding.root.finishRefresh()
            binding.list.resetLoading()
            messageAdapter.value.clear()
            messageAdapter.value.addData(it)
            val searchEmpty = it.isEmpty()
            binding.lottie.isVisible = searchEmpty
        }
        // Every read-state change is stored on the view model and triggers a reload
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts on each start.
            // collectLatest cancels an unfinished handler when a newer state arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                msgCenterManager.readState.collectLatest {
                    viewModel.read = it
                    binding.root.startRefresh()
                }
            }
        }
        // Null events are ignored. This observer is bound to the fragment, not to the view
        // lifecycle.
        msgCenterManager.readEvent.observe(this) {
            it?.let {
                viewModel.markRead(it.id)
            }
        }
        viewModel.categoryList.observe(this) {
            // notifyDataSetChanged is needed after setList so that the strip redraws with the new
            // categories.
            this.categoryAdapter.setList(it)
            this.categoryAdapter.notifyDataSetChanged()
        }
        viewModel.hasMore.observe(this) {
            binding.list.setHaveMoreData(it)
        }
    }

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // Only the bottom padding changes, set to the navigation bar height so the last message
        // isn't hidden under the bar.
        binding.list.setPadding(binding.list.paddingLeft,binding.list.paddingTop,binding.list.paddingRight,navigationBarHeight)
    }

    /**
     * An empty categoryNo clears the filter with an empty msgTypes list. Otherwise the filter
     * holds just that one category. For example, "7" found at index 3 scrolls the strip to
     * position 3, while a missing "7" gives -1, which keeps the filter but skips the scroll. Both
     * branches refresh.
     */
    fun selectCategory(categoryNo: String) {
        if (categoryNo.isNotEmpty()) {
            var mutableList: MutableList<String> = mutableListOf<String>()
            mutableList.add(categoryNo)
            viewModel.msgTypes = mutableList
            val index = categoryAdapter.categories.indexOfFirst {
                val equal = it.categoryNo == categoryNo
                equal
            }
            if (index >= 0) {
                categoryLayoutManager.smoothScrollToPosition(binding.listCategory,
                    RecyclerView.State(), index)
            }
        } else {
            var mutableList: MutableList<String> = mutableListOf<String>()
            viewModel.msgTypes = mutableList
        }
        binding.root.startRefresh()
    }

    override fun setUpViews() {
        categoryLayoutManager = CenterLayoutManager(requireContext())
        binding.listCategory.layoutManager = categoryLayoutManager
        binding.listCategory.adapter = categoryAdapter
        binding.list.adapter = messageAdapter.value
        // Passes true for load-more and false for the header refresh below, so the view model can
        // tell a next page from a reload.
        binding.list.setOnLoadMoreListener(object : LoadMoreRecyclerView.LoadMoreListener {
            override fun onLoadMore() {
                viewModel.getMsgList(true, this@AccountMsgFragment.defaultOnError)
            }
        })
        binding.root.setListener(object : PullToRefreshLayout.PullToRefreshListener {
            override fun onHeaderRefresh() {
                viewModel.getMsgList(false, this@AccountMsgFragment.defaultOnError)
            }
        })
        // The empty-state asset follows the dark-theme preference at setup time and isn't updated
        // later.
        binding.lottie.setAnimation(if ((sharedPreferences).isDarkThemeEnabled()) "list_empty_dark.json" else "list_empty_light.json")
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Pull-to-refresh is enabled only when the list rests at offset 0, so pulling
                // mid-list scrolls instead of refreshing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // An offset of 0 means the list is at its very top.
                    val offsetTop = binding.list.computeVerticalScrollOffset() == 0
                    binding.root.pullToRefreshEnable = offsetTop
                }
            }
        })
        // Shown for the signed-out state and opens the internal "login" route.
        ViewUtils.onClick(binding.btnLogin) {
            navigationManager.handleInternalUri(Uri.parse("login")).subscribe()
        }
    }
}
