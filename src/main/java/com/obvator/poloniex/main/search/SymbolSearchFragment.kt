/*
 * A fragment that lists trading pairs or coins, lets the user filter them by typing, and reports
 * the choice through onPairSelected. setUpViews reads the arguments, wires the views and asks the
 * view model to load futures symbols, spot symbols or currencies. observeData copies each new list
 * into allPairs, marks the currently selected entry and shows the list. The text watcher filters
 * allPairs into a new list for the adapter and toggles the no-result view.
 */
package com.obvator.poloniex.main.search

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.color.MaterialColors
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.SpotPairSearchControllerBinding
import com.obvator.poloniex.main.activity.search.PairBean
import com.obvator.poloniex.main.activity.search.SearchMatchComparator
import com.obvator.poloniex.main.search.viewmodel.SymbolSearchViewModel
import com.obvator.poloniex.main.transhistory.adapter.OrderCenterSearchPairAdapter
import com.obvator.poloniex.utils.DrawableUtils
import com.belbetor.common.BaseFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class SymbolSearchFragment : BaseFragment<SpotPairSearchControllerBinding, SymbolSearchViewModel>(
    SpotPairSearchControllerBinding::inflate
) {

    companion object {
        const val defaultValue = 0
        const val DEFAULT_VALUE = 0
    }

    /**
     * Called with the tapped pair from the adapter, and with null when Cancel is pressed.
     */
    var onPairSelected: ((PairBean?) -> Unit)? = null

    var showAll = true
    var isFuture = false
    var selectedSymbol = ""
    /**
     * 1 selects the pair list; any other value loads currencies on the spot path.
     */
    var searchType = 1

    /**
     * The full, unfiltered list, including the leading "All" entry when showAll is set; every
     * search filters from it.
     */
    private val allPairs = ArrayList<PairBean>()

    /**
     * Built on first access, so it keeps the isFuture value of that moment; in setUpViews that
     * access comes after the arguments are read.
     */
    private val adapter by lazy { OrderCenterSearchPairAdapter(isFuture) { onPairSelected?.invoke(it) } }

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // The status bar inset goes on top of the root, and the navigation bar inset goes on the
        // bottom of the list so the last rows can scroll clear of it.
        binding.root.setPadding(
            DEFAULT_VALUE,
            statusBarHeight,
            DEFAULT_VALUE,
            DEFAULT_VALUE
        )
        binding.recyclerView.setPadding(
            binding.recyclerView.paddingLeft,
            binding.recyclerView.paddingTop,
            binding.recyclerView.paddingRight,
            navigationBarHeight
        )
    }

    override fun observeData() {
        lifecycleScope.launch {
            // States without showData are dropped and equal lists are skipped. collectLatest
            // cancels a rebuild that is still running when a newer list arrives.
            viewModel.state
                .mapNotNull { it.showData }
                .distinctUntilChanged()
                .collectLatest {
                    val currencyList = it.toMutableList()
                    if (showAll)
                        // The "All" row only carries the localized name. It is checked when
                        // selectedSymbol equals that text, and a search can match it like any
                        // other row.
                        currencyList.add(0, PairBean(name = binding.root.context.getString(R.string.all)))
                    // Initial state
                    currencyList.forEach { pair -> pair.checked = pair.name == selectedSymbol }
                    // Each distinct emission replaces the contents of allPairs. The
                    // search filter also reads from allPairs.
                    allPairs.clear()
                    allPairs.addAll(currencyList)
                    adapter.pairs = allPairs
                    adapter.notifyDataSetChanged()
                }
        }
    }

    override fun setUpViews() {
        showAll = arguments?.getBoolean("show_all", true) ?: true
        // With arguments present but the key missing, this reads true; it is false only when there
        // are no arguments.
        isFuture = arguments?.getBoolean("is_future", true) ?: false
        selectedSymbol = arguments?.getString("param_current_selected", "") ?: ""
        searchType = arguments?.getInt("type", 1) ?: 1
        // Type 1 sets the title, type 2 sets the search hint, and any other value changes neither.
        when (searchType) {
            1 -> binding.tvPairList.text = context?.getString(R.string.pair_list) ?: ""
            2 -> binding.etSearch.hint = context?.getString(R.string.coin_list)
                ?: ""
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context)
        binding.recyclerView.adapter = adapter
        // The futures list is loaded whatever searchType is.
        if (isFuture) {
            viewModel.loadFutureSymbolList()
        } else {
            if (searchType == 1) {
                viewModel.loadSymbolList()
            } else {
                viewModel.loadCurrencyList()
            }
        }
        binding.tvCancel.setOnClickListener {
            // Clearing the text runs afterTextChanged, which restores the full list before null is
            // reported.
            binding.etSearch.setText("")
            onPairSelected?.invoke(null)
        }

        binding.ivClearIcon.setOnClickListener { binding.etSearch.setText("") }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                val fontSemibold = ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_semibold)
                val fontRegular = ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular)

                val searchWord = p0.toString()
                // Empty text uses the regular font, hides the clear icon and uses the normal input
                // background. Any text switches to semibold, shows the icon and uses the
                // disabled-background colour.
                if (searchWord.isEmpty()) {
                    binding.etSearch.typeface = fontRegular
                    binding.ivClearIcon.visibility = View.GONE
                    binding.etSearch.background = DrawableUtils.createRoundedDrawable(
                        binding.root.context.resources.getDimension(R.dimen.design_half_grid_unit),
                        MaterialColors.getColor(binding.root, R.attr.design_inputNormalBackground)
                    )
                } else {
                    binding.etSearch.typeface = fontSemibold
                    binding.ivClearIcon.visibility = View.VISIBLE
                    binding.etSearch.background = DrawableUtils.createRoundedDrawable(
                        binding.root.context.resources.getDimension(R.dimen.design_half_grid_unit),
                        MaterialColors.getColor(binding.root, R.attr.design_inputDisabledBackground)
                    )
                }

                val searchList: ArrayList<PairBean>
                val result = allPairs
                searchList = if (searchWord == "") {
                    // A copy, so the adapter never shares allPairs with the filter.
                    ArrayList(result)
                } else {
                    // 根据传入的searchWord对结果进行过滤
                    result.filterTo(ArrayList()) { pair ->
                        pair.name.contains(searchWord)
                    }.sortedWith { first, second -> SearchMatchComparator(searchWord, 0).invoke(first, second) as Int }.toMutableList() as ArrayList<PairBean>
                }
                adapter.pairs = searchList
                adapter.notifyDataSetChanged()
                // The list jumps back to the top for new results. An empty result shows the
                // no-result image and hint instead.
                if (searchList.isNotEmpty()) {
                    binding.recyclerView.scrollToPosition(0)
                    binding.errorContainer.root.visibility = View.GONE
                } else {
                    binding.errorContainer.root.visibility = View.VISIBLE
                    binding.errorContainer.bgImage.setImageResource(R.drawable.svg_no_result_find)
                    binding.errorContainer.hintText.text = binding.root.context.getString(R.string.no_result_found)
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        })

    }
}
