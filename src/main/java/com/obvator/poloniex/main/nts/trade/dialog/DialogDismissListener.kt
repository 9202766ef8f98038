/*
 * Runs the cleanup for many unrelated dialogs through one dismiss listener. target is the dialog
 * object, and kind picks both the type it is cast to and the cleanup step. The kind must match the
 * target's type, because a mismatch throws ClassCastException at dismissal. Any kind outside 0 to
 * 9 is treated as a StrategyAdjustMarginSheet.
 */
package com.obvator.poloniex.main.nts.trade.dialog

import android.content.DialogInterface
import com.velrivex.design.widgets.BaseBottomSheet
import com.velrivex.design.widgets.ListViewBottomSheet
import com.velrivex.design.widgets.PopUp2BottomSheet
import com.velrivex.design.widgets.PopUpBottomSheet
import com.obvator.poloniex.main.activity.cm.widget.TimeSelectBottomSheet
import com.obvator.poloniex.main.newhome.HomeActivityDialog
import com.obvator.poloniex.main.brilavo.dialog.BrilavoCoinConfigDialog
import com.obvator.poloniex.main.strategy.dialog.StrategyAdjustMarginSheet
import com.belbetor.authentication.welcome.SignupWelcomeBottomSheet
import de.psdev.licensesdialog.LicensesDialog
import java.util.Calendar

class DialogDismissListener(val target:Any, val kind:Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when(kind){
            // Kind 0 and the else branch pass null to removeCallbacksAndMessages. This clears
            // every pending callback and message on the owner's handler, so delayed work does not
            // run after the dialog is gone.
            0->{
                (target as TradeBottomTipDialog).handler.removeCallbacksAndMessages(null)
            }
            1->{
                target as LicensesDialog
            }
            2->{
                (target as SignupWelcomeBottomSheet).isDismissed = true
            }
            3->{
                (target as BrilavoCoinConfigDialog).onClose?.invoke()
            }
            4->{
                (target as BaseBottomSheet).dismissListener?.invoke()
            }
            5->{
                (target as ListViewBottomSheet).onDismiss()
            }
            6->{
                (target as PopUp2BottomSheet).onDismiss()
            }
            7->{
                (target as PopUpBottomSheet).onDismiss()
            }
            // closeAction runs only while the dialog's own isDismissed flag is still false. A null
            // closeAction is skipped.
            8->{
                (target as HomeActivityDialog).takeIf { !it.isDismissed }?.closeAction?.invoke()
            }
            // Each call to Calendar.getInstance creates a separate object set to the current time.
            // This resets the start, end and minimum dates, so the sheet's next use starts from
            // now.
            9->{
                (target as TimeSelectBottomSheet).apply {
                    startDay = Calendar.getInstance()
                    endDay = Calendar.getInstance()
                    minDate = Calendar.getInstance()
                }
            }
            else->{
                (target as StrategyAdjustMarginSheet).handler.removeCallbacksAndMessages(null)
            }
        }
    }
}
