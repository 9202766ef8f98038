/*
 * Runs one of two search screen actions on GlobalSearchFragment, chosen by type. Type 0 reports
 * the search text to analytics through the result page that is currently visible, and any other
 * type wipes the saved search history and reloads it into the view model's state.
 */
package com.obvator.poloniex.main.search

import com.obvator.poloniex.databinding.ControllerGlobalSearchBinding
import com.obvator.poloniex.extensions.setGlobalSearchHistory
import com.belbetor.common.analytics.DataAnalysis

class SearchResultsAction(
    private val fragment: GlobalSearchFragment,
    private val type: Int,
) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            when (type) {
                0 -> {
                    val binding = binding as ControllerGlobalSearchBinding
                    // FragmentStateAdapter tags its pages as "f" + item id
                    val fragment = childFragmentManager.findFragmentByTag("f${binding.viewpager.currentItem}")
                    // Pages that do not implement SearchAnalysisInterface are skipped, so nothing
                    // is tracked for them.
                    if (fragment is SearchAnalysisInterface) {
                        DataAnalysis.trackPage(
                            "appView_searchResult",
                            fragment.analyzeSearch(binding.etSearch.text.toString())
                        )
                    }
                }

                else -> {
                    // Clear the stored search history and reload it into the UI state
                    setGlobalSearchHistory(sharedPreferences, emptyList())
                    // The preferences are written first, so the reload below reads back the empty
                    // list instead of the old history.
                    val viewModel = viewModel as GlobalSearchVM
                    viewModel.updateState(
                        GlobalSearchStateCallback(viewModel, 0) as GlobalSearchVM.UiState.() -> GlobalSearchVM.UiState
                    )
                }
            }
        }
    }
}
