/*
 * Switch row with an enabled presentation and a disabled presentation that shows a disabled icon
 * and text instead. Each checked change on the inner switch, whether tapped or set in code, is
 * forwarded to onCheckedChangeAction. Installing a click interceptor makes the switch itself
 * non-clickable and routes clicks on the root, toggling only when the interceptor does not return
 * true.
 */
package com.obvator.poloniex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.AutoBorrowSwitchBinding

class AutoBorrowSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: AutoBorrowSwitchBinding

    /**
     * Disabling makes the switch INVISIBLE, so it keeps its space, while the content text goes
     * GONE; setEnabled is never called, so setIsChecked still changes the switch.
     */
    var currentEnabled: Boolean = true
        set(value) {
            val binding = this.binding
            if (value) {
                binding.switchCompat.visibility = View.VISIBLE
                binding.tvContent.visibility = View.VISIBLE
                binding.ivDisabled.visibility = View.GONE
                binding.tvDisable.visibility = View.GONE
            } else {
                binding.switchCompat.visibility = View.INVISIBLE
                binding.tvContent.visibility = View.GONE
                binding.ivDisabled.visibility = View.VISIBLE
                binding.tvDisable.visibility = View.VISIBLE
            }
            field = value
        }

    internal var onCheckedChangeAction: ((Boolean) -> Unit)? = null

    var clickIntercepAction: (() -> Boolean)? = null

    init {
        // Inflating with attachToRoot false returns the inflated layout itself, which is then
        // added by hand so that bind receives that view.
        val view = LayoutInflater.from(context).inflate(R.layout.auto_borrow_switch, this, false)
        addView(view)
        binding = AutoBorrowSwitchBinding.bind(view)
        binding.switchCompat.setOnCheckedChangeListener { _, isChecked ->
            onCheckedChangeAction?.invoke(isChecked)
        }
    }

    fun getCurrentChecked(): Boolean {
        return binding!!.switchCompat.isChecked
    }

    /**
     * Setting a different value fires the inner checked listener and so onCheckedChangeAction;
     * setting the same value fires nothing.
     */
    fun setIsChecked(isChecked: Boolean) {
        binding!!.switchCompat.isChecked = isChecked
    }

    fun setOnCheckedChangeAction(action: (Boolean) -> Unit) {
        onCheckedChangeAction = action
    }

    /**
     * Until this is called the switch handles its own taps; the click listener reads
     * clickIntercepAction at click time, so reassigning the property later still takes effect.
     */
    fun setClickInterceptorAction(
        action: () -> Boolean
    ) {
        clickIntercepAction = action
        binding.switchCompat.isClickable = false
        // The switch only toggles when the interceptor does not consume the click
        binding.root.setOnClickListener {
            // An interceptor returning true consumes the click; false or no interceptor toggles,
            // which then runs onCheckedChangeAction through the checked listener.
            if (clickIntercepAction?.invoke() != true) {
                binding.switchCompat.toggle()
            }
        }
    }
}
