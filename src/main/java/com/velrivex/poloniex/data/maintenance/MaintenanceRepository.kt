/*
 * Declares a memberless repository contract; implementations have nothing to override.
 */
package com.velrivex.poloniex.data.maintenance

interface MaintenanceRepository
