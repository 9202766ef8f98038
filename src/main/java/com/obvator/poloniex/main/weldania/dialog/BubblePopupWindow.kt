/*
 * Shows a short text in a bubble anchored to a view. The class extends PopupWindow, but showAt
 * displays the inflated layout through an EasyPopup instance built in init. The bubble's content
 * stays invisible for the first 400 ms after it is placed.
 */
package com.obvator.poloniex.main.weldania.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.obvator.poloniex.databinding.DialogBubblePopupBinding
import com.zyyoona7.popup.EasyPopup

class BubblePopupWindow(context: Context, content: String) :
    PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    internal val binding: DialogBubblePopupBinding =
        DialogBubblePopupBinding.inflate(
            LayoutInflater.from(context)
        )

    /**
     * Holds the popup that actually appears; it is built once, with the text already set.
     */
    private val popup: EasyPopup

    init {
        binding.tvContent.text = content

        popup = EasyPopup.create()
            .setContentView(binding.root)
            .apply()
    }

    fun showAt(view: View) {
        // 显示前先隐藏内容
        binding.root.visibility = View.INVISIBLE

        // The content view is still invisible here and is shown by the delayed task below.
        popup.showAtAnchorView(view, 1, 3, 0, 0)

        // 延迟后再显示内容
        Handler(Looper.getMainLooper()).postDelayed({
            binding.root.visibility = View.VISIBLE
        }, 400)
    }
}
