/*
 * Edit text that lets a listener intercept the Back key before the input method handles it. When a
 * listener is set, its return value decides whether the key is consumed; when none is set, the
 * default handling runs.
 */
package com.obvator.poloniex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

class SafeEditText : AppCompatEditText {

    private var keyBackListener: OnEditTextKeyBackListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // The event's action is not checked, so the listener runs for both the press and the
        // release of Back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            keyBackListener?.let {
                return it.onKeyBack()
            }
        }
        return super.onKeyPreIme(keyCode, event)
    }

    /**
     * Set back key listener
     */
    fun setOnEditTextKeyBackListener(listener: OnEditTextKeyBackListener?) {
        this.keyBackListener = listener
    }

    /**
     * back key Listener
     */
    interface OnEditTextKeyBackListener {
        fun onKeyBack(): Boolean
    }
}
