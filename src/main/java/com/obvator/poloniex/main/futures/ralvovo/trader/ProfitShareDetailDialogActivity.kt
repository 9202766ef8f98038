/*
 * Shows one profit-share record's detail as a paged list inside a transparent, dialog-styled
 * activity. onCreate clears the window background and status bar colour, wires the close actions,
 * and sets up the list with a load-more listener. It then starts three collectors on the view
 * model and finally stores the id from the intent and fetches the first page. Every fetch sets
 * isRefresh first: true for the initial load and false for each further page. newIntent builds the
 * launching intent under the same extra key that onCreate reads.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrerex.defaultui.view.nfcanimation.PostedUiTask
import com.obvator.poloniex.databinding.ActivityProfitShareDetailDialogBinding
import com.obvator.poloniex.main.futures.ralvovo.CopyTradeEffect
import com.obvator.poloniex.main.futures.ralvovo.adatper.ProfitShareDetailListAdapter
import com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel.ProfitShareDetailViewModel
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView
import com.belbetor.common.BaseActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * Bottom dialog listing one follower's shared profits, page by page. The dimmed area outside
 * the panel and the close icon both close it.
 */
class ProfitShareDetailDialogActivity :
    BaseActivity<ActivityProfitShareDetailDialogBinding, ProfitShareDetailViewModel>(
        ActivityProfitShareDetailDialogBinding::inflate
    ) {

    private val adapter = ProfitShareDetailListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.apply {
            // A transparent background lets the dimmed layout behind the panel show through.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            statusBarColor = Color.TRANSPARENT
        }
        // Android 15 and later: keeps the panel above the navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Posting runs the task on the UI thread after the root view is attached.
            binding.root.post(PostedUiTask(this, 9))
        }
        binding.root.setOnClickListener(FinishOnClickListener(this, 0))
        binding.ivClose.setOnClickListener(FinishOnClickListener(this, 1))

        // An empty list is set before the adapter is attached, so the first layout has data to
        // bind.
        adapter.details = emptyList()
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = adapter
        binding.recycler.setOnLoadMoreListener(object : LoadMoreRecyclerView.LoadMoreListener {
            override fun onLoadMore() {
                // Set before the fetch so the request is treated as a further page, not a reload.
                viewModel.isRefresh = false
                viewModel.fetchShareProfitDetail()
            }
        })

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effects.collectLatest {
                    if (it is CopyTradeEffect.StopFreshEffect) {
                        // Ending loading lets load-more fire again once a request finishes.
                        binding.recycler.resetLoading()
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only non-null flags reach the list, and a repeated value is not set twice.
                viewModel.state.mapNotNull { it.hasMoreData }.distinctUntilChanged().collectLatest {
                    binding.recycler.setHaveMoreData(it)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.mapNotNull { it.orderList }.distinctUntilChanged().collectLatest {
                    adapter.details = it
                    // The whole list is redrawn each time a new, distinct order list arrives.
                    adapter.notifyDataSetChanged()
                }
            }
        }

        // A missing extra becomes an empty string instead of null, and the first fetch still runs.
        viewModel.traderId = intent.getStringExtra(PARAM_ID).orEmpty()
        viewModel.isRefresh = true
        viewModel.fetchShareProfitDetail()
    }

    companion object {
        /**
         * Shared by newIntent and onCreate, so both must use this key.
         */
        private const val PARAM_ID = "param_id"

        /** [id] is the profit-share record whose detail is listed. */
        fun newIntent(context: Context, id: String): Intent =
            Intent(context, ProfitShareDetailDialogActivity::class.java).putExtra(PARAM_ID, id)
    }
}
