/*
 * Opens a warning bottom sheet for each dialogError message, with an OK button labelled with the
 * understand string.
 */
package com.belbetor.authentication.login

import com.velrivex.design.widgets.PopUpBottomSheet
import kotlinx.coroutines.flow.collectLatest

internal class ObserveWarningJob(private val fragment: LoginFragment) {
    suspend fun run() {
        fragment.viewModel.dialogError.collectLatest { message ->
            fragment.run {
                // requireContext throws if the fragment is not attached when a message arrives.
                val context = requireContext()
                // A new sheet is built for every message, so errors that arrive one after another
                // each open their own sheet.
                PopUpBottomSheet(
                    context,
                    com.belbetor.commonui.R.drawable.design_ic_circled_warning,
                    message,
                ).apply {
                    showOkButton(
                        context.getText(com.belbetor.commonui.R.string.understand_btn),
                        BottomSheetDismissAction(this, 1),
                    )
                    show()
                }
            }
        }
    }
}
