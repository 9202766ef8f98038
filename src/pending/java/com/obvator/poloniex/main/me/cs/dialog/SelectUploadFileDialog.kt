/*
 * A bottom-anchored, screen-width sheet that offers album or camera as the source for an upload.
 * Each choice invokes its ChatFragmentAction and then dismisses the sheet. The close icon only
 * dismisses it.
 */
package com.obvator.poloniex.main.me.cs.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import com.blankj.utilcode.util.ScreenUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogSelectUploadFileBinding
import com.obvator.poloniex.main.me.cs.ChatFragmentAction

class SelectUploadFileDialog(
    context: Context,
    private val albumAction: ChatFragmentAction,
    private val cameraAction: ChatFragmentAction
) :
    Dialog(context, R.style.base_dialog) {

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }

    /**
     * Inflated at construction from the dialog's context, and attached in onCreate.
     */
    private val binding = DialogSelectUploadFileBinding.inflate(LayoutInflater.from(context))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val attributes = window?.attributes
        attributes?.gravity = Gravity.BOTTOM
        attributes?.width = ScreenUtils.getScreenWidth()
        // Uses the same bottom-sheet animation and sizing as the other sheets in this package.
        window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)

        // 取消
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        // 相册
        binding.tvAlbum.setOnClickListener {
            // The action runs before dismiss(), so it starts while the sheet is still showing.
            albumAction()
            dismiss()
        }
        // 相机
        binding.tvTakePhoto.setOnClickListener {
            cameraAction()
            dismiss()
        }
    }
}
