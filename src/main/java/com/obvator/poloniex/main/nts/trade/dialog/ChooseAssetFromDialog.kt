/*
 * Shows a bottom-anchored, full-width dialog with a currency's spot and earn balances, where a
 * checkbox decides whether the earn balance counts toward the available amount. The useEarnAsset
 * flag picks which of the two asset objects supplies the numbers. onCreate parses that asset's
 * balances into availableBalance and earnBalance and fills the two fixed balance texts. It then
 * calls updateBalances to draw the combined figure and the warning. Later checkbox changes go to
 * the registered listener, and the close icon and confirm button each get the same click listener
 * type, differing only by a flag.
 */
package com.obvator.poloniex.main.nts.trade.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.view.SwitchCheckedListener
import com.velrivex.poloniex.domain.model.SpotCurrencyAsset
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogChooseAssetFromBinding
import com.obvator.poloniex.main.nts.trade.TradeNtsCallback3
import java.math.BigDecimal

/**
 * isWarnShown and earnChecked are mutable, and updateBalances reads isWarnShown fresh on every
 * call, so a caller can change it and redraw.
 */
class ChooseAssetFromDialog(
    context: Context,
    var isWarnShown: Boolean,
    var earnChecked: Boolean,
    val useEarnAsset: Boolean,
    val spotAsset: SpotCurrencyAsset?,
    val earnAsset: SpotCurrencyAsset?,
    val confirmClickListener: TradeNtsCallback3
) : Dialog(context, R.style.base_dialog) {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Inflated when the dialog is constructed, so the views exist before onCreate, but their texts
     * stay unfilled until onCreate runs.
     */
    val binding: DialogChooseAssetFromBinding = DialogChooseAssetFromBinding.inflate(layoutInflater)
    /**
     * Both balances stay zero if the selected asset is null, and in that case updateBalances
     * writes no text at all.
     */
    var availableBalance = BigDecimal.ZERO
    var earnBalance = BigDecimal.ZERO

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.attributes?.apply {
            gravity = Gravity.BOTTOM
            width = ScreenUtils.getScreenWidth()
        }
        window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)

        val closeIcon = binding.ivClose
        val earnCheckBox = binding.cbEarn
        val earnBalanceText = binding.tvEarnBalance
        val spotBalanceText = binding.tvSpotBalance
        val context = binding.getRoot().context

        closeIcon.setOnClickListener(ChooseAssetFromDialogClickListener(this, DEFAULT_FLAG))
        binding.btConfirm.setOnClickListener(ChooseAssetFromDialogClickListener(this, 1))

        // Only the asset selected by useEarnAsset is read; the other one is ignored even when it
        // is non-null.
        if (useEarnAsset) {
            if (earnAsset != null) {
                availableBalance = BigDecimal(earnAsset.available)
                // A null earn balance counts as zero, so the later sum equals the available
                // balance alone.
                earnBalance = earnAsset.originalEarnBalance?.let { BigDecimal(it) } ?: BigDecimal.ZERO
                spotBalanceText.text = "${MoneyFormatter.formatCrypto(
                    context,
                    availableBalance,
                    2,
                    8,
                    true,
                    true
                )} ${earnAsset.currency}"
                earnBalanceText.text =
                    "${MoneyFormatter.formatCrypto(context, earnBalance, 2, 8, true, true)} ${earnAsset.currency}"
            }
        } else {
            if (spotAsset != null) {
                availableBalance = BigDecimal(spotAsset.available)
                earnBalance = spotAsset.originalEarnBalance?.let { BigDecimal(it) } ?: BigDecimal.ZERO
                spotBalanceText.text = "${MoneyFormatter.formatCrypto(
                    context,
                    availableBalance,
                    2,
                    8,
                    true,
                    true
                )} ${spotAsset.currency}"
                earnBalanceText.text =
                    "${MoneyFormatter.formatCrypto(context, earnBalance, 2, 8, true, true)} ${spotAsset.currency}"
            }
        }

        // Draws first, then sets the checkbox before attaching its listener, so restoring the
        // initial state does not fire the change callback.
        updateBalances(earnChecked)
        earnCheckBox.isChecked = earnChecked
        earnCheckBox.setOnCheckedChangeListener(SwitchCheckedListener(this, 6))
    }

    /**
     * Redraws the available-balance line and the warning for the given checkbox state from the
     * balances parsed in onCreate; if called before onCreate, it would format zero.
     */
    fun updateBalances(isEarnChecked: Boolean) {
        val useEarnAsset = useEarnAsset
        val spotAsset = spotAsset
        val earnAsset = earnAsset
        val warnLayout = binding.clWarn
        val context = binding.getRoot().context
        val availableBalanceText = binding.tvAvailableBalance

        if (isEarnChecked) {
            // The warning is visible only when earn is checked and isWarnShown is true.
            warnLayout.visibility = if (isWarnShown) View.VISIBLE else View.GONE
            if (useEarnAsset) {
                if (earnAsset != null) {
                    // With the warning shown, earn is left out: available 10 and earn 5 display
                    // 10, and without the warning they display 15.
                    val balance = if (isWarnShown) {
                        availableBalance
                    } else {
                        availableBalance.add(earnBalance)
                    }
                    availableBalanceText.text = "${MoneyFormatter.formatCrypto(
                        context,
                        balance,
                        2,
                        8,
                        true,
                        true
                    )} ${earnAsset.currency}"
                }
            } else if (spotAsset != null) {
                val balance = if (isWarnShown) {
                    availableBalance
                } else {
                    availableBalance.add(earnBalance)
                }
                availableBalanceText.text = "${MoneyFormatter.formatCrypto(
                    context,
                    balance,
                    2,
                    8,
                    true,
                    true
                )} ${spotAsset.currency}"
            }
        } else {
            // When unchecked, the warning is always hidden and the available balance is shown
            // alone.
            warnLayout.visibility = View.GONE
            if (useEarnAsset) {
                if (earnAsset != null) {
                    availableBalanceText.text = "${MoneyFormatter.formatCrypto(
                        context,
                        availableBalance,
                        2,
                        8,
                        true,
                        true
                    )} ${earnAsset.currency}"
                }
            } else if (spotAsset != null) {
                availableBalanceText.text = "${MoneyFormatter.formatCrypto(
                    context,
                    availableBalance,
                    2,
                    8,
                    true,
                    true
                )} ${spotAsset.currency}"
            }
        }
    }
}
