/*
 * Listens to radio-group changes in the address-sort dialog. checkedType decides whether the
 * checked button sets the dialog's verifyState or its addressKind, and every change is then
 * reported to the analytics auto-track helper.
 */
package app.addressbook

import android.widget.RadioGroup
import com.obvator.poloniex.R
import com.obvator.poloniex.main.withdrawal2.addressbook.dialog.SortAddressTypeDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class SortAddressTypeCheckedListener(
    val dialog: SortAddressTypeDialog,
    val checkedType: Int,
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedType) {
            0 -> {

                // rb_all clears the filter to null. An id not listed here leaves verifyState
                // unchanged.
                when (checkedId) {
                    R.id.rb_all -> dialog.verifyState = null
                    R.id.rb_verified -> dialog.verifyState = 1
                    R.id.rb_no_verified -> dialog.verifyState = 0
                }
            }
            else -> {

                when (checkedId) {
                    // As above, the "all" button resets the filter to null and an unlisted id
                    // leaves addressKind unchanged.
                    R.id.rb_address_all -> dialog.addressKind = null
                    R.id.rb_address_universal -> dialog.addressKind = 1
                    R.id.rb_address_evm -> dialog.addressKind = 3
                }
            }
        }
        // Tracking runs on every change, including ids that neither branch recognises.
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
    }
}
