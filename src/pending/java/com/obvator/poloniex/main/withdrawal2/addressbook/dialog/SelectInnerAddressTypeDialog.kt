/*
 * Bottom-sheet dialog for choosing how a transfer recipient is looked up: email, phone or UUID.
 * The method passed in as type gets a marker icon. Tapping a row passes that row's code to the
 * handler and then dismisses the dialog.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogSelectInnerAddressTypeBinding
import com.obvator.poloniex.main.withdrawal.settings.NewAddressInvokeHandler

/**
 * 划转查询方式弹出框
 * @param clickAction 选中查询方式后的回调
 */
class SelectInnerAddressTypeDialog(
    context: Context,
    private val type: Int,
    private val clickAction: NewAddressInvokeHandler,
) : Dialog(context, R.style.base_dialog) {
    private val binding = DialogSelectInnerAddressTypeBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        window?.attributes?.gravity = Gravity.BOTTOM
        window?.attributes?.width = ScreenUtils.getScreenWidth()
        window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)
        // Each row sends its own constant whatever type is marked, so picking the already-marked
        // method still calls the handler.
        binding.tvEmail.setOnClickListener {
            clickAction(EMAIL)
            dismiss()
        }
        binding.tvPhone.setOnClickListener {
            clickAction(PHONE)
            dismiss()
        }
        binding.tvUuid.setOnClickListener {
            clickAction(UUID1)
            dismiss()
        }
        // The markers depend only on the fixed type, so they are set once and do not change while
        // the dialog is open.
        updateTypeIcons()
    }

    /**
     * Exactly one marker shows for 1, 2 or 3. Any other type leaves all three icons at their
     * layout visibility.
     */
    private fun updateTypeIcons() {
        if (type == EMAIL) {
            binding.ivEmail.visibility = View.VISIBLE
            binding.ivPhone.visibility = View.GONE
            binding.ivUuid.visibility = View.GONE
        } else if (type == PHONE) {
            binding.ivEmail.visibility = View.GONE
            binding.ivPhone.visibility = View.VISIBLE
            binding.ivUuid.visibility = View.GONE
        } else if (type == UUID1) {
            binding.ivEmail.visibility = View.GONE
            binding.ivPhone.visibility = View.GONE
            binding.ivUuid.visibility = View.VISIBLE
        }
    }

    companion object {
        const val EMAIL = 1
        const val PHONE = 2
        const val UUID1 = 3
    }
}
