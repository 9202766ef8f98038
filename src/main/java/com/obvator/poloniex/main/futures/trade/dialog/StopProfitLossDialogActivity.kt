/*
 * Shows a dialog-styled screen where the user sets or cancels a take-profit and a stop-loss
 * trigger for one futures position. onCreate reads the position and contract info from intent
 * extras and subscribes the view model to ticker updates for the contract symbol. It then fills
 * two price inputs; whether each side already has an order decides if that side is editable or
 * read-only with a cancel link. Edits and taps go to the view model as actions; the confirm button
 * is re-checked through hasInputValue after each edit and each new state. The view model's
 * Finished effect closes the screen, and onDestroy drops the symbol subscription when one was
 * named.
 */
package com.obvator.poloniex.main.futures.trade.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.TextUtil
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.PositionEntity
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.velrivex.poloniex.domain.utils.extensions.intOrDefault
import com.velrivex.poloniex.domain.utils.extensions.wrapWithColorFont
import com.velrivex.poloniex.domain.utils.extensions.xbtToBtc
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ActivityDialogStopProfitLossBinding
import com.obvator.poloniex.main.futures.trade.utils.calculateExtraMargin
import com.belbetor.common.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import java.math.BigDecimal

class StopProfitLossDialogActivity : BaseActivity<ActivityDialogStopProfitLossBinding, StopProfitLossViewModel>(
    ActivityDialogStopProfitLossBinding::inflate
) {

    companion object {
        private const val EXTRA_POSITION_ENTITY = "param_position"

        private const val EXTRA_KUMEXINFO = "param_kumexinfo"

        private const val EXTRA_ISTRADER = "param_istrader"

        /**
         * A null isTrader is stored as a boxed null, which getBooleanExtra in onCreate reads as
         * its default true.
         */
        fun newIntent(context: Context, positionEntity: PositionEntity?, kuMexInfo: KuMexInfo?, isTrader: Boolean? = null): Intent {
            return Intent(context, StopProfitLossDialogActivity::class.java).apply {
                putExtra(EXTRA_POSITION_ENTITY, positionEntity)
                putExtra(EXTRA_KUMEXINFO, kuMexInfo)
                putExtra(EXTRA_ISTRADER, isTrader)
            }
        }
    }

    /**
     * Assigned once in onCreate from the intent extras; stays null when an extra is missing or
     * holds another type.
     */
    var position: PositionEntity? = null
    var kuMexInfo: KuMexInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.statusBarColor = Color.TRANSPARENT
        // On API 35 and above, insets are requested again after the root has been posted, so they
        // are applied once the view is attached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            binding.root.post {
                binding.root.requestApplyInsets()
            }
        }

        lifecycleScope.launch {
            // repeatOnLifecycle cancels collection when the screen stops and restarts it on start,
            // so finish() only runs while the screen is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effects.collect { effect ->
                    if (effect == StopProfitLossEffect.Finished) finish()
                }
            }
        }

        // States without data are dropped, and distinctUntilChanged passes only data that differs
        // from the last by equals, so the confirm check reruns only on real changes.
        val dataFlow = viewModel.state.mapNotNull {
            it.data
        }.distinctUntilChanged()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                dataFlow.collect {
                    binding.btnConfirm.isEnabled = hasInputValue()
                }
            }
        }

        // API 33 and above use the typed overload; older levels use the untyped call with a safe
        // cast, so a wrong type yields null instead of throwing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            position = intent.getParcelableExtra(EXTRA_POSITION_ENTITY, PositionEntity::class.java)
            kuMexInfo = intent.getParcelableExtra(EXTRA_KUMEXINFO, KuMexInfo::class.java)
        } else {
            position = intent.getParcelableExtra<Parcelable>(EXTRA_POSITION_ENTITY) as? PositionEntity
            kuMexInfo = intent.getParcelableExtra<Parcelable>(EXTRA_KUMEXINFO) as? KuMexInfo
        }

        viewModel.run {
            // With no contract info the symbol is empty; onDestroy skips unsubscribe in that case.
            this.symbol = kuMexInfo?.symbol ?: ""
            futureWebSocketRepository.subscribe(this.symbol)
            // The same callback class runs in filter mode to pick which ticker payloads pass, then
            // in deliver mode on the main thread; errors go to an empty handler, and the
            // subscription is kept in the view model's disposables.
            futureWebSocketRepository.observeTicker(this.symbol).filter {
                StopProfitLossTickerCallback(this, StopProfitLossTickerCallback.TYPE_PAYLOAD_FILTER)(it) as Boolean
            }.observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    StopProfitLossTickerCallback(this, StopProfitLossTickerCallback.TYPE_PAYLOAD_DELIVER)(it)
                }, {
                }).addTo(disposables)

            // Default true when the extra is absent; only when it is false is the position id kept
            // as the order id.
            this.crossMargin = intent.getBooleanExtra(EXTRA_ISTRADER, true)
            if (!this.crossMargin) {
                this.orderId = position?.id
            }
        }

        binding.apply {
            // The contract's price precision is passed twice: one argument falls back to 2, the
            // other to intOrDefault's default.
            tvEntryPrice.text = MoneyFormatter.format(root.context, position?.avgEntryPrice,
                kuMexInfo?.sCcy.xbtToBtc().orEmpty(),
                MoneyFormatter.CurrencyType.CRYPTO,
                MoneyFormatter.MoneyFormat.SYMBOL,
                true,
                kuMexInfo?.contractPricePrecision() ?: 2,
                kuMexInfo?.contractPricePrecision().intOrDefault()
            )
            stopProfitPercentView.apply {
                this.stop = true
                mBinding.tvPercent50.text = "50%"
                mBinding.tvPercent100.text = "100%"
                mBinding.tvPercent150.text = "150%"
                mBinding.tvPercent200.text = "200%"
            }
            // For example, a long at leverage 10 gives the long label followed by "10 X".
            val leverageText = (if (position?.isBuyMore() == true) {
                root.context.getString(R.string.contract_long)
            } else {
                root.context.getString(R.string.contract_short)
            }) + position?.realLeverage?.toPlainString() + " X"
            // leverageText is the suffix of symbolText, so only the direction and leverage part is
            // colored: green for long, red for short, with a fixed color when the theme lacks the
            // attribute.
            val symbolText = kuMexInfo?.showSymbol(root.context) + " " + leverageText
            val highlightColor = if (position?.isBuyMore() == true) {
                root.context.getThemeColorOrNull(R.attr.design_greenLine)
                    ?: root.context.getColor(R.color.design_GRN900)
            } else {
                root.context.getThemeColorOrNull(R.attr.design_redLine)
                    ?: root.context.getColor(R.color.design_RED900)
            }
            TextUtil.highlightText(symbolText, leverageText, highlightColor, tvSymbol, false, false)
            root.setOnClickListener {
                viewModel.submit(StopProfitLossContract.Action.BackToQuotationPage)
            }
            btnCancel.setOnClickListener {
                finish()
            }
            btnConfirm.setOnClickListener {
                viewModel.submit(StopProfitLossContract.Action.Confirm)
            }
            tvCancelStopProfit.setOnClickListener {
                applyStopOrder(false)
            }
            tvCancelStopLoss.setOnClickListener {
                applyStopOrder(true)
            }

            // Labels come from upType and downType, and any value other than TP or MP shows the
            // index price label.
            stopProfitInput.setPopText(getPriceLabel(viewModel.upType))
            stopLossInput.setPopText(getPriceLabel(viewModel.downType))
            stopProfitInput.setUnitText(kuMexInfo?.sCcy ?: "")
            stopLossInput.setUnitText(kuMexInfo?.sCcy ?: "")
            // A side is editable only when the position has no existing order for it.
            stopProfitInput.inputMode = position?.kumexUpOrder == null
            stopLossInput.inputMode = position?.kumexDownOrder == null
            // An existing stop-loss order is shown read-only instead of the percent selector
            if (!stopLossInput.inputMode) {
                tvCancelStopLoss.visibility = View.VISIBLE
                stopLossPercentView.visibility = View.GONE
                // The view model's type is replaced by the existing order's type, so the label and
                // hint describe that order.
                viewModel.downType = position?.kumexDownOrder?.stopPriceType ?: ""
                // A long stop-loss triggers at or below the stop price and a short one at or
                // above; for example, a long with stop 25000 shows the label, "≤25000" and the
                // currency.
                stopLossInput.setPriceShowText(
                    getPriceLabel(viewModel.downType)
                            + (if (position?.isBuyMore() == true) "≤" else "≥")
                            + position?.kumexDownOrder?.stopPrice?.toPlainString() + kuMexInfo?.sCcy
                )
                updateStopLossHint(position?.kumexDownOrder?.stopPrice?.toPlainString() ?: "")
            } else {
                updateStopLossHint("")
            }

            if (!stopProfitInput.inputMode) {
                tvCancelStopProfit.visibility = View.VISIBLE
                stopProfitPercentView.visibility = View.GONE
                viewModel.upType = position?.kumexUpOrder?.stopPriceType ?: ""
                // The sign is the reverse of stop-loss: a short take-profit shows "≤", and every
                // other case shows "≥".
                stopProfitInput.setPriceShowText(
                    getPriceLabel(viewModel.upType)
                            + (if (position?.isBuyMore() == false) "≤" else "≥")
                            + position?.kumexUpOrder?.stopPrice?.toPlainString() + kuMexInfo?.sCcy
                )
                updateStopProfitHint(position?.kumexUpOrder?.stopPrice?.toPlainString() ?: "")
            } else {
                updateStopProfitHint("")
            }

            // Both inputs use the contract price precision, or 8 when contract info is absent.
            stopProfitInput.setPrecision(kuMexInfo?.contractPricePrecision() ?: 8)
            stopLossInput.setPrecision(kuMexInfo?.contractPricePrecision() ?: 8)

            // Sets the first state before any data reaches the state collector.
            btnConfirm.isEnabled = hasInputValue()

            root.context.getThemeColorOrNull(R.attr.design_separatorLine)?.let {
                stopProfitPercentView.setPercentBackground(it)
            }
            root.context.getThemeColorOrNull(R.attr.design_greenFill)?.let {
                stopProfitPercentView.setPercentForeground(it)
            }

            // The hint is refreshed only when focus leaves the field; each keystroke only updates
            // the view model and the button.
            stopProfitInput.editText.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) updateStopProfitHint(stopProfitInput.currentText.toString())
            }
            // Tab 0 selects mark price and tab 1 last price; any other tab, or null, submits
            // nothing.
            stopProfitPercentView.addOnPercentTabSelectedListener {
                when (it?.position) {
                    0 -> viewModel.submit(StopProfitLossContract.Action.SelectUpType("MP"))
                    1 -> viewModel.submit(StopProfitLossContract.Action.SelectUpType("TP"))
                }
            }
            stopLossInput.editText.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) updateStopLossHint(stopLossInput.currentText.toString())
            }
            stopLossPercentView.addOnPercentTabSelectedListener {
                when (it?.position) {
                    0 -> viewModel.submit(StopProfitLossContract.Action.SelectDownType("MP"))
                    1 -> viewModel.submit(StopProfitLossContract.Action.SelectDownType("TP"))
                }
            }
            stopProfitInput.setPopAction {
                // Toggles between the two types; any value other than TP, including an empty one,
                // becomes TP.
                viewModel.upType = if (viewModel.upType == "TP") "MP" else "TP"
                stopProfitInput.setPopText(getPriceLabel(viewModel.upType))
                updateStopProfitHint(stopProfitInput.currentText.toString())
            }
            stopLossInput.setPopAction {
                viewModel.downType = if (viewModel.downType == "TP") "MP" else "TP"
                stopLossInput.setPopText(getPriceLabel(viewModel.downType))
                updateStopLossHint(stopLossInput.currentText.toString())
            }
            stopProfitInput.setTextChangeAction {
                // Submits the raw text on each edit, then re-checks whether confirm may be
                // pressed.
                viewModel.submit(StopProfitLossContract.Action.InputUpPrice(it))
                btnConfirm.isEnabled = hasInputValue()
            }
            stopLossInput.setTextChangeAction {
                viewModel.submit(StopProfitLossContract.Action.InputDownPrice(it))
                btnConfirm.isEnabled = hasInputValue()
            }
        }
    }

    /**
     * TP reads the trade price, MP the mark price, and any other type the index price; a missing
     * price gives zero.
     */
    fun getPriceFor(priceType:String): BigDecimal {
        return viewModel.symbolPrice.run {
            if (priceType == "TP") {
                tradePrice ?: BigDecimal.ZERO
            } else if (priceType == "MP"){
                markPrice ?: BigDecimal.ZERO
            } else {
                indexPrice ?: BigDecimal.ZERO
            }
        }
    }

    fun getPriceLabel(priceType: String): String = binding.run {
        if (priceType == "TP") {
            root.context.getString(R.string.last_price)
        } else if (priceType == "MP") {
            root.context.getString(R.string.mark_price)
        } else {
            root.context.getString(R.string.index_price)
        }
    }

    /**
     * True when at least one editable side has text; a read-only side never counts, so two
     * existing orders keep confirm disabled. For example, read-only profit and a stop-loss of
     * "25000" give true.
     */
    fun hasInputValue(): Boolean = binding.run {
        val hasUpValue = stopProfitInput.inputMode && stopProfitInput.currentText.isNotEmpty()
        val hasDownValue = stopLossInput.inputMode && stopLossInput.currentText.isNotEmpty()
        hasUpValue or hasDownValue
    }

    /**
     * `value` may be any text; a value that `toBigDecimal` cannot parse shows "--" for the amount.
     * Empty shows "--" for both the price and the amount. Missing contract data defaults to `ctVal` 1, quantity 0 and
     * cost 0.
     */
    fun updateStopLossHint(value: String) {
        // A long uses the string for a downward trigger and a short the upward one. The three
        // arguments are the price label, the price with thousands separators, and the result of
        // calculateExtraMargin, colored through HTML font tags.
        binding.tvStopLossHint.text = Html.fromHtml(
            binding.root.context.getString(
                if (position?.isBuyMore() == true) R.string.kumex_alert_stop_loss_down_with_type
                else R.string.kumex_alert_stop_loss_up_with_type,
                (getPriceLabel(viewModel.downType)).wrapWithColorFont(binding.root.context.getThemeColorOrNull(R.attr.design_text900)),
                (FormatUtils.addThousandsSeparators(value).ifEmpty { "--" } + kuMexInfo?.sCcy).wrapWithColorFont(binding.root.context.getThemeColorOrNull(R.attr.design_redLine)),
                ((if (value.toBigDecimalOrNull() != null) {
                        // toBigDecimal cannot throw here because toBigDecimalOrNull has already
                        // parsed the same text.
                        MoneyFormatter.format(
                            binding.root.context,
                            calculateExtraMargin(
                                position?.kuMexInfo?.isInverse ?: false,
                                position?.kuMexInfo?.ctVal.decimalOrDefault("1"),
                                value.toBigDecimal(),
                                position?.currentQty.decimalOrDefault("0"),
                                position?.posCost.decimalOrDefault("0")
                            ),
                            2,
                            8,
                            true,
                            false
                        )
                    } else "--") + kuMexInfo?.sCcy).wrapWithColorFont(binding.root.context.getThemeColorOrNull(R.attr.design_redLine))
            ),
            Html.FROM_HTML_MODE_LEGACY
        )
    }

    /**
     * Mirrors updateStopLossHint with green coloring and the up/down strings swapped by direction.
     * Empty text shows "--" for both values, and unparsable text shows "--" for the amount.
     * Missing contract data falls back to ctVal 1, quantity 0 and cost 0.
     */
    fun updateStopProfitHint(value: String) {
        binding.tvStopProfitHint.text = Html.fromHtml(
            binding.root.context.getString(
                if (position?.isBuyMore() == true) R.string.kumex_alert_stop_profit_up_with_type
                else R.string.kumex_alert_stop_profit_down_with_type,
                (getPriceLabel(viewModel.upType)).wrapWithColorFont(binding.root.context.getThemeColorOrNull(R.attr.design_text900)),
                (FormatUtils.addThousandsSeparators(value).ifEmpty { "--" } + kuMexInfo?.sCcy).wrapWithColorFont(binding.root.context.getThemeColorOrNull(R.attr.design_greenLine)),
                ((if (value.toBigDecimalOrNull() != null) {
                        // The same check as the price guards this parse, and the raw value without
                        // separators goes to calculateExtraMargin.
                        MoneyFormatter.format(
                            binding.root.context,
                            calculateExtraMargin(
                                position?.kuMexInfo?.isInverse ?: false,
                                position?.kuMexInfo?.ctVal.decimalOrDefault("1"),
                                value.toBigDecimal(),
                                position?.currentQty.decimalOrDefault("0"),
                                position?.posCost.decimalOrDefault("0")
                            ),
                            2,
                            8,
                            true,
                            false
                        )
                    } else "--") + kuMexInfo?.sCcy).wrapWithColorFont(binding.root.context.getThemeColorOrNull(R.attr.design_greenLine))
            ),
            Html.FROM_HTML_MODE_LEGACY
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the websocket symbol subscription is released here; the ticker subscription stays
        // in the view model's disposables.
        viewModel.run {
            if (symbol.isNotEmpty()) {
                futureWebSocketRepository.unsubscribe(symbol)
            }
        }
    }

    /**
     * Passes the existing stop order of one side to the view model; nothing is passed
     * while that side is still in input mode.
     */
    fun applyStopOrder(upOrDown: Boolean) {
        // A local copy of the mutable field lets Kotlin smart-cast it after the isBuyMore check,
        // so position.kumexDownOrder needs no safe call.
        val position = position
        // True is sent by the stop-loss cancel link and false by the take-profit one.
        if (upOrDown) {
            // 止损条件单
            val userInputStopPriceType: String?
            val userInputStopPrice: BigDecimal?
            val takeStopPriceType: String?
            val takeStopPrice: BigDecimal?
            if (!binding.stopLossInput.inputMode) {
                // Which pair carries the order follows the trigger sign shown on screen: a long
                // stop-loss (≤) fills the second pair, a short one (≥) the first.
                if (position?.isBuyMore() == true) {
                    userInputStopPriceType = null
                    userInputStopPrice = null
                    takeStopPriceType = position.kumexDownOrder?.stopPriceType
                    takeStopPrice = position.kumexDownOrder?.stopPrice
                } else {
                    userInputStopPriceType = position?.kumexDownOrder?.stopPriceType
                    userInputStopPrice = position?.kumexDownOrder?.stopPrice
                    takeStopPriceType = null
                    takeStopPrice = null
                }
            } else {
                // In input mode all four values are null, and updateStopOrder below is still
                // called.
                userInputStopPriceType = null
                userInputStopPrice = null
                takeStopPriceType = null
                takeStopPrice = null
            }

            // Reached on every stop-loss call, with four nulls when that side is editable.
            viewModel.updateStopOrder(
                userInputStopPriceType,
                userInputStopPrice,
                takeStopPriceType,
                takeStopPrice
            )
        } else {
            // 止盈条件单
            val userInputStopPriceType: String?
            val userInputStopPrice: BigDecimal?
            val takeStopPriceType: String?
            val takeStopPrice: BigDecimal?
            if (!binding.stopProfitInput.inputMode) {
                // A long take-profit (≥) fills the first pair and a short one (≤) the second,
                // which matches the stop-loss rule above.
                if (position?.isBuyMore() == true) {
                    userInputStopPriceType = position.kumexUpOrder?.stopPriceType
                    userInputStopPrice = position.kumexUpOrder?.stopPrice
                    takeStopPriceType = null
                    takeStopPrice = null
                } else {
                    userInputStopPriceType = null
                    userInputStopPrice = null
                    takeStopPriceType = position?.kumexUpOrder?.stopPriceType
                    takeStopPrice = position?.kumexUpOrder?.stopPrice
                }
            } else {
                // As on the stop-loss side, an editable take-profit sends four nulls.
                userInputStopPriceType = null
                userInputStopPrice = null
                takeStopPriceType = null
                takeStopPrice = null
            }

            viewModel.updateStopOrder(
                userInputStopPriceType,
                userInputStopPrice,
                takeStopPriceType,
                takeStopPrice
            )
        }
    }
}
