/*
 * Creates one of three dialogs for a NewAddressFragment through a no-argument function, with the
 * choice fixed by kind at construction. Kind 0 shows the supported EVM chains, kind 1 builds a
 * memo input sheet, and any other value builds the network list sheet. Each builder takes the
 * fragment's context through requireContext, so the fragment must be attached when invoke runs.
 */
package com.obvator.poloniex.main.withdrawal.settings

import com.velrivex.design.widgets.BaseBottomSheet
import com.obvator.poloniex.R
import com.obvator.poloniex.main.search.result.MultiActionFunction
import com.obvator.poloniex.main.withdrawal.settings.dialogs.MemoBottomSheet
import com.obvator.poloniex.main.withdrawal.settings.dialogs.NetworkListBottomSheet
import com.obvator.poloniex.main.withdrawal.settings.dialogs.SupportedEvmDialog

// kind selects which dialog this instance creates for the fragment
class NewAddressDialogProvider(
    private val fragment: NewAddressFragment,
    private val kind: Int
) : Function0<Any> {

    /**
     * Kind 0 returns Unit because that builder shows its dialog itself; the sheets for the other
     * kinds are returned without being shown.
     */
    override fun invoke(): Any = when (kind) {
        0 -> createEvmNetworkSupportList()
        1 -> createMemoInputDialog()
        else -> createNetworkSupportList()
    }

    private fun createEvmNetworkSupportList() {
        with(fragment) {
            val vm = viewModel as NewAddressVM
            SupportedEvmDialog(requireContext(), vm.universalBlockchains).show()
        }
    }

    private fun createMemoInputDialog(): BaseBottomSheet {
        with(fragment) {
            val context = requireContext()
            val sheet: BaseBottomSheet = MemoBottomSheet(
                context = context,
                title = context.getString(R.string.memo_dialog_title)
            )
            // The OK action is given the sheet itself, so it can act on it.
            sheet.setActionButton(context.getString(R.string.ok), MultiActionFunction(sheet, 9))
            return sheet
        }
    }

    private fun createNetworkSupportList(): BaseBottomSheet {
        with(fragment) {
            // The network list reports back through a callback bound to this same fragment.
            return NetworkListBottomSheet(
                context = requireContext(),
                callback = NewAddressFragmentCallback(fragment, 1),
            )
        }
    }
}
