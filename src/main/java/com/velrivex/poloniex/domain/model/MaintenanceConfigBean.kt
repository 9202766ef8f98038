package com.velrivex.poloniex.domain.model

/**
 * The maintenance windows of the whole exchange, spot and futures, as the maintenance config file
 * gives them.
 */
data class MaintenanceConfigBean(
    val all: MaintenanceBean,
    val spot: MaintenanceBean,
    val futures: MaintenanceBean
) {
    /**
     * Times in milliseconds: the notice shows from notifyTime, maintenance runs from maintStartTime
     * to maintEndTime, which is null when no end is known.
     */
    data class MaintenanceBean(
        val notifyTime: Long,
        val maintStartTime: Long,
        val maintEndTime: Long?
    )
}
