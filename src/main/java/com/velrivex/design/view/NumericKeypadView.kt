/*
 * Draws a keypad of ten digit keys plus decimal and delete keys, and turns digit and delete
 * presses into events on a PublishProcessor that callers subscribe to. Init wires the click
 * handlers and applies the foreground color and key background read from XML. Afterwards,
 * colorTheme can recolor the keys and decimalVisible shows or blanks the decimal key. The
 * processor keeps no history, so a subscriber sees only presses made after it subscribes.
 */
package com.velrivex.design.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import com.velrivex.design.R
import com.velrivex.design.databinding.DesignKeypadViewBinding
import com.velrivex.design.extensions.setOnClickAction
import com.velrivex.design.extensions.setOnLongClickAction
import io.reactivex.processors.PublishProcessor

class NumericKeypadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAGS
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {

        private const val DEFAULT_FLAGS = 0
    }

    /**
     * A hot stream: the click callbacks call onNext, and a press made while nothing is subscribed
     * is dropped rather than queued.
     */
    val eventProcessor: PublishProcessor<NumericKeypadEvent> = PublishProcessor.create()

    val binding: DesignKeypadViewBinding

    /**
     * first becomes the text color of the digit keys and the color filter of the decimal and
     * delete icons. Init does not set this property, so it still reads Pair(0, 0) after the styled
     * colors are applied.
     */
    var colorTheme: Pair<Int, Int> = Pair(0, 0)
        set(value) {
            field = value
            binding.designButton0.setTextColor(value.first)
            binding.designButton1.setTextColor(value.first)
            binding.designButton2.setTextColor(value.first)
            binding.designButton3.setTextColor(value.first)
            binding.designButton4.setTextColor(value.first)
            binding.designButton5.setTextColor(value.first)
            binding.designButton6.setTextColor(value.first)
            binding.designButton7.setTextColor(value.first)
            binding.designButton8.setTextColor(value.first)
            binding.designButton9.setTextColor(value.first)
            binding.designButtonDecimal.setColorFilter(value.first)
            binding.designButtonDelete.setColorFilter(value.first)
        }

    /**
     * The initial true does not run the setter, so until the first assignment the decimal key
     * shows whatever the layout gives it.
     */
    var decimalVisible: Boolean = true
        set(value) {
            if (value) {
                binding.designButtonDecimal.setImageResource(R.drawable.design_keypad_digit_decimal)
            } else {
                // Resource id 0 clears the image, while the key keeps the background set in init.
                binding.designButtonDecimal.setImageResource(0)
            }
            // Disabling the key as well as blanking it stops it from taking presses while it is
            // hidden.
            binding.designButtonDecimal.isEnabled = value
            field = value
        }

    init {
        // Inflated into this FrameLayout first, because every later step goes through binding.
        binding = DesignKeypadViewBinding.inflate(LayoutInflater.from(context), this)

        // Each digit is sent as a one-character string; for example, pressing 7 sends
        // DigitEnteredEvent("7").
        binding.designButton1.setOnClickAction { eventProcessor.onNext(NumericKeypadEvent.DigitEnteredEvent("1")) }
        binding.designButton2.setOnClickAction { eventProcessor.onNext(NumericKeypadEvent.DigitEnteredEvent("2")) }
        binding.designButton3.setOnClickAction { eventProcessor.onNext(NumericKeypadEvent.DigitEnteredEvent("3")) }
        binding.designButton4.setOnClickAction { eventProcessor.onNext(NumericKeypadEvent.DigitEnteredEvent("4")) }
        binding.designButton5.setOnClickAction { eventProcessor.onNext(NumericKeypadEvent.DigitEnteredEvent("5")) }
        binding.designButton6.setOnClickAction { eventProcessor.onNext(NumericKeypadEvent.DigitEnteredEvent("6")) }
        binding.designButton7.setOnClickAction { eventProcessor.onNext(NumericKeypadEvent.DigitEnteredEvent("7")) }
        binding.designButton8.setOnClickAction { eventProcessor.onNext(NumericKeypadEvent.DigitEnteredEvent("8")) }
        binding.designButton9.setOnClickAction { eventProcessor.onNext(NumericKeypadEvent.DigitEnteredEvent("9")) }
        binding.designButton0.setOnClickAction { eventProcessor.onNext(NumericKeypadEvent.DigitEnteredEvent("0")) }
        binding.designButtonDelete.setOnClickAction { eventProcessor.onNext(NumericKeypadEvent.DeletePressedEvent) }
        // A long press on delete sends its own event, so a subscriber can tell it apart from a
        // single delete.
        binding.designButtonDelete.setOnLongClickAction(context) {
            eventProcessor.onNext(NumericKeypadEvent.DeleteLongPressedEvent)
        }

        // Both style arguments are 0, so only the XML attrs and the theme supply these values.
        val style = context.obtainStyledAttributes(
            attrs,
            R.styleable.DesignKeypadView,
            DEFAULT_FLAGS,
            DEFAULT_FLAGS
        )

        try {
            // Falls back to opaque black when design_digitForeground is absent.
            val fg = style.getColor(
                R.styleable.DesignKeypadView_design_digitForeground,
                ResourcesCompat.getColor(resources, android.R.color.black, null)
            )

            // Kept as a resource id so that setBackgroundResource loads it for each of the twelve
            // keys. Falls back to design_keypad_digit_background.
            val bg = style.getResourceId(
                R.styleable.DesignKeypadView_design_digitBackground,
                R.drawable.design_keypad_digit_background
            )

            // The digit keys take fg as their text color, and the decimal and delete icons take it
            // as a color filter, the same split colorTheme uses later.
            binding.designButton0.setTextColor(fg)
            binding.designButton1.setTextColor(fg)
            binding.designButton2.setTextColor(fg)
            binding.designButton3.setTextColor(fg)
            binding.designButton4.setTextColor(fg)
            binding.designButton5.setTextColor(fg)
            binding.designButton6.setTextColor(fg)
            binding.designButton7.setTextColor(fg)
            binding.designButton8.setTextColor(fg)
            binding.designButton9.setTextColor(fg)
            binding.designButtonDecimal.setColorFilter(fg)
            binding.designButtonDelete.setColorFilter(fg)

            binding.designButton0.setBackgroundResource(bg)
            binding.designButton1.setBackgroundResource(bg)
            binding.designButton2.setBackgroundResource(bg)
            binding.designButton3.setBackgroundResource(bg)
            binding.designButton4.setBackgroundResource(bg)
            binding.designButton5.setBackgroundResource(bg)
            binding.designButton6.setBackgroundResource(bg)
            binding.designButton7.setBackgroundResource(bg)
            binding.designButton8.setBackgroundResource(bg)
            binding.designButton9.setBackgroundResource(bg)
            binding.designButtonDecimal.setBackgroundResource(bg)
            binding.designButtonDelete.setBackgroundResource(bg)
        } finally {
            // Recycled in finally, so the TypedArray is released even if a lookup throws.
            style.recycle()
        }
    }

    /**
     * The events sent on eventProcessor: a digit press, a single delete and a long delete.
     */
    sealed class NumericKeypadEvent {

        data class DigitEnteredEvent(val digit: String) : NumericKeypadEvent()

        object DeletePressedEvent : NumericKeypadEvent()

        object DeleteLongPressedEvent : NumericKeypadEvent()
    }
}
