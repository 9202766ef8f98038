/*
 * A bottom dialog for withdrawing profit from one strategy in either its quote or its base
 * currency. The binding is inflated in the constructor. onCreate styles the window and inputs,
 * selects the quote currency through updateCurrency, and fills in total profit and remaining
 * balance. The currency field is shared state: updateCurrency writes it after a pick from the
 * PopupMenu, and the Max and confirm handlers read it. Confirm closes the dialog and passes
 * strategyId, that currency and the typed amount to withdrawProfitAction, but only when the amount
 * is non-zero.
 */
package com.obvator.poloniex.main.weldania.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupMenu
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.PointLengthFilter
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.WeldaNiaMaxWithdrawal
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogWeldaNiaWithdrawProfitBinding
import com.obvator.poloniex.main.nts.trade.util.NTSTradeHelper
import com.obvator.poloniex.utils.DrawableUtils
import java.math.BigDecimal

@SuppressLint("SetTextI18n")
class WeldaNiaWithdrawProfitDialog(context: Context, private val strategyId:String,
                                   private val weldaNiaMaxWithdrawal: WeldaNiaMaxWithdrawal,
                                   private val publicMarketsManager: PublicMarketsManager,
                                   private val fullAmount: Boolean,
                                   private val withdrawProfitAction: (strategyId: String, currency:String, amount:BigDecimal)
                                   -> Unit) : Dialog(context, R.style.bottom_trade_dialog) {
    /**
     * Inflated in init so it already exists when onCreate sets it as content and when
     * updateCurrency writes to its views.
     */
    private val binding: DialogWeldaNiaWithdrawProfitBinding
    /**
     * Empty until onCreate calls updateCurrency, so the Max and confirm handlers should only run
     * after onCreate.
     */
    private var currency: String = ""
    /**
     * Max withdrawal of the current currency, written by updateCurrency.
     */
    private var selectedMaxAmount: BigDecimal?= null

    init {
        val binding = DialogWeldaNiaWithdrawProfitBinding.inflate(LayoutInflater.from(context))
        this.binding = binding
    }

    /**
     * Any name other than quoteCurrency gets the base figures. For example, with quote USDT and
     * base BTC, "BTC" selects baseMaxWithdrawal.
     */
    fun updateCurrency(currency: String) {
        this.currency = currency
        val maxWithdraw = if (currency == weldaNiaMaxWithdrawal.quoteCurrency)
            weldaNiaMaxWithdrawal.quoteMaxWithdrawal
        else weldaNiaMaxWithdrawal.baseMaxWithdrawal
        selectedMaxAmount = maxWithdraw
        binding.tvMaxWithdraw.text = MoneyFormatter.format(
            binding.root.context,
            maxWithdraw,
            this.currency,
            MoneyFormatter.CurrencyType.CRYPTO,
            MoneyFormatter.MoneyFormat.SYMBOL, true, 2, 8
        )
        // A null URL becomes an empty string, and the default currency icon is set as the
        // placeholder while the image loads.
        var url = publicMarketsManager.getIconUrl(currency, fullAmount) ?: ""
        Glide.with(binding.root.context).load(url).placeholder(R.drawable.design_svg_currency_default_icon)
            .into(binding.ivCurrency)
        binding.tvCurrency.text = currency
    }

    /**
     * Drops the strategy's two currencies under [anchor]; the one picked goes to [onSelected].
     */
    private fun showWeldaNiaCurrency(context: Context, maxWithdrawal: WeldaNiaMaxWithdrawal, anchor: View,
                                     selectedMax: BigDecimal?, onSelected: (String) -> Unit) {
        PopupMenu(context, anchor).apply {
            menu.add(maxWithdrawal.quoteCurrency)
            menu.add(maxWithdrawal.baseCurrency)
            // Item titles are the currency strings themselves, so updateCurrency receives exactly
            // the value it compares against quoteCurrency.
            setOnMenuItemClickListener { item ->
                onSelected(item.title.toString())
                true
            }
        }.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The attributes can be null when there is no window, so every write is null-safe. Bottom
        // gravity with full screen width makes the dialog span the bottom edge.
        val layoutParams: WindowManager.LayoutParams? = window?.attributes
        layoutParams?.gravity = Gravity.BOTTOM
        layoutParams?.width = ScreenUtils.getScreenWidth()
        window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)
        val context = binding.root.context
        val bottomBgColor = context.getThemeColor(R.attr.design_inputNormalBackground, R.color.design_GRY900)
        binding.clBottomContainer.background = DrawableUtils.createRoundedBackground(ViewUtils.dpToPixels(4f),
            bottomBgColor)

        val strokeColor = context.getThemeColor(R.attr.design_light_GRY350__dark_GRY600, R.color.design_GRY350)
        binding.clInputContainer.background = DrawableUtils.createStrokeDrawable(
            Color.TRANSPARENT,
            strokeColor,
            ViewUtils.dpToPixels(1f),
            ViewUtils.dpToPixels(4f)
        )

        val currencyContainer = context.getThemeColor(R.attr.design_inputNormalBackground, R.color.design_GRY900)
        binding.clCurrencyContainer.background = DrawableUtils.createRoundedBackground(ViewUtils.dpToPixels(4f),
            currencyContainer)

        // The limit of 8 matches the eight decimal places of the minimum shown in the hint below.
        binding.etAmount.filters = arrayOf<InputFilter>(PointLengthFilter(8))
        // A numeric keyboard that allows a decimal point.
        binding.etAmount.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        binding.etAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                NTSTradeHelper.updateInputStyle(binding.etAmount, false)
                // Any non-empty text enables confirm, including "0" or ".". Zero and unparsable
                // amounts are filtered out again in the confirm handler.
                binding.btConfirm.isEnabled = !(s.isNullOrEmpty())
            }
        })
        val miniStr = "0.00000001"
        binding.etAmount.hint = context.getString(R.string.min_withdrawwal, miniStr)
        // Starts on the quote currency, so the Max and confirm handlers see a currency before the
        // user picks one.
        updateCurrency(weldaNiaMaxWithdrawal.quoteCurrency)
        binding.tvMaxWithdraw.text = MoneyFormatter.format(
            context,
            weldaNiaMaxWithdrawal.quoteMaxWithdrawal,
            weldaNiaMaxWithdrawal.quoteCurrency,
            MoneyFormatter.CurrencyType.CRYPTO,
            MoneyFormatter.MoneyFormat.SYMBOL, true, 2, 8
        )
        // "--" stands for a missing total profit
        val totalProfit = if (weldaNiaMaxWithdrawal.totalProfit != null && weldaNiaMaxWithdrawal.totalProfit != "--") {
            // Any value other than null or "--" must be numeric text, because the BigDecimal
            // constructor throws NumberFormatException otherwise.
            weldaNiaMaxWithdrawal.totalProfit?.let { BigDecimal(it) }
        } else {
            null
        }
        binding.tvTotalProfit.text = MoneyFormatter.format(context,
            totalProfit,
            weldaNiaMaxWithdrawal.quoteCurrency,
            MoneyFormatter.CurrencyType.CRYPTO,
            MoneyFormatter.MoneyFormat.SYMBOL, true, 2, 8, false)
        // Shows only the non-zero side of the remaining balance, or both sides on two lines with
        // quote first. For example, quote 0 and base 0.5 shows only the base line. When both are
        // zero the first branch wins and the base amount is shown.
        val balanceString = when {
            weldaNiaMaxWithdrawal.quoteRemainAmount.decimalOrDefault("0").compareTo(BigDecimal.ZERO) == 0 -> {
                MoneyFormatter.format(
                    context,
                    weldaNiaMaxWithdrawal.baseRemainAmount,
                    weldaNiaMaxWithdrawal.baseCurrency,
                    MoneyFormatter.CurrencyType.CRYPTO,
                    MoneyFormatter.MoneyFormat.SYMBOL, true, 2, 8
                )
            }
            weldaNiaMaxWithdrawal.baseRemainAmount.decimalOrDefault("0").compareTo(BigDecimal.ZERO) == 0 -> {
                MoneyFormatter.format(
                    context,
                    weldaNiaMaxWithdrawal.quoteRemainAmount,
                    weldaNiaMaxWithdrawal.quoteCurrency,
                    MoneyFormatter.CurrencyType.CRYPTO,
                    MoneyFormatter.MoneyFormat.SYMBOL, true, 2, 8
                )
            }
            else -> {
                MoneyFormatter.format(
                    context,
                    weldaNiaMaxWithdrawal.quoteRemainAmount,
                    weldaNiaMaxWithdrawal.quoteCurrency,
                    MoneyFormatter.CurrencyType.CRYPTO,
                    MoneyFormatter.MoneyFormat.SYMBOL, true, 2, 8
                ) + "\n" + MoneyFormatter.format(context,
                    weldaNiaMaxWithdrawal.baseRemainAmount,
                    weldaNiaMaxWithdrawal.baseCurrency,
                    MoneyFormatter.CurrencyType.CRYPTO,
                    MoneyFormatter.MoneyFormat.SYMBOL, true, 2, 8)
            }
        }
        binding.tvCurrentBalance.text = balanceString
        // The chosen item is passed to updateCurrency through a function reference, which switches
        // the currency, the max figure and the icon.
        binding.clCurrencyContainer.setOnClickListener {
            showWeldaNiaCurrency(context, weldaNiaMaxWithdrawal, binding.clCurrencyContainer, selectedMaxAmount, ::updateCurrency)
        }
        binding.tvMax.setOnClickListener {
            // Same quote-or-base choice as updateCurrency, based on the current currency.
            val amountString = if (currency == weldaNiaMaxWithdrawal.quoteCurrency)
                weldaNiaMaxWithdrawal.quoteMaxWithdrawal.decimalOrDefault("0").toPlainString()
            else weldaNiaMaxWithdrawal.baseMaxWithdrawal.decimalOrDefault("0").toPlainString()
            // A zero max shows the err11901 toast but still writes "0" into the field. That
            // enables confirm, and confirm then closes the dialog without a withdrawal.
            if (BigDecimal.ZERO.compareTo(BigDecimal(amountString)) == 0){
                PoloToast.show(context, context.getString(R.string.err11901), PoloToast.Duration.SHORT)
            }
            binding.etAmount.setText(amountString)
            // Selects the whole amount so the next typed text replaces it.
            binding.etAmount.setSelection(0, binding.etAmount.length())
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.btConfirm.setOnClickListener {
            val value = binding.etAmount.text?.toString()
            // The dialog closes before the callback runs. An amount numerically equal to
            // zero closes it without any withdrawal call.
            dismiss()
            // Text that cannot be parsed, such as ".", counts as zero.
            val amount = value?.toBigDecimalOrNull() ?: BigDecimal.ZERO
            // compareTo ignores scale, so "0.000" also counts as zero, where equals would not
            // match BigDecimal.ZERO.
            if (amount.compareTo(BigDecimal.ZERO) != 0) {
                withdrawProfitAction(strategyId, currency, amount)
            }
        }
    }
}
