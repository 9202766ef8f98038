/*
 * Runs a step-by-step tutorial overlay. Callers queue one highlighted view per step with addItem,
 * then showFirstItems displays the first step and fixes the total. Each Next tap drops the current
 * step and shows the following one, and onFinished fires after the last step or when Skip is
 * tapped. The header reads "Step n/total", with the total greyed.
 */
package com.velrivex.design.view

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrivex.design.R
import com.velrivex.design.databinding.DesignGuideViewBinding
import com.velrivex.design.extensions.setForegroundColor

class PoloGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: DesignGuideViewBinding
    /**
     * Queue of pending steps, each a single-item list; the head is the step on screen.
     */
    private val items = mutableListOf<List<GuideView.Item>>()
    var onFinished: (() -> Unit)? = null
    private var stepCount = 0
    init {
        inflateViews(context)
    }

    private fun inflateViews(context: Context) {
        val rootView = LayoutInflater.from(context).inflate(
            R.layout.design_guide_view,
            this,
            false,
        )
        addView(rootView)
        binding = DesignGuideViewBinding.bind(rootView)
        binding.next.setOnClickListener {
            if (items.isNotEmpty()) {
                items.removeAt(0)
            }
            if (items.isEmpty()) {
                onFinished?.invoke()
            } else {
                binding.guideView.setItems(items[0])
                updateStepIndicator()
            }
        }
        binding.skip.setOnClickListener {
            onFinished?.invoke()
        }
    }

    /**
     * Captures the view's surface location and measured size at call time, so the view should
     * already be laid out.
     */
    fun addItem(view: View, text: String, showAbove: Boolean) {
        val loc = IntArray(2)
        view.getLocationInSurface(loc)
        val item = listOf(
            GuideView.Item(
                text = text,
                width = view.measuredWidth,
                height = view.measuredHeight,
                location = loc,
                showOnTop = showAbove
            )
        )
        this.items.add(item)
    }

    fun showFirstItems() {
        if (items.size > 0) {
            binding.guideView.setItems(items[0])
            // The total is fixed here, and steps added afterwards are not counted in it.
            stepCount = items.size
            updateStepIndicator()
        }
    }

    /**
     * The step number is derived from what remains: with 3 steps and 2 left it reads "Step 2/3".
     * On the last step Skip is hidden and Next shows the done label.
     */
    fun updateStepIndicator() {
        val text = SpannableStringBuilder().append(
            "Step ${stepCount - items.size + 1}"
        ).append(
            SpannableString("/$stepCount").also {
                it.setForegroundColor(context,R.color.design_GRY500)
            }
        )
        binding.step.text = text
        binding.skip.visibility = if(items.size > 1) View.VISIBLE else View.GONE
        binding.next.text = context.getString(
            if(items.size <= 1) R.string.done else R.string.next
        )
    }
}
