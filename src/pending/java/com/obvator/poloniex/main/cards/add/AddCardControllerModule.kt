/*
 * Gets AddCardController's presenter under a fixed key, passing a factory that creates a new
 * AddCardPresenter.
 */
package com.obvator.poloniex.main.cards.add

class AddCardControllerModule {

    fun provideAddCardPresenter(controller: AddCardController): AddCardPresenter {
        return controller.getOrCreatePresenter("AddCardPresenter", { AddCardPresenter() }) as AddCardPresenter
    }
}
