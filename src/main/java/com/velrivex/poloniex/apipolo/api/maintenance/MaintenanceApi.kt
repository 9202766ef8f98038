/*
 * Declares the single Retrofit GET that fetches the maintenance configuration JSON, emitted as an
 * RxJava Observable of MaintenanceConfigBean.
 */
package com.velrivex.poloniex.apipolo.api.maintenance

import com.velrivex.poloniex.domain.model.MaintenanceConfigBean

import io.reactivex.Observable

import retrofit2.http.GET

interface MaintenanceApi {
    @GET("maint/configs/maint.json")
    fun getMaintenanceConfig(): Observable<MaintenanceConfigBean>
}
