/*
 * Holds one process-wide, mutable list of project info items, starting empty.
 */
package com.obvator.poloniex.main.brilavo.util

import com.velrivex.poloniex.domain.model.BrilavoProjectInfo

object BrilavoHelpUtil {
    @JvmField
    val helpItems = arrayListOf<BrilavoProjectInfo>()
}
