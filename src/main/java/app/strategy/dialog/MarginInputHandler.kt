/*
 * Turns a message whose what is 1 into a margin change: its obj, as text, is the amount, and the
 * sheet's checked tab picks add (1) or reduce (2) for the sheet's strategy listener.
 */
package app.strategy.dialog

import android.os.Handler
import android.os.Message
import com.obvator.poloniex.R
import com.obvator.poloniex.main.strategy.dialog.StrategyAdjustMarginSheet

class MarginInputHandler(
    val sheet: StrategyAdjustMarginSheet
) : Handler.Callback {
    override fun handleMessage(it: Message): Boolean {
        if (it.what == 1) {
            val marginInput = it.obj.toString()
            val type = if (sheet.binding.rgTab.checkedRadioButtonId == R.id.rb_increase) {
                ADD_MARGIN
            } else {
                REDUCE_MARGIN
            }
            sheet.strategyListener?.invoke(type, marginInput)
        }
        // Returns true for every message, so messages with other what values are also treated as
        // handled.
        return true
    }
}

private const val ADD_MARGIN = 1
private const val REDUCE_MARGIN = 2
