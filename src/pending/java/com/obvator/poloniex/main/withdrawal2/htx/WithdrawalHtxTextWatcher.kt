/*
 * Reacts to edits of the withdrawal amount field. It switches the field's font, stores the parsed
 * amount in the view model and posts the validation result as an error event. It then mirrors the
 * text into the preview and refreshes the withdraw button.
 */
package com.obvator.poloniex.main.withdrawal2.htx

import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.res.ResourcesCompat
import com.velrivex.design.extensions.toBigDecimalOrZero
import com.obvator.poloniex.R
import com.obvator.poloniex.extensions.setOrPostValue
import java.math.BigDecimal

class WithdrawalHtxTextWatcher(
	private val fragment: WithdrawalHtxFragment
) : TextWatcher {

	override fun afterTextChanged(editable: Editable?) = fragment.run {
		with(binding.amountInput) {
			// Entered amounts use the semibold face, the empty hint the regular one
			val amountFontRes = if (text.isNotEmpty()) {
				R.font.design_sourcesans3_semibold
			} else {
				R.font.design_sourcesans3_regular
			}

			typeface = ResourcesCompat.getFont(context, amountFontRes)
		}

		// An empty or null field becomes BigDecimal.ZERO; for example, "2.5" stores 2.5.
		viewModel.amount = editable?.toString()?.ifEmpty { null }?.toBigDecimalOrZero() ?: BigDecimal.ZERO

		// Runs after the amount is set so that validation sees the new value.
		viewModel.validateAmount()
			.let(viewModel.errorEvent::setOrPostValue)
		binding.amountPreview.text = editable.toString()
		updateWithdrawButton()
	}

	override fun beforeTextChanged(
		charSequence: CharSequence?,
		start: Int,
		count: Int,
		after: Int
	) = Unit

	override fun onTextChanged(
		charSequence: CharSequence?,
		start: Int,
		before: Int,
		count: Int
	) = Unit

}
