/*
 * Dagger module for the withdrawal authentication screen. It pulls the serialized CreateWithdrawal
 * from the controller's args, then supplies it with DepositWithdrawalManager to a
 * ReviewWithdrawalPresenter obtained through retainedViewModel.
 */
package com.obvator.poloniex.main.withdrawal.auth

import com.velrivex.poloniex.domain.depositWithdrawal.DepositWithdrawalAction.CreateWithdrawal
import com.velrivex.poloniex.domain.depositWithdrawal.DepositWithdrawalManager
import dagger.Module
import dagger.Provides

@Module
class WithdrawalAuthControllerModule {

    @Provides
    fun provideCreateWithdrawalAction(controller: WithdrawalAuthController): CreateWithdrawal {
        // The args must contain a CreateWithdrawal under this key; a missing or different value
        // makes the cast throw.
        return controller.args.getSerializable(WithdrawalAuthController.KEY_CREATE_WITHDRAWAL_ACTION) as CreateWithdrawal
    }

    @Provides
    fun providePresenter(
            controller: WithdrawalAuthController,
            depositWithdrawalManager: DepositWithdrawalManager,
            withdrawalAttempt: CreateWithdrawal
    ): ReviewWithdrawalPresenter {
        // The argument key doubles as the retainedViewModel key, and the lambda is the factory for
        // the presenter.
        return controller.retainedViewModel(WithdrawalAuthController.KEY_CREATE_WITHDRAWAL_ACTION) {
            ReviewWithdrawalPresenter(depositWithdrawalManager, withdrawalAttempt)
        }
    }

}
