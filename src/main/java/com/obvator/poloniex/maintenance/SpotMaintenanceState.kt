/*
 * Spot maintenance states; timed states compare by value and may have a null end time.
 */
package com.obvator.poloniex.maintenance

sealed class SpotMaintenanceState {
  class NoMaintenanceState: SpotMaintenanceState()
  data class PreMaintenanceState(val startTime: Long, val endTime: Long?): SpotMaintenanceState()
  data class InMaintenanceState(val startTime: Long, val endTime: Long?): SpotMaintenanceState()
}
