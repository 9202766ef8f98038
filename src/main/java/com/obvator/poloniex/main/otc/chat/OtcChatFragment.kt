/*
 * Shows the chat screen for one OTC order: the order id comes in through the fragment arguments,
 * drives the view model's load and send calls, and the view model's state is collected into the
 * message list and the order header. Setup runs in two steps, with setUpViews wiring listeners and
 * the first load, and observeData running two independent collectors that stop and restart with
 * the view lifecycle. Rx subscriptions for the countdown and for sending are held in separate
 * composites, so each can be cleared on its own.
 */
package com.obvator.poloniex.main.otc.chat

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.view.PullToRefreshLayout
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.OtcChatFragmentBinding
import com.belbetor.common.BaseFragment
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import com.velrivex.poloniex.apipolo.exception.ApiException
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class OtcChatFragment : BaseFragment<OtcChatFragmentBinding, OtcChatVM>(OtcChatFragmentBinding::inflate) {

    /**
     * Returns null when the theme does not define the content background attribute.
     */
    override fun getStatusBarColor(): Int? {
        return requireContext().getThemeColorOrNull(R.attr.design_contentBackground)
    }

    /**
     * The toolbar grows by the status bar height and keeps its usual action bar height below it.
     * For example, a status bar of 72 px and an action bar of 56 dp at density 3 give 72 + 168 =
     * 240 px. The bottom padding on the root keeps the input row above the navigation bar.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        binding.toolbar.layoutParams.apply {
            height = statusBarHeight + binding.root.context.theme
                .let {
                    val value = TypedValue()
                    it.resolveAttribute(android.R.attr.actionBarSize, value, true)
                    TypedValue.complexToDimensionPixelSize(
                        value.data,
                        binding.root.context.resources.displayMetrics
                    )
                }
        }

        // The top padding pushes the toolbar contents below the status bar, within the taller
        // toolbar.
        binding.toolbar.setPadding(0, statusBarHeight, 0, 0)
        binding.root.setPadding(
            binding.root.paddingLeft,
            binding.root.paddingTop,
            binding.root.paddingRight,
            navigationBarHeight
        )
    }

    /**
     * Lazy, so the same adapter instance survives view recreation while the fragment lives.
     */
    private val adapter by lazy { OtcChatAdapter(OtcChatFragmentCallback(this, 0)) }
    /**
     * Holds only the payment countdown and is cleared whenever new order detail arrives.
     */
    private val disposables by lazy { CompositeDisposable() }
    private val sendDisposables by lazy { CompositeDisposable() }

    /**
     * Without an "orderId" argument, viewModel.orderId stays null: nothing loads, pull-to-refresh
     * ends at once, and send does nothing.
     */
    override fun setUpViews() {
        arguments?.apply {
            getString("orderId")?.apply {
                viewModel.orderId = this
                viewModel.getData(defaultOnError)
            }
        }
        binding.toolbar.setupToolbar(
            ToolbarMode.CLOSE, onNavigationClicked = {
                requireActivity().finish()
            }
        )
        binding.list.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@OtcChatFragment.adapter
        }
        // When an order id exists, the spinner is not stopped here; the chat list collector in
        // observeData calls finishRefresh once a new list arrives.
        binding.pullToRefresh.setListener(object : PullToRefreshLayout.PullToRefreshListener {
            override fun onHeaderRefresh() {
                if (viewModel.orderId != null) {
                    viewModel.getData(defaultOnError)
                } else {
                    binding.pullToRefresh.finishRefresh()
                }
            }
        })
        ViewUtils.onClick(binding.add) {
            toggleMenuVisibility()
        }
        ViewUtils.onClick(binding.album) {
        }
        ViewUtils.onClick(binding.camera) {
            toggleMenuVisibility()
        }
        ViewUtils.onClick(binding.status) {
        }

        binding.input.setOnFocusChangeListener { view: View?, b: Boolean ->
            binding.input.isSelected = b
        }


        // A send can be re-triggered while an earlier one is in flight; each subscription is kept
        // until onDestroyView.
        ViewUtils.onClick(binding.send) {
            val orderId = viewModel.orderId ?: return@onClick
            // Input and menu are reset only on success. On failure the text stays, and the error
            // code is the ApiException code or "-1" for any other throwable.
            sendDisposables.add(viewModel.sendChat(orderId, binding.input.text.toString())
                .subscribeBy(
                    onNext = {
                        binding.input.text.clear()
                        binding.layoutMenu.isVisible = false
                    },
                    onError = {
                        defaultOnError((it as? ApiException)?.errorCode ?: "-1", it.localizedMessage.orEmpty())
                    }
                ))
        }

        // Records the first visible row only when scrolling settles, not on every scroll frame.
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    adapter.counter =
                        (binding.list.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
                            ?: 0
                }
            }
        })

    }

    fun toggleMenuVisibility() {
        // isShown is false if any ancestor is hidden, and in that case the menu is made visible.
        if (binding.layoutMenu.isShown) {
            binding.layoutMenu.isVisible = false
        } else {
            binding.layoutMenu.isVisible = true
        }
    }

    override fun observeData() {
        // distinctUntilChanged skips emissions whose list equals the previous one, so an unchanged
        // list is not diffed again.
        val chatListFlow = viewModel.state.mapNotNull { it.chatList }.distinctUntilChanged()
        val chatListOwner = viewLifecycleOwner
        chatListOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts from the
            // latest state when it starts again.
            chatListOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                chatListFlow.collectLatest { list ->
                    binding.pullToRefresh.finishRefresh()
                    adapter.apply {
                        // The diff must be computed against the old chats before they are
                        // replaced; dispatching then gives the adapter the minimal insert, remove
                        // and change events.
                        val result =
                            DiffUtil.calculateDiff(OtcChatAdapter.DiffCallback(chats, list))
                        chats = list
                        result.dispatchUpdatesTo(this)
                    }
                    // The list jumps to the newest message only if it is already at the bottom or
                    // cannot scroll, so a user reading older messages is not pulled down.
                    if (!binding.list.canScrollVertically(1)) {
                        binding.list.scrollToPosition(list.size - 1)
                    }
                    // Posting defers the read until after the pending layout pass, so the first
                    // visible position reflects the new items. Any exception from this deferred
                    // read is swallowed.
                    Handler(Looper.getMainLooper()).post {
                        runCatching {
                            adapter.counter =
                                (binding.list.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
                                    ?: 0
                        }
                    }
                }
        }
        }

        val orderDetailFlow = viewModel.state.mapNotNull { it.orderDetail }.distinctUntilChanged()
        val orderDetailOwner = viewLifecycleOwner
        orderDetailOwner.lifecycleScope.launch {
            orderDetailOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                orderDetailFlow.collectLatest { orderDetail ->
                    binding.toolbar.title = orderDetail.merchantInfo.nickName
                    SdkHelpers.setTextConcat(
                        binding.amount,
                        orderDetail.orderInfo.quoteAssetName,
                        orderDetail.orderInfo.amount
                    )

                    // The three status colors are resolved from theme attributes, with a color
                    // resource passed alongside each one.
                    val greenColor = getThemeColor(
                        R.attr.design_greenLine,
                        requireContext(),
                        R.color.design_GRN900
                    )
                    val greyColor = getThemeColor(
                        R.attr.design_text900,
                        requireContext(),
                        R.color.design_GRY900
                    )
                    val redColor = getThemeColor(
                        R.attr.design_redLine,
                        requireContext(),
                        R.color.design_red900
                    )
                    // Stops any countdown left from earlier detail before the status is evaluated
                    // again.
                    disposables.clear()
                    // Changing the merchant uid can affect any row, so every row is rebound rather
                    // than diffed.
                    adapter.currentUid = orderDetail.merchantInfo.uid
                    adapter.notifyDataSetChanged()
                    // Only status codes 0 to 5 are handled; any other value leaves the time,
                    // status color and text as they were. The time view is shown only for status
                    // 0.
                    when (orderDetail.orderInfo.orderStatus) {
                        0 -> {
                            binding.time.isVisible = true
                            binding.status.setTextColor(greenColor)
                            binding.status.setText(
                                if (orderDetail.orderInfo.isBuy()) {
                                    R.string.pending_pay
                                } else {
                                    R.string.wait_for_buyer_pay
                                }
                            )

                            // Only the buying side gets a live countdown. On the selling side in
                            // status 0 the time view is shown but not updated here. For a duration
                            // of 3, take(4) emits ticks 0 to 3, which are displayed as 3, 2, 1, 0,
                            // and the stream then completes.
                            if (orderDetail.orderInfo.isBuy()) {
                                val duration = orderDetail.c2cOrder.cancelCountDown
                                disposables.clear()
                                // Ticks once per second until the cancel countdown runs out
                                disposables.add(Flowable.interval(0, 1, TimeUnit.SECONDS)
                                    .take(duration + 1L)
                                    .map { duration - it }
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe { remaining ->
                                        binding.time.text = remaining.toString()
                                    })
                            }
                        }
                        1 -> {
                            binding.time.isVisible = false
                            binding.status.setTextColor(greenColor)
                            binding.status.setText(
                                if (orderDetail.orderInfo.isBuy()) {
                                    R.string.wait_seller_release
                                } else {
                                    R.string.wait_for_buyer_pay
                                }
                            )
                        }
                        2 -> {
                            binding.time.isVisible = false
                            binding.status.setTextColor(greyColor)
                            binding.status.setText(R.string.otc_order_cancel)
                        }
                        3 -> {
                            binding.time.isVisible = false
                            binding.status.setTextColor(greyColor)
                            binding.status.setText(R.string.otc_trade_success)
                        }
                        4 -> {
                            binding.time.isVisible = false
                            binding.status.setTextColor(redColor)
                            binding.status.setText(R.string.appealing)
                        }
                        5 -> {
                            binding.time.isVisible = false
                            binding.status.setTextColor(greyColor)
                            binding.status.setText(R.string.appeal_canceled)
                        }
                    }
                }
            }
        }
    }

    /**
     * clear disposes the current subscriptions but leaves both composites usable, which matters
     * because they are lazy fields that outlive the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        sendDisposables.clear()
        viewModel.clear()
    }

    companion object {
        /**
         * The key must match the "orderId" key read in setUpViews.
         */
        fun newFragment(orderId: String): Fragment {
            return OtcChatFragment().apply {
                arguments = Bundle().apply {
                    putString("orderId", orderId)
                }
            }
        }
    }
}
