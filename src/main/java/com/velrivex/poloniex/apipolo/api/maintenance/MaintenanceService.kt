/*
 * Implements MaintenanceRepository around a MaintenanceApiFactory, which PoloApiModule passes in
 * when providing it.
 */
package com.velrivex.poloniex.apipolo.api.maintenance

import com.velrivex.poloniex.data.maintenance.MaintenanceRepository

class MaintenanceService constructor(val maintenanceApiFactory: MaintenanceApiFactory) :
    MaintenanceRepository
