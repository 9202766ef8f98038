/*
 * Asks for push permission in a bottom sheet that neither a back press nor an outside tap can
 * close, so the user leaves it through one of its two buttons.
 */
package com.obvator.poloniex.main.message

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogPushPermissionBinding

class PushPermissionDialog(context: Context, val onClicked: () -> Unit) :
    Dialog(context, R.style.base_dialog) {

    /**
     * Assigned in onCreate, so it can be used only after onCreate has run.
     */
    private lateinit var binding: DialogPushPermissionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogPushPermissionBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.dialog_push_permission, null, false)
        )
        setContentView(binding.root)
        val lp = window?.attributes
        lp?.gravity = Gravity.BOTTOM
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)
        // Allow runs onClicked without dismissing the dialog, while Later only dismisses it and
        // never calls onClicked.
        ViewUtils.run { binding.btnAllow.onClick { onClicked() } }
        ViewUtils.run { binding.btnLater.onClick { dismiss() } }
    }
}
