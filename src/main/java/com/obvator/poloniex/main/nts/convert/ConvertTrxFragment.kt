/*
 * Lists currencies that can be converted to TRX, along with the received amount, the fee, the
 * selected count and an empty-state message. setUpViews wires the toolbar, list adapter, convert
 * button, select-all checkbox and amount tap to handler objects built around this fragment.
 * observeData starts five collectors on the view model's state, and each one reacts only to its
 * own field when that field is non-null and has changed. After that, it resets the selection and
 * requests a session.
 */
package com.obvator.poloniex.main.nts.convert

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.setAbsoluteSize
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ConvertTrxControllerBinding
import com.obvator.poloniex.main.me.MeResultHandler
import com.belbetor.common.BaseFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class ConvertTrxFragment :
    BaseFragment<ConvertTrxControllerBinding, ConvertTrxVM>(ConvertTrxControllerBinding::inflate) {

    lateinit var adapter: ConvertTrxAdapter
    val selectAllListener = SelectAllListener(this)

    @Inject
    lateinit var customerManager: CustomerManager


    override fun getStatusBarColor() = requireContext().getThemeColorOrNull(R.attr.design_light_white__dark_gray900)
    /**
     * Pads the root by the system bar heights so the toolbar and convert button are not drawn
     * under the status or navigation bar.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        binding.root.setPadding(0, statusBarHeight, 0, navigationBarHeight)
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setUpViews() {
        binding.toolbar.setupToolbar(
            toolbarMode = ToolbarMode.BACK,
            menuResId = R.menu.deposit,
            onMenuItemClicked = { MeResultHandler(7)(it.itemId) as Boolean },
            onNavigationClicked = ConvertTrxActions(this, 1)
        )
        // observeData reads adapter.currencies, so this lateinit must be assigned before the first
        // currencies value is collected, or access throws.
        adapter = ConvertTrxAdapter(ConvertTrxCallback(this, 0), ConvertTrxResultHandler(this, 0))
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter

        binding.convertButton.isEnabled = false
        ViewUtils.onClick(binding.convertButton, ConvertTrxActions(this, 0))
        binding.selectAllCheckBox.setOnCheckedChangeListener(selectAllListener)
        ViewUtils.onClick(binding.tvAmount, ConvertTrxActions(this, 2))
    }

    override fun observeData() {
        lifecycleScope.launch {
            // collectLatest cancels an unfinished update when a newer list arrives, and
            // distinctUntilChanged skips lists equal to the previous one.
            viewModel.state.mapNotNull { it.currencies }.distinctUntilChanged().collectLatest { currencies ->
                val oldList = adapter.currencies
                // The copy keeps the adapter's list separate from the list held in state, while
                // oldList still holds the previous contents for the diff.
                val newList = ArrayList(currencies)
                val result = DiffUtil.calculateDiff(adapter.ConvertDiffCallback(oldList, newList))
                // The new list is swapped in before dispatching, so the adapter's item count
                // already matches the insert and remove notifications it receives.
                adapter.currencies = newList
                result.dispatchUpdatesTo(adapter)

                // An empty list hides the RecyclerView and shows the empty layout, whose text is
                // chosen by the convertDisabled collector.
                if (currencies.size > 0) {
                    binding.list.visibility = View.VISIBLE
                    binding.layoutEmpty.root.visibility = View.GONE
                } else {
                    binding.list.visibility = View.GONE
                    binding.layoutEmpty.root.visibility = View.VISIBLE
                }
            }
        }

        lifecycleScope.launch {
            viewModel.state.mapNotNull { it.receivedAmount }.distinctUntilChanged().collectLatest { amount ->
                binding.tvAmount.text = SpannableStringBuilder()
                    .append(SpannableString(FormatUtils.formatDecimalDigits(amount.toDouble(), 8, 2)).apply {
                        // Only the number is enlarged to 22sp; the appended "TRX" keeps the text
                        // view's own size.
                        setAbsoluteSize(ViewUtils.spToPixels(22F))
                    })
                    .append("TRX")
            }
        }

        lifecycleScope.launch {
            viewModel.state.mapNotNull { it.fee }.distinctUntilChanged().collectLatest { fee ->
                binding.tvFee.text = getString(R.string.convert_fee,
                    FormatUtils.formatDecimalDigits(fee.toDouble(), 8, 2) + " TRX",
                    FormatUtils.percent4.format(viewModel.state.value.convertConfig?.fee?.toDoubleOrNull() ?: 0.0))
            }
        }

        lifecycleScope.launch {
            viewModel.state.mapNotNull { it.checkedCount }.distinctUntilChanged().collectLatest { count ->
                binding.tvSelected.text = getString(R.string.coin_selected_count, count)
            }
        }

        lifecycleScope.launch {
            viewModel.state.mapNotNull { it.convertDisabled }.distinctUntilChanged().collectLatest { disabled ->
                if (disabled) {
                    // This changes only the empty-state message; it does not touch the list or the
                    // convert button.
                    binding.tvEmpty.text = getString(R.string.convert_disabled)
                } else {
                    binding.tvEmpty.text = getString(R.string.empty_view_no_data)
                }
            }
        }

        // Reset the selection state, then load the session
        binding.selectAllCheckBox.isChecked = false
        viewModel.updateState { MeResultHandler(8)(it) as ConvertTrxVM.UiState }
        // An empty list clears any ids left from an earlier visit, so checked rows and the count
        // start from nothing.
        viewModel.setSelectedIds(ArrayList())
        viewModel.getSession()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
