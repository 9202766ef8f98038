/*
 * Gets the ban screen's presenter from the controller under a fixed key, with a factory that
 * builds it from the ban end timestamp. It also reads that timestamp from the controller's args
 * under "ban_timestamp".
 */
package com.obvator.poloniex.main.trollbox.ban

class TrollboxBanControllerModule {

    fun providePresenter(controller: TrollboxBanController, bannedUntilTimestamp: Long): TrollboxBanPresenter {
        return controller.getOrCreatePresenter("TrollboxBanPresenter") {
            TrollboxBanPresenter(bannedUntilTimestamp)
        }
    }

    fun getBanTimestamp(controller: TrollboxBanController): Long {
        return controller.args.getLong("ban_timestamp")
    }
}
