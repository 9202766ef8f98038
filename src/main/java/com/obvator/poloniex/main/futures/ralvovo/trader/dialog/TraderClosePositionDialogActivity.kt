/*
 * Shows a dialog-style screen for closing a whole futures position at either the market price or a
 * user-entered limit price, and submits the close order through TraderClosePositionViewModel.
 * onCreate reads the position, contract info and market/limit flag from the Intent, opens the view
 * model's subscriptions for the symbol, fills the static labels, and wires the input and the
 * buttons. Two lifecycle-bound collectors run while the screen is started: one reacts to view
 * model effects with toasts and a result, and the other redraws prices and, in market mode, the
 * estimated PnL on every new symbol price. updatePnlValue and updateConfirmButton rerun on price
 * ticks or text edits. onDestroy ends the subscriptions.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.PointLengthFilter
import com.velrivex.design.utils.TextUtil
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.PositionEntity
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.velrivex.poloniex.domain.utils.extensions.intOrDefault
import com.velrivex.poloniex.domain.utils.extensions.xbtToBtc
import com.ixrerex.defaultui.view.nfcanimation.PostedUiTask
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ActivityDialogTraderClosePositionDialogBinding
import com.obvator.poloniex.main.futures.ralvovo.CopyTradeEffect
import com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel.TraderClosePositionViewModel
import com.obvator.poloniex.main.futures.trade.getAmountUnitText
import com.obvator.poloniex.main.futures.trade.utils.invertOrZero
import com.obvator.poloniex.main.futures.trade.utils.roundToScale
import com.obvator.poloniex.utils.DrawableUtils
import com.belbetor.common.BaseActivity
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * 交易员平仓弹窗
 */
class TraderClosePositionDialogActivity :
    BaseActivity<ActivityDialogTraderClosePositionDialogBinding, TraderClosePositionViewModel>(
        ActivityDialogTraderClosePositionDialogBinding::inflate
    ) {

    /**
     * Read once from the Intent in onCreate and null until then, or if the extra is missing or of
     * another type; every later use goes through safe calls.
     */
    private var position: PositionEntity? = null
    private var info: KuMexInfo? = null

    /**
     * Chooses the whole flow: market mode disables the price input, always enables the button and
     * recomputes PnL from live prices, while limit mode computes PnL from the typed price.
     */
    private var isMarket: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog look depends on the window background being transparent, so only the layout
        // content is drawn over the previous screen.
        window.apply {
            //设置弹窗背景透明
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            //设置状态栏颜色为透明
            statusBarColor = Color.TRANSPARENT
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            binding.root.post(PostedUiTask(this, 10))
        }
        //接收effect处理的通知
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels an unfinished handler when a new effect arrives; the
                // handlers here do not suspend, so each effect is handled in full.
                viewModel.effectFlow.collectLatest {
                    when (it) {
                        is CopyTradeEffect.OperationResultEffect -> {
                            // A failed OperationResultEffect is ignored in this branch, so
                            // failures reach the user only when the view model also sends a
                            // ToastEffect.
                            if (it.success) {
                                // 委托落单成功
                                PoloToast.showResource(
                                    binding.root.context,
                                    R.string.close_position_order_submit_success,
                                    iconId = R.drawable.design_svg_polotoast_positive
                                )
                                // The caller can read "refresh_list" from the OK result to reload
                                // its list; closing the dialog any other way leaves the result
                                // unset.
                                setResult(Activity.RESULT_OK, Intent().apply {
                                    putExtra("refresh_list", true)
                                })
                                finish()
                            }
                        }

                        is CopyTradeEffect.ToastEffect -> {
                            //显示错误提示，无内容时提示网络错误
                            PoloToast.show(
                                context = binding.root.context,
                                text = it.message.ifEmpty {
                                    // An empty effect message falls back to the no-network text,
                                    // so the toast is never blank.
                                    getString(R.string.no_network)
                                },
                                iconId = R.drawable.design_svg_polotoast_negative
                            )
                        }

                        else -> {}
                    }
                }
            }
        }
        //接受viewModel发过来的新的state来进行界面刷新
        val priceFlow = viewModel.state.mapNotNull { it.futureSymbolPrice }.distinctUntilChanged()
        // The collector is launched before position and info are read below, but repeatOnLifecycle
        // only runs it once the activity reaches STARTED, after onCreate has returned, so the
        // fields are already set by the first price.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // mapNotNull drops states with no futureSymbolPrice and distinctUntilChanged skips
                // equal prices, so this block runs only when the price object actually changes.
                priceFlow.collectLatest { price ->
                    if (isMarket) {
                        // In market mode the PnL follows the last trade price, and a missing
                        // tradePrice counts as 0. In limit mode the PnL depends only on the typed
                        // price and is refreshed by the text watcher.
                        updatePnlValue(price.tradePrice.decimalOrDefault("0"))
                    }
                    // 标记价格
                    binding.i.text =
                        MoneyFormatter.format(
                            context = binding.root.context,
                            amount = price.markPrice,
                            currency = info?.sCcy.xbtToBtc() ?: "",
                            currencyType = MoneyFormatter.CurrencyType.CRYPTO,
                            moneyFormat = MoneyFormatter.MoneyFormat.SYMBOL,
                            commaGrouping = true,
                            minDecimals = info?.contractPricePrecision() ?: 2,
                            maxDecimals = info?.contractPricePrecision() ?: 8
                        )
                    //仓位信息
                    binding.h.text =
                        MoneyFormatter.format(
                            context = binding.root.context,
                            amount = position?.avgEntryPrice,
                            currency = info?.sCcy.xbtToBtc() ?: "",
                            currencyType = MoneyFormatter.CurrencyType.CRYPTO,
                            moneyFormat = MoneyFormatter.MoneyFormat.SYMBOL,
                            commaGrouping = true,
                            minDecimals = info?.contractPricePrecision().intOrDefault(),
                            maxDecimals = info?.contractPricePrecision().intOrDefault()
                        )
                }
            }
        }
        //获取相关数据
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the typed overload is used. The older branch casts with as?, so an extra
            // of the wrong type becomes null instead of throwing.
            position = intent.getParcelableExtra("param_position", PositionEntity::class.java)
            info = intent.getParcelableExtra("param_kumexinfo", KuMexInfo::class.java)
        } else {
            position = intent.getParcelableExtra<Parcelable>("param_position") as? PositionEntity
            info = intent.getParcelableExtra<Parcelable>("param_kumexinfo") as? KuMexInfo
        }
        // A missing flag means limit mode here, while newIntent defaults the flag to true, so
        // callers that build the Intent themselves get the opposite default.
        isMarket = intent.getBooleanExtra("param_is_market", false)
        //开启数据订阅
        // Order results come back through the view model's effect channel, which it sets up itself.
        viewModel.setupWebSockets(info?.symbol.orEmpty())
        //是否是市价平仓
        if (isMarket) {
            //市价
            binding.l.text = binding.root.context.getString(R.string.close_all_positions_at_mp)
        } else {
            //限价
            binding.l.text = binding.root.context.getString(R.string.close_all_positions_at_lp)
        }
        // 输入框设置
        val precision = info?.contractPricePrecision() ?: 8
        // A precision of 0 or less gives an integer-only keyboard with no decimal filter.
        // Otherwise PointLengthFilter is given the precision, and a missing info defaults it to 8.
        if (precision <= 0) {
            binding.c.inputType = InputType.TYPE_CLASS_NUMBER
        } else {
            binding.c.filters =
                arrayOf(PointLengthFilter(precision))
            binding.c.inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
        }
        // 仓位数据
        val direction = if (position?.isBuyMore() == true) {
            binding.root.context.getString(R.string.contract_long)
        } else {
            binding.root.context.getString(R.string.contract_short)
        }
        val leverage = "$direction${position?.realLeverage?.toPlainString()} X"
        val symbolText = "${info?.showSymbol(binding.root.context)} $leverage"
        val color = if (position?.isBuyMore() == true) {
            binding.root.context.getThemeColorOrNull(R.attr.design_greenLine)
                ?: binding.root.context.getColor(R.color.design_GRN900)
        } else {
            binding.root.context.getThemeColorOrNull(R.attr.design_redLine)
                ?: binding.root.context.getColor(R.color.design_RED900)
        }
        // The full symbol text is passed with the leverage part and the side colour, so the green
        // or red colour is applied in relation to that leverage segment.
        TextUtil.setColoredText(symbolText, leverage, color, binding.k, isBold = false)

        // 持仓数量
        val amount = info?.getAmountShowWithoutUnit(
            position?.currentQty,
            position?.markPrice
        )
        val unit = info?.run {
            getAmountUnit(binding.root.context)
        }
        binding.g.text = "$amount $unit"
        // Tapping outside the content and tapping d both finish without a result, which counts as
        // a cancel for the caller.
        binding.root.setOnClickListener {
            finish()
        }
        binding.c.apply {
            if (isMarket) {
                setHint(R.string.market_price)
            } else {
                setHint(R.string.trade_page_limit_price)
            }
            // In market mode the field only shows the market-price hint and cannot be typed into,
            // so its text stays empty.
            isEnabled = !isMarket
        }
        binding.d.setOnClickListener {
            finish()
        }
        binding.c.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            // Each edit first refreshes the button state and then, in limit mode, the PnL. The
            // ZERO argument is not used on the limit path, which reads the field itself.
            override fun afterTextChanged(s: Editable?) {
                updateConfirmButton()
                if (!isMarket) {
                    updatePnlValue(BigDecimal.ZERO)
                }
            }

        })
        // The closing side is always the opposite of the position: a long is closed with "sell"
        // and a short with "buy". A null position sends an empty side.
        binding.b.setOnClickListener {
            // 平仓入口
            if (isMarket) {
                // A market close sends a null price, so the view model is left to submit at
                // market.
                viewModel.submitOrderIfNeed(
                    price = null,
                    symbol = info?.symbol.orEmpty(),
                    side = position?.let { if (it.isBuyMore()) "sell" else "buy" }.orEmpty()
                )
            } else {
                // Limit checks run in order: an empty field shows a toast, an empty symbol returns
                // silently, and a non-numeric or non-positive price shows a second toast. Only
                // when all three pass is the order sent.
                val price = binding.c.text?.toString()?.takeIf { it.isNotEmpty() } ?: run {
                    PoloToast.show(
                        context = binding.root.context,
                        text = binding.root.context.getString(R.string.plsnput_close_price)
                    )
                    return@setOnClickListener
                }
                val symbol = info?.symbol.orEmpty()
                if (symbol.isEmpty()) {
                    return@setOnClickListener
                }
                //判断价格是否合法
                price.toBigDecimalOrNull()?.takeIf { it > BigDecimal.ZERO } ?: let {
                    PoloToast.show(
                        context = binding.root.context,
                        text = binding.root.context.getString(R.string.plsnput_valid_close_price)
                    )
                    return@setOnClickListener
                }
                //提交委托请求
                viewModel.submitOrderIfNeed(
                    price = price,
                    symbol = symbol,
                    side = position?.let { if (it.isBuyMore()) "sell" else "buy" }.orEmpty()
                )
            }
        }
        // Sets the button's starting state, because the text watcher fires only after the first
        // edit.
        updateConfirmButton()
    }

    /**
     * Writes the estimated PnL and its currency into j, or "--" when a value cannot be formed. In
     * limit mode the typed price is used and the argument is ignored. In market mode the argument
     * is used.
     */
    private fun updatePnlValue(price: BigDecimal) {
        val xbtToBtc = info?.sCcy.xbtToBtc()
        if (!isMarket) {
            if (binding.c.text.toString().isEmpty()) {
                updatePnlColor(null)
                binding.j.text = "-- $xbtToBtc"
                return
            }
        }
        // A missing position quantity leaves the PnL as "--" in both modes.
        val qty = position?.currentQty
        if (isMarket) {
            if (qty == null) {
                updatePnlColor(null)
                binding.j.text = "-- $xbtToBtc"
                return
            }
        } else {
            val inputPrice = binding.c.text.toString()
            if (inputPrice.isNotEmpty()) {
                if (qty != null) {
                    val isInverse = info?.isInverse ?: false
                    // A missing contract value counts as 1, so the formulas still yield a figure.
                    val ctVal = info?.ctVal.decimalOrDefault("1")
                    // 委托价格
                    val tradePrice = inputPrice.toBigDecimalOrNull() ?: run {
                        updatePnlColor(null)
                        binding.j.text = "-- $xbtToBtc"
                        return
                    }
                    // The sign factor turns the quantity into a signed amount: for qty 100, a long
                    // gives +100 and a short gives -100.
                    val order = if (position?.isBuyMore() == true) {
                        BigDecimal.ONE
                    } else {
                        BigDecimal.valueOf(-1)
                    }
                    // 委托数量
                    val posCurrentQty: BigDecimal = qty.multiply(order)
                    val bigDecimal = try {
                        // The inverse result is rounded to 8 places and the linear one to 2. In
                        // the inverse path the cost ratio is taken as an absolute value before it
                        // is multiplied by posCost, while the linear path keeps the signed ratio.
                        if (isInverse) {
                            // 逆向合约的情况
                            /**
                             * 未实现盈亏 = 乘数 × 合约数量 × （合约面值 ÷ 下单价格）- （保证金 × （合约数量 ÷ 仓位数量））
                             */
                            tradePrice
                                .invertOrZero()
                                .multiply(posCurrentQty)
                                .multiply(ctVal)
                                .roundToScale(10)
                                .subtract(
                                    posCurrentQty.divide(
                                        position?.currentQty.decimalOrDefault("0"),
                                        10,
                                        RoundingMode.HALF_UP
                                    ).abs().multiply(
                                        position?.posCost.decimalOrDefault("0")
                                    ).roundToScale(10)
                                ).roundToScale(8)
                        } else {
                            // 正向合约的情况
                            /**
                             * 未实现盈亏 = 合约面值 × 下单价格 × 合约数量 - （保证金 × (合约数量 ÷ 仓位数量)）
                             */
                            ctVal.multiply(tradePrice).multiply(posCurrentQty).subtract(
                                position?.posCost.decimalOrDefault("0")
                                    .multiply(posCurrentQty)
                                    .divide(
                                        position?.currentQty.decimalOrDefault("0"),
                                        10,
                                        RoundingMode.DOWN
                                    ).roundToScale(10)
                            ).roundToScale(2)
                        }
                    } catch (e: NumberFormatException) {
                        // A NumberFormatException from the arithmetic shows 0, in the neutral
                        // colour, instead of "--".
                        BigDecimal(0)
                    }
                    updatePnlColor(bigDecimal)
                    binding.j.text = "${bigDecimal.toPlainString()} $xbtToBtc"
                    return
                } else {
                    updatePnlColor(null)
                    binding.j.text = "-- $xbtToBtc"
                    return
                }
            } else {
                updatePnlColor(null)
                binding.j.text = "-- $xbtToBtc"
                return
            }
        }
        // From here on the code is reached only in market mode with a non-null qty, because every
        // limit-mode branch above returns.
        val isInverse = info?.isInverse ?: false
        val ctVal = info?.ctVal.decimalOrDefault("1")
        // 委托价格
        val tradePrice = price
        val order = if (position?.isBuyMore() == true) {
            BigDecimal.ONE
        } else {
            BigDecimal.valueOf(-1)
        }
        // 委托数量
        val posCurrentQty: BigDecimal = qty.multiply(order)
        val bigDecimal = try {
            if (isInverse) {
                // 逆向合约的情况
                /**
                 * 未实现盈亏 = 乘数 × 合约数量 × （合约面值 ÷ 下单价格）- （保证金 × （合约数量 ÷ 仓位数量））
                 */
                tradePrice
                    .invertOrZero()
                    .multiply(posCurrentQty)
                    .multiply(ctVal)
                    .roundToScale(10)
                    .subtract(
                        posCurrentQty.divide(
                            position?.currentQty.decimalOrDefault("0"),
                            10,
                            RoundingMode.HALF_UP
                        ).abs().multiply(
                            position?.posCost.decimalOrDefault("0")
                        ).roundToScale(10)
                    ).roundToScale(8)
            } else {
                // 正向合约的情况
                /**
                 * 未实现盈亏 = 合约面值 × 下单价格 × 合约数量 - （保证金 × (合约数量 ÷ 仓位数量)）
                 */
                ctVal.multiply(tradePrice).multiply(posCurrentQty).subtract(
                    position?.posCost.decimalOrDefault("0")
                        .multiply(posCurrentQty)
                        .divide(
                            position?.currentQty.decimalOrDefault("0"),
                            10,
                            RoundingMode.DOWN
                        ).roundToScale(10)
                ).roundToScale(2)
            }
        } catch (e: NumberFormatException) {
            // As in limit mode, a number format failure shows 0 instead of "--".
            BigDecimal(0)
        }
        updatePnlColor(bigDecimal)
        binding.j.text = "${bigDecimal.toPlainString()} $xbtToBtc"
    }

    /**
     * 更新平仓按钮
     */
    private fun updateConfirmButton() {
        // 判断输入框是否有值
        val canSubmit: Boolean = if (isMarket) {
            // Market mode always allows submitting, because no price input is needed.
            true
        } else {
            binding.c.text.toString().isNotEmpty()
        }
        if (canSubmit) {
            // Colours are fetched from theme attributes. If an attribute is missing, the let block
            // is skipped and the previous background stays, while the enabled flag is still
            // updated below.
            binding.b.setTextColor(binding.root.context.resources.getColor(R.color.white, null))
            if (position?.isBuyMore() == true) {
                // 平多
                binding.root.context.getThemeColorOrNull(R.attr.design_greenFill)
                    ?.let {
                        binding.b.background =
                            DrawableUtils.createRoundedDrawable(ViewUtils.dpToPixels(4f), it.toInt())
                    }
            } else {
                // 平空
                binding.root.context.getThemeColorOrNull(R.attr.design_redFill)?.let {
                    binding.b.background =
                        DrawableUtils.createRoundedDrawable(ViewUtils.dpToPixels(4f), it.toInt())
                }
            }
        } else {

            binding.root.context.getThemeColorOrNull(R.attr.design_buttonDisabledBackground)?.let {
                binding.b.background =
                    DrawableUtils.createRoundedDrawable(ViewUtils.dpToPixels(4f), it.toInt())
            }
            binding.root.context.getThemeColorOrNull(R.attr.design_buttonDisableTextColor)?.let {
                binding.b.setTextColor(it.toInt())
            }
        }
        // isEnabled is set last, so the button's clickability always matches canSubmit, whatever
        // happened to the colours.
        binding.b.isEnabled = canSubmit
    }

    /**
     * Sign decides the colour: positive is green, negative is red and exactly zero is text500. A
     * null value, meaning "--" is shown, uses text900. Unresolved theme attributes leave the
     * current colour unchanged.
     */
    private fun updatePnlColor(price: BigDecimal?) {
        if (price != null) {
            when {
                price > BigDecimal.ZERO -> {
                    // 涨
                    getThemeColorOrNull(R.attr.design_greenLine)
                        ?.let {
                            binding.j.setTextColor(it.toInt())
                        }
                }

                price < BigDecimal.ZERO -> {
                    // 跌
                    getThemeColorOrNull(R.attr.design_redLine)
                        ?.let {
                            binding.j.setTextColor(it.toInt())
                        }
                }

                else -> {
                    // 平
                    getThemeColorOrNull(R.attr.design_text500)
                        ?.let {
                            binding.j.setTextColor(it.toInt())
                        }
                }
            }
        } else {
            getThemeColorOrNull(R.attr.design_text900)
                ?.let {
                    binding.j.setTextColor(it.toInt())
                }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with setupWebSockets in onCreate, so the subscriptions end with the dialog.
        viewModel.destroy()
    }

    companion object {

        /**
         * The extra keys here must match the ones onCreate reads. Passing null entities leaves the
         * dialog with empty symbols and "--" values instead of failing.
         */
        fun newIntent(
            context: Context,
            positionEntity: PositionEntity?,
            kuMexInfo: KuMexInfo?,
            isMarket: Boolean = true
        ): Intent {
            return Intent(
                context,
                TraderClosePositionDialogActivity::class.java
            ).apply {
                putExtra("param_position", positionEntity)
                putExtra("param_kumexinfo", kuMexInfo)
                putExtra("param_is_market", isMarket)
            }
        }
    }
}
