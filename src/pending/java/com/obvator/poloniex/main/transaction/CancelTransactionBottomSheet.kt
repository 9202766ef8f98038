/*
 * Presents a bottom sheet that asks the user to confirm cancelling a transaction.
 */
package com.obvator.poloniex.main.transaction

import android.content.Context
import com.velrivex.design.extensions.setEnabledState
import com.velrivex.design.widgets.SimpleBottomSheet
import com.obvator.poloniex.R

class CancelTransactionBottomSheet(
        context: Context,
        listener: CancelListener
) : SimpleBottomSheet(context) {

    /**
     * Confirm only notifies the listener and leaves closing to it, while "don't cancel" closes the
     * sheet without calling the listener.
     */
    init {
        setPositiveButton(context.getString(R.string.confirm)) { listener.cancel() }
        setNegativeButton(context.getString(R.string.dont_cancel)) { close() }
    }

    fun setConfirmText(text: String) {
        // Writes straight to the positive button, replacing the "confirm" label set in init.
        binding.posButton.text = text
    }

    fun setConfirmEnabled(enabled: Boolean) {
        binding.posButton.setEnabledState(enabled)
    }

    fun setBodyText(text: String) {
        setDescription(text)
    }

    interface CancelListener {

        fun cancel()

    }

}
