/*
 * Wraps one EditText inflated from common_edit. Every text change, whether typed or set through
 * currentText, goes to textChangeAction and then to NTSTradeHelper.updateInputStyle.
 */
package com.obvator.poloniex.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.CommonEditBinding
import com.obvator.poloniex.main.nts.trade.util.NTSTradeHelper

class CommonEditText
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    var textChangeAction: ((key: String) -> Unit)? = null
    // Setting this fires the watcher, so textChangeAction runs for text set from code too.
    var currentText: String
        get() {
            return binding.et.text.toString()
        }
        set(value) {
            binding.et.setText(value)
        }

    // Returns only the hint last set through this property, not one set on the EditText directly.
    var hintText: String = ""
        set(value) {
            binding.et.hint = value
            field = value
        }

    fun getEditText(): EditText {
        return binding.et
    }

    private val binding: CommonEditBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.common_edit, this)
        // Construction fails with the resource name if the layout lacks the et view.
        val et = ViewBindings.findChildViewById<EditText>(this, R.id.et)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.et))
        binding = CommonEditBinding(this, et)
        et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Passes the full current text, not just the changed range.
                textChangeAction?.invoke(s.toString())
                NTSTradeHelper.updateInputStyle(binding.et, true)
            }
        })
    }

}
