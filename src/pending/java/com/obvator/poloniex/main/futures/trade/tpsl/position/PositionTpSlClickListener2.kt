/*
 * Handles clicks on a partial-position take-profit/stop-loss fragment and chooses the action by
 * the clickType fixed at construction. Type 0 switches to editing, type 1 unbinds the smart order,
 * type 2 asks for confirmation before cancelling everything, and any other value saves. Saving
 * reads each setting view only when it is checked. It then modifies the existing order when
 * algoOrderId is non-empty and creates a new one otherwise. Both requests go through the
 * fragment's FuturePartPositionTpSlViewModel: they set loading on subscribe, clear it on either
 * outcome, store the error message on failure, run PartPositionTpSlProvider with 1 on success, and
 * are tied to the view model's disposables.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.position

import android.view.View
import com.velrivex.poloniex.domain.model.TpSlInfo
import com.velrivex.poloniex.domain.model.UpdatePositionTpslBody
import com.obvator.poloniex.R
import com.obvator.poloniex.main.deposit.dialog.CommonTipsDialog
import com.obvator.poloniex.main.futures.trade.tpsl.FuturePositionTpSlActivity
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.FuturePartPositionTpSlViewModel
import io.reactivex.rxkotlin.addTo

class PositionTpSlClickListener2(val fragment: PartPositionTpSlFragment, val clickType: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (clickType) {
            // Shows the edit fields with reset and confirm, and hides the order summary, edit and
            // cancel-all buttons.
            0 -> { // switch to edit layout
                fragment.apply {
                    binding.editLayout.visibility = View.VISIBLE
                    binding.orderInfoLayout.visibility = View.GONE
                    binding.editButton.visibility = View.GONE
                    binding.cancelAllButton.visibility = View.GONE
                    binding.resetButton.visibility = View.VISIBLE
                    binding.confirmButton.visibility = View.VISIBLE

                    val act = activity as FuturePositionTpSlActivity
                    // The fragment must be hosted by FuturePositionTpSlActivity, or this cast
                    // throws.
                    act.pageLoaded = false
                }
            }

            1 -> { // REMOVE_SMART_ORDER
                // Binding null removes the shown smart order from the fragment.
                fragment.bindSmartOrder(null)
            }

            2 -> { // REMOVE_ALL_TP_SL
                fragment.apply {
                    val context = binding.root.context
                    val title = context.getString(R.string.trade_cancle_all_tip)
                    val btnText = context.getString(R.string.confirm)
                    val provider = PartPositionTpSlProvider(this, 2)
                    // The dialog's confirm action is PartPositionTpSlProvider with 2; the other
                    // arguments are passed as they stand.
                    CommonTipsDialog(context, title, null, btnText, true, provider, 8).show()
                }
            }

            else -> { // SAVE_TP_SL
                fragment.apply {
                    // take values to params
                    val tpInfo = if (binding.tpSettingView.isChecked()) {
                        binding.tpSettingView.getTpSlInfo()
                    } else null
                    val slInfo = if (binding.slSettingView.isChecked()) {
                        binding.slSettingView.getTpSlInfo()
                    } else null

                    // With neither leg checked, nothing is sent and the click does nothing.
                    if (tpInfo == null && slInfo == null) {
                        return
                    } else if (algoOrderId.isNullOrEmpty().not()) { // has exist tp/sl order on position.
                        modifyTpSlOrder(tpInfo, slInfo)
                    } else {
                        // create new tpsl order on position.
                        createTpSlOrder(tpInfo, slInfo)
                    }
                }
            }
        }
    }

    private fun PartPositionTpSlFragment.modifyTpSlOrder(tpInfo: TpSlInfo?, slInfo: TpSlInfo?) {
        val vm = viewModel as FuturePartPositionTpSlViewModel
        // Reached from onClick only after algoOrderId proved non-empty; toLong still throws if the
        // id is not numeric.
        val id = algoOrderId ?: ""
        // Without a page parameter, the position is treated as a buy.
        val isBuy = pageParam?.isBuy() ?: true
        val size = binding.sizeInputView.currentText
        val onSuccess = PartPositionTpSlProvider(this, 1)
        // The side sent is the opposite of the position (a buy position sends "SELL"), and the
        // size comes from the size input. The two booleans mark which legs are set, and an unset
        // leg sends null prices and type.
        val body = UpdatePositionTpslBody(
            id.toLong(),
            vm.symbol,
            if (vm.trialAccount) "TRIAL" else "APP_ANDROID",
            if (!isBuy) "BUY" else "SELL",
            size,
            vm.positionSide,
            vm.marginMode,
            slInfo != null,
            tpInfo != null,
            slInfo?.triggerPrice,
            slInfo?.orderPrice,
            slInfo?.triggerPriceType,
            tpInfo?.triggerPrice,
            tpInfo?.orderPrice,
            tpInfo?.triggerPriceType,
            "futures",
            2
        )
        // doOnSubscribe turns loading on before the request goes out.
        vm.futureRepository.changePositionTpsl(body)
            .doOnSubscribe { vm.uiState(showLoading = true) }
            .subscribe({
                vm.uiState(showLoading = false)
                // The provider is invoked as a function once the change succeeds.
                onSuccess()
            }, { throwable ->
                vm.uiState(showLoading = false)
                vm.uiState(errorMsg = throwable.message)
            }).addTo(vm.disposables)
    }

    private fun PartPositionTpSlFragment.createTpSlOrder(tpInfo: TpSlInfo?, slInfo: TpSlInfo?) {
        val vm = viewModel as FuturePartPositionTpSlViewModel
        val isBuy = pageParam?.isBuy() ?: true
        val onSuccess = PartPositionTpSlProvider(this, 1)
        // Unlike modify, the size is the view model's positionSize, not the input text. Empty
        // prices become null: a stop-loss with triggerPrice "" sends null, while "30000" is sent
        // as "30000", and an unchecked leg always sends null.
        vm.futureRepository.futurePlaceTpSlOrderOnPosition(
            vm.symbol,
            if (vm.trialAccount) "TRIAL" else "APP_ANDROID",
            if (!isBuy) "BUY" else "SELL",
            vm.positionSize,
            vm.positionSide,
            vm.marginMode,
            slInfo != null,
            tpInfo != null,
            slInfo?.triggerPrice.takeUnless { it.isNullOrEmpty() }.takeIf { slInfo != null },
            slInfo?.orderPrice.takeUnless { it.isNullOrEmpty() }.takeIf { slInfo != null },
            slInfo?.triggerPriceType,
            tpInfo?.triggerPrice.takeUnless { it.isNullOrEmpty() }.takeIf { tpInfo != null },
            tpInfo?.orderPrice.takeUnless { it.isNullOrEmpty() }.takeIf { tpInfo != null },
            tpInfo?.triggerPriceType,
            "futures",
            2
        ).doOnSubscribe { vm.uiState(showLoading = true) }
            .subscribe({
                // Success hides loading and runs the provider callback, as modify does.
                vm.uiState(showLoading = false)
                onSuccess()
            }, { throwable ->
                vm.uiState(showLoading = false)
                // Failure handling matches modify: loading off, then the throwable's message
                // stored as errorMsg.
                vm.uiState(errorMsg = throwable.message)
            }).addTo(vm.disposables)
    }
}
