/*
 * Holds the callbacks of the details fragment. Kind 0 fetches the view model shared through the
 * parent fragment's store. The default kind submits edits. Kinds 1 and 2 serve as success
 * callbacks for that submission: each stops the confirm button's loading state and shows a success
 * toast.
 */
package com.obvator.poloniex.main.weldania.detail

import androidx.lifecycle.ViewModelProvider
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.obvator.poloniex.main.weldania.WeldaNiaDetailVM

/** Callbacks of [WeldaNiaDetailDetailsFragment]; [kind] selects the body. */
class WeldaNiaDetailDetailsLambda(val fragment: WeldaNiaDetailDetailsFragment, val kind: Int) : () -> Any? {

	override fun invoke(): Any? = when (kind) {
		0 -> ViewModelProvider(fragment.requireParentFragment().viewModelStore, fragment.viewModelFactory)
			.get(WeldaNiaDetailVM::class.java)
		1 -> {
			fragment.binding.btnConfirm.stopLoading()
			PoloToast.showResource(fragment.requireContext(), R.string.generic_success, iconId = R.drawable.design_ic_toast_success)
			Unit
		}
		2 -> {
			fragment.binding.btnConfirm.stopLoading()
			PoloToast.showResource(fragment.requireContext(), R.string.generic_success, iconId = R.drawable.design_ic_toast_success)
			Unit
		}
		else -> {
			val detail = fragment.detail
			// Thanks to short-circuiting, validateInput runs only when detail is present.
			if (detail != null && fragment.validateInput()) {
				// Which inputs are submitted depends on the strategy state
				when (detail.state) {
					// For state 0, only the trigger price is sent. If it is empty, no request is
					// made and the button never enters loading.
					0 -> {
						val triggerPrice = fragment.binding.etTriggerPrice.text.toString()
						if (triggerPrice.isNotEmpty()) {
							fragment.binding.btnConfirm.startLoading()
							fragment.viewModel.updateStrategy(
								id = detail.id,
								triggerPrice = triggerPrice,
								checked = fragment.binding.cbSwitch.isChecked,
								onSuccess = WeldaNiaDetailDetailsLambda(fragment, 1),
								onFailure = WeldaNiaDetailDetailsFailureLambda(fragment, 0),
							)
						}
					}
					2 -> {
						val takeProfitPrice = fragment.binding.etTakeProfit.text.toString()
						val stopLossPrice = fragment.binding.etStopLoss.text.toString()
						// For state 2, both prices are sent even when empty. Any state other than
						// 0 or 2 submits nothing.
						fragment.binding.btnConfirm.startLoading()
						fragment.viewModel.updateStrategy(
							id = detail.id,
							stopLossPrice = stopLossPrice,
							takeProfitPrice = takeProfitPrice,
							checked = fragment.binding.cbSwitch.isChecked,
							onSuccess = WeldaNiaDetailDetailsLambda(fragment, 2),
							onFailure = WeldaNiaDetailDetailsFailureLambda(fragment, 1),
						)
					}
				}
			}
			Unit
		}
	}
}
