/*
 * Handles clicks on the margin sheet's buttons, with flag choosing the behaviour and the type of
 * data. With flag 0, data is a nullable KuMexBalance, and the entered amount is checked and passed
 * to sheet.leverageListener. With any other flag, data is an ExpandableBottomSheetDialog, which is
 * dismissed after sheet.marginListener runs.
 */
package com.obvator.poloniex.main.futures.trade.position

import android.view.View
import com.velrivex.design.view.PoloToast
import com.velrivex.design.widgets.ExpandableBottomSheetDialog
import com.velrivex.poloniex.domain.model.KuMexBalance
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.obvator.poloniex.R
import java.math.BigDecimal

class AdjustMarginClickListener(private val sheet: AdJustMarginSheet, private val data: Any?, private val flag: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (flag) {
            0 -> {
                val freeBalance = data as KuMexBalance?
                val amount = BigDecimal(sheet.binding.curPrice.text.toString())
                val checked = sheet.binding.rbAdd.isChecked
                // Only adding is validated here; a reduce amount goes to the listener unchecked.
                // For example, 0.005 shows the input hint as a toast, and 6 against an availMgn of
                // 5 shows the insufficient-balance toast.
                if (checked) {
                    if (amount < BigDecimal("0.01")) {
                        PoloToast.show(
                            sheet.binding.root.context, sheet.binding.curPrice.hint.toString(),
                            iconId = R.drawable.design_svg_polotoast_negative
                        )
                        return
                    } else if (amount > freeBalance?.availMgn.decimalOrDefault("0")) {
                        PoloToast.showResource(
                            sheet.binding.root.context,
                            R.string.insufficient_available_balance,
                            iconId = R.drawable.design_svg_polotoast_negative
                        )
                        return
                    }
                }
                // The amount is sent in plain notation, with true for add and false for reduce.
                sheet.leverageListener?.invoke(amount.toPlainString(), checked)
            }

            else -> {

                val dialog = data as ExpandableBottomSheetDialog
                // The listener runs before the dialog is dismissed.
                sheet.marginListener?.invoke()
                dialog.dismiss()
            }
        }
    }
}
