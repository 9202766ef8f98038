/*
 * Drives the per-passkey actions of the list. Deletion runs in steps: case 0 shows a confirm
 * dialog whose confirm action is this class with case 2, which stores the id in pendingPasskeyId
 * and asks the view model for security items, handing them to PasskeyActionHandler to start
 * verification. Case 1 builds the rename sheet, wiring confirm through RemarkUpdateHandler to
 * viewModel.updateRemark and cancel to dismissing the sheet.
 */
package com.belbetor.passkey.list

import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.passkey.Passkey
import com.belbetor.commonui.dialog.CommonConfirmDialog
import com.belbetor.passkey.R

/**
 * Case 0 asks to confirm deleting a passkey, case 1 opens the rename sheet,
 * otherwise the security items for deleting the given passkey id are requested.
 **/
class PasskeyItemActionHandler constructor(
    val fragment: PasskeyListFragment,
    val payload: Any,
    val caseIndex: Int
) : Function0<kotlin.Unit> {
    override fun invoke(): kotlin.Unit {
        when (caseIndex) {
            0 -> {
                fragment.run {
                    val passkeyItem = payload as Passkey
                    val passkeyId = passkeyItem.passKeyId
                    requireContext().run {
                        val title = getString(R.string.delete_passkey)
                        val content = getString(R.string.delete_passkey_tip)
                        val confirmText = getString(R.string.confirm_deletion)
                        val dialog = CommonConfirmDialog(
                            this, title, content,
                            confirmText, PasskeyItemActionHandler(fragment, passkeyId, 2)
                        )
                        dialog.show()
                    }
                }
            }

            1 -> fragment.run {
                val passkeyItem = payload as Passkey
                val passkeyId = passkeyItem.passKeyId
                val remark = passkeyItem.remark
                requireContext().run {
                    val remarkSet = RemarkUpdateHandler(0, fragment, passkeyId)
                    val sheet = InputRemarkBottomSheet(
                        this,
                        getString(R.string.rename_passkey), null, 4
                    )
                    sheet.setConfirmButton(
                        getString(R.string.confirm)
                    ) { RemarkUpdateHandler(1, remarkSet, sheet).invoke(null) }
                    sheet.setCancelButton(onClick = { _, _ -> PasskeyActionHandler(sheet, 0).invoke(Unit) })
                    // Reading contentBinding here requires the sheet to have already run
                    // createContentView.
                    sheet.contentBinding.input.text = remark
                    // Puts the cursor after the existing text, e.g. remark "Phone" gives position
                    // 5.
                    sheet.contentBinding.input.viewInput.setSelection(remark.length)
                    // Stored so FocusRemarkInputRunnable can find the sheet later.
                    fragment.remarkBottomSheet = sheet
                    sheet.show()
                    // Focus and keyboard are requested 100 ms after show rather than immediately.
                    remarkBottomSheet?.contentBinding?.input?.postDelayed(
                        FocusRemarkInputRunnable(fragment), 100L
                    )
                }
            }

            else -> {
                fragment.run {
                    val passkeyId = payload as String
                    // Kept for DeletePasskeyAuthCallback, which deletes this id once the auth
                    // token arrives.
                    pendingPasskeyId = passkeyId
                    viewModel.getSecurityItems(
                        BizType.DELETE_PASSKEY, passkeyId,
                        PasskeyActionHandler(fragment, 1)
                    )
                }
            }
        }
    }
}
