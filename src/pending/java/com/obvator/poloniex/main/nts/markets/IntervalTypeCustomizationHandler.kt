/*
 * Handles the callbacks of the interval-type customization screen, and fetchCount picks the role
 * of each instance. Role 0 takes a new list of interval items, shows it in the adapter and enables
 * or disables the confirm button. Roles 1 and 2 take a clicked View and call router.z(). Any other
 * value also takes a View: it saves the checked types to shared preferences, calls router.z() and
 * passes the chosen types to a controller that implements IntervalTypeChangedListener. Every role
 * returns Unit.
 */
package com.obvator.poloniex.main.nts.markets

import android.view.View
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.IntervaltypeCustomizationControllerBinding
import com.obvator.poloniex.extensions.setCandleIntervalTypes
import com.obvator.poloniex.main.nts.candlestick.IntervalTypeCustomItem

class IntervalTypeCustomizationHandler(val intervalTypeCustomizationController: IntervalTypeCustomizationController, private val fetchCount: Int) : (Any?) -> Any?{

    override fun invoke(p1: Any?): Any? {
        when(fetchCount){
            0 -> {
                p1 as List<IntervalTypeCustomItem>
                val con = intervalTypeCustomizationController
                // The whole list is replaced, so notifyDataSetChanged redraws every row instead of
                // notifying single items.
                con.typeAdapter.items = p1
                con.typeAdapter.notifyDataSetChanged()
                // For example, four checked items give the disabled background and a non-clickable
                // button, and five or more enable it.
                val selectSize = p1.count { it.checked }
                // Confirm is enabled only once at least five types are selected.
                if (selectSize >= 5){
                    (con.binding as IntervaltypeCustomizationControllerBinding).confirm.isClickable = true
                    (con.binding as IntervaltypeCustomizationControllerBinding).confirm.setBackgroundResource(R.drawable.bg_intervaltype_confirm)
                } else{
                    (con.binding as IntervaltypeCustomizationControllerBinding).confirm.isClickable = false
                    (con.binding as IntervaltypeCustomizationControllerBinding).confirm.setBackgroundResource(R.drawable.bg_intervaltype_confirm_disable)
                }
            }
            1 -> {
                p1 as View
                val con = intervalTypeCustomizationController
                // With more than one entry on the back stack, router.z() is called. Otherwise the
                // hosting activity is finished, and nothing happens if activity is null.
                if (con.router.backstackSize > 1) {
                    con.router.z()
                } else {
                    con.activity?.finish()
                }
            }
            2 ->{
                p1 as View
                val con = intervalTypeCustomizationController
                con.router.z()
            }
            else -> {
                p1 as View
                val con = intervalTypeCustomizationController
                with(con.viewModel){
                    // Only the first five checked items, in list order, are kept. If the LiveData
                    // has no value, an empty list is saved.
                    val selectedCandles = typesLiveData.value?.filter { it.checked }?.take(5)?: listOf()
                    // Preferences are written before router.z() and before the listener call, so
                    // the stored types already hold the new selection when the receiver runs.
                    sharedPrefs.setCandleIntervalTypes(selectedCandles.map { it.type.localValue })
                    con.router.z()
                    // If con.m is null, no controller is looked up and no listener is told.
                    val receiveController = con.m?.let { con.router.g().e(it) }
                    if (receiveController is IntervalTypeChangedListener)
                        receiveController.onListChanged(selectedCandles.map { it.type })
                }
            }
        }
        return Unit
    }
}
