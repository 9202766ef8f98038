/*
 * Labelled button with an up and a down triangle icon that shows one of three states: none, up or
 * down. The state setter is the only place the icons change, and it swaps between normal and
 * activated drawables. Construction reads the label from layout attributes and starts in Default.
 */
package com.obvator.poloniex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.TripleStateButtonBinding

class TripleStateButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    sealed class State {
        object Default : State()
        object Up : State()
        object Down : State()
    }

    private val binding = TripleStateButtonBinding.inflate(LayoutInflater.from(context), this)

    private val states = listOf(State.Default, State.Down, State.Up)

    /**
     * Private, so it changes only inside this class. At most one icon shows as activated: Up
     * activates the up triangle, Down the down one and Default neither.
     */
    private var state: State = State.Default
        set(value) {
            field = value
            when (value) {
                State.Default -> {
                    binding.viewUpIcon.setImageResource(R.drawable.ic_triangle_up_normal)
                    binding.viewDownIcon.setImageResource(R.drawable.ic_triangle_down_normal)
                }

                State.Up -> {
                    binding.viewUpIcon.setImageResource(R.drawable.ic_triangle_up_actived)
                    binding.viewDownIcon.setImageResource(R.drawable.ic_triangle_down_normal)
                }

                State.Down -> {
                    binding.viewUpIcon.setImageResource(R.drawable.ic_triangle_up_normal)
                    binding.viewDownIcon.setImageResource(R.drawable.ic_triangle_down_actived)
                }
            }
        }

    interface OnChangeListener

    var onChangeListener: OnChangeListener? = null

    init {
        binding.apply {
            val text = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.TripleStateButton,
                0,
                0
            ).run {
                // Reads index 0 of the TripleStateButton styleable. It is null when the attribute
                // is absent, which leaves the label empty.
                val result = getString(0)
                // The typed array must be released once its value has been read.
                recycle()
                result
            }
            orientation = HORIZONTAL
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            viewName.text = text

            // Assigned explicitly so the setter runs and sets the normal icons; the property
            // initializer alone does not invoke it.
            state = State.Default
        }
    }

}
