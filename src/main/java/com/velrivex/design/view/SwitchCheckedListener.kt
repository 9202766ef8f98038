/*
 * Handles checked-state changes from many switches and check boxes through one CompoundButton
 * listener, choosing the behaviour by the integer kind fixed at construction. Each branch casts
 * target to the single class that kind expects, and a wrong pairing throws ClassCastException on
 * the first toggle. Depending on the branch, a change enables a confirm button, stores an inverted
 * preference, shows or hides a field, or forwards the state to a callback or view model. The three
 * take-profit/stop-loss branches also recompute estimated revenue and report input validity. The
 * button is passed to Sensors Data auto-tracking after the branch completes.
 */
package com.velrivex.design.view

import android.view.View
import android.widget.CompoundButton
import com.velrivex.design.extensions.performHaptic
import com.velrivex.poloniex.R
import com.obvator.poloniex.main.deposit.dialog.SubscribeStateDialog
import com.obvator.poloniex.main.earn.redemption.SpotEarnRedemptionFragment
import com.obvator.poloniex.main.futures.trade.dialog.OpenFutureRalvoVoDialog
import com.obvator.poloniex.main.futures.trade.dialog.OpenFutureMarginDialog
import com.obvator.poloniex.main.futures.trade.dialog.TriggerOrderTpslWarnDialog
import com.obvator.poloniex.main.futures.trade.tpsl.widget.FutureAllPositionTpSlWidget
import com.obvator.poloniex.main.futures.trade.tpsl.widget.FuturePartPositionTpSlWidget
import com.obvator.poloniex.main.futures.trade.tpsl.widget.FutureTpSlWidget
import com.obvator.poloniex.main.nts.trade.dialog.ChooseAssetFromDialog
import com.obvator.poloniex.main.nts.trade.dialog.OpenCrossMarginDialog
import com.obvator.poloniex.main.nts.trade.dialog.OverPriceDialog
import com.obvator.poloniex.main.nts.trade.dialog.TradeConfirmDialog
import com.obvator.poloniex.main.brilavo.dialog.BrilavoCoinConfigDialog
import com.obvator.poloniex.main.weldania.detail.WeldaNiaDetailDetailsFragment
import com.obvator.poloniex.main.ticketreminder.ReminderRuleManageFragment
import com.obvator.poloniex.main.ticketreminder.viewmodel.ReminderRuleManagerViewModel
import com.obvator.poloniex.widget.AutoBorrowSwitchView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Shared checked-change listener; [kind] selects how [target] reacts to the change.
 */
class SwitchCheckedListener(
    val target: Any,
    val kind: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean,
    ) {
        when (kind) {
            0 -> {
                val view = target as BasicSwitchView
                // Nothing happens, not even storing the checked state, unless the view has an
                // onCheckedChanged callback. When it has one, checked is updated before the
                // callback runs, and haptic feedback follows.
                view.onCheckedChanged?.also {
                    view.checked = isChecked
                    it.invoke(isChecked)
                    view.performHaptic()
                }
            }

            7 -> {
                val dialog = target as OpenCrossMarginDialog
                // The confirm button is enabled only while the box is checked.
                dialog.binding.btConfirm.isEnabled = isChecked
            }

            // Kind 1 reached into Material's own chip internals (not in the library's API).


            2 -> {
                val spotEarnRedemptionFragment = target as SpotEarnRedemptionFragment
                // Ignores isChecked and lets the fragment recompute its confirm state from its own
                // fields.
                spotEarnRedemptionFragment.updateConfirmEnabled()
            }

            3 -> {
                val wrapper = target as OpenFutureRalvoVoDialog
                // Same rule as kind 7: confirming needs the box checked.
                wrapper.binding.confirmButton.isEnabled = isChecked
            }

            4 -> {
                val dialog = target as OpenFutureMarginDialog
                // Same rule again, applied to the margin dialog's confirm button.
                dialog.binding.confirmButton.isEnabled = isChecked
            }

            6 -> {
                val chooseAssetFromDialog = target as ChooseAssetFromDialog
                // Passes the new state straight to the dialog so it can rebuild its balances
                // accordingly.
                chooseAssetFromDialog.updateBalances(isChecked)
            }

            5 -> {
                val warnDialog = target as TriggerOrderTpslWarnDialog
                // The stored flag is the inverse of the box: checking it writes false under the
                // trigger-order warning key. If edit() returns null, the write is skipped.
                warnDialog.prefs.edit()?.putBoolean("enable_trigger_order_warn", !isChecked)?.apply()
            }

            9 -> {
                val warnDialog = target as TradeConfirmDialog
                if (isChecked) {
                    // The checked content is shown only while the box is checked. GONE also
                    // removes it from the layout.
                    warnDialog.binding.checkedContent.visibility = View.VISIBLE
                } else {
                    warnDialog.binding.checkedContent.visibility = View.GONE
                }
            }

            8 -> {
                val overPriceDialog = target as OverPriceDialog
                // Uses the same inverted storage as kind 5, under the spot over-price key. Here
                // prefs itself may also be null, which skips the write.
                overPriceDialog.prefs?.edit()?.putBoolean("enable_spot_over_price_tip", !isChecked)?.apply()
            }

            10 -> {
                val fragment = target as WeldaNiaDetailDetailsFragment
                // Recomputes the confirm button from the fragment's state rather than from
                // isChecked.
                fragment.updateConfirmButton()
            }

            11 -> {
                val detailsFragment = target as ReminderRuleManageFragment
                // Both calls pass the whole adapter item list and differ only in the boolean, so
                // the checked value is applied to every item in the list.
                if (isChecked) {
                    (detailsFragment.viewModel as ReminderRuleManagerViewModel).updateCheckedState(
                        detailsFragment.adapter.items,
                        true,
                        null,
                        null,
                    )
                } else {
                    (detailsFragment.viewModel as ReminderRuleManagerViewModel).updateCheckedState(
                        detailsFragment.adapter.items,
                        false,
                        null,
                        null,
                    )
                }
            }

            // Kind 12 showed an option layout of another build of the spot trade form; that
            // form (and this kind) is constructed nowhere here.

            13 -> {
                val view = target as SubscribeStateDialog
                // The button is enabled while any option is checked, so unchecking one box leaves
                // it enabled if another box is still checked. A null button is skipped.
                view.confirmButton?.isEnabled = view.isAnyChecked()

            }

            14 -> {
                val view = target as AutoBorrowSwitchView
                val binding = view.binding
                // Without an onCheckedChangeAction, the toggle changes neither the text colour nor
                // anything else.
                if (view.onCheckedChangeAction != null) {
                    // A checked switch uses the design_text900 theme colour and an unchecked one
                    // uses design_text500. If the attribute resolves to null, the current colour
                    // is kept.
                    if (isChecked) {
                        com.jallelor.sdk.SdkHelpers.getThemeColorOrNull(R.attr.design_text900, binding.rootView, "getContext(...)")?.let {
                            binding.tvContent.setTextColor(it.toInt())
                        }
                    } else {
                        com.jallelor.sdk.SdkHelpers.getThemeColorOrNull(R.attr.design_text500, binding.rootView, "getContext(...)")?.let {
                            binding.tvContent.setTextColor(it.toInt())
                        }
                    }
                    view.onCheckedChangeAction?.invoke(isChecked)
                }
            }

            // Kind 15 showed the content of another build of the trailing-stop control, whose
            // check box this version does not have.

            16 -> {
                val dialog = target as BrilavoCoinConfigDialog
                dialog.contentBinding.save.isEnabled = isChecked
            }

            17 -> {
                val widget = target as FutureAllPositionTpSlWidget
                // Checking shows the order-price field. Unchecking hides it and clears its text,
                // so the revenue calculation below sees an empty order price.
                if (isChecked) {
                    widget.binding.etOrderPrice.visibility = View.VISIBLE
                    widget.binding.etOrderPrice.setTypeSow(false)
                } else {
                    widget.binding.etOrderPrice.visibility = View.GONE
                    widget.binding.etOrderPrice.currentText = ""
                }
                // Revenue is recomputed from the trigger and order prices, and !isChecked tells
                // calculateAmount and updateEstimatedRevenue that the order-price field is not in
                // use.
                val currentText = widget.binding.etTriggerPrice.currentText
                widget.updateEstimatedRevenue(
                    widget.calculateAmount(
                        widget.binding.etTriggerPrice.currentText,
                        widget.binding.etOrderPrice.currentText,
                        !isChecked,
                    ),
                    currentText,
                    !isChecked,
                )
                // Validity is reported again after the order-price field was shown or cleared,
                // because its contents have just changed.
                widget.validCallback?.invoke(widget.isInputValid())
            }

            18 -> {
                // Follows the same steps as kind 17 on the partial-position widget, using its own
                // field names and calculateRevenue and updateRevenueHint.
                val fragment = target as FuturePartPositionTpSlWidget
                if (isChecked) {
                    fragment.binding.orderPriceEditText.visibility = View.VISIBLE
                    fragment.binding.orderPriceEditText.setTypeSow(false)
                } else {
                    fragment.binding.orderPriceEditText.visibility = View.GONE
                    fragment.binding.orderPriceEditText.currentText = ""
                }
                val currentText = fragment.binding.triggerPriceEditText.currentText
                fragment.updateRevenueHint(
                    fragment.calculateRevenue(
                        fragment.binding.triggerPriceEditText.currentText,
                        fragment.binding.orderPriceEditText.currentText,
                        !isChecked,
                    ),
                    currentText,
                    !isChecked,
                )
                fragment.validAction?.invoke(fragment.isInputValid())
            }

            else -> {
                // Every kind not matched above is treated as a FutureTpSlWidget, with the same
                // show-or-clear, recompute and validate steps as kind 18.
                val widget = target as FutureTpSlWidget
                if (isChecked) {
                    widget.binding.orderPriceEditText.visibility = View.VISIBLE
                    widget.binding.orderPriceEditText.setTypeSow(false)
                } else {
                    widget.binding.orderPriceEditText.visibility = View.GONE
                    widget.binding.orderPriceEditText.currentText = ""
                }
                val currentText = widget.binding.triggerPriceEditText.currentText
                widget.updateRevenueHint(
                    widget.calculateAmount(
                        widget.binding.triggerPriceEditText.currentText,
                        widget.binding.orderPriceEditText.currentText,
                        !isChecked,
                    ),
                    currentText,
                    !isChecked,
                )
                widget.validAction?.invoke(widget.isInputValid())
            }
        }
        // Reports the button as a clicked view after the branch. If a cast above throws, this step
        // is skipped.
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
    }
}
