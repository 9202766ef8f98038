/*
 * Produces an EggEntity by creating an AutoMarginService through ApiFactory and returning its
 * fetchEgg result directly on each invocation.
 */
package com.cylabex.kumex.trade

import com.cylabex.kumex.data.ApiFactory
import com.cylabex.kumex.data.AutoMarginService
import com.cylabex.kumex.entity.EggEntity

private object ShareEggProvider : () -> EggEntity {

    override fun invoke(): EggEntity {
        return ApiFactory
            .createService(AutoMarginService::class.java)
            .fetchEgg()
    }

}
