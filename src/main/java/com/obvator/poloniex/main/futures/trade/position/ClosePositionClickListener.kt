/*
 * Handles clicks on the close-position sheet, with the constructor's action number choosing the
 * behaviour: 0 dismisses the sheet's dialog, 1 toggles an order-type dropdown under the orderType
 * view, and any other value shows an estimated-PnL explanation dialog. The dropdown is built only
 * once and cached in the sheet's orderTypePopWindow field, so later clicks with action 1 only show
 * or hide that same popup.
 */
package com.obvator.poloniex.main.futures.trade.position

import app.consumers.MultiActionFunction
import android.view.View
import android.view.ViewGroup
import com.velrivex.design.widgets.SimpleTextDialog
import com.obvator.poloniex.R
import com.obvator.poloniex.main.futures.trade.widget.OrderTypePopWindow
import com.obvator.poloniex.main.futures.trade.widget.PopEntity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ClosePositionClickListener(
        private val sheet: ClosePositionSheet,
        private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                sheet.dialog.dismiss()
            }
            1 -> {
                val binding = sheet.binding
                //设置平仓类型弹窗条目选项
                if (sheet.orderTypePopWindow == null) {
                    //设置平仓类型弹窗条目选项
                    val typeEntity = ArrayList<PopEntity>()
                    // Only the limit entry is created with true and the market-price entry with
                    // false, in that list order.
                    typeEntity.add(PopEntity(binding.root.context.getString(R.string.limit), true))
                    typeEntity.add(PopEntity(binding.root.context.getString(R.string.market_price), false))
                    // The chosen title goes to MultiActionFunction's close-sheet branch (any id past 28).
                    sheet.orderTypePopWindow = OrderTypePopWindow(sheet.context, typeEntity, MultiActionFunction(sheet, 29))
                    val orderTypePopWindow = sheet.orderTypePopWindow
                    // The width is read once, when the popup is first built, so it matches the
                    // orderType view at that moment; later size changes of that view are not
                    // applied to the cached popup.
                    val chartTypeListWidth: Int = binding.orderType.width

                    orderTypePopWindow?.popupWindow?.width = chartTypeListWidth

                    orderTypePopWindow?.popupWindow?.height = ViewGroup.LayoutParams.WRAP_CONTENT

                }
                //弹出隐藏平仓类型弹窗
                sheet.orderTypePopWindow?.popupWindow?.let {
                    // A second click while the dropdown is open closes it instead of showing it
                    // again.
                    if (it.isShowing) {
                        it.dismiss()
                    } else {
                        it.showAsDropDown(binding.orderType)
                    }
                }
            }
            else -> {
                SimpleTextDialog(sheet.context, sheet.context.getString(R.string.estimated_pnl), sheet.context.getString(R.string.Estimated_PNL_explain)).showDialog()
            }
        }
        // Runs after every branch, including dismissal, so each click is reported to the tracking
        // helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
