package com.ixrerex.core.sensors

import ixrerex.core.ListSensorDataItem
import ixrerex.core.SensorDataMap
import kotlin.math.roundToInt

/**
 * Accelerometer samples report x, y and z with the time since the previous kept sample. Values are
 * rounded to 4 decimals, e.g. 1.23456 × 10,000 = 12345.6, rounded to 12346, giving 1.2346.
 */
internal class Accelerometer(
    config: SensorConfig
) : ListBaseSensor(SensorType.ACCELEROMETER, config) {

    /**
     * Creates [SensorDataMap] with the collected data
     *
     * @param timeDeltas timestamps of collected data
     * @param sensorValues0 collected x values
     * @param sensorValues1 collected y values
     * @param sensorValues2 collected z values
     */
    override fun createDataMap(
        timeDeltas: List<Long>,
        sensorValues0: List<Float>,
        sensorValues1: List<Float>,
        sensorValues2: List<Float>
    ): SensorDataMap = SensorDataMap(
        type = type,
        items = *arrayOf(
            ListSensorDataItem(name = "timestampOffsetMs", value = timeDeltas),
            ListSensorDataItem(name = "x", value = sensorValues0),
            ListSensorDataItem(name = "y", value = sensorValues1),
            ListSensorDataItem(name = "z", value = sensorValues2)
        )
    )

    /**
     * Rounds sensor data values to 4 digits after comma
     */
    override fun roundDataValue(eventValue: Float): Float =
        (eventValue * 10_000).roundToInt() / 10_000f
}
