/*
 * Frame that inflates the transaction status label layout as its single child and exposes that
 * layout's root, icon and text views for callers to fill in.
 */
package com.obvator.poloniex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.TransactionStatusLabelBinding

class TransactionStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: TransactionStatusLabelBinding

    init {
        // Inflated without attaching and then added by hand, so the binding is bound to the
        // inflated root itself.
        LayoutInflater.from(context).inflate(R.layout.transaction_status_label, this, false).also {
            addView(it)
            binding = TransactionStatusLabelBinding.bind(it)
        }
    }

    val itemView: View get() = binding.contentRoot
    val viewIcon: ImageView get() = binding.icon
    val viewText: TextView get() = binding.text
}
