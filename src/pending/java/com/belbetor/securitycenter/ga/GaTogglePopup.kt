/*
 * Callback for GAFragment that always returns true after running one of two actions. With action 0
 * it reads the GA login switch. If the switch is unchecked, it shows a warning sheet whose confirm
 * button enables GA login through GaEnableConfirmListener. If the switch is checked, it calls
 * toggleGALogiNState(false) at once. Any other action shows the unbind warning sheet, with confirm
 * wired to GaUnbindConfirmListener and cancel to GaSheetActionListener with action 0, which only
 * dismisses it.
 */
package com.belbetor.securitycenter.ga

import com.velrivex.design.widgets.PopUp2BottomSheet
import com.belbetor.securitycenter.R
import com.belbetor.securitycenter.databinding.FragmentGaBinding

class GaTogglePopup(
    val fragment: GAFragment,
    val action: Int
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        when(action) {
            // 0: toggle GA login, asking for confirmation before turning it on; otherwise confirm unbinding GA
            0-> {
                val checkecStatus = (fragment.binding as FragmentGaBinding).gaLoginSwitch.getCheckecStatus()
                // newFlag is the inverse of the switch state. For example, an unchecked switch
                // (false) gives true, which the confirm button then passes to toggleGALogiNState.
                val newFlag = !checkecStatus
                if (!checkecStatus) PopUp2BottomSheet(
                    fragment.requireContext(),
                    fragment.getString(R.string.notice),
                    R.drawable.design_ic_toast_warn,
                    16,
                    fragment.getString(R.string.open_ga_login_warn_new)
                ).run {
                    setPositiveButton(
                        fragment.getString(R.string.confirm_open),
                        GaEnableConfirmListener(fragment, newFlag, this)
                    )
                    show()
                } else fragment.toggleGALogiNState(newFlag)
            }
            else-> {
                PopUp2BottomSheet(
                    fragment.requireContext(),
                    fragment.getString(R.string.popup_remove_ga_title),
                    R.drawable.design_ic_megaphone,
                    16,
                    fragment.getString(R.string.withdrawals_disabled_24h_after_unbind)
                ).run {
                    setPositiveButton(
                        fragment.getString(R.string.confirm),
                        GaUnbindConfirmListener(fragment, this)
                    )
                    setNegativeButton(
                        fragment.getString(R.string.cancel),
                        GaSheetActionListener(this, 0)
                    )
                    show()
                }
            }
        }
        // Returns true on both branches, whichever sheet or toggle ran.
        return true
    }
}
