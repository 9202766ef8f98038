/*
 * Handles clicks in the OTC orders screen, with the constructor's action choosing the behaviour.
 * Action 0 calls the host activity's back handler. Any other value opens a bottom sheet of
 * order-state filters, built from the fragment's view model and binding context. The fragment
 * receives the chosen filter through a CallbackDispatcher with id 18. Every click, whichever
 * branch runs, is then reported to the Sensors Data autotrack helper.
 */
package com.obvator.poloniex.main.otc.home.orders

import android.view.View
import app.ralvovo.ui.CallbackDispatcher
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentOtcOrderListBinding
import com.obvator.poloniex.main.nts.trade.CheckBoxBottomSheet
import com.obvator.poloniex.main.nts.trade.SideFilterType
import com.obvator.poloniex.main.otc.home.viewmodel.OtcOrdersViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class OtcOrdersClickListener(
    private val fragment: OtcOrdersFragment,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                fragment.activity?.onBackPressed()
            }

            else -> {
                // Each option pairs a label with a state code, and it is checked when that code
                // equals viewModel.orderStates. For example, orderStates 3 checks only
                // "completed". The sheet lists the codes as -1, 0, 1, 3, 2, 4, so its order does
                // not follow the numbers.
                val list = ArrayList<SideFilterType>()
                list.add(
                    SideFilterType(
                        fragment.viewModel.orderStates == -1,
                        fragment.binding.root.context.getString(R.string.all), -1
                    )
                )
                list.add(
                    SideFilterType(
                        fragment.viewModel.orderStates == 0,
                        fragment.binding.root.context.getString(R.string.otc_unpaid), 0
                    )
                )
                list.add(
                    SideFilterType(
                        fragment.viewModel.orderStates == 1,
                        fragment.binding.root.context.getString(R.string.otc_paid), 1
                    )
                )
                list.add(
                    SideFilterType(
                        fragment.viewModel.orderStates == 3,
                        fragment.binding.root.context.getString(R.string.completed), 3
                    )
                )
                list.add(
                    SideFilterType(
                        fragment.viewModel.orderStates == 2,
                        fragment.binding.root.context.getString(R.string.otc_canceled), 2
                    )
                )
                list.add(
                    SideFilterType(
                        fragment.viewModel.orderStates == 4,
                        fragment.binding.root.context.getString(R.string.appealing), 4
                    )
                )

                // The id 18 lets the fragment tell this sheet's callback apart from its other
                // callbacks.
                val checkBoxBottomSheet =
                    CheckBoxBottomSheet(fragment.binding.root.context, CallbackDispatcher(fragment, 18))
                checkBoxBottomSheet.setItems(list)
                checkBoxBottomSheet.show()
            }
        }
        // This runs after either branch, so the back action is tracked too.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
