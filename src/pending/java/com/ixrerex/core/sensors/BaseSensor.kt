/*
 * Manages the Android registration of one hardware sensor of the given type. `start` clears any
 * earlier registration through `stop`, asks the SensorManager for the default sensor of
 * `type.androidSensorType`, wraps this object in a `SensorListener` and registers it. `stop`
 * unregisters it and drops all three handles, so the two calls can alternate any number of times.
 * Subclasses override the no-op `handleSensorEvent` hook and `getResult`. `latestData` goes
 * through synchronized accessors.
 */
package com.ixrerex.core.sensors

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorManager
import com.ixrerex.commons.log.Log
import ixrerex.core.SensorListener
import ixrerex.core.SensorResult
import ixrerex.core.TypedSensorResult

internal abstract class BaseSensor(
    override val type: SensorType,
    val config: SensorConfig
) : SensorInterface {

    override var initialTimestamp: Long = 0

    private var sensorManager: SensorManager? = null
    private var sensor: Sensor? = null
    private var listener: SensorListener? = null

    @get:Synchronized
    @set:Synchronized
    override var latestData: FloatArray = config.defaultValue

    internal var eventCallback: ((SensorEvent) -> Unit)? = null

    override fun getResult(): SensorResult = TypedSensorResult(type)

    override fun resetAllData() {
        // Reset fills latestData with three zeros, not `config.defaultValue`, so after a reset it
        // holds zeros even when the configured default differs.
        initialTimestamp = config.timeModel.getCurrentTime()
        latestData = floatArrayOf(0F, 0F, 0F)
    }

    override fun setEventCallback(callback: (SensorEvent) -> Unit) {
        this.eventCallback = callback
    }

    override fun start(context: Context) {
        // needed to have clean sensorManager and listener instances
        stop()

        // get sensor
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensor = sensorManager?.getDefaultSensor(type.androidSensorType)
        // Without a matching sensor the manager is dropped and no listener is made, so a later
        // `stop` has nothing to unregister.
        if (sensor == null) {
            sensorManager = null
            Log.d(TAG, "Sensor not available on this device")
            return
        }

        // create listener
        listener = SensorListener(this)

        // register
        val delay = config.captureDelay * 1000 // microseconds
        // The same value is passed as both sampling period and maximum report latency; with the
        // default captureDelay of 3 that is 3000 microseconds.
        sensorManager?.registerListener(listener, sensor, delay, delay)
        Log.d(TAG, "Sensor ${sensor?.name} started")
    }

    open fun handleSensorEvent(event: SensorEvent?) {
        // override if needed
    }

    override fun stop() {
        // The name is read before the fields are cleared below, so the log line can still report
        // it.
        val sensorName = sensor?.name // only needed for debugging

        // unregister
        sensorManager?.unregisterListener(listener)

        // clear instances
        sensorManager = null
        // Clearing these lets the next `start` build a fresh listener and fetch the sensor again.
        listener = null
        sensor = null

        Log.d(TAG, "Sensor $sensorName stopped")
    }

    companion object {
        private const val TAG = "BaseSensor"
    }
}
