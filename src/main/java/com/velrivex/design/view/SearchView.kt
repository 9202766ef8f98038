/*
 * Wraps a search input with a clear button. The input's text feeds three consumers: the Rx
 * flowable, the watcher that shows the clear button only while text is present, and any callbacks
 * added through setListener.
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
import androidx.core.widget.doAfterTextChanged
import com.velrivex.design.R
import com.velrivex.design.databinding.DesignSearchViewBinding
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

class SearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val binding: DesignSearchViewBinding =
        DesignSearchViewBinding.inflate(LayoutInflater.from(context), this, true)
    val searchInput: EditText
        get() = binding.searchInput
    val textChangedFlowable: Flowable<CharSequence>

    init {
        // With the LATEST strategy, a subscriber that falls behind skips intermediate texts and
        // receives only the newest.
        textChangedFlowable =
            RxTextView.textChanges(binding.searchInput).toFlowable(BackpressureStrategy.LATEST).map { it }
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // 文本改变时的回调
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // 文本改变后的回调
            override fun afterTextChanged(s: Editable?) {
                // 在这里检查输入框的内容长度
                if (s != null && s.isNotEmpty()) {
                    // 如果输入框不为空，显示清空按钮
                    binding.clearButton.visibility = View.VISIBLE
                } else {
                    // 如果输入框为空，隐藏清空按钮
                    binding.clearButton.visibility = View.GONE
                }
            }
        })
        binding.searchInput.setOnEditorActionListener(HideKeyboardOnDoneListener(1))
        binding.clearButton.setOnClickListener {
            // Clearing fires the watcher above, which hides this button again.
            this.binding.searchInput.text.clear()
        }
    }

    // Called with the input's text after every change, the cleared text included.
    fun setListener(listener: (String) -> Unit) {
        // Each call adds one more watcher. Earlier listeners stay attached and all of them fire on
        // every change.
        binding.searchInput.doAfterTextChanged { listener(it?.toString().orEmpty()) }
    }

    fun setHintText(hintText: String) {
        this.binding.searchInput.hint = hintText
    }

    companion object {
        const val defaultMode = 0
    }
}
