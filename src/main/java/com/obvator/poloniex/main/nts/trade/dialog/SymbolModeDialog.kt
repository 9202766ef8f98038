/*
 * Shows a bottom sheet style dialog saying the given symbol is disabled. onCreate inflates the
 * layout, pins the window to the bottom at full screen width, puts the symbol into the hint text,
 * and the close button dismisses it.
 */
package com.obvator.poloniex.main.nts.trade.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import com.blankj.utilcode.util.ScreenUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogSymbolModeBinding

/**
 * Function:交易对禁用
 */
class SymbolModeDialog constructor(context: Context, private  val symbol: String) : Dialog(context, R.style.base_dialog) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private lateinit var binding: DialogSymbolModeBinding

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // It is inflated without a parent, so the root's layout params are not applied. The window
        // width is set explicitly below.
        binding = DialogSymbolModeBinding.bind(LayoutInflater.from(context).inflate(R.layout.dialog_symbol_mode, null))
        setContentView(binding.root)
        window?.attributes?.gravity = Gravity.BOTTOM
        window?.attributes?.width = ScreenUtils.getScreenWidth()
        window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)
        binding.tvContent.text = binding.root.context.getString(R.string.symbol_disable_hint,symbol)
        binding.btClose.setOnClickListener {
           dismiss()
        }
    }

}
