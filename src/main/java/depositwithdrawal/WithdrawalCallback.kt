/*
 * Adapts one untyped callback to withdrawal handling: the mode chosen at construction decides
 * whether the value is cast to a wrapped Result or a bare WithdrawalResponse, and both paths end
 * by posting a refresh event to the manager's resultProcessor.
 */
package depositwithdrawal

import com.velrivex.poloniex.domain.depositWithdrawal.DepositWithdrawalManager
import com.velrivex.poloniex.domain.depositWithdrawal.DepositWithdrawalResult
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.wallet.WithdrawalResponse

class WithdrawalCallback(
    private val manager: DepositWithdrawalManager,
    private val mode: Int
) : (Any?) -> Unit {

    // Mode 0 handles a withdrawal result, any other mode a successful response.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (mode) {
            // The cast is unchecked because of generic erasure, so only the Result type is checked
            // here, not its WithdrawalResponse content.
            0 -> onWithdrawalResult(value as Result<WithdrawalResponse>)
            else -> onWithdrawalSuccess(value as WithdrawalResponse)
        }
    }

    fun onWithdrawalResult(result: Result<WithdrawalResponse>) = result.onSuccess(::onWithdrawalSuccess)

    private fun onWithdrawalSuccess(responseData: WithdrawalResponse) {
        manager.resultProcessor.onNext(DepositWithdrawalResult.RefreshDepositWithdrawalsEvent)
    }

}
