/*
 * Shows up to ten spot symbols ranked by volume and keeps their prices live while the screen is
 * resumed. observeData starts two coroutines on searchManager. The spot-list stream replaces the
 * adapter's rows. The ticker stream rewrites price, change and volume on whatever rows the adapter
 * holds at that moment. searchAdapter is the only state the two share, so ticker updates that
 * arrive before any list change nothing.
 */
package com.obvator.poloniex.main.search.hot

import androidx.core.view.isGone
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.poloniex.domain.globalsearch.GlobalSearchManager
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.databinding.SearchHotListControllerBinding
import com.obvator.poloniex.main.search.BaseFavFragment
import app.ralvovo.ui.CallbackDispatcher
import com.obvator.poloniex.main.brilavo.viewmodel.ViewActionInvoker


import com.obvator.poloniex.main.search.SearchSymbolAdapter
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.reactive.asFlow

class HotAssetsFragment : BaseFavFragment<SearchHotListControllerBinding, HotAssetsViewModel>(
    SearchHotListControllerBinding::inflate
) {

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var searchManager: GlobalSearchManager

    /**
     * One adapter instance is used by setUpViews and by both coroutines in observeData.
     */
    val searchAdapter: SearchSymbolAdapter = SearchSymbolAdapter(
        showRank = true,
        // The star's row position is reported 1-based with the favourite change.
        favoriteClickAction = { symbol, isSpot, isFavorite, _ ->
            ViewActionInvoker(this, 1).invoke(symbol, isFavorite, isSpot, searchAdapter.items.indexOfFirst { it.symbol == symbol })
        },
        onItemClicked = { item, position -> CallbackDispatcher(this, 21).invoke(item, position) }
    )

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // Only the bottom is padded, by the navigation bar height; statusBarHeight is not used.
        binding.list.updatePadding(bottom = navigationBarHeight)
    }

    override fun observeData() {
        // launchWhenResumed suspends collection while the fragment is below RESUMED, so list
        // updates are held back until it resumes.
        lifecycleScope.launchWhenResumed {
            searchManager.streamSpotList().asFlow()
                .collect { data ->
                    // The ten symbols with the highest volume
                    val topSymbols = data
                        .sortedByDescending { it.volume ?: BigDecimal.ZERO }
                        .take(10)
                    // submitList replaces the rows that the ticker coroutine below then edits in
                    // place.
                    searchAdapter.submitList(topSymbols)
                    if (topSymbols.isEmpty()) {
                        binding.scrollView.isGone = false
                        binding.list.isGone = true
                    } else {
                        binding.scrollView.isGone = true
                        binding.list.isGone = false
                    }
                }
        }

        lifecycleScope.launchWhenResumed {
            searchManager.streamSpotTicker().asFlow()
                .collect { changes ->
                    searchAdapter.items.forEach { item ->
                        val change = changes.find { it.symbol == item.symbol }
                        if (change != null) {
                            // An empty string from the ticker clears the field to null instead of
                            // being parsed.
                            item.price = if(change.close.isEmpty()) null else BigDecimal(change.close)
                            item.percentChange = if(change.dailyChange.isEmpty()) null else change.dailyChange.toDouble()
                            item.volume = if(change.amount.isEmpty()) null else BigDecimal(change.amount)
                        }
                    }
                    // The items were changed in place, not through submitList, so the adapter has
                    // nothing to diff and the whole list is redrawn.
                    searchAdapter.notifyDataSetChanged()
                }
        }
    }

    override fun setUpViews() {
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = searchAdapter
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
