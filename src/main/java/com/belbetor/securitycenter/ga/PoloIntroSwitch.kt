package com.belbetor.securitycenter.ga

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/**
 * A labelled switch whose taps can be intercepted: with a listener set, a tap asks the listener
 * with the state it would turn to, and the switch changes only when the listener calls onIntercept
 * (or when setChecked is called).
 */
class PoloIntroSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SwitchCompat(context, attrs) {

    interface OnClickInterceptorListener {
        fun onInterceptor(isChecked: Boolean, onIntercept: () -> Unit)
    }

    private var interceptor: OnClickInterceptorListener? = null

    fun setClickInterceptorAction(listener: OnClickInterceptorListener) {
        interceptor = listener
    }

    override fun toggle() {
        val listener = interceptor ?: return super.toggle()
        listener.onInterceptor(!isChecked) { super.toggle() }
    }
}
