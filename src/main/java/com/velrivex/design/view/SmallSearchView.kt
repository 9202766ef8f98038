/*
 * A compact search field that puts its layout inside itself and exposes the inner EditText and a
 * Flowable of its text. It also shows a clear button only while the field holds text. All three
 * constructors lead to the three-argument one. That constructor builds the binding first, because
 * the Flowable, the text watcher and the click listener all read views from it. Pressing clear
 * empties the field, and that single change both hides the button through the watcher and pushes
 * an empty value through the Flowable.
 */
package com.velrivex.design.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import com.velrivex.design.databinding.DesignSmallSearchViewBinding
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

class SmallSearchView : FrameLayout {

    val binding: DesignSmallSearchViewBinding

    val textChangedFlowable: Flowable<CharSequence>

    val searchInput: EditText
        get() = binding.searchInput

    fun setHintText(hintText: String) {
        binding.searchInput.hint = hintText
    }

    constructor(context: Context) : this(context, null) {}
    /**
     * DEFAULT_FLAGS is 0, which is passed on as defStyleAttr, so no default style attribute is
     * applied.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, DEFAULT_FLAGS) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // With attachToRoot set to true, the inflated views are added straight into this
        // FrameLayout.
        binding = DesignSmallSearchViewBinding.inflate(LayoutInflater.from(context), this, true)
        // textChanges emits the current text on subscribe and again on each edit. LATEST keeps
        // only the newest value for a slow subscriber, and toString turns each mutable Editable
        // into a String snapshot.
        textChangedFlowable = RxTextView.textChanges(binding.searchInput)
            .toFlowable(BackpressureStrategy.LATEST)
            .map<CharSequence> { it.toString() }
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // the clear button is only shown while there is text to clear
                binding.clearButton.visibility =
                    if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

        })
        // Returning false leaves every editor action, such as the keyboard search key, to the
        // default handling.
        binding.searchInput.setOnEditorActionListener { _, _, _ -> false }

        binding.clearButton.setOnClickListener {
            binding.searchInput.text.clear()
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
