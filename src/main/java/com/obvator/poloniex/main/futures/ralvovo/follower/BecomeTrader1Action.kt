/*
 * Dispatches the first become-trader screen's actions by a fixed code. Code 0 goes back. Code 1
 * opens a nickname-editing bottom sheet pre-filled with the shown nickname. Any other code opens
 * the second step with that nickname and the fragment's color, or a random entry from
 * FuturesCTExt.colors when the color is null.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import com.obvator.poloniex.R
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.futures.ralvovo.FuturesCTExt
import com.obvator.poloniex.main.futures.ralvovo.bottomsheet.InputNicknameBottomSheet
import com.obvator.poloniex.main.withdrawal2.currency.MultiLambda

class BecomeTrader1Action(val fragment: FuturesCTBecomeTrader1Fragment,val action: Int) : Function0<Unit> {
    override fun invoke() {
        when(action){
            0 ->  fragment.activity?.onBackPressed()
            1 -> {
                val activity = fragment.requireContext()
                val nickname = fragment.binding.tvNickname.text.toString()
                // Bottom sheet for editing the nickname; saving runs the nickname check
                val sheet = InputNicknameBottomSheet(activity, activity.getString(R.string.edit_user_name))
                // Confirming hands off to MultiLambda with code 9, the sheet and a
                // FollowerResultAction of code 0. The code shown for FollowerResultAction code 0
                // sends a nickname string to viewModel.checkNickname.
                sheet.setConfirmButton(activity.getString(R.string.save)) { MultiLambda(9, sheet, FollowerResultAction(fragment, 0)).invoke(null) }
                sheet.setCancelButton(onClick = { _, _ -> sheet.close() })
                sheet.contentBinding.input.viewInput.setText(nickname)
                // The sheet is kept on the fragment so that a failed nickname check can show its
                // error here, through FollowerPairAction code 0.
                fragment.nicknameBottomSheet = sheet
                sheet.showSheet()
            }
            else -> CommonController.openFragment?.invoke(FuturesCTBecomeTrader2Fragment.newFragment(fragment.binding.tvNickname.text.toString(), fragment.color ?: FuturesCTExt.colors.random()))
        }
    }
}
