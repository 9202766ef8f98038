/*
 * Declares the device data source, which offers a device stream and a token update.
 */
package com.velrivex.poloniex.domain.device.datasource

import io.reactivex.Completable
import io.reactivex.Flowable

interface DeviceRepository {

    /**
     * The star projection leaves the element type of the stream unspecified.
     */
    fun observeDevices(): Flowable<*>

    /**
     * The returned Completable signals only completion or an error, with no value.
     */
    fun updateDeviceToken(devicesToken: String): Completable

}
