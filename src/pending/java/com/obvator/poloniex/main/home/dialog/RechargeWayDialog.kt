/*
 * Shows a bottom dialog that offers ways to recharge. onCreate inflates the layout, then pins the
 * window to the bottom at full screen width with a slide animation. It gives each of three views a
 * RechargeWayClickListener that carries this dialog and an index that picks the action.
 */
package com.obvator.poloniex.main.home.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import com.blankj.utilcode.util.ScreenUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogRechargeWayBinding
import com.obvator.poloniex.main.home.HomeEventHandler2
import app.recharge.dialog.RechargeWayClickListener

class RechargeWayDialog(context: Activity, val action: HomeEventHandler2) : Dialog(context,R.style.base_dialog) {
    internal lateinit var binding: DialogRechargeWayBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogRechargeWayBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        // These attributes are changed after setContentView, and the width is the full screen
        // width in pixels.
        window?.attributes?.apply {
            gravity = Gravity.BOTTOM

            width = ScreenUtils.getScreenWidth()
        }
        window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)

        // The second argument selects the action: 0 = C2C, 1 = recharge, 2 = close
        binding.clC2c.setOnClickListener( RechargeWayClickListener(this, 0) )
        binding.clRecharge.setOnClickListener ( RechargeWayClickListener(this, 1) )
        binding.ivClose.setOnClickListener( RechargeWayClickListener(this, 2) )

    }
}
