package com.velrivex.poloniex.data.device

import com.velrivex.poloniex.data.preference.datasource.PreferenceStore
import com.velrivex.poloniex.domain.device.datasource.DeviceRepository

import io.reactivex.Completable
import io.reactivex.Flowable

/**
 * DataDeviceRepository implementation of the [DeviceRepository]. This class contains the source and
 * location for persisting and retrieving device tokens.
 */
class DataDeviceRepository(private val preferenceStore: PreferenceStore) : DeviceRepository {

    /**
     * Both methods below share this one key, so renaming it leaves tokens already persisted under
     * the old name unreadable by observeDevices.
     */
    private val deviceTokenKey = "device_token"

    override fun observeDevices(): Flowable<String> = preferenceStore.observeKey(deviceTokenKey)

    override fun updateDeviceToken(deviceToken: String): Completable =
        preferenceStore.putString(deviceTokenKey, deviceToken)
}
