package com.ixrerex.core.sensors

import ixrerex.core.ListSensorDataItem
import ixrerex.core.SensorDataMap
import kotlin.math.roundToInt

/**
 * Gravity sensor collects gravity data.
 * It collects x, y, z values.
 */
internal class GravitySensor(
    config: SensorConfig
) : ListBaseSensor(SensorType.GRAVITY, config) {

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
    ): SensorDataMap =
        SensorDataMap(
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
