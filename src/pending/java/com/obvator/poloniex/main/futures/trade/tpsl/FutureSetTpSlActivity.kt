package com.obvator.poloniex.main.futures.trade.tpsl

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.model.FutureOriginalDepthEntity
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.obvator.poloniex.databinding.ActivityFutureSetTpSlBinding
import com.obvator.poloniex.main.futures.trade.FuturesTradeUtilsKt
import com.obvator.poloniex.main.futures.trade.tpsl.bean.TpSlPlaceOrderConfigItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.math.BigDecimal

class FutureSetTpSlActivity : AppCompatActivity() {

    private var configItem: TpSlPlaceOrderConfigItem? = null
    private var symbolInfo: KuMexInfo? = null
    private var limitPrice: BigDecimal? = null
    private var marketPrice: BigDecimal? = null
    private var ready = false

    private var viewBinding: ActivityFutureSetTpSlBinding? = null

    /**
     * Throws if read while viewBinding is null.
     */
    private val binding: ActivityFutureSetTpSlBinding get() = viewBinding!!

    // Collects the flow while the owner is at least in the given state; the action gets the repeating scope
    private fun <T> observeFlow(
        lifecycleOwner: LifecycleOwner,
        state: Lifecycle.State,
        flow: Flow<T>,
        action: suspend CoroutineScope.(T) -> Unit
    ) {
        lifecycleOwner.lifecycleScope.launch {
            // Collection stops when the owner drops below the state and restarts from scratch when
            // it returns.
            lifecycleOwner.repeatOnLifecycle(state) {
                // collectLatest cancels a still-running action when a newer value arrives.
                flow.collectLatest { value -> action(this, value) }
            }
        }
    }

    private fun showMarketPrice(price: BigDecimal) {
        // Falls back to 2 and 8 decimal places until symbol info is loaded.
        binding.tvMarketPrice.text = MoneyFormatter.formatCrypto(
            binding.root.context,
            price,
            symbolInfo?.contractPricePrecision() ?: 2,
            symbolInfo?.contractPricePrecision() ?: 8,
            false,
            false
        )
    }

    private fun onDepthUpdated(data: FutureOriginalDepthEntity) {
        val bids = data.bids
        val asks = data.asks
        // Uses level "1" of each side and its first element as the price; a missing level sets the
        // price back to null. toString keeps the exact decimal text.
        limitPrice = bids?.get("1")?.let { BigDecimal(it[0].toString()) }
        marketPrice = asks?.get("1")?.let { BigDecimal(it[0].toString()) }
        binding.takeProfitView.setOrderPrice(getEffectivePrice())
        binding.stopLossView.setOrderPrice(getEffectivePrice())
        configItem?.let { item ->
            if (item.presetAmount == null) {
                val amountText = symbolInfo?.getAmountShowWithoutUnit(BigDecimal(item.amount), getEffectivePrice(), true)
                val amountUnit = symbolInfo?.let {
                    FuturesTradeUtilsKt.getAmountUnitText(
                        binding.root, "getContext(...)",
                        it
                    )
                }
                binding.tvAmount.text = "$amountText $amountUnit"
            }
            val hasTp = item.hasTakeProfit
            val hasSl = item.hasStopLoss
            if (hasTp || hasSl) {
                // Config-driven take-profit and stop-loss values are applied only once per time
                // ready is set; resetting it means later depth updates refresh only the order
                // price.
                if (ready) {
                    setTpSlFromConfig(item)
                    binding.takeProfitView.setOrderPrice(getEffectivePrice())
                    binding.stopLossView.setOrderPrice(getEffectivePrice())
                    binding.takeProfitView.updateView()
                    binding.stopLossView.updateView()
                    ready = false
                }
            }
        }
    }

    private fun setTpSlFromConfig(item: TpSlPlaceOrderConfigItem) {
    }

    private fun getEffectivePrice(): BigDecimal {
        return BigDecimal.ZERO
    }
}
