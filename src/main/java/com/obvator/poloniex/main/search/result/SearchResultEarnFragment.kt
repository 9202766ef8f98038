/*
 * Shows earn products matching the current search. Two coroutines run while the fragment is
 * resumed. One collects the product stream and the other the search-text stream, and each stores
 * its latest value in a field and calls refreshList. refreshList filters the stored products by
 * the stored text, diffs the result against the adapter's items, swaps them in and toggles between
 * the list and the empty-state view. analyzeSearch reports whether the adapter currently holds any
 * rows.
 */
package com.obvator.poloniex.main.search.result

import android.view.View
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.globalsearch.GlobalSearchManager
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductItem
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.databinding.SearchEarnListControllerBinding
import android.net.Uri
import com.velrivex.poloniex.domain.model.BottomNavigationScreen

import com.obvator.poloniex.main.search.SearchAnalysisInterface
import com.obvator.poloniex.main.search.SearchEarnAdapter
import com.obvator.poloniex.main.search.filterEarnList
import com.belbetor.common.BaseFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.reactive.asFlow

class SearchResultEarnFragment : BaseFragment<SearchEarnListControllerBinding, SearchResultEarnViewModel>(SearchEarnListControllerBinding::inflate),
    SearchAnalysisInterface {

    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * Declared as an extension on the fragment so it can reach searchText, products, adapter
         * and binding. Both callers run it from resumed-state coroutines, when binding is
         * available.
         */
        fun SearchResultEarnFragment.refreshList() {
            val filteredList = filterEarnList(searchText, products)
            val diffCallback = adapter.DiffCallback(adapter.items, filteredList)
            // The diff is computed before adapter.items is replaced, so it compares old and new
            // rows. For example, old [A, B, C] filtered to [B] dispatches two removals.
            DiffUtil.calculateDiff(diffCallback).let {
                adapter.items = filteredList
                it.dispatchUpdatesTo(adapter)
            }
            // An empty result hides the list and shows the empty-state scroll view, whether no
            // product has arrived yet or none matches.
            if (filteredList.isNotEmpty()) {
                binding.list.visibility = View.VISIBLE
                binding.scrollView.visibility = View.GONE
            } else {
                binding.list.visibility = View.GONE
                binding.scrollView.visibility = View.VISIBLE
            }
        }
    }

    // region inject
    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var searchManager: GlobalSearchManager
    // endregion

    var products = listOf<SpotEarnProductItem>()
    var searchText = ""
    // A tap opens the earn page filtered to the product's currency.
    val adapter = SearchEarnAdapter {
        navigationManager.handleInternalUri(Uri.parse("spotearn?search=${it.subscribeCurrencyName}")).subscribe()
    }

    override fun setUpViews() {
        binding.list.apply {
            // A 16 dp top gap with clipToPadding off lets rows scroll through the gap instead of
            // being cut at it.
            setPadding(0, ViewUtils.dpToPixels(16F), 0, 0)
            clipToPadding = false
            layoutManager = LinearLayoutManager(this@SearchResultEarnFragment.context)
            adapter = this@SearchResultEarnFragment.adapter
        }
        ViewUtils.onClick(binding.btnEmpty) {
            navigationManager.emitBottomScreen(BottomNavigationScreen.Markets)
        }
    }

    override fun observeData() {
        lifecycleScope.launchWhenResumed {
            searchManager.streamEarnList()
                .asFlow().collectLatest {
                    // Each emitted group carries a productList, and the groups are flattened in
                    // order, so groups of 3 and 2 give 5 products.
                    val list = mutableListOf<SpotEarnProductItem>()
                    it.forEach {
                        list.addAll(it.productList)
                    }
                    products = list
                    this@SearchResultEarnFragment.refreshList()
                }
        }
        // This collector runs independently of the first. Whichever stream emits refreshes with
        // the other field's last stored value, or its initial value if that stream has not emitted
        // yet.
        lifecycleScope.launchWhenResumed {
            searchManager.streamSearchText()
                .asFlow().collectLatest {
                    searchText = it
                    this@SearchResultEarnFragment.refreshList()
                }
        }
    }

    /**
     * is_result reads the adapter's rows from the last refresh and does not re-filter by text.
     */
    override fun analyzeSearch(text: String): Map<String, String> {
        return mapOf(
            "tab" to "Earn",
            "search_term" to text,
            "is_result" to if (adapter.items.isNotEmpty()) "True" else "False"
        )
    }

    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        // Only the bottom inset is applied; the status bar height is ignored.
        binding.root.updatePadding(bottom = navigationBarHeight)
    }

}
