/*
 * Sealed type that declares one stateless object case, PostMaintenance.
 */
package com.obvator.poloniex.model

sealed class PlannedMaintenance {

    object PostMaintenance : PlannedMaintenance()
}
