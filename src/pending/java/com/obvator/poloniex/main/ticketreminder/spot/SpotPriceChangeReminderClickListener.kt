/*
 * Handles two click actions on the price-change reminder screen, picked by type. A type of 0 opens
 * a bottom sheet for choosing how often the reminder fires, and any other value creates the rule.
 * Creating the rule needs app notifications enabled; if they are off, a push-permission dialog is
 * shown instead.
 */
package com.obvator.poloniex.main.ticketreminder.spot

import android.view.View
import com.obvator.poloniex.R
import com.obvator.poloniex.alerts.services.PoloFirebaseMessagingService
import com.obvator.poloniex.main.message.PushPermissionDialog
import com.obvator.poloniex.main.nts.trade.CheckBoxBottomSheet
import com.obvator.poloniex.main.nts.trade.ReminderType
import com.obvator.poloniex.main.weldania.detail.WeldaNiaDetailLambda
import com.obvator.poloniex.main.ticketreminder.CallbackDispatcher
import java.math.BigDecimal

class SpotPriceChangeReminderClickListener(
    private val fragment: SpotPriceChangeReminderFragment,
    private val type: Int) : View.OnClickListener{
    override fun onClick(v: View?) {
        when(type) {
            0 -> {
                // 创建一个列表来保存频率项
                val list = ArrayList<ReminderType>()
                // Each option is ticked when its code matches the view model's current frequency.
                // The codes are listed in display order: 2, 0, 3.
                val onceADay = fragment.viewModel.frequency == 2
                list.add(ReminderType(onceADay, fragment.binding.root.context.getString(R.string.once_a_day_frequency), 2))
                val onlyOnce = fragment.viewModel.frequency == 0
                list.add(ReminderType(onlyOnce, fragment.binding.root.context.getString(R.string.reminder_only_once_frequency), 0))
                val continuous = fragment.viewModel.frequency == 3
                list.add(ReminderType(continuous, fragment.binding.root.context.getString(R.string.continuous_reminder_frequency), 3))
                // 创建并显示底部表单
                CheckBoxBottomSheet(fragment.binding.root.context,
                    CallbackDispatcher(fragment, 3)).apply {
                    setItems(list)
                    show()
                }
            }
            else -> {
                if (PoloFirebaseMessagingService.areAppNotificationsEnabled(fragment.binding.root.context)) {
                    val price = fragment.binding.priceChange.text.toString()
                    // The input is treated as a percentage and divided by 100, so 5 becomes 0.05;
                    // empty or non-numeric text makes the click do nothing.
                    val rate = price.toBigDecimalOrNull()?.divide(BigDecimal(100)) ?: return
                    // toPlainString keeps small rates out of exponent form: 0.00001 / 100 is sent
                    // as 0.0000001, not 1E-7.
                    fragment.viewModel.createRule(rate.toPlainString())
                } else {
                    // The dialog gets a WeldaNiaDetailLambda built with the fragment and 13.
                    PushPermissionDialog(
                        fragment.binding.root.context,
                        WeldaNiaDetailLambda(fragment, 13)
                    ).show()
                }
            }
        }

    }
}
