/*
 * Bottom-sheet dialog that offers actions on an address-book entry. The verify-mode flag decides
 * which action rows are shown, and the tapped action goes back to the caller as one of the
 * companion action codes through a single callback. Each tap sends its code first and then
 * dismisses, so the callback runs while the dialog is still showing.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogAddressSetBinding

/** 地址设置弹窗：验证、删除、加入白名单 */
class AddressSetDialog(
    context: Context,
    private val type: Int,
    private val isVerifyMode: Boolean,
    val clickAction: (type: Int) -> Unit,
) : Dialog(context, R.style.base_dialog) {
    private val binding = DialogAddressSetBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.attributes?.gravity = Gravity.BOTTOM
        window?.attributes?.width = ScreenUtils.getScreenWidth()
        window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)
        // In verify mode the verify row and the delete-and-whitelist row show, and
        // add-to-whitelist is hidden. Otherwise add-to-whitelist is the only one of these three
        // that shows. The plain delete row is never touched here, so it is offered in both modes.
        if (isVerifyMode) {
            // type only changes the verify row's label. ADD_TYPE (0) gets the verify wording, and
            // any other value gets the update-and-verify wording.
            if (type == ADD_TYPE) {
                binding.tvVerify.text = binding.root.context.getString(R.string.verify_address)
            } else {
                binding.tvVerify.text = binding.root.context.getString(R.string.update_verify_address)
            }
            binding.tvVerify.visibility = View.VISIBLE
            binding.tvDeleteWhite.visibility = View.VISIBLE
            binding.tvAddWhite.visibility = View.GONE
        } else {
            binding.tvVerify.visibility = View.GONE
            binding.tvDeleteWhite.visibility = View.GONE
            binding.tvAddWhite.visibility = View.VISIBLE
        }
        binding.tvVerify.setOnClickListener {
            clickAction(VERIFY)
            dismiss()
        }
        binding.tvDeleteWhite.setOnClickListener {
            clickAction(DELETE_WHITE)
            dismiss()
        }
        binding.tvDelete.setOnClickListener {
            clickAction(DELETE)
            dismiss()
        }
        binding.tvAddWhite.setOnClickListener {
            clickAction(ADD_WHITE)
            dismiss()
        }
    }

    companion object {
        /** 验证 */
        const val VERIFY = 0

        /**删除并加入白名单 */
        const val DELETE_WHITE = 1

        /**删除 */
        const val DELETE = 2

        /**加入白名单 */
        const val ADD_WHITE = 3

        const val ADD_TYPE = 0
    }
}
