package com.obvator.poloniex.main.futures.trade.dialog

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.widget.CheckBox
import app.listener.ClickDispatcher
import com.velrivex.design.view.SwitchCheckedListener
import com.obvator.poloniex.R

/**
 * Warning shown when take-profit / stop-loss is set on a trigger (stop) order. Ticking the box
 * stores "enable_trigger_order_warn" as false so the warning stops showing; the button closes the
 * dialog.
 */
class TriggerOrderTpslWarnDialog(context: Context, val prefs: SharedPreferences) :
    Dialog(context, R.style.base_dialog) {

    init {
        setContentView(R.layout.dialog_trigger_order_tpsl_warn)
        findViewById<CheckBox>(R.id.cb_do_not_show_again).setOnCheckedChangeListener(SwitchCheckedListener(this, 5))
        findViewById<View>(R.id.bt_confirm).setOnClickListener(ClickDispatcher(this, 28))
    }
}
