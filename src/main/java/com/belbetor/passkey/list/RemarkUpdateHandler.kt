package com.belbetor.passkey.list

/**
 * Case 0 saves the given remark for a passkey; otherwise the text of the
 * remark sheet is passed on to the wrapped handler.
 **/
class RemarkUpdateHandler constructor(val caseIndex: Int, val target: Any, val p: Any) :
    Function1<Any?, kotlin.Unit> {
    /**
     * In case 0, p is the passkey id and p1 the remark. In case 1, the sheet's current text goes
     * to the case-0 handler held in target.
     */
    override fun invoke(p1: Any?): kotlin.Unit {
        when (caseIndex) {
            0 -> {
                (target as PasskeyListFragment).run {
                    val passId = p as String
                    val remark = p1 as String
                    viewModel.updateRemark(passId, remark)
                }

            }

            else -> (target as RemarkUpdateHandler).invoke((p as InputRemarkBottomSheet).contentBinding.input.text)
        }
    }
}
