/*
 * Shows a searchable list of currencies for withdrawal, keeps a list of recent picks, and sends a
 * picked currency either to a caller's callback or on to the next withdrawal screen. Currency data
 * comes from the view model's itemsLiveData and goes into one lazily built adapter. That adapter
 * is shared by the LiveData observers, the search TextWatcher and refreshEmptyState.
 * coinNamesLiveData fills the adapter's history. Every pick goes through handleCurrencySelected,
 * which saves the history to SharedPreferences and then either invokes the callback or replaces
 * the fragment, depending on the "from_htx" and "new_address" arguments.
 */
package com.obvator.poloniex.main.withdrawal2.currencylist

import com.obvator.poloniex.main.deposit2.coinlist.DepositCoinListClickListener2
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.utils.setViewVisibility
import com.velrivex.design.view.PullToRefreshLayout
import com.velrivex.poloniex.domain.model.NewCurrency
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.WithdrawCurrencySelectionControllerBinding
import com.obvator.poloniex.extensions.setOrPostValue
import com.obvator.poloniex.extensions.setWithdrawSelectedHistory
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.LambdaDispatcher
import com.obvator.poloniex.main.withdrawal.list3.adapter.WithdrawalCurrencyAdapter
import com.obvator.poloniex.main.withdrawal.list3.adapter.WithdrawalCurrencyItem
import com.obvator.poloniex.main.withdrawal.settings.NewAddressFragment
import com.obvator.poloniex.main.withdrawal2.htx.WithdrawalHtxFragment
import com.obvator.poloniex.main.withdrawal2.type.SelectWithDrawlTypeFragment
import com.belbetor.common.BaseLazyLoadFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import javax.inject.Inject

class WithdrawCurrencySelectionFragment : BaseLazyLoadFragment<WithdrawCurrencySelectionControllerBinding, WithdrawalCurrencySelectionNewViewModel>(
    WithdrawCurrencySelectionControllerBinding::inflate) {

    /**
     * When set, a pick is handed to this callback instead of opening a new screen. It is cleared
     * after one use, and onDestroy invokes it with null if it is still set, so the caller gets
     * either the chosen currency or null.
     */
    var onCurrencySelected: LambdaDispatcher? = null

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    lateinit var currencyLayoutManager: LinearLayoutManager
    /**
     * Only the first lambda does anything. A row click is treated as a pick and passes true, so
     * the pick is added to the history; the other two lambdas are empty.
     */
    val adapterLazy = lazy {
        WithdrawalCurrencyAdapter(
            { item ->
                handleCurrencySelected(item, true)
            },
            {
            },
            {
            }
        )
    }


    override fun loadLazily() {
        lifecycleScope.launch {
            // collectLatest stops the pull-to-refresh spinner each time refreshFlow emits.
            viewModel.refreshFlow.collectLatest {
                binding.pullToRefresh.finishRefresh()
            }
        }
        // The flag is true only for instances built by newInstanceFromHtx; a missing argument
        // counts as false.
        viewModel.refreshing = arguments?.getBoolean("from_htx", false) == true
        viewModel.itemsLiveData.observe(this, Observer {
            // The unfiltered list puts otherList before transferableList, while search results put
            // transferable items first.
            val items = ArrayList<WithdrawalCurrencyItem>().apply {
                addAll(it?.otherList ?: emptyList())
                addAll(it?.transferableList ?: emptyList())
            }
            adapter.items = items
            adapter.notifyDataSetChanged()
            // An empty result hides the list and shows the shared "no data" image and text.
            if (items.isEmpty()) {
                binding.viewCoinsList.setViewVisibility(false, true)
                binding.llErrorContainer.setViewVisibility(true, true)
                binding.ivError.setImageResource(R.drawable.svg_market_no_data)
                binding.tvError.setText(R.string.empty_view_no_data)
            } else {
                binding.viewCoinsList.setViewVisibility(true, true)
                binding.llErrorContainer.setViewVisibility(false, true)
            }
            // Called after every list update so the history section matches the current search
            // text and history.
            refreshEmptyState()
        })
        viewModel.coinNamesLiveData.observe(this, Observer {
            // The new history replaces the adapter's old one rather than being added to it.
            adapter.coinsHistory.clear()
            adapter.coinsHistory.addAll(it)
            refreshEmptyState()
        })
        binding.pullToRefresh.startRefresh()
    }

    companion object {

        /**
         * With the default true, a pick opens NewAddressFragment; with false it opens
         * SelectWithDrawlTypeFragment.
         */
        fun newInstance(toNewAddress: Boolean = true): WithdrawCurrencySelectionFragment {

            return WithdrawCurrencySelectionFragment().apply {
                val b = Bundle()
                b.putBoolean("new_address", toNewAddress)
                arguments = b
            }
        }

        /**
         * Sets only "from_htx". handleCurrencySelected checks this flag before "new_address", so a
         * pick opens WithdrawalHtxFragment.
         */
        fun newInstanceFromHtx(): WithdrawCurrencySelectionFragment {
            return WithdrawCurrencySelectionFragment().apply {
                val b = Bundle()
                b.putBoolean("from_htx", true)
                arguments = b
            }
        }
    }

    override val fragmentTag: String get() = WithdrawCurrencySelectionFragment::class.java.name

    override fun getStatusBarColor(): Int? = requireContext().getThemeColorOrNull(R.attr.design_contentBackground)

    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        binding.root.setPadding(0, statusBarHeight, 0, 0)
        binding.viewCoinsList.setPadding(
            binding.viewCoinsList.paddingLeft, binding.viewCoinsList.paddingTop, binding.viewCoinsList.paddingRight,
            navigationBarHeight
        )
    }

    fun handleCurrencySelected(currency: NewCurrency, addToHistory: Boolean) {
        var history: List<String>? = null
        if (addToHistory) {
            // Most recent selection first, at most 8 entries
            val name = currency.currency
            // Example: the history is [ETH, BTC, USDT] and BTC is picked. Removing BTC gives [ETH,
            // USDT], and inserting it at the front gives [BTC, ETH, USDT]. remove drops only the
            // first match, so a name already in the history is not duplicated.
            val recent = ArrayList<String>()
            recent.addAll(this.adapter.coinsHistory)
            recent.remove(name)
            recent.add(0, name)
            history = recent.subList(0, Math.min(8, recent.size))
            sharedPreferences.setWithdrawSelectedHistory(history)
        }
        val callback = onCurrencySelected
        // With no callback, the screen that opens next depends on the arguments the fragment was
        // created with.
        if (callback == null) {
            ViewUtils.hideKeyboard(binding.root)
            if (arguments?.getBoolean("from_htx", false) == true) {
                CommonController.replaceFragment?.invoke(WithdrawalHtxFragment.create(currency.currency))
            } else {
                if (arguments?.getBoolean("new_address") == true) {
                    CommonController.replaceFragment?.invoke(NewAddressFragment.newInstance(currency))
                } else {
                    CommonController.replaceFragment?.invoke(
                        SelectWithDrawlTypeFragment.create(
                            currency.currency,
                            currency.externalTransferEnabled
                        )
                    )
                }
            }
        } else {
            callback.invoke(currency)
            // Cleared before going back so that onDestroy does not call the callback a second time
            // with null.
            onCurrencySelected = null
            // The search text is reset, which makes the TextWatcher restore the full list before
            // the screen is popped.
            binding.etSearch.setText("")
            activity?.let { ViewUtils.hideKeyboard(it) }
            activity?.onBackPressed()
        }

        // The new history is published only after the navigation or callback. The
        // coinNamesLiveData observer then copies it into the adapter.
        if (history != null) {
            viewModel.coinNamesLiveData.setOrPostValue(history)
        }
    }

    val adapter: WithdrawalCurrencyAdapter get() = adapterLazy.value

    fun refreshEmptyState() {
        // The history section is shown only when the search box is empty and there is at least one
        // history entry.
        val isSearching = binding.etSearch.text.isNotEmpty()
        val noHistory = this.adapter.coinsHistory.isEmpty()
        val adapter = this.adapter
        adapter.showHistory = !(isSearching || noHistory)
        adapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tells a waiting caller that no currency was picked. It does nothing if a pick already
        // cleared the callback.
        onCurrencySelected?.invoke(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears view-model state whenever the view is torn down, while the fragment itself may
        // still exist.
        viewModel.clear()
    }

    override fun setUpViews() {
        binding.viewCoinsList.adapter = adapter
        currencyLayoutManager = LinearLayoutManager(binding.root.context)
        binding.viewCoinsList.layoutManager = currencyLayoutManager

        binding.ivFinish.setOnClickListener { activity?.onBackPressed() }
        binding.ivClear.setOnClickListener { binding.etSearch.setText("") }
        binding.ivHistory.setOnClickListener(DepositCoinListClickListener2(13))
        // A pull-down gesture calls viewModel.refresh; the spinner stops when refreshFlow emits.
        binding.pullToRefresh.setListener(object : PullToRefreshLayout.PullToRefreshListener {
            override fun onHeaderRefresh() {
                viewModel.refresh()
            }
        })
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as an empty search.
                val search = s?.toString() ?: ""
                binding.ivClear.visibility = if (search.isNotEmpty()) View.VISIBLE else View.GONE

                val value = viewModel.itemsLiveData.value
                // Starts as the full list (other, then transferable), which is what an empty
                // search shows. It is empty if no data has loaded yet.
                var combine: List<WithdrawalCurrencyItem> = value?.let {
                    val originList = ArrayList<WithdrawalCurrencyItem>()
                    originList.addAll(it.otherList)
                    originList.addAll(it.transferableList)
                    originList
                } ?: emptyList()

                if(value != null && search.isNotEmpty()) {
                    val transferList = value.transferableList.filter {
                        // Matching is a case-sensitive substring test on the currency code or the
                        // full name. For example, "BT" matches BTC but "bt" does not.
                        it.currency.currency.contains(search) || it.currency.fullName.contains(search)
                    }.sortedWith(
                        CurrencyItemComparator(search)
                    )

                    val otherList = value.otherList.filter {
                        it.currency.currency.contains(search) || it.currency.fullName.contains(search)
                    }.sortedWith(
                        CurrencyItemComparator(search)
                    )

                    // Filtered results list transferable items first, then the others, each group
                    // ordered by CurrencyItemComparator for the search text.
                    combine = ArrayList<WithdrawalCurrencyItem>().apply {
                        addAll(transferList)
                        addAll(otherList)
                    }
                }

                adapter.items = combine
                adapter.notifyDataSetChanged()
                refreshEmptyState()
                // Stops before changing the empty view when nothing has loaded or the last load
                // reported a network error, so the error view stays as it was.
                val latest = viewModel.itemsLiveData.value ?: return
                if(latest.networkError != null) return

                // An empty filtered result swaps the list for the same "no data" view that the
                // items observer uses.
                if(combine.isEmpty()) {
                    binding.viewCoinsList.setViewVisibility(false, true)
                    binding.llErrorContainer.setViewVisibility(true, true)
                    binding.ivError.setImageResource(R.drawable.svg_market_no_data)
                    binding.tvError.setText(R.string.empty_view_no_data)
                } else {
                    binding.viewCoinsList.setViewVisibility(true, true)
                    binding.llErrorContainer.setViewVisibility(false, true)
                }
            }

        })
    }

}
