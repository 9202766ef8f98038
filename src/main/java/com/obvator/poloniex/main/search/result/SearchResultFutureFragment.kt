/*
 * Shows the futures tab of a global search as a filtered, live-updating symbol list. observeData
 * starts three coroutines on the same GlobalSearchManager. Two of them keep the latest futures
 * list and search text in fields and refilter the adapter. The third patches prices on the items
 * already shown. setUpViews must bind the adapter and padding before those updates reach the list.
 * analyzeSearch and the inset handler read that same view state.
 */
package com.obvator.poloniex.main.search.result

import app.ralvovo.ui.CallbackDispatcher
import com.obvator.poloniex.main.brilavo.viewmodel.ViewActionInvoker

import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.globalsearch.GlobalSearchManager
import com.velrivex.poloniex.domain.model.globalsearch.GlobalSearchSymbolItem
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ListControllerBinding
import com.obvator.poloniex.main.search.BaseFavFragment
import com.obvator.poloniex.main.search.SearchAnalysisInterface
import com.obvator.poloniex.main.search.SearchSymbolAdapter
import com.obvator.poloniex.main.search.filterSymbolList
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.reactive.asFlow
import javax.inject.Inject

class SearchResultFutureFragment :
    BaseFavFragment<ListControllerBinding, SearchResultFutureViewModel>(ListControllerBinding::inflate),
    SearchAnalysisInterface {

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var searchManager: GlobalSearchManager

    /**
     * The latest values from the two streams are kept here, so an emission on either stream can
     * refilter against the other stream's most recent value.
     */
    private var searchText: String = ""
    private var symbolItems = emptyList<GlobalSearchSymbolItem>()
    private val adapter = SearchSymbolAdapter(false, onItemClicked = { item, position ->
        CallbackDispatcher(this, 23).invoke(item, position)
    }, favoriteClickAction = { symbol, isSpot, isFavorite, _ ->
        ViewActionInvoker(this, 3).invoke(symbol, isFavorite, isSpot, null)
    })

    private companion object {
        // Submits the filtered list, then swaps the views. A non-empty result shows the list and
        // hides scrollView. An empty result, such as text that matches no symbol, hides the list
        // and shows scrollView instead.
        fun SearchResultFutureFragment.updateListVisibility() {
            val filterList = filterSymbolList(searchText, symbolItems)
            adapter.submitList(filterList)
            if (filterList.isNotEmpty()) {
                binding.list.visibility = View.VISIBLE
                binding.scrollView.visibility = View.GONE
            } else {
                binding.list.visibility = View.GONE
                binding.scrollView.visibility = View.VISIBLE
            }
        }
    }

    override fun observeData() {
        // launchWhenResumed suspends collection while the fragment is below RESUMED. collectLatest
        // cancels an unfinished block when a newer value arrives, so only the newest emission is
        // applied.
        lifecycleScope.launchWhenResumed {
            searchManager.streamFutureList()
                .asFlow()
                .collectLatest { futureList ->
                    symbolItems = futureList
                    updateListVisibility()
                }
        }
        lifecycleScope.launchWhenResumed {
            searchManager.streamSearchText()
                .asFlow()
                .collectLatest { searchString ->
                    searchText = searchString
                    updateListVisibility()
                }
        }
        lifecycleScope.launchWhenResumed {
            searchManager.streamFutureTicker()
                .asFlow()
                .collectLatest { eventList ->
                    adapter.items.forEach { symbolItem ->
                        eventList.find { it.s == symbolItem.symbol }?.let {
                            symbolItem.price = it.c
                            symbolItem.percentChange = it.dC?.toDouble()
                            symbolItem.volume = it.qty
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
        }
    }

    override fun setUpViews() {
        // This setPadding resets the bottom padding to 0. The navigation-bar inset from
        // handStatusBarHeightAndNavigationBarHeight therefore only holds if it is applied after
        // this call.
        binding.list.setPadding(0, ViewUtils.dpToPixels(16f), 0, 0)
        // With clipToPadding off, rows can scroll through the 16dp top gap instead of being cut at
        // it.
        binding.list.clipToPadding = false
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = adapter
        binding.emptyView.setText(R.string.no_result_found)
        binding.emptyView.setCompoundDrawablesWithIntrinsicBounds(
            null, ContextCompat.getDrawable(requireContext(), R.drawable.svg_no_result_find), null, null
        )
    }

    override fun analyzeSearch(text: String): Map<String, String> {
        // The result flag reflects what the adapter currently shows, not the text argument. For
        // example, three visible rows give "True", and an empty filtered list gives "False".
        val isResult = adapter.items.size > 0

        return mapOf(
            "tab" to "Futures",
            "search_term" to text,
            "is_result" to if (isResult) "True" else "False"
        )
    }

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // Only the bottom edge changes; left, top (the 16dp from setUpViews) and right are read
        // back and kept.
        binding.list.setPadding(
            binding.list.paddingLeft,
            binding.list.paddingTop,
            binding.list.paddingRight,
            navigationBarHeight
        )
    }
}
