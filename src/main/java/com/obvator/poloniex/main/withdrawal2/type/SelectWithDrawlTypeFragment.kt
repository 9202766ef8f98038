/*
 * Shows a screen where the user picks one of four withdrawal routes for a single currency. The
 * currency name and an initial external-transfer flag come from the Bundle that create builds. The
 * flag is applied to the third row at once. State is then seeded from the cached currency list,
 * and the view model starts observing that currency. Two flows derived from view model state,
 * collected only while the view is started, toggle the tip and re-apply the third row's styling
 * whenever their values change.
 */
package com.obvator.poloniex.main.withdrawal2.type

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentSelectWithdrawalTypeBinding
import com.obvator.poloniex.main.deposit2.coinlist.DepositCoinListClickListener2
import com.obvator.poloniex.main.futures.trial.ActionClickListener
import com.belbetor.common.BaseLazyLoadFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SelectWithDrawlTypeFragment :
    BaseLazyLoadFragment<FragmentSelectWithdrawalTypeBinding, SelectWithDrawlTypeViewModel>(
        inflate = FragmentSelectWithdrawalTypeBinding::inflate
    ) {

    companion object {
        private const val CURRENCY_NAME = "CURRENCY_NAME"
        private const val EXTERNAL_TRANSFER_ENABLED = "EXTERNAL_TRANSFER_ENABLED"

        /**
         * Use this factory so the arguments exist; without them setUpViews falls back to an empty
         * name and a false flag.
         */
        fun create(currencyName: String, externalTransferEnabled: Boolean = false): SelectWithDrawlTypeFragment {
            val fragment = SelectWithDrawlTypeFragment()
            val bundle = Bundle().apply {
                putString(CURRENCY_NAME, currencyName)
                putBoolean(EXTERNAL_TRANSFER_ENABLED, externalTransferEnabled)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun loadLazily() {
        // mapNotNull drops states where whiteListOnly is unset, and distinctUntilChanged skips
        // repeats, so the tip is only touched when the flag actually flips.
        val whiteListOnlyFlow = viewModel.state.mapNotNull { it.whiteListOnly }
            .distinctUntilChanged()
        lifecycleScope.launch {
            // repeatOnLifecycle cancels collection below STARTED and restarts it on return, so
            // binding is only written while the view is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                whiteListOnlyFlow.collectLatest {
                    binding.tip.visibility = if (it) View.VISIBLE else View.GONE
                }
            }
        }

        val externalTransferEnabledFlow = viewModel.state.map { it.externalTransferEnabled }
            .filterNotNull()
            .distinctUntilChanged()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                externalTransferEnabledFlow.collectLatest { enabled ->
                    updateExternalTransferState(enabled)
                }
            }
        }
    }

    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        binding.root.setPadding(0, statusBarHeight, 0, navigationBarHeight)
    }

    /**
     * Enabled shows htxFree, hides htxDisable, enables the row and uses the _kuang background;
     * disabled reverses each of these, so the row ignores clicks.
     */
    fun updateExternalTransferState(enabled: Boolean) {
        if (enabled) {
            binding.htxFree.visibility = View.VISIBLE
            binding.htxDisable.visibility = View.GONE
            binding.clWithdrawalHtx.isEnabled = true
            binding.clWithdrawalHtx.setBackgroundResource(R.drawable.bg_light_gray200_dark700_corner_8_kuang)
        } else {
            binding.htxFree.visibility = View.GONE
            binding.htxDisable.visibility = View.VISIBLE
            binding.clWithdrawalHtx.isEnabled = false
            binding.clWithdrawalHtx.setBackgroundResource(R.drawable.bg_light_gray200_dark700_corner_8)
        }
    }

    override fun setUpViews() {
        val currentCurrencyName = arguments?.getString(CURRENCY_NAME, "") ?: ""
        val externalTransferEnabled = arguments?.getBoolean(EXTERNAL_TRANSFER_ENABLED, false) ?: false
        
        // Runs before any state emission, so the row reflects the argument value immediately.
        updateExternalTransferState(externalTransferEnabled)
        
        // Seed the transfer flag from the cached currency list before observing updates
        viewModel.newCurrencyManager.currencies.toList().find { it.currency.equals(currentCurrencyName) }?.let { currency ->
            viewModel.mutableState.update { 
                // For example, a cached entry with externalTransferEnabled true overrides an
                // argument of false, and the collector re-enables the row; with no match, state is
                // left as it was.
                it.copy(externalTransferEnabled = currency.externalTransferEnabled)
            }
        }
        
        // Launched in the view model's scope rather than the view's, so it is not cancelled when
        // this view is destroyed.
        viewModel.viewModelScope.launch {
            viewModel.observeExternalTransferEnabled(currentCurrencyName)
        }
        
        binding.ivHistory.setOnClickListener(DepositCoinListClickListener2(13))

        binding.ivFinish.setOnClickListener(ActionClickListener(this, 25))

        // The final argument, 0 to 3, tells the shared listener which row was tapped; all four
        // rows pass the same currency name.
        binding.clChainWithdrawl.setOnClickListener(SelectWithDrawlTypeClickListener(this, currentCurrencyName, 0))

        binding.clInnerTransfer.setOnClickListener(SelectWithDrawlTypeClickListener(this, currentCurrencyName, 1))

        binding.clWithdrawalHtx.setOnClickListener(SelectWithDrawlTypeClickListener(this, currentCurrencyName, 2))

        binding.clAddressBook.setOnClickListener(SelectWithDrawlTypeClickListener(this, currentCurrencyName, 3))
    }

}
