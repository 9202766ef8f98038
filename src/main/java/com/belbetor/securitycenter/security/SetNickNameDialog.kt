/*
 * Bottom dialog for entering a nickname. A text watcher checks each edit against the nickname
 * pattern and toggles the confirm button and the error line. Confirming dismisses the dialog and
 * passes the raw text to the SecurityResultHandler it was given.
 */
package com.belbetor.securitycenter.security

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.belbetor.securitycenter.R
import com.belbetor.securitycenter.databinding.DialogSetNicknameBinding
import java.util.regex.Pattern

class SetNickNameDialog(context: Context, private val setClickAction: SecurityResultHandler) :
    Dialog(context, R.style.design_base_dialog) {
    /**
     * Accepts 4 to 16 characters, each a CJK ideograph in the given range, an ASCII letter, a
     * digit or an underscore. For example, "ab_1" matches, "abc" is too short and "ab-c" fails on
     * the hyphen.
     */
    private val nickNamePattern = Pattern.compile("[\\u4e00-\\u9fa5a-zA-Z0-9_]{4,16}")
    private lateinit var binding: DialogSetNicknameBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = LayoutInflater.from(this.context)
        binding = DialogSetNicknameBinding.inflate(inflater)

        setContentView(binding.root)
        val window = window
        val wlp = window?.attributes
        // Anchors the dialog to the bottom of the screen, spanning the display width.
        wlp?.gravity = Gravity.BOTTOM
        wlp?.width = context.resources.displayMetrics.widthPixels
        window?.setWindowAnimations(com.velrivex.design.R.style.Design_Theme_BaseBottomSheet_anim)

        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.btCancel.setOnClickListener {
            dismiss()
        }
        binding.btConfirm.setOnClickListener {
            dismiss()
            // The text is sent as typed; validation only affects whether the button is enabled.
            setClickAction.invoke(binding.input.viewInput.text.toString())
        }
        binding.input.viewInput.addTextChangedListener(NickNameTextWatcher(this))

        binding.input.viewInput.setHint(R.string.please_enter_your_nickname)
        // The input cap matches the pattern's upper limit of 16.
        binding.input.maxInput = MAX_NICK_NAME_LENGTH
    }

    private fun setEnable(enable: Boolean) {
        binding.btConfirm.isEnabled = enable
        if (enable) {
            binding.input.setErrorState(false)
            binding.tvError.visibility = View.GONE
        } else {
            binding.input.setErrorState(true)
            binding.tvError.visibility = View.VISIBLE
            binding.tvError.text = binding.root.context.getString(R.string.checked_otc_nickname)
        }
    }

    /**
     * Nested rather than inner, so it holds the dialog explicitly and reaches its private pattern,
     * binding and setEnable.
     */
    class NickNameTextWatcher(private val thisRef: SetNickNameDialog) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            val string = s.toString()
            val length = string.length
            // Empty text clears only the error display; the confirm button keeps whatever enabled
            // state the last non-empty text gave it.
            if (length > 0) {
                if (thisRef.nickNamePattern.matcher(string).matches()) {
                    thisRef.setEnable(true)
                } else {
                    thisRef.setEnable(false)
                }
            } else {
                thisRef.binding.input.setErrorState(false)
                thisRef.binding.tvError.visibility = View.GONE
            }
        }
    }

    companion object {
        const val MAX_NICK_NAME_LENGTH = 16
    }
}
