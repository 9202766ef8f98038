/*
 * Gets LinkedCardsController's presenter under a fixed key, passing a factory that creates a new
 * LinkedCardsPresenter, then casts the result.
 */
package com.obvator.poloniex.main.cards.linked

class LinkedCardsControllerModule {

    fun provideLinkedCardsPresenter(controller: LinkedCardsController): LinkedCardsPresenter {
        return controller.getOrCreatePresenter("LinkedCardsPresenter", { LinkedCardsPresenter() }) as LinkedCardsPresenter
    }
}
