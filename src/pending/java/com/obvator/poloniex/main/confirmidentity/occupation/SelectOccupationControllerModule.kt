/*
 * Dagger module that builds the occupation presenter from the controller's argument bundle: it
 * reads the occupation list and an optional preselected occupation, then obtains the presenter
 * through the controller's rememberState under a fixed key, creating it only through the lambda.
 */
package com.obvator.poloniex.main.confirmidentity.occupation

import com.velrivex.poloniex.domain.model.Occupation
import dagger.Module
import dagger.Provides

@Module
class SelectOccupationControllerModule {

    @Provides
    fun provideOccupations(controller: SelectOccupationController): List<Occupation> {
        // orEmpty turns a missing "occupations" entry into an empty list, so the presenter never
        // receives null.
        return controller.args.getParcelableArrayList<Occupation>("occupations").orEmpty()
    }

    @Provides
    fun provideOccupation(controller: SelectOccupationController): Occupation? {
        return controller.args.getParcelable<Occupation>("occupation")
    }

    @Provides
    fun providePresenter(
        controller: SelectOccupationController,
        occupations: List<Occupation>,
        occupation: Occupation?
    ): SelectOccupationPresenter {
        return controller.rememberState("SelectOccupationPresenter") {
            SelectOccupationPresenter(occupations, occupation)
        } as SelectOccupationPresenter
    }

}
