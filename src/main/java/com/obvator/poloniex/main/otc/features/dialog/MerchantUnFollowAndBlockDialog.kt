/*
 * Bottom dialog with three buttons: unfollow and block each run their callback and then dismiss,
 * while cancel only dismisses. The view binding is inflated when the dialog is constructed. It is
 * set as the content in onCreate, where the window is also placed and given its animation.
 */
package com.obvator.poloniex.main.otc.features.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import com.blankj.utilcode.util.ScreenUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogMerchantUnfollowAndBlockBinding
import com.obvator.poloniex.main.otc.merchant.MerchantHomeCallback

class MerchantUnFollowAndBlockDialog(
    context: Context,
    val unFollowAction: MerchantHomeCallback,
    val blockAction: MerchantHomeCallback
) : Dialog(context, R.style.base_dialog) {

    val binding = DialogMerchantUnfollowAndBlockBinding
        .inflate(LayoutInflater.from(context))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val window = window
        val params = window?.attributes
        // The window attributes are changed in place so the dialog sits at the bottom with the
        // width from ScreenUtils.getScreenWidth().
        params?.gravity = Gravity.BOTTOM
        params?.width = ScreenUtils.getScreenWidth()
        // The window is accessed with safe calls, so if there is no window the placement and
        // animation are skipped without an error.
        window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)

        with(binding) {
            btCancel.setOnClickListener {
                dismiss()
            }
            // Each callback runs before dismiss(), so it runs while the dialog is still showing.
            tvUnFollow.setOnClickListener {
                unFollowAction.invoke()
                dismiss()
            }
            tvBlock.setOnClickListener {
                blockAction.invoke()
                dismiss()
            }
        }
    }
}
