/*
 * Shows the spot-market results of a global search as a list, with an empty view when nothing
 * matches. While the fragment is resumed it collects three streams from searchManager. The spot
 * list and the search text are kept in fields, and a change to either one re-filters through
 * refreshList, which submits the result to the adapter and switches the list and the empty view.
 * Ticker updates change price, percent change and volume directly on the items the adapter already
 * holds, then redraw every row. analyzeSearch reads the adapter's items at call time, so it
 * reports the list that was last submitted.
 */
package com.obvator.poloniex.main.search.result

import android.content.SharedPreferences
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

class SearchResultSpotFragment : BaseFavFragment<ListControllerBinding, SearchResultSpotViewModel>(
    ListControllerBinding::inflate
), SearchAnalysisInterface {

    /**
     * is_result depends only on whether the adapter currently holds any rows; for example, "btc"
     * with three rows shown gives "True".
     */
    override fun analyzeSearch(text: String): Map<String, String> {
        val spotResult = if (adapter.items.size > 0) "True" else "False"
        return hashMapOf(
            "tab" to "Spot",
            "search_term" to text,
            "is_result" to spotResult
        )
    }

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var searchManager: GlobalSearchManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Built when the field is initialised, so the same adapter survives view recreation; the
     * fourth callback parameter is ignored.
     */
    val adapter = SearchSymbolAdapter(
        false,
        { item, position -> CallbackDispatcher(this, 24).invoke(item, position) },
        { symbol, isSpot, isFavorite, _ -> ViewActionInvoker(this, 4).invoke(symbol, isFavorite, isSpot, null) })

    /**
     * Only the bottom padding changes, so the last row can scroll clear of the navigation bar, and
     * the current left, top and right padding is kept.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        binding.list.setPadding(
            binding.list.paddingLeft,
            binding.list.paddingTop,
            binding.list.paddingRight,
            navigationBarHeight
        )
    }

    /**
     * These are the latest values from two separate streams, so either update re-filters against
     * the other's last value, or against these empty defaults before its first emission.
     */
    var searchResults: List<GlobalSearchSymbolItem> = emptyList()
    var searchText: String = ""

    override fun observeData() {
        // collectLatest cancels unfinished handling of an older value when a new one arrives.
        lifecycleScope.launchWhenResumed {
            searchManager.streamSpotList().asFlow().collectLatest {
                searchResults = it
                refreshList()
            }
        }

        lifecycleScope.launchWhenResumed {
            searchManager.streamSearchText().asFlow().collectLatest {
                searchText = it
                refreshList()
            }
        }

        lifecycleScope.launchWhenResumed {
            // Each emission is a whole ticker list, and every displayed item does a linear search
            // through it for the first matching symbol.
            searchManager.streamSpotTicker().asFlow().collectLatest {
                // Copy the latest ticker values onto the displayed items that have a matching ticker
                adapter.items.forEach { symbolInfo ->
                    val tick = it.firstOrNull { symbolInfo.symbol == it.symbol }
                    if (tick != null) {
                        symbolInfo.price =
                            if (tick?.close?.isEmpty() == true) null else tick?.close?.toBigDecimal()
                        symbolInfo.percentChange =
                            if (tick?.dailyChange?.isEmpty() == true) null else tick?.dailyChange?.toDouble()
                        symbolInfo.volume =
                            if (tick?.amount?.isEmpty() == true) null else tick?.amount?.toBigDecimal()
                    }
                }
                // Items were changed in place, so submitList has no diff to detect and a full
                // redraw is needed.
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun setUpViews() {
        binding.list.setPadding(0, ViewUtils.dpToPixels(16F), 0, 0)
        // Lets rows scroll through the 16dp top padding instead of being clipped at it.
        binding.list.clipToPadding = false
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = adapter

        binding.emptyView.setText(R.string.no_result_found)
        binding.emptyView.setCompoundDrawablesWithIntrinsicBounds(
            null,
            ContextCompat.getDrawable(requireContext(), R.drawable.svg_no_result_find),
            null,
            null
        )
    }

    /**
     * Reads binding, so it relies on the view existing when a stream emits.
     */
    private fun refreshList() {
        val list: List<GlobalSearchSymbolItem> =
            filterSymbolList(searchText, searchResults)
        adapter.submitList(list)
        if (list.isNotEmpty()) {
            binding.list.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
        } else {
            binding.list.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
        }
    }
}
