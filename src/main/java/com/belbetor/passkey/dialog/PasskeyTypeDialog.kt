/*
 * Bottom-sheet dialog for choosing a passkey type. It inflates its binding at construction and
 * shows it full width at the bottom of the screen. Its close button and two option rows get
 * PasskeyTypeClickListener with indices 0, 1 and 2. onTypeSelected is a public field and may be
 * null.
 */
package com.belbetor.passkey.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belbetor.passkey.R
import com.belbetor.passkey.create.PasskeyCreateCallback
import com.belbetor.passkey.databinding.DialogPasskeyTypeBinding
import passkey.ui.PasskeyTypeClickListener

class PasskeyTypeDialog constructor(context: Context, @JvmField val onTypeSelected: PasskeyCreateCallback?) :
    Dialog(context, R.style.base_dialog) {

    private val binding = DialogPasskeyTypeBinding.inflate(LayoutInflater.from(context))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Attributes are read after setContentView; if there is no window, the null-safe calls
        // skip every change.
        val layoutParams = window?.attributes
        //弹窗在底部显示
        layoutParams?.gravity = Gravity.BOTTOM
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.setWindowAnimations(com.velrivex.design.R.style.Design_Theme_BaseBottomSheet_anim)

        binding.ivClose.setOnClickListener(PasskeyTypeClickListener(this, 0))
        binding.clPlatform.setOnClickListener(PasskeyTypeClickListener(this, 1))
        binding.clCrossPlatform.setOnClickListener(PasskeyTypeClickListener(this, 2))
    }

    companion object {
        /**
         * Also the fallback type that PasskeyEnableFragmentModule uses when the fragment has no
         * arguments.
         */
        const val defaultType = 0
    }
}
