/*
 * Owns a list of sensors that the constructor lambda fills once. It sends start, stop and reset to
 * each of them in list order. `collectResult` gathers each sensor's `getResult` into one
 * collection result. Events from chosen sensor types go through `dispatchEvent` to a single stored
 * callback.
 */
package com.ixrerex.core.sensors

import android.content.Context
import android.hardware.SensorEvent
import com.ixrerex.sdk.credentials.IxrerexCredential
import ixrerex.core.SensorCollectionResult

internal class SensorProxy(collectSensors: (sensors: MutableList<SensorInterface>) -> Unit) {

    private val sensors = mutableListOf<SensorInterface>()

    private var callback: ((event: SensorEvent) -> Unit)? = null

    init {
        collectSensors(sensors)
    }

    fun collectResult(activeCredential: IxrerexCredential, attemptNumber: Int): SensorCollectionResult? {
        return if (sensors.isNotEmpty()) {
            // The list is non-empty here, so the timestamp is the first sensor's initialTimestamp,
            // which `resetAllData` sets from the time model.
            val timestamp = sensors.firstOrNull()?.initialTimestamp ?: 0L
            val credentialId = activeCredential.data.id
            val results = sensors.map { it.getResult() }

            SensorCollectionResult(
                timestamp = timestamp,
                credentialId = credentialId,
                attemptNumber = attemptNumber,
                sensors = results
            )
        } else {
            // With no sensors there is nothing to report, so the caller gets null instead of an
            // empty result.
            null
        }
    }

    fun firstOrNull(type: SensorType): SensorInterface? =
        sensors.firstOrNull { it.type == type }

    fun reset() {
        if (sensors.isNotEmpty()) {
            for (sensor in sensors) {
                sensor.resetAllData()
            }
        }
    }

    fun setCallback(sensorTypes: List<SensorType>, callback: (event: SensorEvent) -> Unit) {
        if (sensors.isNotEmpty()) {
            // Each sensor keeps a reference to `dispatchEvent`, not to the lambda. A later call
            // therefore redirects every sensor wired earlier as well, while sensors whose type is
            // not listed keep whatever callback they had.
            this.callback = callback
            for (sensor in sensors) {
                if (sensor.type in sensorTypes) {
                    sensor.setEventCallback(callback = ::dispatchEvent)
                }
            }
        }
    }

    fun start(context: Context) {
        if (sensors.isNotEmpty()) {
            for (sensor in sensors) {
                sensor.start(context)
            }
        }
    }

    fun stop() {
        if (sensors.isNotEmpty()) {
            for (sensor in sensors) {
                sensor.stop()
            }
        }
    }

    private fun dispatchEvent(event: SensorEvent) {
        callback?.invoke(event)
    }
}
