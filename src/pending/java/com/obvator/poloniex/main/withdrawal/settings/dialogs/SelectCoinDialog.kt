/*
 * Dialog that lets the user pick either the one given coin or all coins. onCoinSelected receives
 * coinName when the coin row is tapped and null when the all option is tapped, and both choices
 * then dismiss the dialog. The close button dismisses without calling back.
 */
package com.obvator.poloniex.main.withdrawal.settings.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import com.blankj.utilcode.util.ScreenUtils
import com.velrivex.poloniex.domain.model.TickerIcon
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogSelectCoinBinding

class SelectCoinDialog(
    context: Context,
    val coinName: String?,
    val coinIcon: TickerIcon?,
    val iconEnabled: Boolean,
    val onCoinSelected: (String?) -> Unit
) : Dialog(context, R.style.base_dialog) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Inflated when the dialog is constructed, but its root is attached only in onCreate.
     */
    private val binding: DialogSelectCoinBinding =
        DialogSelectCoinBinding.inflate(LayoutInflater.from(context))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Bottom gravity, the width from ScreenUtils.getScreenWidth() and the sheet animation make this plain
        // Dialog look like a bottom sheet. These are set after setContentView.
        this.window?.attributes?.gravity = Gravity.BOTTOM
        this.window?.attributes?.apply {
            width = ScreenUtils.getScreenWidth()
        }
        this.window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)

        loadTickerIcon(binding.coinInfoIcon, coinIcon, iconEnabled)
        binding.coinInfoName.text = coinName
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        // Passing null instead of a name is how the callback tells the all option apart from the
        // coin.
        binding.tvAll.setOnClickListener {
            onCoinSelected(null)
            dismiss()
        }

        // A null coinName leaves the name text empty, and tapping the coin row then also reports
        // null, the same as the all option.
        binding.coinItemContainer.setOnClickListener {
            onCoinSelected(coinName)
            dismiss()
        }
    }
}
