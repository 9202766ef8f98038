/*
 * Shows a searchable list of currencies and returns the one the user taps to the hosting activity
 * as its result. observeData loads the view model's currencies, either from currencyManager
 * without delisted or geofenced entries or via getCurrencies when the manager holds none, and
 * publishes them as showCurrencies. A state collector copies showCurrencies into the adapter.
 * setUpViews makes each search text change rebuild showCurrencies from the full currencies list,
 * and swaps the list for an error container whenever the adapter is empty. Tapping a row calls
 * selectCurrency, which stores the currency under the "currency" extra with RESULT_OK and then
 * navigates back.
 */
package com.obvator.poloniex.main.withdrawal.settings

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.databinding.DesignItemCoinSearchBinding
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.setOnClickAction
import com.velrivex.design.extensions.textChanges
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.utils.setViewVisibility
import com.velrivex.poloniex.domain.model.NewCurrency
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.WhitelistCoinSearchControllerBinding
import com.belbetor.common.BaseFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class WhitelistCoinSearchFragment :
    BaseFragment<WhitelistCoinSearchControllerBinding, WhitelistCoinSearchVM>(
        WhitelistCoinSearchControllerBinding::inflate
    ) {

    companion object {
        const val initialCode = 0
    }

    override fun getStatusBarColor(): Int? {
        return getThemeColorOrNull(
            requireContext(),
            R.attr.design_contentBackground
        )
    }

    /**
     * The keyboard is hidden first. A null currency sets no result but still navigates back.
     */
    fun selectCurrency(currency: NewCurrency?) {
        activity?.let { fragmentActivity ->
            ViewUtils.hideKeyboard(fragmentActivity)
        }
        activity?.let { fragmentActivity ->
            if (currency != null) {
                val result = Intent()
                // This putExtra call only compiles if NewCurrency is Parcelable or Serializable,
                // and the caller reads it back under the key "currency".
                result.putExtra("currency", currency)
                fragmentActivity.setResult(Activity.RESULT_OK, result)
            }
        }
        // Back runs after setResult, so if it finishes the activity, the result is already
        // attached.
        activity?.onBackPressed()
    }

    override fun observeData() {

        lifecycleScope.launch {
            // Each emission replaces the adapter contents wholesale. notifyDataSetChanged also
            // fires the observer registered in setUpViews, which toggles the empty view.
            viewModel.state.map { it.showCurrencies }.collectLatest {
                adapter.items.clear()
                adapter.items.addAll(it)
                adapter.notifyDataSetChanged()
            }
        }

        viewModel.apply {
            // toList takes a snapshot, so later changes in the manager do not alter this list.
            val currencies = currencyManager.currencies.toList()
            if (currencies.isEmpty()) {
                getCurrencies()
            } else {
                // Comparing with == false keeps only entries whose flag is exactly false.
                var newCurrencies = currencies.filter { it.delisted == false && it.isGeofenced == false }
                viewModel.currencies = newCurrencies
            }
            // This runs in both branches. When getCurrencies was just called, it publishes
            // whatever currencies holds at that moment.
            updateState { it.copy(showCurrencies = this.currencies) }
        }
    }

    override fun setUpViews() {

        // Pops the parent fragment's child back stack. Without a parent fragment, the click does
        // nothing.
        binding.cancelButton.setOnClickListener {
            parentFragment?.let {
                it.childFragmentManager.popBackStack()
            } ?: return@setOnClickListener
        }

        lifecycleScope.launch {
            binding.searchWidget.viewInput.textChanges()
                .collectLatest {
                    val filter = it.toString()
                    viewModel.apply {
                        val newList = mutableListOf<NewCurrency>()
                        // Filtering always starts from the full currencies list, so deleting
                        // characters widens the results again. An empty query matches every entry,
                        // because contains("") is true. Typing "bt" keeps "BTC" through the
                        // case-insensitive code match.
                        currencies.forEach {
                            if (it.currency.contains(filter, true) || it.fullName.contains(filter, true)) {
                                newList.add(it)
                            }
                        }
                        updateState { state -> state.copy(showCurrencies = newList) }
                    }
                }
        }

        binding.coinList.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(binding.root.context)
            // The optional "code" argument names the currently chosen currency, which the adapter
            // highlights.
            val code: String? = arguments?.getString("code")
            adapter.currencyCode = code
            recyclerView.adapter = adapter
        }
        // The adapter is a fragment field that outlives each setUpViews call. Unregistering the
        // previous observer keeps a single observer toggling the views.
        dataObserver?.let { adapter.unregisterAdapterDataObserver(it) }
        adapter.registerAdapterDataObserver(
            object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    // An empty list shows the error container in place of the list.
                    if(adapter.items.size <= 0) {
                        binding.errorContainer.root.setViewVisibility(true, true)
                        binding.coinList.setViewVisibility(false, true)
                    } else {
                        binding.errorContainer.root.setViewVisibility(false, true)
                        binding.coinList.setViewVisibility(true, true)
                    }
                }
            }.also { dataObserver = it })
    }

    private var dataObserver: RecyclerView.AdapterDataObserver? = null

    val adapter = Adapter()

    inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var currencyCode: String? = null
        val items = mutableListOf<NewCurrency>()

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is CurrencyViewHolder) {
                holder.apply {
                    binding.let { binding ->
                        val root = binding.root
                        val code = binding.code
                        val fullName = binding.fullName
                        val context = root.context
                        items[position].let { currency ->
                            val selected: Boolean = currency.currency == currencyCode
                            code.text = currency.currency
                            fullName.text = currency.fullName
                            // Selected rows use the green line colour for both texts. Other rows
                            // use the text900 and text600 shades.
                            code.setTextColor(getThemeColor(if (selected) R.attr.design_greenLine else R.attr.design_text900, context, if (selected) R.color.design_GRN900 else R.color.design_GRY900))
                            fullName.setTextColor(getThemeColor(if (selected) R.attr.design_greenLine else R.attr.design_text600, context, if (selected) R.color.design_GRN900 else R.color.design_GRY600))
                            fullName.isChecked = selected
                            root.setOnClickAction { selectCurrency(currency) }
                        }
                    }
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return DesignItemCoinSearchBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).let {
                CurrencyViewHolder(it)
            }
        }
    }

    inner class CurrencyViewHolder(val binding: DesignItemCoinSearchBinding) :
        RecyclerView.ViewHolder(binding.root)
}
