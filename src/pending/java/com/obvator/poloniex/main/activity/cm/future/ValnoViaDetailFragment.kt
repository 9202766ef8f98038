package com.obvator.poloniex.main.activity.cm.future

import androidx.lifecycle.lifecycleScope
import com.velrivex.design.utils.MoneyFormatter
import com.jallelor.sdk.a_2
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ValnoViaDetailControllerBinding
import com.obvator.poloniex.main.futures.record.bean.ValnoViaListItem
import com.belbetor.common.BaseFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.l
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class ValnoViaDetailFragment : BaseFragment<ValnoViaDetailVM, ValnoViaDetailControllerBinding>() {

    var item: ValnoViaListItem? = null

    override fun observeData() {
        // Fill type: tint and label the side text as buy or sell
        lifecycleScope.launch {
            // A null fill type is filtered out, so the label keeps its last value instead of being
            // cleared.
            viewModel.state.mapNotNull { it.fillType }.l().collectLatest { fillType ->
                val itemModel = item ?: return@collectLatest
                if (itemModel.isBuy) {
                    a_2.v(binding.root, "getContext(...)", R.attr.design_greenLine, R.color.design_GRN900, binding.tvFillType)
                    a_2.A(getOrderTypeText(fillType), " ", getString(R.string.buy), binding.tvFillType)
                } else {
                    a_2.v(binding.root, "getContext(...)", R.attr.design_redLine, R.color.design_RED900, binding.tvFillType)
                    a_2.A(getOrderTypeText(fillType), " ", getString(R.string.sell), binding.tvFillType)
                }
            }
        }
        // Total amount in the settlement currency
        lifecycleScope.launch {
            viewModel.state.mapNotNull { it.totalAmount }.l().collectLatest { totalAmount ->
                val context = binding.root.context
                // Minimum and maximum are both 4, so the total always shows exactly four decimal
                // places.
                binding.tvTotalAmount.text = MoneyFormatter.format(
                    context,
                    totalAmount,
                    viewModel.settleCurrency,
                    MoneyFormatter.CurrencyType.CRYPTO,
                    MoneyFormatter.MoneyFormat.SYMBOL,
                    minFractionDigits = 4,
                    maxFractionDigits = 4
                )
            }
        }
    }
}
