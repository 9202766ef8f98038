/*
 * Serves as a two-argument function object whose behaviour is fixed by type when it is built. Type
 * 0 follows a selection change: it enables the convert button only when something is selected,
 * pushes the ids to the view model, and re-syncs the select-all checkbox. Other types treat the
 * arguments as an error code and message, stop the button's loading state, and show an error
 * toast.
 */
package com.obvator.poloniex.main.nts.convert

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import kotlin.jvm.functions.Function2

// type 0: an item's selection changed; any other type: a convert request failed
class ConvertTrxCallback(
    val fragment: ConvertTrxFragment,
    val type: Int
) :
    Function2<String, Any, Unit> {
    /**
     * requireContext throws if the fragment is not attached when invoke runs.
     */
    private val context get() = fragment.requireContext()
    override fun invoke(p1: String, p2: Any) {
        when (type) {
            0 -> {
                // Only asserts the type; the Boolean is not read further.
                p2 as Boolean
                val binding = fragment.binding
                val viewModel = fragment.viewModel
                binding.convertButton.isEnabled = !fragment.adapter.selectedIds.isNullOrEmpty()
                viewModel.setSelectedIds(fragment.adapter.selectedIds)
                binding.selectAllCheckBox.apply {
                    // Detaching the listener keeps this programmatic change from firing
                    // SelectAllListener, which would replace the whole selection. The listener is
                    // reattached after the assignment.
                    setOnCheckedChangeListener(null)
                    // Checked only when every enabled currency is among the selected ids
                    isChecked = if (viewModel.selectedCurrencyIds.size > 0) {
                        val currencies = viewModel.state.value.currencies
                        // A null list gives false. An empty set of enabled currencies gives true
                        // whenever any ids are selected.
                        if (currencies != null) {
                            currencies.filter { it.enable }
                                .all { viewModel.selectedCurrencyIds.contains(it.currencyId) }
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                    setOnCheckedChangeListener(fragment.selectAllListener)
                }
            }

            else -> {
                val errorCode = p1
                var errorMsg = p2 as String
                fragment.binding.convertButton.stopLoading()
                // Code "-2" swaps the server message for the single-transaction limit text, for
                // example "500 USDT" when singleTransLimit is 500.
                if (errorCode == "-2") {
                    val config = fragment.viewModel.state.value.convertConfig
                    errorMsg = fragment.getString(
                        R.string.convert_bigger_than_limit,
                        "${config?.singleTransLimit} USDT",
                    )
                }
                PoloToast.show(context, errorMsg, iconId = R.drawable.design_ic_toast_error)
            }
        }

    }
}
