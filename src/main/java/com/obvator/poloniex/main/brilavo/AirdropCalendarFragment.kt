/*
 * Shows a paged airdrop calendar list with pull-to-refresh and load-more. observeData turns single
 * fields of viewModel.state into their own flows, collects each while the fragment is at least
 * STARTED, then asks the view model for data. setUpViews wires the list and its adapter, and hooks
 * the refresh and load-more gestures back into the view model. The fragment and the view model
 * share the page counter, the first-load flag and the stopRefresh flag.
 */
package com.obvator.poloniex.main.brilavo

import android.content.SharedPreferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.extensions.getThemeColorOrNull
import com.obvator.poloniex.R
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.ObservedValueDispatcher
import com.obvator.poloniex.databinding.FragmentAirdropCalendarBinding
import com.obvator.poloniex.main.brilavo.adapter.AirdropCalendarAdapter
import com.obvator.poloniex.main.brilavo.viewmodel.AirdropCalendarViewmodel
import com.belbetor.common.BaseFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AirdropCalendarFragment :
    BaseFragment<FragmentAirdropCalendarBinding, AirdropCalendarViewmodel>(FragmentAirdropCalendarBinding::inflate) {


    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * The status bar follows the content background attribute of the current theme; requireContext
     * throws if the fragment is not attached.
     */
    override fun getStatusBarColor(): Int? {
        return requireContext().getThemeColorOrNull(R.attr.design_contentBackground)
    }

    /**
     * Lazy so that it is built in setUpViews, once the fragment is attached.
     */
    internal val adapter: AirdropCalendarAdapter by lazy {
        AirdropCalendarAdapter(ObservedValueDispatcher(this, 24))
    }

    override fun observeData() {
        // distinctUntilChanged runs before the null filter, so resetting the flag to null lets the
        // next true through: true, null, true emits true twice.
        val stopRefreshFlow = viewModel.state.map { it.stopRefresh }
            .distinctUntilChanged()
            .filter { it != null }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                stopRefreshFlow.collectLatest {
                    if (it == true) {
                        binding.pullToRefresh.finishRefresh()
                        // Clear the flag once the refresh indicator has been stopped
                        viewModel.mutableState.update { s -> s.copy(stopRefresh = null) }
                    }
                }
            }
        }

        // Null errors are dropped, and an error equal to the last one is not shown again.
        val netErrorFlow = viewModel.state.mapNotNull { it.netError }
            .distinctUntilChanged()
        lifecycleScope.launch {
            observeNetError(Lifecycle.State.STARTED, netErrorFlow, this@AirdropCalendarFragment)
        }

        val showDataFlow = viewModel.state.map { it.showData }
            .distinctUntilChanged()
            .filter { it != null }
        lifecycleScope.launch {
            // filterNotNull after the null filter gives the collector a non-null type.
            observeShowData(Lifecycle.State.STARTED, showDataFlow.filterNotNull(), this@AirdropCalendarFragment)
        }

        val haveMoreDataFlow = viewModel.state.mapNotNull { it.haveMoreData }
            .distinctUntilChanged()
        lifecycleScope.launch {
            collectHaveMoreData(viewLifecycleOwner, Lifecycle.State.STARTED, haveMoreDataFlow)
        }

        // Requests data only after every collector has been launched, so the first result is
        // observed.
        viewModel.getAirdropCalendar()
    }


    override fun setUpViews() {
        binding.contentList.layoutManager = LinearLayoutManager(binding.root.context)
        binding.contentList.adapter = adapter
        adapter.noMoreDataText = ""
        // Pull-to-refresh goes back to page 1 and first-load mode, then reruns the load used on open.
        binding.pullToRefresh.setListener(AirdropCalendarRefreshListener(this))
        // The view model leaves paging to its caller: the next page is appended to what is shown.
        binding.contentList.setOnLoadMoreListener {
            // The page counter rises before the request, so page 1 becomes 2 and, with first-load
            // mode off, that page is appended.
            viewModel.page++
            viewModel.isFirstLoad = false
            viewModel.getAirdropCalendar()
        }

        // Back finishes the whole host activity, not just this fragment.
        binding.ivBack.setOnClickListener { requireActivity().finish() }

    }

}
