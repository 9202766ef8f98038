/*
 * Builds a horizontal numeric stepper whose subclasses supply the text field and the plus and
 * minus buttons. A button press reads the field as a BigDecimal and moves it by one unit of the
 * last decimal place, or by futureIncrement when isFuture is set. It then writes the value back
 * formatted to decimals places, moves the cursor to the end and calls the matching callback. Key
 * edits are reported on textManuallyChangedProcessor, and setSpotPrecision keeps decimals,
 * keyboard type and input filter aligned.
 */
package com.velrivex.design.view

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.velrivex.design.R
import com.velrivex.design.extensions.toBigDecimalOrZero
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.PointLengthFilter
import com.velrivex.design.utils.ViewUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.processors.PublishProcessor
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

abstract class PlusMinusEditText @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = DEFAULT_FLAG
) : LinearLayout(context, attributeSet, defStyle) {

    companion object {
        const val classInit = 0
        const val DEFAULT_FLAG = 0

    }

    /**
     * Truncates rather than rounds to decimals places, then drops trailing zeros. With decimals 4,
     * 1.23456 shows "1.2345" and 2.5 shows "2.5". 0.00001 truncates to zero and shows "0", while
     * exactly 0.0 empties the field.
     */
    private fun setValue(value: Double) {
        if (value == 0.0) {
            editText.setText("")
        } else {
            val bd = BigDecimal(value.toString()).setScale(decimals, RoundingMode.DOWN)
            val returnValue = if (bd.signum() == 0) {
                BigDecimal(BigInteger.ZERO, 0)
            } else {
                bd.stripTrailingZeros()

            }
            editText.setText(returnValue.toPlainString())
            editText.setSelection(editText.text.length)
        }
    }


    var filters: Array<InputFilter>?
        get() = editText.filters
        set(filters) {
            editText.filters = filters
        }
    /**
     * Emits true once for each key release that changed the text; the plus and minus buttons do
     * not emit here.
     */
    val textManuallyChangedProcessor: PublishProcessor<Boolean> = PublishProcessor.create()

    var onIncrementClicked: () -> Unit = {}
    var onDecrementClicked: () -> Unit = {}
    var decimals = 8
    open val backgroundRes: Int = R.drawable.design_gray_border_rounded_background
    abstract val editText: EditText
    abstract val incrementButton: View
    abstract val decrementButton: View
    var currentValue: String = "0"
    /**
     * One unit in the last allowed decimal place, recomputed on each read: decimals 8 gives
     * 0.00000001, decimals 2 gives 0.01 and decimals 0 gives 1.
     */
    private val incrementAmount: BigDecimal
        get() = BigDecimal("${Math.pow(10.0, (decimals * -1).toDouble())}")
    var isFuture: Boolean = false
    var futureIncrement: Double = 0.0

    val text: String
        get() = editText.text.toString()


    init {
        if (backgroundRes != -1) {
            setBackgroundResource(backgroundRes)
        }
        orientation = HORIZONTAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val padding = ViewUtils.dpToPixels(1f)
        setPadding(padding, padding, padding, padding)
    }


    /**
     * Listeners are installed here rather than in init because the subclass's editText and buttons
     * are not yet initialised while the base constructor runs. Each attach replaces the previous
     * listeners.
     */
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        incrementButton.setOnClickListener { view ->
            editText.requestFocus()
            val v = editText.text.toString().toBigDecimalOrZero()
            val nextValue = if (isFuture) {
                v.add(BigDecimal(futureIncrement))
            } else {
                v.add(incrementAmount)
            }
            // Both digit limits are set to decimals, so with decimals 2 the sum 1.5 plus 0.01 is
            // requested with exactly two fraction digits.
            setText(
                MoneyFormatter.format(
                    context,
                    nextValue,
                    "",
                    MoneyFormatter.CurrencyType.CRYPTO,
                    MoneyFormatter.MoneyFormat.RAW,
                    minDecimals = decimals,
                    maxDecimals = decimals
                )
            )
            moveCursorToEnd()
            onIncrementClicked.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        decrementButton.setOnClickListener { view ->
            editText.requestFocus()
            val v = editText.text.toString().toBigDecimalOrZero()
            val nextValue = if (isFuture) {
                v.minus(BigDecimal(futureIncrement))
            } else {
                v.minus(incrementAmount)
            }
            // Results at or below zero are shown as "0" instead of a formatted value, so the minus
            // button never produces a negative. With decimals 8, "0.00000001" minus one unit gives
            // 0 and the field shows "0".
            val dNextValue =
                if (nextValue > BigDecimal.ZERO) MoneyFormatter.format(
                    context,
                    nextValue,
                    "",
                    MoneyFormatter.CurrencyType.CRYPTO,
                    MoneyFormatter.MoneyFormat.RAW,
                    minDecimals = decimals,
                    maxDecimals = decimals
                ) else "0"
            setText(dNextValue)
            moveCursorToEnd()
            onDecrementClicked.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // Reports a change whenever a key press altered the text.
        editText.setOnKeyListener(object : OnKeyListener {
            // Snapshot of the text at key-down, compared at key-up to detect a real edit.
            private var lastText = ""
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                if (event?.action == KeyEvent.ACTION_DOWN) {
                    lastText = text
                }

                if (event?.action == KeyEvent.ACTION_UP && lastText != text) {
                    textManuallyChangedProcessor.onNext(true)
                }

                // Returning false lets the field still process the key normally.
                return false
            }

        })
    }

    /**
     * Writes to editText, so call it only once the subclass views exist. Zero or fewer decimals
     * switches to an integer-only keyboard, and the filter array is replaced rather than appended
     * to.
     */
    fun setSpotPrecision(decimals: Int) {
        this.decimals = decimals
        if (decimals <= 0) {
            editText.inputType = InputType.TYPE_CLASS_NUMBER
        } else {
            editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }
        editText.filters = arrayOf(PointLengthFilter(decimals, decimals + 12))
    }

    fun setText(value: String) {
        editText.setText(value)
    }


    fun moveCursorToEnd() {
        if (editText.text.isNotEmpty()) {
            editText.setSelection(editText.text.length)
        }
    }


}
