/*
 * Shows a short, non-cancelable tip centred on screen at half the screen width, without dimming
 * what is behind it. It dismisses itself about 1.5 seconds after each show. onCreate builds the
 * view from the layout and copies tipText into it, and show posts the delayed dismissal on the
 * handler.
 */
package com.obvator.poloniex.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.blankj.utilcode.util.ScreenUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogTradeCenterTipBinding

class TradeCenterTipDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    private lateinit var binding: DialogTradeCenterTipBinding
    /**
     * Read only in onCreate, so it must be set before the first show; later changes do not reach
     * the displayed text.
     */
    var tipText: String? = null
    /**
     * Must be assigned before show, which posts to it; otherwise the lateinit access throws.
     */
    lateinit var handler:Handler
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.dialog_trade_center_tip, null, false)
        val id: Int = R.id.tv_content
        val tvContent = ViewBindings.findChildViewById<TextView>(view, id)
        return if (tvContent != null) {
            binding = DialogTradeCenterTipBinding(view as ConstraintLayout, tvContent)
            setContentView(view)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            val window = window
            val attributes = window?.attributes
            if (attributes != null) {
                attributes.gravity = Gravity.CENTER
            }
            if (attributes != null) {
                // Half the screen width.
                attributes.width = ScreenUtils.getScreenWidth() / 2
            }
            if (attributes != null) {
                attributes.dimAmount = 0f
            }
            binding.tvContent.text = tipText
        } else {
            val missingId = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
    }

    override fun show() {
        super.show()
        // Each call posts its own 1500 ms dismissal, so a dialog shown again within that window
        // can be closed early by the earlier post.
        handler.postDelayed({ super@TradeCenterTipDialog.dismiss() }, 1500)
    }

    companion object{
        const val DEFAULT_VALUE=0
    }
}
