/*
 * Checks the margin amount typed into the sheet's curPrice field after every edit, enabling or
 * disabling the confirm button and clamping the text to the allowed maximum. The maximum depends
 * on the rbAdd radio: available margin from balance when adding, position.maxWAmt when reducing,
 * each rounded down to 8 decimals for inverse contracts or 2 otherwise. Only an amount of at least
 * 0.01 and within that maximum reaches sheet.onConfirm, with "ADD" or "REDUCE". Empty or zero
 * input restores liqPrice to sheet.defaultValue.
 */
package com.obvator.poloniex.main.futures.trade.position

import android.text.Editable
import android.text.TextWatcher
import com.velrivex.poloniex.domain.model.FuturePositionBean
import com.velrivex.poloniex.domain.model.KuMexBalance
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.velrivex.poloniex.domain.utils.extensions.formatDecimal
import com.velrivex.poloniex.domain.utils.extensions.formatDecimalDown
import java.math.BigDecimal
import java.math.RoundingMode

class AmountTextWatcher(
    private val sheet: AdJustMarginSheet,
    private val info: KuMexInfo,
    private val balance: KuMexBalance?,
    private val position: FuturePositionBean,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
        Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val v = sheet.binding;
        if (s.toString().isEmpty()) {
            v.confirmButton.isEnabled = false;
            v.liqPrice.text = sheet.defaultValue
            return;
        }
        // The seek bar is reset to zero only while the amount field has focus.
        if (v.curPrice.hasFocus()) {
            v.amountSeekBar.updateProgress(0F, false)
        }
        val value = BigDecimal(s.toString())
        if (value.compareTo(BigDecimal.ZERO) == 0) {
            v.confirmButton.isEnabled = false;
            v.liqPrice.text = sheet.defaultValue
            return;
        }
        // inverse contracts are settled in coin, so they need more decimals
        val n = if (info.isInverse) 8 else 2;
        val amountMin = BigDecimal("0.01")
        // Rounds available margin down to n decimals, for example 12.3456 with n = 2 gives 12.34;
        // a missing balance or availMgn leaves null for decimalOrDefault("0").
        val addMax = balance?.let { it.availMgn?.formatDecimalDown(n) }?.let { BigDecimal(it) }
            .decimalOrDefault("0")
        val reduceMax = position.maxWAmt?.let {
            it.toBigDecimal().formatDecimalDown(n)
        }
            ?.let { BigDecimal(it) }
            .decimalOrDefault("0")
        // Unlike empty or zero input, an amount below 0.01 leaves liqPrice unchanged.
        if (value < amountMin) {
            v.confirmButton.isEnabled = false;
            return;
        }
        if (v.rbAdd.isChecked) {
            if (value > addMax) {
                v.confirmButton.isEnabled = false;
                // Rewriting the text runs afterTextChanged again with addMax, which then passes
                // the check and reaches onConfirm; typing 50 with addMax 12.34 becomes "12.34"
                // with the cursor at the end.
                v.curPrice.setText(addMax.toPlainString())
                v.curPrice.setSelection(addMax.toPlainString().length)
                return;
            } else {
                v.confirmButton.isEnabled = true;
            }
        } else {
            if (value > reduceMax) {
                v.confirmButton.isEnabled = false;
                v.curPrice.setText(reduceMax.toPlainString())
                v.curPrice.setSelection(reduceMax.toPlainString().length)
                return;
            } else {
                v.confirmButton.isEnabled = true;
            }
        }
        // Fires on each valid edit, so the callback receives the amount exactly as typed; posSide
        // falls back to "BOTH".
        sheet.onConfirm?.invoke(
            position.symbol ?: "",
            position.posSide ?: "BOTH",
            s.toString(),
            if (v.rbAdd.isChecked) "ADD" else "REDUCE"
        )
    }
}
