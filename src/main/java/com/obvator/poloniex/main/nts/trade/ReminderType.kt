/*
 * Row labelled by displayName whose data is the Int reminderType passed in.
 */
package com.obvator.poloniex.main.nts.trade

class ReminderType(selected: Boolean, val displayName: String, reminderType: Int) :
    CommonCheckboxAdapter.BaseData<Int>(reminderType, selected) {
    override fun getLabel(): String = displayName

    companion object
}
