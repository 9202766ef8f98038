/*
 * Dagger module that builds the purpose presenter from the controller's argument bundle. It
 * supplies the purpose list, empty when the key is absent, and the optional selected purpose,
 * which is null for the single-argument constructor. The presenter is then obtained through
 * rememberState under a fixed key.
 */
package com.obvator.poloniex.main.confirmidentity.purpose

import com.velrivex.poloniex.domain.model.PurposeOfAccount
import dagger.Module
import dagger.Provides

@Module
class SelectPurposeControllerModule {

    @Provides
    fun providePurposesOfAccount(controller: SelectPurposeController): List<PurposeOfAccount> {
        return controller.args.getParcelableArrayList<PurposeOfAccount>("purposes_of_account").orEmpty()
    }

    @Provides
    fun provideSelectedPurpose(controller: SelectPurposeController): PurposeOfAccount? {
        return controller.args.getParcelable<PurposeOfAccount>("purpose_of_account")
    }

    @Provides
    fun providePresenter(
        controller: SelectPurposeController,
        purposesOfAccount: List<PurposeOfAccount>,
        account: PurposeOfAccount?
    ): SelectPurposePresenter {
        // The lambda builds a presenter from the list and selection that this module provides.
        return controller.rememberState("SelectPurposePresenter") {
            SelectPurposePresenter(purposesOfAccount, account)
        } as SelectPurposePresenter
    }

}
