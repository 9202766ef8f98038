/*
 * Keypad view that builds a PIN string from button taps and publishes every new value through a
 * BehaviorProcessor. Digit and decimal buttons push single characters onto a stack capped at
 * maxLength, delete pops one and a long press on delete clears all, and after each change the
 * whole stack is joined and emitted. setText replaces the entry by clearing it and replaying
 * characters through the same append path. Styling attributes read once during construction color
 * the buttons and dividers.
 */
package com.velrivex.design.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import com.velrivex.design.R
import com.velrivex.design.databinding.DesignPinKeypadViewBinding
import com.velrivex.design.extensions.setOnClickAction
import com.velrivex.design.extensions.setOnLongClickAction
import io.reactivex.processors.BehaviorProcessor
import java.util.Stack

class PinKeypadView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attributeSet, defStyleAttr) {
    companion object {
        const val UNSET: Int = 0
    }

    val binding: DesignPinKeypadViewBinding

    /**
     * A BehaviorProcessor replays the latest joined entry to each new subscriber, and nothing is
     * emitted until the first change.
     */
    val pinProcessor = BehaviorProcessor.create<String>()
    /**
     * Holds one character per entry in tap order; its size is what maxLength limits, so a decimal
     * point counts toward the length.
     */
    val stack = Stack<String>()
    /**
     * Checked only when appending or in setText, so lowering it does not trim an entry that is
     * already longer.
     */
    var maxLength = 4

    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.design_pin_keypad_view, this, false)
        addView(view)
        binding = DesignPinKeypadViewBinding.bind(view)
        setUp(context, attributeSet)
    }

    fun appendDigit(value: String) {
        // Taps beyond the limit are dropped and emit nothing; with maxLength 4 and "1234" entered,
        // a fifth tap leaves the value unchanged.
        if (stack.size < maxLength) {
            stack.push(value)
            publishText()
        }
    }

    fun publishText() {
        // Iterates from the bottom of the stack, so characters appear in entry order: pushes of 1,
        // 2 and 3 give "123".
        var text = ""
        stack.forEach {
            text += it
        }
        pinProcessor.onNext(text)
    }

    fun setText(text: String) {
        // Text longer than maxLength is ignored entirely rather than truncated, leaving the
        // current entry intact.
        if (text.length <= maxLength) {
            stack.clear()
            // Emitting the empty value first means subscribers see "" and then each growing
            // prefix, for example "", "4", "42" for setText("42").
            publishText()
            for (i in 0 until text.length) {
                appendDigit(text[i].toString())
            }
        }
    }

    private fun setUp(context: Context, attributeSet: AttributeSet?) {
        binding.designButton1.setOnClickAction { appendDigit("1") }
        binding.designButton2.setOnClickAction { appendDigit("2") }
        binding.designButton3.setOnClickAction { appendDigit("3") }
        binding.designButton4.setOnClickAction { appendDigit("4") }
        binding.designButton5.setOnClickAction { appendDigit("5") }
        binding.designButton6.setOnClickAction { appendDigit("6") }
        binding.designButton7.setOnClickAction { appendDigit("7") }
        binding.designButton8.setOnClickAction { appendDigit("8") }
        binding.designButton9.setOnClickAction { appendDigit("9") }
        binding.designButton0.setOnClickAction { appendDigit("0") }
        binding.designButtonDecimal.setOnClickAction { appendDigit(".") }
        // A long press on delete clears the whole entry
        binding.designButtonDelete.setOnLongClickAction(context) {
            stack.clear()
            publishText()
        }
        binding.designButtonDelete.setOnClickAction {
            // An empty stack makes delete a no-op with no emission.
            if (stack.isNotEmpty()) {
                stack.pop()
                publishText()
            }
        }
        // Attributes come from the DesignKeypadView styleable with no default style, so unset ones
        // fall back to black foreground and divider colors and the stock digit background.
        val ta = context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.DesignKeypadView,
            0, 0
        )
        try {
            val foreground = ta.getColor(
                R.styleable.DesignKeypadView_design_digitForeground,
                ResourcesCompat.getColor(resources, android.R.color.black, null)
            )
            val background = ta.getResourceId(R.styleable.DesignKeypadView_design_digitBackground, R.drawable.design_keypad_digit_background)
            val divider = ta.getColor(
                R.styleable.DesignKeypadView_design_dividerBackground,
                ResourcesCompat.getColor(resources, android.R.color.black, null)
            )
            // Only the ten numeric buttons take a text color; decimal and delete get a color
            // filter instead, and all twelve share the same background resource.
            listOf<Button>(
                binding.designButton1, binding.designButton2, binding.designButton3, binding.designButton4, binding.designButton5,
                binding.designButton6, binding.designButton7, binding.designButton8, binding.designButton9, binding.designButton0
            ).forEach {
                it.setTextColor(foreground)
                it.setBackgroundResource(background)
            }
            binding.designButtonDecimal.setColorFilter(foreground)
            binding.designButtonDecimal.setBackgroundResource(background)
            binding.designButtonDelete.setColorFilter(foreground)
            binding.designButtonDelete.setBackgroundResource(background)
            listOf<View>(
                binding.designSpaceH0, binding.designSpaceH1, binding.designSpaceH2, binding.designSpaceH3,
                binding.designSpaceH4, binding.designSpaceV1, binding.designSpaceV2
            )
                .forEach {
                    it.setBackgroundColor(divider)
                }
        } finally {
            // Recycling in finally releases the TypedArray even if a lookup throws.
            ta.recycle()
        }
    }
}
