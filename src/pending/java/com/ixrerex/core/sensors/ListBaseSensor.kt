package com.ixrerex.core.sensors

import android.content.Context
import android.hardware.SensorEvent
import android.os.SystemClock
import ixrerex.core.SensorDataMap
import ixrerex.core.SensorResult
import ixrerex.core.SensorSample

/**
 * Abstract base class for a sensor that writes values to buffer
 *
 * Sets up the timing and list creation of sensor data.
 */
internal abstract class ListBaseSensor(
    type: SensorType,
    config: SensorConfig
) : BaseSensor(type, config) {

    /**
     * Set to 90% of captureDelay so events that arrive slightly early are still kept. The default
     * 3 ms gives 2.7 ms.
     */
    private val minIntervalMs = (config.captureDelay * 0.9)
    private var lastSampleTime = 0L
    private val samples = mutableListOf<SensorSample>()

    /**
     * Adds a sensor value to the buffer if enough time has been passed (to prevent
     * oversampling)
     */
    @Synchronized
    override fun handleSensorEvent(event: SensorEvent?) {
        // Monotonic clock, so a change to the wall clock cannot produce negative intervals.
        val currentTime = SystemClock.elapsedRealtime()
        // A zero value means no start or reset has happened yet. The first event is then stored
        // with a delta of 0.
        if (lastSampleTime == 0L) {
            lastSampleTime = currentTime
        }
        // The delta is measured from the last kept sample, not from the start, so offsets add up
        // to elapsed time.
        val intervalMs = (currentTime - lastSampleTime)

        if (intervalMs >= minIntervalMs) {
            // A null event or null values give 0 for every axis.
            val sampleA = event?.values?.get(0) ?: 0f
            val sampleB = event?.values?.get(1) ?: 0f
            val sampleC = event?.values?.get(2) ?: 0f
            samples += SensorSample(
                timeDelta = intervalMs,
                value0 = sampleA,
                value1 = sampleB,
                value2 = sampleC
            )
            lastSampleTime = currentTime
        }
    }

    @Synchronized
    override fun resetAllData() {
        super.resetAllData()
        samples.clear()
        // Restarts the interval clock so that the first sample after a reset is measured from the
        // reset.
        lastSampleTime = SystemClock.elapsedRealtime()
    }

    /**
     * Start the sensor
     */
    override fun start(context: Context) {
        // Set before registering so that the first event's delta is measured from start.
        lastSampleTime = SystemClock.elapsedRealtime()
        super.start(context)
    }

    /**
     * Returns List of current collected sensor data.
     */
    @Synchronized
    override fun getResult(): SensorResult {

        // Raw values are stored, and rounding happens only here when the result is built.
        val timeDeltas = mutableListOf<Long>()
        val dataA = mutableListOf<Float>()
        val dataB = mutableListOf<Float>()
        val dataC = mutableListOf<Float>()

        for (sample in samples) {
            timeDeltas += sample.timeDelta
            dataA += roundDataValue(sample.value0)
            dataB += roundDataValue(sample.value1)
            dataC += roundDataValue(sample.value2)
        }

        return createDataMap(timeDeltas, dataA, dataB, dataC)
    }

    /**
     * Creates [SensorDataMap] with the collected data
     *
     * @param timeDeltas timestamps of collected data
     * @param sensorValues0 collected x values
     * @param sensorValues1 collected y values
     * @param sensorValues2 collected z values
     */
    abstract fun createDataMap(
        timeDeltas: List<Long>,
        sensorValues0: List<Float>,
        sensorValues1: List<Float>,
        sensorValues2: List<Float>
    ): SensorDataMap

    /**
     * Rounds sensor data values
     */
    abstract fun roundDataValue(eventValue: Float): Float
}
