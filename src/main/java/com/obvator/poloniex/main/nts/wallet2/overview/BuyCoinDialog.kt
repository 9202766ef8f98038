/*
 * Shows a bottom sheet style dialog that spans the full screen width and offers five tappable
 * controls. Each control gets its own BuyCoinDialogClickListener, built with this dialog and a
 * distinct index from 0 to 4. The two-argument-shorter constructor fills transferFrom and
 * transferTo with "spot" and "futures".
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import com.blankj.utilcode.util.ScreenUtils
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogBugCoinBinding

/**
 * 购币面板
 */
class BuyCoinDialog(
    private val ctx: Context,
    val navigationManager: NavigationManager,
    private val customerManager: CustomerManager,
    val transferFrom: String,
    val transferTo: String
) : Dialog(ctx, R.style.base_dialog) {
    /**
     * Assigned only in onCreate, so reading it before the dialog is created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogBugCoinBinding

    /**
     * Delegates to the primary constructor with a fixed direction, "spot" to "futures".
     */
    constructor(
        context: Context,
        navigationManager: NavigationManager,
        customerManager: CustomerManager
    ) : this(context, navigationManager, customerManager, "spot", "futures")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent, so the root's layout params are not applied; the window
        // gravity and width set below control placement instead.
        binding = DialogBugCoinBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(binding.root)
        window?.attributes?.gravity = Gravity.BOTTOM
        window?.attributes?.width = ScreenUtils.getScreenWidth()
        window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)

        // Indices 0 to 4 map one-to-one onto close, transfer, recharge, c2c and quickBug.
        binding.ivClose.setOnClickListener(BuyCoinDialogClickListener(this, 0))
        binding.transfer.setOnClickListener(BuyCoinDialogClickListener(this, 1))
        binding.recharge.setOnClickListener(BuyCoinDialogClickListener(this, 2))
        binding.c2c.setOnClickListener(BuyCoinDialogClickListener(this, 3))
        binding.quickBug.setOnClickListener(BuyCoinDialogClickListener(this, 4))
    }


}
