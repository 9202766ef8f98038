/*
 * Shows a searchable list of fiat currencies for the C2C screen. setUpViews reads the preselected
 * currency id from the arguments, wires the cancel, clear and search controls, attaches the
 * adapter and asks the view model to fetch data. observeData collects non-null listData from the
 * view model's state and diffs it into the adapter. A search filters the view model's fiatBeans in
 * place and writes the result back into mutableState, so the new list reaches the adapter through
 * the same observeData path.
 */
package com.obvator.poloniex.main.otc.home.c2c

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.extensions.getThemeColorOrNull
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentOtcFaitListBinding
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.ObservedValueDispatcher
import com.obvator.poloniex.main.nts.trade.util.NTSTradeHelper
import com.obvator.poloniex.main.otc.home.adatper.OtcFiatAdapter
import com.obvator.poloniex.main.otc.home.bean.OtcFiatListItem
import com.obvator.poloniex.main.otc.home.viewmodel.OtcFiatListViewModel
import com.belbetor.common.BaseFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OtcFiatListFragment :
    BaseFragment<FragmentOtcFaitListBinding, OtcFiatListViewModel>(FragmentOtcFaitListBinding::inflate) {
    /**
     * Created lazily on first access, so setUpViews and observeData share one adapter instance.
     */
    private val adapter by lazy { OtcFiatAdapter(ObservedValueDispatcher(this, 22)) }

    companion object {}

    override fun getStatusBarColor(): Int? {
        return requireContext().getThemeColorOrNull(R.attr.design_contentBackground)
    }

    /**
     * Insets the whole screen below the status bar, and pads only the list's bottom so its last
     * rows can scroll clear of the navigation bar; the other paddings are kept.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int,
    ) {
        binding.root.setPadding(
            binding.root.paddingLeft,
            statusBarHeight,
            binding.root.paddingRight,
            binding.root.paddingBottom
        )
        binding.recyclerView.setPadding(
            binding.recyclerView.paddingLeft,
            binding.recyclerView.paddingTop,
            binding.recyclerView.paddingRight,
            navigationBarHeight
        )
    }

    override fun observeData() {
        // Drops states with no list and skips emissions equal to the previous list, which avoids a
        // needless diff and scroll-to-top.
        val notNullList = viewModel.state.mapNotNull { it.listData }.distinctUntilChanged()
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and resumes with the latest state
            // when it is started again.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // If a newer list arrives while one is still being applied, the older handling is
                // cancelled.
                notNullList.collectLatest {
                    adapter.apply {
                        // Diff the old list against the new one before swapping it in
                        val diffResult = DiffUtil.calculateDiff(OtcFiatAdapter.DiffCallback(items, it))
                        // The diff must read the old items before this swap, and the swap must
                        // happen before dispatch, because the adapter binds from items while it
                        // applies the updates.
                        items = it
                        diffResult.dispatchUpdatesTo(this)
                    }
                    // Each new list, including every search result, resets the view to the top.
                    binding.recyclerView.scrollToPosition(0)
                }
            }
        }
    }

    override fun setUpViews() {
        // Missing arguments or a missing key both give an empty id.
        viewModel.selectedCurrencyId = arguments?.getString("currency_id", "") ?: ""
        binding.tvCancel.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.ivClearIcon.setOnClickListener {
            binding.etSearch.setText("")
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                NTSTradeHelper.updateInputStyle(binding.etSearch, false)
                val searchValue = s.toString()
                if (searchValue.isEmpty()) {
                    binding.ivClearIcon.visibility = View.GONE
                } else {
                    binding.ivClearIcon.visibility = View.VISIBLE
                }
                viewModel.apply {
                    // Because apply is inline, this return leaves afterTextChanged entirely, so
                    // rebuildList's list replaces the search path.
                    if (searchValue == "") {
                        rebuildList()
                        return
                    }
                    val tempList = ArrayList<OtcFiatListItem>()
                    val matchedFiatBeanList =
                        fiatBeans.filter { bean -> bean.shortName.contains(searchValue) }
                    val sortedList =
                        matchedFiatBeanList.sortedBy { bean -> bean.shortName.indexOf(searchValue) }
                    tempList.addAll(sortedList.map { bean ->
                        bean.checked = bean.currencyId == viewModel.selectedCurrencyId
                        OtcFiatListItem.AllFiatItem(bean)
                    })
                    if (tempList.isEmpty()) {
                        // A placeholder row keeps the list from being empty when nothing matches.
                        tempList.add(OtcFiatListItem.NoData(false))
                    }
                    // 更新状态流
                    mutableState.update { state ->
                        state.copy(listData = tempList)
                    }
                }
            }
        })

        binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context)
        binding.recyclerView.adapter = adapter

        // Called after the adapter is attached.
        viewModel.fetchFiatData()

    }

    var onFiatSelected: OtcC2CFragmentCallback? = null
}
