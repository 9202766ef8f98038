/*
 * Shows a bottom-anchored, screen-width sheet where the user picks a star rating and types a
 * message. A live counter tracks the message length, and the submit label switches wording at four
 * stars. Tapping submit passes the current rating and text to confirmAction; that click handler
 * does not dismiss the dialog itself.
 */
package com.obvator.poloniex.main.me.cs.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import com.blankj.utilcode.util.ScreenUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogEvaluateCustomerServiceBinding

class EvaluateCustomerServiceDialog(
    context: Context,
    val confirmAction: (Int, String) -> Unit
) : Dialog(context, R.style.base_dialog) {

    /**
     * Inflated when the dialog is constructed, so the views exist before onCreate attaches them
     * with setContentView.
     */
    val binding = DialogEvaluateCustomerServiceBinding.inflate(LayoutInflater.from(context))

    var pendingCount: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val attributes = window?.attributes
        // The attributes object is changed in place to anchor the sheet to the bottom and stretch
        // it to the full screen width.
        attributes?.gravity = Gravity.BOTTOM
        attributes?.width = ScreenUtils.getScreenWidth()

        window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)
        // 监听消息输入框
        binding.etMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the raw character count, falling back to 0 when the Editable is null.
                binding.tvCurrentNum.text = "${s?.length ?: 0}"
            }

        })
        // The star view calls this only when the clamped rating actually changes, so the layout's
        // own label stays until the first change.
        binding.starView.onRatingChangeListener = {
            if (it >= 4) {
                binding.tvSubmit.text = "给出评价"
            } else {
                binding.tvSubmit.text = "我要吐槽"
            }
        }
        binding.tvSubmit.setOnClickListener {
            // The rating is 0 if the user never touched the stars.
            confirmAction(binding.starView.rating, binding.etMessage.text.toString())
        }
    }
}
