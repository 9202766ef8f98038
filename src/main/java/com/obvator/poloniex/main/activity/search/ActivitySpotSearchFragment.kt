/*
 * Lets the user pick a pair or currency and returns it to the host activity. onCreate reads the
 * launch arguments, and observeData then asks the view model for future symbols, spot symbols or
 * currencies. Each list the state emits is reduced to PairBean items, optionally led by an "all"
 * entry, marked by selectString, and copied into pairList. The search watcher filters and ranks
 * pairList and passes the result to the adapter, showing an empty-state view when nothing matches,
 * while tapping a row finishes the activity with that pair.
 */
package com.obvator.poloniex.main.activity.search

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.extensions.getThemeAttrColor
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeColorOrNull
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.SpotPairSearchControllerBinding
import com.obvator.poloniex.main.transhistory.adapter.OrderCenterSearchPairAdapter
import com.obvator.poloniex.utils.DrawableUtils
import com.belbetor.common.BaseFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Lets the user pick a pair or currency and returns the chosen PairBean to the calling activity as
 * the "pair_bean" result extra.
 */
class ActivitySpotSearchFragment :
    BaseFragment<SpotPairSearchControllerBinding, ActivitySpotSearchViewModel>(
        SpotPairSearchControllerBinding::inflate,
    ) {
    /**
     * Built in setUpViews; the collector in observeData assigns to it, so it must exist before the
     * first list is emitted.
     */
    private lateinit var searchPairAdapter: OrderCenterSearchPairAdapter

    private var isFuture = false
    /**
     * A value of 1 loads the spot symbol list and sets the pair-list title; any other value loads
     * currencies, and 2 also sets the coin-list hint.
     */
    private var type: Int = 1
    private var isGridOnly = false
    private var showAll = true
    /**
     * Name of the entry to show as checked; an empty string checks only entries whose name is
     * empty.
     */
    private var selectString = ""

    override fun getStatusBarColor(): Int? {
        return requireContext().getThemeColorOrNull(R.attr.design_contentBackground)
    }

    /**
     * Pads the root by the system bar sizes so the content sits between the status bar and
     * navigation bar.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        binding.rootView.setPadding(0, statusBarHeight, 0, navigationBarHeight)
    }

    /**
     * With no arguments every field keeps its declared default.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            type = getInt("type", 1)
            isFuture = getBoolean("is_future", false)
            isGridOnly = getBoolean("is_grid_only", false)
            selectString = getString("select_string", "")
            showAll = getBoolean("show_all", true)
        }
    }

    override fun observeData() {
        lifecycleScope.launch {
            // Only changes to pairList reach this block, and collectLatest drops an unfinished
            // pass when a newer list arrives.
            viewModel.state.map { it.pairList }.distinctUntilChanged().collectLatest { dataList ->
                val result = dataList.orEmpty().filterIsInstance<PairBean>().toMutableList()
                if (showAll) {
                    // leading "all" entry
                    val all = getString(R.string.all)
                    // Added at index 0 so it is first. Its name is the localized "all" string, so
                    // a selectString equal to that text checks it.
                    result.add(0, PairBean(all))
                }
                result.forEach {
                    // Each item is reset, so a stale checked flag never survives, and every item
                    // whose name matches is checked, duplicates included.
                    it.checked = it.name == selectString
                }
                // pairList is a val, so it is refilled in place rather than replaced.
                pairList.clear()
                pairList.addAll(result)

                // The adapter receives pairList itself, not a copy.
                searchPairAdapter.pairs = pairList
                searchPairAdapter.notifyDataSetChanged()
            }
        }
        if (isFuture) {
            viewModel.getFutureSymbolList(isGridOnly)
        } else {
            if (type == 1){
                viewModel.getSymbolList()
            }else{
                viewModel.getCurrencyList()
            }

        }
    }

    override fun setUpViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.rootView.context)

        // A tapped row sends its bean back and closes the host activity; nothing happens if the
        // fragment is no longer attached.
        searchPairAdapter = OrderCenterSearchPairAdapter(isFuture) { pair ->
            activity?.run {
                // The whole bean goes back under the key the launcher reads, so the caller gets its
                // name, id and symbol.
                setResult(Activity.RESULT_OK, Intent().putExtra("pair_bean", pair))
                finish()
            }
        }
        binding.recyclerView.adapter = searchPairAdapter

        // Closes the host without calling setResult.
        binding.tvCancel.setOnClickListener {
            activity?.finish()
        }

        // Clearing the text triggers afterTextChanged with an empty query, which restores the full
        // list.
        binding.ivClearIcon.setOnClickListener {
            binding.etSearch.setText("")
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val boldFont: Typeface? =
                    ResourcesCompat.getFont(binding.rootView.context, R.font.design_sourcesans3_semibold)
                val normalFont: Typeface? =
                    ResourcesCompat.getFont(binding.rootView.context, R.font.design_sourcesans3_regular)
                val query = s.toString()
                // An empty field uses the regular font, hides the clear icon and takes the normal
                // input background; any text switches to semibold, shows the icon and uses the
                // disabled background.
                if (query.isEmpty()) {
                    binding.etSearch.typeface = normalFont
                    binding.ivClearIcon.visibility = View.GONE
                    binding.etSearch.background =
                        DrawableUtils.createRoundedDrawable(
                            binding.rootView.context.resources.getDimension(R.dimen.design_half_grid_unit),
                            binding.rootView.context.getThemeAttrColor(R.attr.design_inputNormalBackground),
                        )
                } else {
                    binding.etSearch.typeface = boldFont
                    binding.ivClearIcon.visibility = View.VISIBLE
                    binding.etSearch.background =
                        DrawableUtils.createRoundedDrawable(
                            binding.rootView.context.resources.getDimension(R.dimen.design_half_grid_unit),
                            binding.rootView.context.getThemeAttrColor(R.attr.design_inputDisabledBackground),
                        )
                }
                val newPairs =
                    if (query == "") {
                        // A copy, so later refills of pairList do not change what the adapter is
                        // showing.
                        ArrayList(pairList)
                    } else {
                        // Example: the query "bt" over "ETH_BTC", "BTC_USDT" and "XRP" keeps the
                        // first two, and the prefix key then puts "BTC_USDT" ahead of "ETH_BTC".
                        val filteredPairs =
                            pairList.filter { pair ->
                                pair.name.contains(query, ignoreCase = true)
                            }
                        // prefix matches first, then other matches
                        val sortedPairs =
                            filteredPairs.sortedWith(
                                compareByDescending<PairBean> { it.name.startsWith(query, ignoreCase = true) }
                                    .thenByDescending { it.name.contains(query, ignoreCase = true) },
                            )
                        sortedPairs.toMutableList()
                    }

                searchPairAdapter.pairs = newPairs
                searchPairAdapter.notifyDataSetChanged()
                // Scrolls back to the top whenever a result exists, so the best match is visible.
                if (newPairs.isNotEmpty()) {
                    binding.recyclerView.scrollToPosition(INITIAL_POSITION)
                    binding.errorContainer.layout.visibility = View.GONE
                } else {
                    // An empty result shows the no-result image and text in place of the list.
                    binding.errorContainer.layout.visibility = View.VISIBLE
                    binding.errorContainer.bgImage.setImageResource(R.drawable.svg_no_result_find)
                    binding.errorContainer.hintText.text =
                        binding.rootView.context.getString(R.string.no_result_found)
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }
        })

        // For a type other than 1 or 2, neither the title nor the hint is changed.
        when(type){
            1 -> binding.tvPairList.text = getString(R.string.pair_list)
            2 ->  binding.etSearch.hint = getString(R.string.coin_list)
        }


    }

    /**
     * Full, unfiltered list shared by the collector and the search watcher; it is initialized when
     * the fragment is constructed, before any method here runs.
     */
    private val pairList: ArrayList<PairBean> = arrayListOf()

    companion object {
        const val defaultIndex = 0
        private const val INITIAL_POSITION: Int = 0
    }
}
