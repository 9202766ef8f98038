/*
 * An AppCompatEditText that keeps the Source Code Pro regular font when its enabled state changes.
 * It also switches its text appearance between the hint and normal styles depending on whether it
 * holds text. setEnabled posts the font update to run later, and the watcher added in init
 * restyles on every edit.
 */
package com.velrivex.design.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.res.ResourcesCompat
import com.velrivex.design.R

class PoloTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatEditText(context, attrs, defStyle) {
    companion object {
        private const val DEFAULT_STATE = 0
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Posting defers the font change to a later pass of the message loop. It then lands after
        // changes made in the same pass as this call.
        post {
            if (enabled) {
                typeface = ResourcesCompat.getFont(context, R.font.design_sourcecodepro_regular)
            } else {
                // Disabled text also gets its typeface reset to style 0 (normal) before the font is
                // reapplied.
                setTypeface(null, DEFAULT_STATE)
                typeface = ResourcesCompat.getFont(context, R.font.design_sourcecodepro_regular)
            }
        }
    }

    init {
        // Only onTextChanged acts, and the other two callbacks are empty.
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    // Text set from XML is applied in the superclass constructor before this
                    // watcher exists, so it does not trigger this call.
                    setTextAppearance(R.style.Design_TextStyleBasicInput_Hint)
                } else {
                    setTextAppearance(R.style.Design_TextStyleBasicInput_Normal)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }
}
