/*
 * Reacts to each edit of the amount field by passing the parsed number to the buy view model and
 * restyling the field. The state's input type picks the target: 1 goes to onAmountChanged, any
 * other value to onFiatAmountChanged. An empty field uses the regular font at the 20 size, and
 * non-empty text uses the semibold font at the 24 size.
 */
package com.obvator.poloniex.main.otc

import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import androidx.core.content.res.ResourcesCompat
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.OtcBuyFragmentBinding

class OtcBuyTextWatcher(private val fragment: OtcBuyFragment) : TextWatcher {

    override fun beforeTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        // This covers both null and zero-length text, so clearing the field sends null to the view
        // model.
        if (text.isNullOrEmpty()) {
            if ((fragment.viewModel.state.value as OtcBuyVM.UiState).inputType == 1) {
                (fragment.viewModel as OtcBuyVM).onAmountChanged(null)
            } else {
                (fragment.viewModel as OtcBuyVM).onFiatAmountChanged(null)
            }
            (fragment.binding as OtcBuyFragmentBinding).amountInput.typeface = ResourcesCompat.getFont(
                (fragment.binding as OtcBuyFragmentBinding).root.context,
                R.font.design_sourcesans3_regular
            )
            (fragment.binding as OtcBuyFragmentBinding).amountInput.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                (fragment.binding as OtcBuyFragmentBinding).amountInput.context.resources.getDimension(R.dimen.design_text_size_20)
            )
        } else {
            (fragment.binding as OtcBuyFragmentBinding).amountInput.typeface = ResourcesCompat.getFont(
                (fragment.binding as OtcBuyFragmentBinding).root.context,
                R.font.design_sourcesans3_semibold
            )
            (fragment.binding as OtcBuyFragmentBinding).amountInput.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                (fragment.binding as OtcBuyFragmentBinding).amountInput.context.resources.getDimension(R.dimen.design_text_size_24)
            )
            // Text that toBigDecimal cannot parse, such as "1.2.3", throws NumberFormatException,
            // which runCatching swallows. No view model call is made in that case, although the
            // font has already switched.
            kotlin.runCatching {
                if ((fragment.viewModel.state.value as OtcBuyVM.UiState).inputType == 1) {
                    (fragment.viewModel as OtcBuyVM).onAmountChanged(text.toString().toBigDecimal())
                } else {
                    (fragment.viewModel as OtcBuyVM).onFiatAmountChanged(text.toString().toBigDecimal())
                }
            }
        }
    }
}
