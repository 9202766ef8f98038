/*
 * A search screen for choosing a payment method. Each edit in the search box is passed to the view
 * model as a filter query, and a list adapter is fed from the view model's state. Three coroutines
 * collect while the view is at least STARTED: one turns one-off effects into toasts or a back
 * navigation, one diffs each new list into the adapter, and one clears the list on a network
 * error. Both list collectors replace `searchAdapter.payMethods` and reuse one error container, so
 * whichever emits last decides what is shown.
 */
package com.obvator.poloniex.main.otc.features.payments

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentSelectPaymentMethodBinding
import com.obvator.poloniex.main.mfa.MfaResultManager
import com.obvator.poloniex.main.nts.trade.util.NTSTradeHelper
import com.obvator.poloniex.main.otc.features.adapter.SearchPaymentMethodAdapter
import com.obvator.poloniex.main.otc.features.viewmodel.SelectPayMethodViewModel
import com.belbetor.common.BaseFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class SelectPaymentMethodFragment :
    BaseFragment<FragmentSelectPaymentMethodBinding, SelectPayMethodViewModel>(
        FragmentSelectPaymentMethodBinding::inflate
    ) {

    @Inject
    lateinit var mfaResultManager: MfaResultManager

    /**
     * Built on first access and shared by both list collectors, whose diffs start from the list it
     * currently holds.
     */
    private val searchAdapter by lazy {
        SearchPaymentMethodAdapter(MultiActionCallback(0))
    }

    override fun getStatusBarColor(): Int? =
        requireContext().getThemeColorOrNull(R.attr.design_contentBackground)

    /**
     * Top padding keeps content below the status bar, and bottom padding on the list lets its last
     * row scroll clear of the navigation bar.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        binding.root.setPadding(0, statusBarHeight, 0, 0)
        binding.recyclerView.updatePadding(bottom = navigationBarHeight)
    }

    override fun observeData() {
        val effectsOwner = viewLifecycleOwner
        // Collection is bound to the view lifecycle and stops below STARTED, so the binding is
        // never touched while the view is stopped or destroyed.
        effectsOwner.lifecycleScope.launch {
            effectsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // With `collectLatest`, a new effect cancels work still running for the previous
                // one. Effect types other than these two are ignored.
                viewModel.effects.collectLatest {
                    when (it) {
                        is C2CPaymentEffect.OperationEffect -> {
                            if (it.success) {
                                PoloToast.show(
                                    binding.root.context,
                                    binding.root.context.getString(R.string.operation_success),
                                    PoloToast.Duration.SHORT,
                                    R.drawable.design_svg_polotoast_positive
                                )
                            } else {
                                PoloToast.show(
                                    binding.root.context,
                                    binding.root.context.getString(R.string.operation_failed),
                                    PoloToast.Duration.SHORT,
                                    R.drawable.design_svg_polotoast_negative
                                )
                            }
                        }
                        is C2CPaymentEffect.QuitEffect -> activity?.onBackPressed()
                        else -> {}
                    }
                }
            }
        }

        // Only non-null lists that differ by equality from the last one get through, so state
        // changes to other fields cause no rediff.
        val dataListFlow = viewModel.state.mapNotNull { it.dataList }.distinctUntilChanged()
        val dataListOwner = viewLifecycleOwner
        dataListOwner.lifecycleScope.launch {
            dataListOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                dataListFlow.collectLatest {
                    // The diff compares the adapter's current list with the new one, on the main
                    // thread.
                    val result = DiffUtil.calculateDiff(
                        SearchPaymentMethodAdapter.DiffCallback(
                            searchAdapter.payMethods,
                            it
                        )
                    )
                    // The list is swapped before the updates are dispatched, so rows bound during
                    // the dispatch read the new data.
                    searchAdapter.payMethods = it
                    result.dispatchUpdatesTo(searchAdapter)
                    // Each new result is shown from its first item rather than the old scroll
                    // position.
                    binding.recyclerView.scrollToPosition(0)
                    // The container here is the same one the network-error collector uses, with a
                    // no-results image and hint instead.
                    if (it.isEmpty()) {
                        binding.llErrorContainer.isVisible = true
                        binding.ivError.setImageResource(R.drawable.svg_market_no_data)
                        binding.tvHint.setText(R.string.no_result_found)
                    } else {
                        binding.llErrorContainer.isVisible = false
                    }
                }
            }
        }

        // Only a non-null error that differs from the previous one is handled, so the same error
        // value arriving twice in a row is not shown again.
        val netErrorFlow = viewModel.state.mapNotNull { it.netError }.distinctUntilChanged()
        val netErrorOwner = viewLifecycleOwner
        netErrorOwner.lifecycleScope.launch {
            netErrorOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                netErrorFlow.collectLatest {
                    // Diffing to an empty list removes every row, so a list of 5 methods becomes 5
                    // removals.
                    val emptyMethods = emptyList<com.velrivex.poloniex.domain.model.otc.OtcPayMethod>()
                    val result = DiffUtil.calculateDiff(
                        SearchPaymentMethodAdapter.DiffCallback(
                            searchAdapter.payMethods,
                            emptyMethods
                        )
                    )
                    searchAdapter.payMethods = emptyMethods
                    result.dispatchUpdatesTo(searchAdapter)
                    binding.llErrorContainer.isVisible = true
                    binding.ivError.setImageResource(R.drawable.svg_no_wifi)
                    binding.tvHint.setText(R.string.no_network)
                }
            }
        }
    }

    override fun setUpViews() {
        binding.tvCancel.setOnClickListener { activity?.onBackPressed() }
        // Setting empty text fires `afterTextChanged` with "", which hides this icon and filters
        // with an empty query.
        binding.ivClearIcon.setOnClickListener { binding.etSearch.setText("") }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                NTSTradeHelper.updateInputStyle(binding.etSearch, reset = false)

                val query = editable.toString()
                if (query.isEmpty()) {
                    binding.ivClearIcon.visibility = View.GONE
                } else {
                    binding.ivClearIcon.visibility = View.VISIBLE
                }

                // Every edit triggers a new filter, with no delay between keystrokes.
                viewModel.filterPayMethods(query)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context)
        binding.recyclerView.adapter = searchAdapter

        // This requests the initial list. The result arrives through the state flows collected in
        // `observeData`.
        viewModel.getPaymentMethodList()
    }
}
