/*
 * Builds the presenter for ConfirmWithdrawalController and supplies the withdrawal hash it is
 * created with. The presenter is requested from the controller's getOrCreatePresenter under a
 * fixed key, and the lambda constructs a new ConfirmWithdrawalPresenter only when that call
 * invokes it.
 */
package com.obvator.poloniex.main.withdrawal.confirm

import com.velrivex.poloniex.domain.depositWithdrawal.DepositWithdrawalManager

class ConfirmWithdrawalModule {

    fun providePresenter(
        controller: ConfirmWithdrawalController,
        withdrawalHash: String,
        depositWithdrawalManager: DepositWithdrawalManager
    ): ConfirmWithdrawalPresenter {
        return controller.getOrCreatePresenter("ConfirmWithdrawalPresenter") {
            ConfirmWithdrawalPresenter(
                withdrawalHash = withdrawalHash,
                depositWithdrawalManager = depositWithdrawalManager
            )
        }
    }

    /**
     * Reads the key written by the controller's hash constructor, falling back to an empty string
     * when the controller was built without it.
     */
    fun provideWithdrawalHash(controller: ConfirmWithdrawalController): String =
        controller.args.getString("withdrawal_hash") ?: ""
}
