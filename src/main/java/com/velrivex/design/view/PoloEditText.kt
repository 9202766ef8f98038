/*
 * An app-compat text field that dims itself when disabled, switches between hint and normal text
 * styles as it empties and fills, and routes editor actions to HideKeyboardOnDoneListener.
 */
package com.velrivex.design.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.velrivex.design.R

class PoloEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAG
) : AppCompatEditText(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The alpha change is posted, so it applies on a later pass of the message queue rather
        // than inside setEnabled.
        post {
            alpha = if (enabled) 1f else 0.4f
        }
    }


    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Re-evaluated on every edit, so clearing the field falls back to the hint style and
            // typing the first character restores the normal one.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    setTextAppearance(R.style.Design_TextStyleBasicInput_Hint)
                } else {
                    setTextAppearance(R.style.Design_TextStyleBasicInput_Normal)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        setOnEditorActionListener(HideKeyboardOnDoneListener(0))
    }

}
